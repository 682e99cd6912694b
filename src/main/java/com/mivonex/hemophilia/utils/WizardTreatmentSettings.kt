/*
 * Tells which wizard treatment fields a medication needs (once-daily dosing, start date, body
 * injection site, lab date) by matching its name against fixed lists.
 */
package com.mivonex.hemophilia.utils

object WizardTreatmentSettings {

    private val MEDICATIONS_ONCE_DAILY = listOf("Alhemo", "Conzizumab")
    private val MEDIACTIONS_W_START_DATE = listOf("Hemlibra", "Alhemo", "Conzizumab")
    private val MEDICATIONS_W_INJECTION_SITE_BODY = listOf("Hemlibra", "Alhemo", "Conzizumab")
    private val MEDICATIONS_W_LAB_DATE = listOf("Alhemo", "Conzizumab")

    /**
     * Each check ignores letter case only, so "hemlibra" matches but a name with different
     * spelling or extra spaces gives false.
     */
    fun isBodyInjectionSiteMedication(medication: String): Boolean {
        return MEDICATIONS_W_INJECTION_SITE_BODY.any { it.equals(medication, ignoreCase = true) }
    }

    fun isMedicationLabDateRequired(medication: String): Boolean {
        return MEDICATIONS_W_LAB_DATE.any { it.equals(medication, ignoreCase = true) }
    }

    fun isMedicationOnceDaily(medication: String): Boolean {
        return MEDICATIONS_ONCE_DAILY.any { it.equals(medication, ignoreCase = true) }
    }

    fun isMedicationStartDateRequired(medication: String): Boolean {
        return MEDIACTIONS_W_START_DATE.any { it.equals(medication, ignoreCase = true) }
    }
}
