/*
 * Ties each supported community to two string resources, a localized display name and the name
 * used by the API, and converts between them. Lookups resolve each entry's resource through the
 * given Context and compare case-insensitively. They return the first match in declaration order.
 * The conversion functions return null for null or empty input and pass unknown names through
 * unchanged, so free text survives a round trip.
 */
package com.mivonex.hemophilia.model

import android.content.Context
import com.mivonex.hemophilia.R

enum class Community(val localizedRes: Int, val apiRes: Int) {
    HEMOPHILIA_A_MILD(R.string.community_hemophilia_a_mild, R.string.community_hemophilia_a_mild_api),
    HEMOPHILIA_A_MODERATE(R.string.community_hemophilia_a_moderate, R.string.community_hemophilia_a_moderate_api),
    HEMOPHILIA_A_SEVERE(R.string.community_hemophilia_a_severe, R.string.community_hemophilia_a_severe_api),
    HEMOPHILIA_B_MILD(R.string.community_hemophilia_b_mild, R.string.community_hemophilia_b_mild_api),
    HEMOPHILIA_B_MODERATE(R.string.community_hemophilia_b_moderate, R.string.community_hemophilia_b_moderate_api),
    HEMOPHILIA_B_SEVERE(R.string.community_hemophilia_b_severe, R.string.community_hemophilia_b_severe_api),
    VON_WILLEBRAND_I(R.string.community_von_willebrand_i, R.string.community_von_willebrand_i_api),
    VON_WILLEBRAND_II(R.string.community_von_willebrand_ii, R.string.community_von_willebrand_ii_api),
    VON_WILLEBRAND_III(R.string.community_von_willebrand_iii, R.string.community_von_willebrand_iii_api),
    FACTOR_I_AFIBRINOGENEMIA(R.string.community_factor_i_afibrinogenemia, R.string.community_factor_i_afibrinogenemia_api),
    FACTOR_I_HYPOFIBRINOGENEMIA(R.string.community_factor_i_hypofibrinogenemia, R.string.community_factor_i_hypofibrinogenemia_api),
    FACTOR_I_DYSFIBRINOGENEMIA(R.string.community_factor_i_dysfibrinogenemia, R.string.community_factor_i_dysfibrinogenemia_api),
    FACTOR_I_HYPODYSFIBRINOGENEMIA(R.string.community_factor_i_hypodysfibrinogenemia, R.string.community_factor_i_hypodysfibrinogenemia_api),
    FACTOR_II(R.string.community_factor_ii, R.string.community_factor_ii_api),
    FACTOR_V(R.string.community_factor_v, R.string.community_factor_v_api),
    FACTOR_V_AND_VIII(R.string.community_factor_v_and_viii, R.string.community_factor_v_and_viii_api),
    FACTOR_VII(R.string.community_factor_vii, R.string.community_factor_vii_api),
    FACTOR_X(R.string.community_factor_x, R.string.community_factor_x_api),
    FACTOR_XI(R.string.community_factor_xi, R.string.community_factor_xi_api),
    FACTOR_XIII(R.string.community_factor_xiii, R.string.community_factor_xiii_api),
    GLANZMANN(R.string.community_glanzmann_thrombasthenia, R.string.community_glanzmann_thrombasthenia_api);

    companion object {
        /**
         * For example, text equal to HEMOPHILIA_A_MILD's localized string in any letter case gives
         * that entry's API string. Text that matches no entry is returned as it is.
         */
        fun localizedToApi(context: Context, localizedName: String?): String? {
            if (localizedName.isNullOrEmpty()) return null
            val community = fromLocalized(context, localizedName)
            return community?.let { context.getString(it.apiRes) } ?: localizedName
        }

        /**
         * This is the mirror of localizedToApi. A known API name becomes the localized string for
         * the Context's current locale, and an unknown one is returned unchanged.
         */
        fun apiToLocalized(context: Context, apiName: String?): String? {
            if (apiName.isNullOrEmpty()) return null
            val community = fromApi(context, apiName)
            return community?.let { context.getString(it.localizedRes) } ?: apiName
        }

        /**
         * Calls getString once per entry on each lookup. A match depends on the locale of the
         * Context at call time, so a name saved under another locale may not match.
         */
        fun fromLocalized(context: Context, localizedName: String): Community? {
            return entries.find { community ->
                localizedName.equals(context.getString(community.localizedRes), ignoreCase = true)
            }
        }

        /**
         * API strings are compared case-insensitively as well, so differences in letter case from
         * the server still resolve to an entry.
         */
        fun fromApi(context: Context, apiName: String): Community? {
            return entries.find { community ->
                apiName.equals(context.getString(community.apiRes), ignoreCase = true)
            }
        }

        /**
         * Reads a separate array resource, not the enum entries, so the order and content of this
         * list are not tied to the enum.
         */
        fun getSelectableCommunities(context: Context): Array<String> {
            return context.resources.getStringArray(R.array.communities)
        }
    }
}
