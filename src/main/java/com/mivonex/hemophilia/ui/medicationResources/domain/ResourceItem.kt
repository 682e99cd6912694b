/*
 * Source model of one linked resource: name, link, icon and optional badge.
 */
package com.mivonex.hemophilia.ui.medicationResources.domain

data class ResourceItem(
    val name: String,
    val url: String,
    val icon: String,
    val badge: String?
)
