/*
 * Holds the animation durations and delays, in milliseconds, that screens read as constants. Each
 * value except one is chosen when the class loads: zero when BuildConfig.IS_TEST is set, so test
 * builds skip the animation waits, and the normal duration otherwise.
 */
package com.mivonex.hemophilia.utils;

import com.mivonex.hemophilia.BuildConfig;

public final class AnimationUtils {
    public static final long durationAnimationInTreatmentWizard = BuildConfig.IS_TEST ? 0L : 1000L;
    public static final long durationAnimationEntryToTreatmentWizard = BuildConfig.IS_TEST ? 0L : 600L;
    public static final long durationAnimationAnimationInOrderRefill = BuildConfig.IS_TEST ? 0L : 2500L;

    public static final long delayAnimationEntryToTreatmentWizard = BuildConfig.IS_TEST ? 0L : 300L;

    public static final long durationAnimationShowSuccess = BuildConfig.IS_TEST ? 0L : 600L;
    public static final long durationAnimationDismissDialog = BuildConfig.IS_TEST ? 0L : 1500L;

    public static final long durationAnimMenuLateralDelayAfterChangeAccount = BuildConfig.IS_TEST ? 0L : 200L;
    public static final long durationAnimMenuLateralChangeAccount = BuildConfig.IS_TEST ? 0L : 400L;
    /**
     * This value does not depend on IS_TEST, so it stays 500 ms in test builds as well.
     */
    public static final long durationAnimMenuLateralAfterChangeAccountRefreshContent = 500L;

    public static final long delaySurveyWhenClickQuestion = BuildConfig.IS_TEST ? 0L : 400L;

    private AnimationUtils() {
    }
}
