/*
 * Converts survey records between the PASurvey database entity and PASurveyModel. The answers
 * object is kept as a Gson JSON string in the entity and parsed back when the model is built.
 */
package com.mivonex.hemophilia.newversion.utils.mapper

import com.google.gson.Gson
import com.mivonex.hemophilia.model.greendao.PASurvey
import com.mivonex.hemophilia.model.physical.PASurveyAnswers
import com.mivonex.hemophilia.model.physical.PASurveyModel

object PASurveyMapper {

    /**
     * Malformed JSON makes Gson throw, and that exception reaches the caller.
     */
    fun getSurveyAnswersObject(answers: String) : PASurveyAnswers {
        return Gson().fromJson(answers, PASurveyAnswers::class.java)
    }

    fun getSurveyAnswersString(answers: PASurveyAnswers) : String {
        return Gson().toJson(answers)
    }

    /**
     * Arguments are positional, so they must follow the PASurvey constructor's order. Here
     * completedAt comes after exerciseDate, while toModel passes completed_at before exerciseDate.
     */
    fun toEntity(paSurveyModel: PASurveyModel) : PASurvey {
        return PASurvey(
            paSurveyModel.platformId,
            paSurveyModel.surveyDate,
            paSurveyModel.username,
            getSurveyAnswersString(paSurveyModel.answers),
            paSurveyModel.exerciseDate,
            paSurveyModel.completedAt,
            paSurveyModel.timestamp,
            paSurveyModel.uploadStatus,
            paSurveyModel.isPersisted,
            paSurveyModel.isDeletedLocally
        )
    }

    fun toModel(paSurvey: PASurvey) : PASurveyModel {
        // Each !! throws when its column is null, so only rows with username, survey date,
        // completion time, exercise date and timestamp set can be mapped.
        val newPaSurveyModel = PASurveyModel(
                paSurvey.platformId,
                paSurvey.username!!,
                paSurvey.surveyDate!!,
                getSurveyAnswersObject(paSurvey.surveyAnswers),
                paSurvey.completed_at!!,
                paSurvey.exerciseDate!!,
                paSurvey.timestamp!!
        )

        // The sync flags are not constructor arguments, so they are copied after construction to
        // keep upload and deletion state across a round trip.
        newPaSurveyModel.uploadStatus = paSurvey.uploadStatus
        newPaSurveyModel.isPersisted = paSurvey.isPersisted
        newPaSurveyModel.isDeletedLocally = paSurvey.isDeletedLocally()

        return newPaSurveyModel
    }
}
