/*
 * Wraps a list of RawBlock values as one object.
 */
package com.mivonex.hemophilia.ocr.model

data class RawBlockToSend(
    val blocks: List<RawBlock>
)
