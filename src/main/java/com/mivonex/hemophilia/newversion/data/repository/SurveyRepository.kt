/*
 * Forwards each survey call to the data source inside withContext, so callers can suspend from any
 * thread and get back its result, or its exception, directly.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.domain.model.Answer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for surveys that runs the network data source calls on the given dispatcher.
 */
class SurveyRepository(
   private val networkDataSource: ILegacyNetworkDataSource,
   private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

      /**
       * The return type is inferred from the data source call.
       */
      suspend fun getCompletedSurveyList() = withContext(dispatcher) {
         networkDataSource.getCompletedSurveyList()
      }

      suspend fun getPendingSurveyList() = withContext(dispatcher) {
         networkDataSource.getPendingSurveyList()
      }

      /**
       * The surveyId is passed on without any checks.
       */
      suspend fun getSurvey(surveyId: Int) = withContext(dispatcher) {
         networkDataSource.getSurvey(surveyId)
      }

      /**
       * The answers list is handed over as given, even when empty.
       */
      suspend fun saveAnswers(surveyId: Int, answers: List<Answer>) = withContext(dispatcher) {
         networkDataSource.saveAnswers(surveyId, answers)
      }

}
