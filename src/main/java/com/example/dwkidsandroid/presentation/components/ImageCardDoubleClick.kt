package com.example.dwkidsandroid.presentation.components

import androidx.compose.ui.geometry.Offset

/**
 * 이미지 카드에서 더블클릭 이벤트를 처리하기 위한 기본 구현.
 *
 * @param onDoubleClick 더블클릭 시 실행할 사용자 정의 동작
 */
internal class ImageCardDoubleClick(
    private val onDoubleClick: () -> Unit
): (Offset) -> Unit {
    /**
     * 더블클릭 발생 시 호출되며,
     * [onDoubleClick] 콜백을 즉시 실행한다.
     *
     * @param offset 탭이 발생한 위치 (사용하지 않음)
     */
    override fun invoke(offset: Offset) {
        // Adapts a no-argument action to the (Offset) -> Unit shape that tap handlers expect.
        onDoubleClick()
    }
}
