/*
 * Deletes a lab test through the repository and reports the outcome as a Result of the model.
 */
package com.mivonex.hemophilia.domain.labtest

import com.mivonex.hemophilia.model.labtest.LabTestModel
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository
import com.mivonex.hemophilia.newversion.utils.convertType
import javax.inject.Inject

class DeleteLabTestUseCase @Inject constructor(
    private val repository: LabTestRepository
) {

    suspend operator fun invoke(
        model: LabTestModel
    ): Result<LabTestModel> = repository.deleteLabTest(model).run {
        // On success the caller's own model is returned, not a value from the repository.
        if (!isSuccess) convertType(model)

        else Result.success(model)

    }
}
