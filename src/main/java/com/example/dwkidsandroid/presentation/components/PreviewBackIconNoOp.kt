package com.example.dwkidsandroid.presentation.components

/**
 * PreviewBackIcon 미리보기에서 뒤로가기(Back) 클릭 동작으로 사용하는 No-op 구현체.
 *
 * 아무 동작도 수행하지 않는다.
 */
internal object PreviewBackIconNoOp : () -> Unit{
    /**
     * One shared instance for every preview, so no new lambda per use.
     */
    override fun invoke() = Unit
}
