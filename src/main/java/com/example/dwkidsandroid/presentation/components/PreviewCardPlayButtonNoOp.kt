package com.example.dwkidsandroid.presentation.components

/**
 * PreviewCardPlayButton 미리보기에서 클릭 동작으로 사용하는
 * no-operation 구현.
 *
 * 아무 것도 수행하지 않는 함수로 명시한다.
 */
internal object PreviewCardPlayButtonNoOp : () -> Unit {
    /**
     * Shared singleton, so every preview passes the same click callback.
     */
    override fun invoke() = Unit
}
