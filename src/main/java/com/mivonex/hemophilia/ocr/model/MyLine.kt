/*
 * One line of text made from elements; its text joins the element texts with single spaces and is
 * rebuilt on every read.
 */
package com.mivonex.hemophilia.ocr.model

import android.graphics.Rect

data class MyLine(
    val elements: List<MyElement> = mutableListOf(),  // 此行中的元素列表
    val boundingBox: Rect,                // 行边界框
    val confidence: Float = 1f,     // 行置信度
) {
    // 字符串内容是该行中元素的串联
    val text: String
        get() = elements.joinToString(" ") { it.text }
}
