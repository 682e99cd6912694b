/*
 * Searches a user's bleeds, infusions, skipped doses and notes for a typed query.
 * getCategoriesToSearch turns the query's words into a list of categories. filterResults then
 * trims the query, joins the four record lists and passes them to searchInList, which checks each
 * record only against the fields its type allows for those categories. Most comparisons run both
 * sides through normalize first, and a record that several categories match is collapsed to one
 * entry by platformId.
 */
package com.mivonex.hemophilia.model.calendar

import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.utils.FromLocaleToKey
import java.text.Normalizer

object SearchHealthRecords {
    /**
     * Decomposes text into NFD form so that precomposed and decomposed accented input compare in
     * the same shape. A null value becomes an empty string, which no query of three or more
     * characters can match.
     */
    private fun normalize(text: String?): String {
        return text?.let {
            Normalizer.normalize(text, Normalizer.Form.NFD)
        } ?: ""
    }

    /**
     * Each category check runs on its own, so one record can be added several times before the
     * final dedupe. The type categories BLEED, INFUSION, SKIPPED and NOTE add every record of that
     * type whatever the text. The field categories need a case-insensitive substring match.
     * Records of any other MHHealthRecord type fall through the when and are never returned.
     */
    private fun searchInList(
        text: String,
        records: List<MHHealthRecord>?,
        categoriesToSearch: List<SearchHealthRecordCategory>
    ): List<MHHealthRecord> {
        val result: MutableList<MHHealthRecord> = ArrayList()
        val notmalizedText = normalize(text)
        // Queries shorter than three characters after normalization return nothing. This matches
        // the three-character word threshold in getCategoriesToSearch.
        if (notmalizedText.length < 3) {
            return emptyList()
        }
        // map is used only for its side effects on result, and a null records list leaves result
        // empty.
        records?.map { record ->
            when (record) {
                is Bleed -> {
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.MEDICATION) && normalize(
                            record.medication
                        ).contains(notmalizedText, ignoreCase = true)
                    ) {
                        result.add(record)
                    }
                    // One matching lot number is enough to add the record.
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.LOT_NUMBER) && record.lotNumbers.any { normalize(
                            it
                        ).contains(notmalizedText, ignoreCase = true) }
                    ) {
                        result.add(record)
                    }
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.NOTES) && normalize(
                            record.notes
                        ).contains(notmalizedText, ignoreCase = true)
                    ) {
                        result.add(record)
                    }
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.BODY_PART)) {
                        record.body?.let {
                            // The query is split on spaces, and every word must appear in the
                            // string that FromLocaleToKey gives for the stored body key. For
                            // example, "left knee" against "Left Knee" checks "left" and "knee",
                            // finds both, and adds the bleed. Otherwise the whole query is tried
                            // against the raw stored key.
                            if (notmalizedText.split(" ").map { lowerText ->
                                    normalize(
                                        FromLocaleToKey.bleedLocationPartFromKeyToLocalized(it)
                                    ).contains(
                                        lowerText, ignoreCase = true
                                    )
                                }
                                    .all { allInList ->
                                        allInList
                                    }
                            ) {
                                result.add(record)
                            } else if (it.contains(
                                    notmalizedText,
                                    ignoreCase = true
                                )
                            ) result.add(record)
                        }
                    }
                    // getCategoriesToSearch adds BLEED when a query word is found inside the bleed
                    // label, so such a query lists every bleed.
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.BLEED)) {
                        result.add(record)
                    }
                }

                is Infusion -> {
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.MEDICATION) && !record.medication.isNullOrEmpty()) {
                        record.medication?.let {
                            if (it.contains(notmalizedText, ignoreCase = true)) result.add(record)
                        }
                    }
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.LOT_NUMBER) && record.lotNumbers.any { normalize(
                            it
                        ).contains(notmalizedText, ignoreCase = true)
                    }
                    ) {
                        result.add(record)
                    }
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.NOTES) && normalize(
                            record.notes
                        ).contains(notmalizedText, ignoreCase = true)
                    ) {
                        result.add(record)
                    }
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.INFUSION)) {
                        result.add(record)
                    }
                }

                is Skipped -> {
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.NOTES) && normalize(
                            record.notes
                        ).contains(notmalizedText, ignoreCase = true)
                    ) {
                        result.add(record)
                    }
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.SKIPPED)) {
                        result.add(record)
                    }
                }

                is Note -> {
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.NOTES) && normalize(
                            record.notes
                        ).contains(notmalizedText, ignoreCase = true)
                    ) {
                        result.add(record)
                    }
                    if (categoriesToSearch.contains(SearchHealthRecordCategory.NOTE)) {
                        result.add(record)
                    }
                }
            }
        }
        // Keeps the first record for each platformId, or for each record without one, so order follows the input lists.
        return result.distinctBy { it.platformId ?: it }
    }

    /**
     * Joins the lists in the order bleeds, infusions, skipped, notes, and results keep that order.
     * The query is trimmed first, so leading or trailing spaces do not count toward the
     * three-character minimum.
     */
    fun filterResults(
        text: String,
        bleeds: List<Bleed>,
        infusions: List<Infusion>,
        skipped: List<Skipped>,
        notes: List<Note>,
        categories: List<SearchHealthRecordCategory>
    ): List<MHHealthRecord> {
        val allHealthRecords = bleeds + infusions + skipped + notes
        val result: MutableList<MHHealthRecord> = ArrayList()

        result.addAll(searchInList(text.trim(), allHealthRecords, categories))
        return result.distinctBy { it.platformId ?: it }
    }

    /**
     * Builds the category list from the query one space-separated word at a time. Only words of
     * three or more characters count. Each such word adds at most one type category, taken from
     * the first label that contains it in the order bleed, infusion, note, skipped, and then adds
     * the four field categories again. For "knee bleeds" the result is MEDICATION, BODY_PART,
     * LOT_NUMBER, NOTES, BLEED, MEDICATION, BODY_PART, LOT_NUMBER, NOTES. The repeats are harmless
     * because searchInList only calls contains on this list. A query with no word of three
     * characters yields an empty list.
     */
    fun getCategoriesToSearch(
        text: String,
        bodyParts: List<String>,
        bleedLocalized: String = "bleeds",
        infusionLocalized: String = "infusions",
        noteLocalized: String = "notes",
        skippedLocalized: String = "skipped"
    ): List<SearchHealthRecordCategory> {
        val result: MutableList<SearchHealthRecordCategory> = ArrayList()

        // Matching is by substring, so a partial word also selects a category: "inf" is contained
        // in "infusions" and selects INFUSION.
        text.split(" ").forEach { lowerText ->
            if (lowerText.length >= 3) {
                when {
                    normalize(
                        bleedLocalized
                    ).contains(lowerText, ignoreCase = true) -> {
                        result += SearchHealthRecordCategory.BLEED
                    }

                    normalize(
                        infusionLocalized
                    ).contains(lowerText, ignoreCase = true) -> {
                        result += SearchHealthRecordCategory.INFUSION
                    }

                    normalize(
                        noteLocalized
                    ).contains(lowerText, ignoreCase = true) -> {
                        result += SearchHealthRecordCategory.NOTE
                    }

                    normalize(
                        skippedLocalized
                    ).contains(lowerText, ignoreCase = true) -> {
                        result += SearchHealthRecordCategory.SKIPPED
                    }
                }

                result += SearchHealthRecordCategory.MEDICATION
                result += SearchHealthRecordCategory.BODY_PART
                result += SearchHealthRecordCategory.LOT_NUMBER
                result += SearchHealthRecordCategory.NOTES
            }
        }
        return result
    }

}
