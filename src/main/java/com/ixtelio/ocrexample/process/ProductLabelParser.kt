package com.ixtelio.ocrexample.process

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale

/**
 * ProductLabelParser are the operations to be applied to process the text read from a product label.
 *
 * Each [RecognizableBlockDef] contains a RegExp to match a valid construct, e.g. a lot number, together with a list of [RecognizableElementDef]
 * The appropriate function from the [RecognizableElementDef] is executed to extract information from the construct
 */
object ProductLabelParser {
    /**
     * The block regex joins the element regexes in the same order as matchBlocks, so parse can
     * give each element its own capture groups.
     */
    data class RecognizableBlockDef(val regex: String, val matchBlocks: List<RecognizableElementDef>)
    /**
     * extractFnArity must equal the number of capturing groups in regex, because parse slices the
     * group values by it.
     */
    data class RecognizableElementDef(val regex: String, val extractFn: (List<String>) -> Map<String, Any>, val extractFnArity: Int)
    
    private val lotPattern = RecognizableElementDef(
        regex = """(\b[A-Z0-9]{7}\b)""",
        extractFn = {
            mapOf("lot" to it[0])
        }, 1
    )

    private val isoDatePattern = RecognizableElementDef(
        regex = """(\b\d{4}-\d{2}-\d{2}\b)""",
        extractFn = {
            mapOf("date" to it[0])
        }, 1
    )

    private val nonDigitPattern = """\D+""".toRegex()

    /**
     * "2024/02" splits into "2024" and "02" and yields "2024-02-29", the last day of that month.
     */
    private val yearMonthPattern = RecognizableElementDef(
        regex = """(\b\d{4}[-/ ]\d{2}\b)""",
        extractFn = {
            val (y,m) = nonDigitPattern.split(it[0])
            mapOf("date" to formatDate(y, m))
        }, 1
    )

    /**
     * The first part is the month and the second is the year. For example, "06/2025" yields
     * "2025-06-30".
     */
    private val monthYearPattern = RecognizableElementDef(
        regex = """(\b\d{2}[-/ ]\d{4}\b)""",
        extractFn = {
            val (y,m) = nonDigitPattern.split(it[0])
            mapOf("date" to formatDate(m, y))
        }, 1
    )

    /**
     * toInt drops leading zeros, so "0250 IU" yields dose "250".
     */
    private val dosePattern = RecognizableElementDef(
        regex = """(?:\b(\d{2,4})\s*(?:IU[.,]?)?\b)""",
        extractFn =  {
            mapOf("dose" to it[0].toInt().toString())
        }, 1
    )

    private val altLotPattern = RecognizableElementDef(
        regex = """(\b[A-Z0-9]{6,10}\b)""",
        extractFn =  {
            mapOf("lot" to it[0])
        }, 1
    )

    private val serialPattern = RecognizableElementDef(
        regex = """(\b[A-Z0-9]{10,20}\b)""",
        extractFn =  {
            mapOf("serial" to it[0])
        }, 1
    )

    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
    private fun formatDate(year: String, month: String) = isoDateFormat.format(lastDayOfMonth(year, month))

    private fun lastDayOfMonth(year: String, month: String): Date = Calendar.getInstance().apply {
        set(DAY_OF_MONTH, 1)
        set(YEAR, year.toInt())
        set(MONTH, month.toInt() - 1) // Monthly in calendar are 0 indexed while _mm_ is not
        set(DAY_OF_MONTH, getActualMaximum(DAY_OF_MONTH))
    }.time

    /**
     * mapOf keeps insertion order, so ESPEROCT is tried before ALTUVIIIO.
     */
    private val labelDefinitions = mapOf<String, RecognizableBlockDef>(
        "ESPEROCT" to RecognizableBlockDef(
            regex = "${isoDatePattern.regex}?[\n]*${lotPattern.regex}[\n]+${dosePattern.regex}",
            listOf(
                isoDatePattern,
                lotPattern,
                dosePattern
            )
        ),
        "ALTUVIIIO" to RecognizableBlockDef(
            regex = "${altLotPattern.regex}?[\n]*${yearMonthPattern.regex}[\n]+${dosePattern.regex}[\n]*${serialPattern.regex}?",
            listOf(
                altLotPattern,
                yearMonthPattern,
                dosePattern,
                serialPattern
            )
        )
    )

    /**
     * parse the input text with different regular expressions (label definitions)
     * and if a regular expression matches the text, applies the associated operator
     * to each match block associated to extract information in the label
     */
    fun parse(text: String): Map<String, Any>? {
        for (labelDefinition in labelDefinitions.values) {
            val match = labelDefinition.regex.toRegex().find(text)
            if (match != null) {
                val labelData = mutableMapOf<String, Any>()
                // Group 0 is the whole match. The rest are the capture groups in regex order.
                val matchResult = match.groupValues.drop(1)
                var i = 0
                labelDefinition.matchBlocks.forEach{
                    // Each element consumes as many groups as its arity. A wrong arity shifts
                    // every later element or goes out of range.
                    val matchedValues = matchResult.subList(i, i + it.extractFnArity)
                    // Optional groups that took no part in the match come back as empty strings.
                    if (matchedValues.any { it.isNotEmpty() }) { // not empty so it's useful information
                        // If two elements produce the same key, the later one wins.
                        labelData.putAll(it.extractFn(matchedValues))
                    }
                    i += it.extractFnArity
                }
                // A match with no usable values falls through to the next definition. The method
                // returns null only if no definition yields data.
                if (labelData.isNotEmpty()) {
                    return labelData
                }
            }
        }
        return null
    }
}
