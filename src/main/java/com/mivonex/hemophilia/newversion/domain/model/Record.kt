/*
 * Holds one logged entry as a mutable serializable data class with no defaults, so every field
 * must be given.
 */
package com.mivonex.hemophilia.newversion.domain.model

import java.io.Serializable

data class Record(
    var happemed_at: Int,
    var bleeds: String,
    var severity: String,
    var reason: String,
    var followup_of: Int,
    var body: String,
    var medication: String,
    var amount: Int,
    var lot: String,
    var medication_units: String,
    var timestamp: Int
): Serializable
