/*
 * One block of lines; its text joins the line texts with newlines and is rebuilt on every read.
 */
package com.mivonex.hemophilia.ocr.model

import android.graphics.Rect

data class MyTextBlock(
    val lines: List<MyLine> = mutableListOf(),  // 行列表
    val boundingBox: Rect                   // 块边界框
) {
    val text: String
        get() = lines.joinToString("\n") { it.text }  // 计算字符串
}
