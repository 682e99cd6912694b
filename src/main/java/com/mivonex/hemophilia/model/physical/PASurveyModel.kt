/*
 * Represents one survey as exchanged through Gson, plus three local sync flags. Those flags are
 * marked @Transient, so Gson skips them. They also live in the class body, so data-class equals
 * ignores them. areContentsTheSame compares them explicitly alongside every constructor field, and
 * updateWith copies all of them in place.
 */
package com.mivonex.hemophilia.model.physical

import com.google.gson.annotations.SerializedName

data class PASurveyModel(
    @SerializedName("id")
    var platformId: Int?,
    var username: String,
    @SerializedName("survey_date")
    var surveyDate: String,
    var answers: PASurveyAnswers,
    @SerializedName("completed_at")
    var completedAt: String,
    @SerializedName("exercise_date")
    var exerciseDate: String,
    var timestamp: Long
) {
    @Transient
    var uploadStatus: Int? = null

    @Transient
    var isPersisted: Boolean = false

    @Transient
    var isDeletedLocally: Boolean = false

    fun hasPlatformId(): Boolean = platformId != null

    /**
     * A null other item counts as different. Two items whose constructor fields match but whose
     * isPersisted differs are equal under equals but not here.
     */
    fun areContentsTheSame(otherItem: PASurveyModel?): Boolean =
        if (otherItem == null) {
            false
        } else platformId == otherItem.platformId &&
            username == otherItem.username && surveyDate == otherItem.surveyDate &&
            answers == otherItem.answers && exerciseDate == otherItem.exerciseDate &&
            completedAt == otherItem.completedAt && timestamp == otherItem.timestamp &&
            uploadStatus == otherItem.uploadStatus &&
            isPersisted == otherItem.isPersisted &&
            isDeletedLocally == otherItem.isDeletedLocally

    /**
     * Mutates this instance rather than returning a copy, so every holder of the reference sees
     * the new values. Every path returns true.
     */
    fun updateWith(newItem: PASurveyModel): Boolean {
        if (this === newItem) return true
        platformId = newItem.platformId
        username = newItem.username
        surveyDate = newItem.surveyDate
        answers = newItem.answers
        exerciseDate = newItem.exerciseDate
        completedAt = newItem.completedAt
        timestamp = newItem.timestamp
        uploadStatus = newItem.uploadStatus
        isPersisted = newItem.isPersisted
        isDeletedLocally = newItem.isDeletedLocally
        return true
    }

    fun touchTimestamp() {
        timestamp = System.currentTimeMillis() / 1000
    }
}
