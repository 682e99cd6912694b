/*
 * Holds one activity card read from JSON through Gson and answers questions about it: the `type`
 * and `source` strings are compared against the companion constants to classify the card, and
 * index-guarded accessors read its buttons and chart series without throwing when a list is short
 * or null. The companion finds the local greenDAO record (skipped day, note, infusion or bleed)
 * that a card points to, so it can be edited. That lookup matches the card's `userName` and
 * `recordId` and skips rows flagged as deleted locally.
 */
package com.mivonex.hemophilia.feed.domain.model.activity

import com.google.gson.annotations.SerializedName
import android.content.Context
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.greendao.BleedDao
import com.mivonex.hemophilia.model.greendao.InfusionDao
import com.mivonex.hemophilia.model.greendao.NoteDao
import com.mivonex.hemophilia.model.greendao.SkippedDao
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable
import de.greenrobot.dao.AbstractDao
import de.greenrobot.dao.Property
import de.greenrobot.dao.query.WhereCondition
import java.util.ArrayList

/**
 * Every constructor parameter has a default, so `Feed()` works with no arguments; the
 * `SerializedName` annotations map snake_case JSON keys such as `record_id` onto the camelCase
 * properties.
 */
data class Feed(
    var id: Long = 0L,
    var title: String? = null,
    var type: String? = null,
    @SerializedName("username") var userName: String? = null,
    var source: String? = null,
    var timestamp: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    var body: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("video_url") var videoUrl: String? = null,
    var buttons: List<Action>? = null,
    @SerializedName("secondary_action") var secondaryAction: Action? = null,
    @SerializedName("record_type") var recordType: String? = null,
    @SerializedName("record_id") var recordId: String? = null,
    var series: List<Serie>? = null,
    @SerializedName("publisher_name") var publisherName: String? = null,
    @SerializedName("publisher_icon") var publisherIcon: String? = null,
    @SerializedName("content_url") var contentUrl: String? = null
) {
    /**
     * Declared in the body rather than the primary constructor, so the data class's `equals`,
     * `hashCode`, `copy` and `toString` ignore it.
     */
    var priority: Int = 0

    /**
     * Delegates to the all-default primary constructor, then sets only `id` and `title`; every
     * other field stays null.
     */
    constructor(id: Long, title: String?) : this() {
        this.id = id
        this.title = title
    }

    /**
     * A null list counts as size 0, so any index yields null. With two buttons, index 1 returns
     * the second one and index 2 gives `2 > 2` false, so null.
     */
    fun getButton(index: Int): Action? =
        if ((this.buttons?.size ?: 0) > index) buttons?.get(index) else null
    /**
     * Same result as `getButton()` and `getButton(0)`.
     */
    val primaryAction: Action? get() = getButton(0)
    fun hasButtons(): Boolean = !buttons.isNullOrEmpty()
    fun hasSecondaryAction(): Boolean = secondaryAction != null
    fun getSerie(index: Int): Serie? =
        if ((this.series?.size ?: 0) > index) series?.get(index) else null
    fun getValuesAt(index: Int): List<Value>? = getSerie(index)?.values
    /**
     * Returns the `y` of the first value in the first series, or null if the series list, the
     * first series' values or either list is empty or missing.
     */
    fun getFirstValueOrNull(): Float? = series?.firstOrNull()?.values?.firstOrNull()?.y
    fun getButton(): Action? = getButton(0)
    fun hasSeries(): Boolean = !series.isNullOrEmpty()

    /**
     * An empty first-series name is turned into null, so callers see only a real name or null.
     */
    fun medicationChartName(): String? =
        getSerie(0)?.name?.takeIf { it.isNotEmpty() }

    /**
     * Same test as `hasButtons()`; because elements are non-null `Action`, it is true exactly when
     * `primaryAction` is non-null.
     */
    fun hasPrimaryAction(): Boolean = !buttons.isNullOrEmpty()
    fun hasPublisherName(): Boolean = !publisherName.isNullOrEmpty()
    fun hasPublisherIcon(): Boolean = !publisherIcon.isNullOrEmpty()
    fun hasContentUrl(): Boolean =
        !contentUrl.isNullOrEmpty()

    fun hasTitle(): Boolean = !title.isNullOrEmpty()
    /**
     * Each type check puts the constant on the left of `==`, so a null `type` simply gives false.
     */
    fun isFeedFollowedBleed(): Boolean = TYPE_FOLLOWEDUP_BLEED == type
    val isFeedTextArticle: Boolean get() = TYPE_TEXT_ARTICLE == type
    val isFeedFeaturedArticle: Boolean get() = TYPE_FEATURED_ARTICLE == type
    fun isExerciseBarChart(): Boolean = TYPE_EXERCISE_CHART == type
    val isFeedArticle: Boolean get() = TYPE_ARTICLE == type
    fun isFeedPhysicalActivity(): Boolean = TYPE_PHISICAL_ACTIVITY == type

    /**
     * These four chart checks look at substrings of the first series' name, not at `type`, so they
     * are not exclusive. A name like "infusions_bleeds" makes both `isInfusionChart` and
     * `isBleedChart` true.
     */
    fun isPhysicalSummaryBarChart(): Boolean = getSerie(0)?.name?.contains("physical_activity") == true

    fun isAdherenceChart(): Boolean = getSerie(0)?.name?.contains("adherence") == true

    fun isInfusionChart(): Boolean = getSerie(0)?.name?.contains("infusions") == true

    fun isBleedChart(): Boolean = getSerie(0)?.name?.contains("bleeds") == true

    val isFeedRechargeRequest: Boolean get() = TYPE_RECHARGE_REQUEST == type
    fun isFeedSkippedDay(): Boolean = TYPE_SKIPED_DAY == type
    val isFeedQuote: Boolean get() = TYPE_QUOTE == type
    fun isFeedVideo(): Boolean = TYPE_VIDEO == type
    fun isFeedPicture(): Boolean = TYPE_PICTURE == type
    fun isFeedNote(): Boolean = TYPE_NOTE == type
    fun isFeedInfusion(): Boolean = TYPE_INFUSION == type
    fun isFeedITTInfusion(): Boolean = TYPE_ITT_INFUSION == type
    fun isFeedBleed(): Boolean = TYPE_BLEED == type
    val isFeedAdherenceChart: Boolean get() = TYPE_ADHERENCE_CHART == type
    val isFeedBarChart: Boolean get() = TYPE_BAR_CHART == type
    fun isFeedContactEvent(): Boolean = TYPE_CONTACT_EVENT == type
    /**
     * The source checks compare the whole `source` string, so a null or unlisted value makes all
     * four false.
     */
    val isUserGenerated: Boolean get() = GENERATED_BY_YOU == source
    val isMivonexGenerated: Boolean get() = GENERATED_BY_MIVONEX == source
    val isExternalGenerated: Boolean get() = GENERATED_BY_EXTERNAL == source
    val isBlank: Boolean get() = GENERATED_BLANK == source
    fun hasBody(): Boolean = !body.isNullOrEmpty()
    fun hasImageUrl(): Boolean = !imageUrl.isNullOrEmpty()
    fun hasVideoUrl(): Boolean = !videoUrl.isNullOrEmpty()
    /**
     * True for any card with at least one series, whatever its `type`.
     */
    fun isChart(): Boolean = hasSeries()
    /**
     * Replaces the whole button list with a single element, so any earlier buttons are discarded.
     */
    fun setPrimaryAction(primaryAction: Action) {
        buttons = listOf(primaryAction)
    }

    companion object {
        //Feeds
        const val TYPE_BAR_CHART = "Activity::BarChart"
        const val TYPE_EXERCISE_CHART = "Activity::PhysicalActivityChart"
        const val TYPE_ADHERENCE_CHART = "Activity::AdherenceChart"
        const val TYPE_FEATURED_ARTICLE = "Activity::FeaturedArticle"
        const val TYPE_TEXT_ARTICLE = "Activity::TextArticle"
        const val TYPE_ARTICLE = "Activity::Article"
        const val TYPE_QUOTE = "Activity::Quote"
        /**
         * Equal to the default `id`, so a card built with `Feed()` also carries this id; `isBlank`
         * is what sets the no-connection card apart.
         */
        const val ID_FEED_NO_CONNECTION = 0L

        // Feed Types
        const val TYPE_PICTURE = "Activity::Picture"
        const val TYPE_VIDEO = "Activity::Video"
        const val TYPE_NOTE = "Activity::Note"
        const val TYPE_INFUSION = "Activity::Infusion"
        const val TYPE_ITT_INFUSION = "Activity::IttInfusion"
        const val TYPE_BLEED = "Activity::Bleed"
        const val TYPE_PHISICAL_ACTIVITY = "Activity::PhysicalActivity"
        const val TYPE_RECHARGE_REQUEST = "Activity::RechargeRequest"
        const val TYPE_FOLLOWEDUP_BLEED = "Activity::FollowupBleed"
        const val TYPE_CONTACT_EVENT = "Activity::ContactEvent"
        const val TYPE_SKIPED_DAY = "Activity::SkippedDay"

        // Feed Generated Types
        const val GENERATED_BY_YOU = "user"
        const val GENERATED_BY_MIVONEX = "mivonex"
        const val GENERATED_BY_EXTERNAL = "external"
        const val GENERATED_BLANK = "blank"

        const val ID_DATABASE_CREATE_TREATMENT = -1L
        const val ID_DATABASE_SEARCH_PEOPLE = -2L

        /**
         * Builds the filters from the card, runs the not-deleted query and returns the first row
         * it yields, or null when nothing matches. If several rows match, the query sets no order,
         * so which one comes first is not fixed here.
         */
        private fun getRecordToEdit(
            feed: Feed, entityDao: AbstractDao<out IHealthDisplayable, Long>, propertyStatus: Property
        ): IHealthDisplayable? {
            val recordExtractedList = ArrayList<IHealthDisplayable>()
            val commonConditions =
                createCommonConditions(feed, feed.userName)
            recordExtractedList.addAll(
                getNonDeletedRecordsList(
                    entityDao, propertyStatus, *commonConditions.toTypedArray()
                )
            )
            return if (recordExtractedList.isNotEmpty()) recordExtractedList[0] else null
        }

        /**
         * Builds raw SQL conditions on the `username` and `PLATFORM_ID` columns. The username
         * clause is added only when the name is non-empty, while the record id clause is added
         * whenever it is non-null, even if empty. With neither present the list is empty, and the
         * query matches every non-deleted row in the table.
         */
        private fun createCommonConditions(
            feed: Feed?, userName: String?
        ): List<WhereCondition> {
            val conditions: MutableList<WhereCondition> =
                java.util.ArrayList<WhereCondition>()
            if (!userName.isNullOrEmpty()) {
                conditions.add(WhereCondition.StringCondition("username = ?", userName))
            }

            if (feed?.recordId != null) {
                conditions.add(WhereCondition.StringCondition("PLATFORM_ID = ?", feed.recordId))
            }
            return conditions
        }

        private fun getNonDeletedRecordsList(
            entityDao: AbstractDao<out IHealthDisplayable, Long>,
            propertyStatus: Property,
            vararg conditions: WhereCondition
        ): Collection<IHealthDisplayable> {
            // `eq(0)` keeps only rows whose deleted-locally flag is 0; the extra conditions are
            // ANDed with it, and `forCurrentThread()` gives a query instance bound to the calling
            // thread.
            return entityDao.queryBuilder()
                .where(propertyStatus.eq(0), *conditions).build()
                .forCurrentThread().list()
        }

        /**
         * Each of the four public lookups differs only in the DAO it takes from the session and
         * that entity's `IsDeletedLocally` property; all share `getRecordToEdit`.
         */
        @JvmStatic
        fun getSkippedDayToEdit(feed: Feed, context: Context): IHealthDisplayable? {
            val entityDao: AbstractDao<out IHealthDisplayable, Long> =
                MHGreenDao.getDaoSession(context).skippedDao
            val propertyStatus = SkippedDao.Properties.IsDeletedLocally
            return getRecordToEdit(feed, entityDao, propertyStatus)
        }

        @JvmStatic
        fun getNoteToEdit(feed: Feed, context: Context): IHealthDisplayable? {
            val entityDao: AbstractDao<out IHealthDisplayable, Long> = MHGreenDao.getDaoSession(context).noteDao
            val propertyStatus = NoteDao.Properties.IsDeletedLocally
            return getRecordToEdit(feed, entityDao, propertyStatus)
        }

        @JvmStatic
        fun getInfusionToEdit(feed: Feed, context: Context): IHealthDisplayable? {
            val entityDao: AbstractDao<out IHealthDisplayable, Long> =
                MHGreenDao.getDaoSession(context).infusionDao
            val propertyStatus = InfusionDao.Properties.IsDeletedLocally
            return getRecordToEdit(feed, entityDao, propertyStatus)
        }

        @JvmStatic
        fun getBleedToEdit(feed: Feed, context: Context): IHealthDisplayable? {
            val entityDao: AbstractDao<out IHealthDisplayable, Long> = MHGreenDao.getDaoSession(context).bleedDao
            val propertyStatus = BleedDao.Properties.IsDeletedLocally
            return getRecordToEdit(feed, entityDao, propertyStatus)
        }

        /**
         * Produces the placeholder card with id `ID_FEED_NO_CONNECTION` and source
         * `GENERATED_BLANK`, so `isBlank` is true; every content field stays null.
         */
        @JvmStatic
        fun createBlankNoConnection(): Feed {
            val blankFeed = Feed()
            blankFeed.id = ID_FEED_NO_CONNECTION
            blankFeed.source = GENERATED_BLANK
            return blankFeed
        }

    }
}
