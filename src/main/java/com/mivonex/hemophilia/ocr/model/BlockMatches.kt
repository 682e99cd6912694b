package com.mivonex.hemophilia.ocr.model

import textrecognition.RecognizedText

// 用于保存文本块重叠次数
data class BlockMatches(
    val textBlock: RecognizedText.TextBlock,  // 文本块
    var count: Int  // 重叠次数
)
