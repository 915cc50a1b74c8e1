package com.example.dwkidsandroid.presentation.components

/**
 * PreviewBaseOutlinedButton 미리보기에서 onClick 동작으로 사용하는 더미 구현.
 *
 * - invoke()를 빈 람다로 구현하여 어떤 동작도 수행하지 않는다.
 */
internal object PreviewBaseOutlinedButtonNoOp : () -> Unit {
    /**
     * Single object reused by each preview instead of a fresh lambda.
     */
    override fun invoke() = Unit
}
