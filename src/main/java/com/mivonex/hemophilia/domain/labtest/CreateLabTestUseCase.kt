/*
 * Creates a lab test through the repository and turns a success that carries no object into a
 * failure.
 */
package com.mivonex.hemophilia.domain.labtest

import com.mivonex.hemophilia.model.labtest.LabTestModel
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository
import javax.inject.Inject

class CreateLabTestUseCase @Inject constructor(
    private val repository: LabTestRepository
) {

    suspend operator fun invoke(
        model: LabTestModel
    ): Result<LabTestModel> {
        val result = repository.createLabTest(model)

        // Repository failures pass through unchanged; only a null value on success becomes an
        // Error failure.
        if (!result.isSuccess) return result

        val labTest = result.getOrNull()
        return if (labTest == null)
            Result.failure(Error("SaveLabTest -> Result Success, but object is NULL"))
        else Result.success(labTest)
    }
}
