/*
 * Clears old stored exercise recognitions. buildRequest makes a request of type 76 with no
 * parameters, and executeRequest sets the context, calls inject, sets the username to an empty
 * string, hands the deletion to ExerciseRecognitionUtils and returns an empty Bundle.
 */
package com.mivonex.hemophilia.data.operations.exerciserecognition

import android.content.Context
import android.os.Bundle

import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.utils.ExerciseRecognitionUtils

class CleanupExerciseOperation : BaseOperation() {

    companion object {
        fun buildRequest(): OperationRequest {
            return OperationRequest(
                76
            )
        }
    }

    override suspend fun executeRequest(
        context: Context,
        request: OperationRequest
    ): Bundle {
        mContext = context
        inject()
        mUsername = ""

        // Which records count as old is decided inside ExerciseRecognitionUtils, not here.
        ExerciseRecognitionUtils.deleteOldExerciseSynchronized(context)

        return getAsOperationCompleted()
    }

    private fun getAsOperationCompleted(): Bundle {
        return Bundle()
    }

}
