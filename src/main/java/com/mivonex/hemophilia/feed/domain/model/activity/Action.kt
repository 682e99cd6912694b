/*
 * Describes a feed item's action as a kind string and a uri, with helpers to classify it. The kind
 * is checked by exact match against three values: internal, video and web. The uri is checked by
 * prefix against fixed in-app links, so a link followed by a path or query still matches.
 * getActionPathSegmentAt pulls one piece of an in-app uri after the scheme, and three properties
 * read the second piece. Every check returns false, and every segment lookup returns null, when
 * the uri is null.
 */
package com.mivonex.hemophilia.feed.domain.model.activity

data class Action(
    val action: String? = null,
    val uri: String? = null,
    val text: String? = null
) {

    /**
     * The constants are private, so callers classify actions only through the methods below.
     */
    companion object {

        private const val ACTION_INTERNAL = "internal"
        private const val ACTION_VIDEO_URL = "video_url"
        private const val ACTION_WEB_URL = "web_url"
        private const val INTERNAL_ACTION_CONTACT_PROFILE = "com.mivonex.app://people"
        private const val INTERNAL_ACTION_CONVERSATION = "com.mivonex.app://conversation"
        private const val INTERNAL_ACTION_DEMOGRAPHICS = "com.mivonex.app://demographics"
        private const val INTERNAL_ACTION_FACTOR = "com.mivonex.app://factor"
        private const val INTERNAL_ACTION_FEEDBACK = "com.mivonex.app://feedback"
        private const val INTERNAL_ACTION_MESSAGES = "com.mivonex.app://messages"
        private const val INTERNAL_ACTION_NOTHING_TO_REPORT = "com.mivonex.app://nothing-to-report"
        private const val INTERNAL_ACTION_OPEN_BLEED_FORM = "com.mivonex.app://bleed"
        private const val INTERNAL_ACTION_OPEN_INFUSION_FORM = "com.mivonex.app://infusion"
        private const val INTERNAL_ACTION_OPEN_NOTE_FORM = "com.mivonex.app://note"
        private const val INTERNAL_ACTION_OPEN_SKIPPED_FORM = "com.mivonex.app://skipped"
        private const val INTERNAL_ACTION_PA_SURVEY = "com.mivonex.app://questions-phy"
        private const val INTERNAL_ACTION_RATEAPP = "com.mivonex.app://rate-app"
        private const val INTERNAL_ACTION_REPORTS = "com.mivonex.app://reports"
        /**
         * Unlike the other links this one ends with a slash, so the bare uri without the slash
         * does not count as a resources link.
         */
        private const val INTERNAL_ACTION_RESOURCES = "com.mivonex.app://resources/"
        private const val INTERNAL_ACTION_RETURNING_USER = "com.mivonex.app://lapsed-checklist"
        /**
         * The parser strips only this prefix before splitting, so any uri that does not start with
         * it yields no segments.
         */
        private const val INTERNAL_ACTION_SCHEME = "com.mivonex.app://"
        private const val INTERNAL_ACTION_SHAREAPP = "com.mivonex.app://share-app"
        private const val INTERNAL_ACTION_SURVEYS = "com.mivonex.app://surveys"
        private const val INTERNAL_ACTION_TEAM = "com.mivonex.app://team"
        private const val INTERNAL_ACTION_TREATMENT = "com.mivonex.app://treatment"
        private const val INTERNAL_ACTION_TREATMENT_WIZARD = "com.mivonex.app://wizard-treatment"
        private const val INTERNAL_ACTION_TREATMENT_WIZARD_CREATE_DEPENDENT = "com.mivonex.app://create-dependant"
        private const val INTERNAL_ACTION_TRUST_CENTER = "com.mivonex.app://trust-center"

    }

    private fun getActionPathSegmentAt(pathSegment: Int): String? {

        this.uri?.let { uri ->
            if (uri.startsWith(INTERNAL_ACTION_SCHEME)) {
                // The regex splits on runs of '/' or '?', so doubled slashes make no empty pieces
                // between them, and trailing empty pieces are dropped. A leading slash after the
                // scheme still produces an empty first piece, which shifts the indexes by one.
                val pathSegments = uri.substring(INTERNAL_ACTION_SCHEME.length).split("[/?]+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (pathSegments.size > pathSegment) {
                    return pathSegments[pathSegment]
                }
            }
        }

        return null
    }

    /**
     * All three properties return the same piece, the one after the link name; the caller should
     * first check which kind of link this is so that the piece means what it expects.
     */
    val contactUsername: String?
        get() = getActionPathSegmentAt(1)

    val idActionSurvey: String?
        get() = getActionPathSegmentAt(1)

    val resourcesKey: String?
        get() = getActionPathSegmentAt(1)

    /**
     * An empty string counts the same as a null uri.
     */
    fun hasUri(): Boolean = !this.uri.isNullOrEmpty()

    /**
     * The comparison is exact and case-sensitive; a null action gives false.
     */
    fun isActionInternal(): Boolean = ACTION_INTERNAL == this.action

    fun isActionVideo(): Boolean = ACTION_VIDEO_URL == this.action

    fun isActionWeb(): Boolean = ACTION_WEB_URL == this.action

    /**
     * Like every check below, this is a prefix test on the raw uri with no parsing, and a null uri
     * gives false.
     */
    fun isInternalActionContactProfile(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_CONTACT_PROFILE) ?: false

    fun isInternalActionConversation(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_CONVERSATION) ?: false

    fun isInternalActionDemographics(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_DEMOGRAPHICS) ?: false

    fun isInternalActionFactor(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_FACTOR) ?: false

    fun isInternalActionFeedback(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_FEEDBACK) ?: false

    fun isInternalActionMessages(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_MESSAGES) ?: false

    /**
     * Unlike the neighbouring checks, this one is a property, not a function, so it is read
     * without parentheses.
     */
    val isInternalActionNothingToReport: Boolean get() = this.uri?.startsWith(INTERNAL_ACTION_NOTHING_TO_REPORT) ?: false

    fun isInternalActionOpenBleedForm(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_OPEN_BLEED_FORM) ?: false

    fun isInternalActionOpenInfusionForm(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_OPEN_INFUSION_FORM) ?: false

    fun isInternalActionOpenNoteForm(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_OPEN_NOTE_FORM) ?: false

    fun isInternalActionOpenSkippedForm(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_OPEN_SKIPPED_FORM) ?: false

    fun isInternalActionRateApp(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_RATEAPP) ?: false

    fun isInternalActionReports(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_REPORTS) ?: false

    fun isInternalActionResources(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_RESOURCES) ?: false

    fun isInternalActionReturningUser(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_RETURNING_USER) ?: false

    fun isInternalActionShareApp(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_SHAREAPP) ?: false

    fun isInternalActionSurvey(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_SURVEYS) ?: false

    fun isInternalActionSurveyPA(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_PA_SURVEY) ?: false

    fun isInternalActionTeam(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_TEAM) ?: false

    fun isInternalActionTreatment(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_TREATMENT) ?: false

    fun isInternalActionTreatmentWizard(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_TREATMENT_WIZARD) ?: false

    fun isInternalActionTreatmentWizardCreateDependent(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_TREATMENT_WIZARD_CREATE_DEPENDENT) ?: false

    fun isInternalActionTrustCenter(): Boolean = this.uri?.startsWith(INTERNAL_ACTION_TRUST_CENTER) ?: false

}
