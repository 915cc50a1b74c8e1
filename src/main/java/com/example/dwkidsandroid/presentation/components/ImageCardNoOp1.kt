package com.example.dwkidsandroid.presentation.components

/**
 * ImageCard에서 필요하지 않은 기능(no-operation)을 처리하기 위한 객체.
 *
 * ImageCard 컴포저블에 전달되는 여러 콜백 함수 중,
 * 아무 동작도 실행할 필요가 없을 때 사용된다.
 */
internal object ImageCardNoOp1 : () -> Unit {
    /**
     * One shared instance, so every caller passes the same callback object.
     */
    override fun invoke() = Unit
}
