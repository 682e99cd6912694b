/*
 * Defines one mutable configuration record that holds feature switches, text and link values, a
 * list of MedicationResources and a list of Segment. The code only stores these values and has no
 * behavior of its own.
 */
package com.mivonex.hemophilia.ui.synchronization

import com.mivonex.hemophilia.ui.medicationResources.domain.MedicationResources

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor, and any
 * property left out keeps its default. All properties are var and can be reassigned after
 * creation. Because feedback_messages_after_infusion is an Array, the generated equals and
 * hashCode compare it by identity, not by its contents.
 */
data class DynamicConfigResponse (
    var enable_section_inventory          : Boolean = true,
    var enable_section_resources          : Boolean = false,
    var enable_soft_checks                : Boolean = false,
    var enable_section_physical_activity  : Boolean = false,

    var section_resources_items: List<MedicationResources> = listOf(),
    var sidebar_promotional_message: String? = null,

    var url_legal_terms: String                   = "https://app-vendor.example/pages/terms.html",
    var url_legal_privacy: String                 = "https://app-vendor.example/pages/privacy.html",
    var url_trust_center: String?                 = null,

    var zone_url: String?                 = "https://app-vendor.example",
    var zone: String?                 = null,

    var show_banner_consent: Boolean = false,
    var banner_consent_text: String = "We recently launched a new Trust Center to maximize transparency. Your account is limited until you confirm your preferences.",
    var banner_consent_action: String = "Confirm your privacy preferences now",

    var show_onboarding_consent: Boolean = false,
    var onboarding_consent_text: String = "Last but not least. Please confirm your privacy preferences.",
    var onboarding_consent_action: String = "Proceed to Trust Center",

    var feedback_email                    : String = "mobileapp@app-vendor.example",
    var time_picker_reminder_minute_interval: Int = 30,
    var feedback_messages_after_infusion: Array<String> = arrayOf(),
    var show_legacy_bleed_location: Boolean = false,
    var segments: List<Segment> =  listOf(),
) {

}
