/*
 * Value row for the resources list, either a section header or a linked item.
 */
package com.mivonex.hemophilia.ui.medicationResources.domain

data class MedicationResourceItemRV(val name: String?, val url: String?, val icon: String?, val badge: String?, val isHeader: Boolean)
