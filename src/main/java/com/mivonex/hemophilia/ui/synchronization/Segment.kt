package com.mivonex.hemophilia.ui.synchronization

/**
 * One analytics segment of the dynamic configuration, {"key": ..., "value": ...}; each becomes a
 * default event parameter.
 */
data class Segment(
    val key: String = "",
    val value: String? = null,
)
