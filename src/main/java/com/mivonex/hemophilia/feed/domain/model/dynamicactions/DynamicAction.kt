package com.mivonex.hemophilia.feed.domain.model.dynamicactions

/**
 * An action a partner offers in the feed's action menu: its id (sent back when the action is
 * requested), the name shown and the url of its icon.
 */
data class DynamicAction(
    val id: String? = null,
    val name: String? = null,
    val icon: String? = null
)
