/*
 * Builds a ViewAttacher for a BarcodeFindUi from two parts: a condition evaluator and a target
 * provider. The evaluator gets the visibility check, the shutter-button and progress-bar reference
 * getters, and a tall-form-factor check. The provider wraps the given view.
 */
package com.belritra.datacapture.barcode

import android.view.View

internal fun BarcodeFindUi.createLayout(
    view: FindItemEvent,
    shouldShow: () -> Boolean,
    shutterButtonReferenceViewGetter: () -> View?,
    progressBarReferenceViewGetter: () -> View?
): ViewAttacher {
    val isTallFormFactor = TallFormFactorCheck()
    return ViewAttacher(
        AttachConditionEvaluator(
            shouldShow,
            shutterButtonReferenceViewGetter,
            progressBarReferenceViewGetter,
            isTallFormFactor
        ),
        AttachTargetProvider(view)
    )
}
