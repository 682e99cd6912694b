package com.mivonex.hemophilia.ocr.model

import com.google.mlkit.vision.text.Text

// 用于保存文本块重叠次数
data class BlockMatches(
    val textBlock: Text.TextBlock,  // 文本块
    var count: Int  // 重叠次数
)
