/*
 * Plain value that holds one recognized element's text, box, confidence and angle, with defaults.
 */
package com.mivonex.hemophilia.ocr.model

import android.graphics.Rect

data class MyElement(
    val text: String,                    // 该元素的字符串内容
    val boundingBox: Rect,               // 元素边界框
    val confidence: Float = 1f,  // 元素置信度
    val degrees: Float = 0f,                  // 元素角度
)
