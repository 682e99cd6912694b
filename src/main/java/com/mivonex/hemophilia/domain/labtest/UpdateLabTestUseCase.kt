/*
 * Saves an existing lab test through the repository's save call and reports the outcome as a
 * Result of the model.
 */
package com.mivonex.hemophilia.domain.labtest

import com.mivonex.hemophilia.model.labtest.LabTestModel
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository
import com.mivonex.hemophilia.newversion.utils.convertType
import javax.inject.Inject

class UpdateLabTestUseCase @Inject constructor(
    private val repository: LabTestRepository
) {

    suspend operator fun invoke(
        model: LabTestModel
    ): Result<LabTestModel> = repository.saveLabTest(model).run {

        // On success the caller's model is echoed back; on failure the value comes from
        // convertType.
        if (!isSuccess) convertType(model)

        else Result.success(model)

    }
}
