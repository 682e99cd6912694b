/*
 * Enumerates the seventeen treatment wizard steps and builds the fragment for each one. Both
 * getPage and getFragment depend on the ordinal, so the declaration order below fixes each step's
 * page and also the case in getFragment that picks its screen. Inserting or moving a constant
 * without renumbering those cases would pair steps with the wrong fragments.
 */
package com.mivonex.hemophilia.ui.treatment;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.mivonex.hemophilia.ui.treatment.fragments.WizardStepBaseFragment;

/**
 * Steps of the treatment wizard in page order; each step's page is its ordinal.
 */
public enum WizardSteps {
    DEPENDANT_NAME,
    INHIBITORS,
    ITI,
    MEDICATION,
    FREQUENCY,
    NEXT_DOSE,
    DOSE,
    DAILY_DOSE,
    DAYS_MONTH_DOSE,
    DAYS_MONTH_RESUME,
    /**
     * TIME and START_DATE sit on one line but are separate constants, with ordinals 10 and 11.
     */
    TIME, START_DATE,
    LAB_DATE,
    LAST,
    ANOTHER_DEPENDANT,
    CONNECT_HTC,
    TRUST_CENTER;

    /**
     * Returns the entries list that the static initializer builds once from values().
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    private static final EnumEntries $ENTRIES;
    /**
     * Taken from ordinal() during construction; the ordinal is already assigned by then, so for
     * example LAB_DATE's page is 12.
     */
    private final int page = ordinal();

    /**
     * Builds a new fragment on every call through the matching companion's newInstance. TIME
     * (ordinal 10) yields a TreatmentStep7TimeFragment and NEXT_DOSE (ordinal 5) yields a
     * TreatmentStep4DateNextDoseFragment, so the step numbers in class names do not match pages.
     */
    public final WizardStepBaseFragment getFragment() {
        WizardStepBaseFragment fragment;
        switch(this.ordinal()) {
            case 0:
                fragment = TreatmentStep0DependentNameFragment.Companion.newInstance();
                break;
            case 1:
                fragment = TreatmentStep0InhibitorsFragment.Companion.newInstance();
                break;
            case 2:
                fragment = TreatmentStep1_1ITIFragment.Companion.newInstance();
                break;
            case 3:
                fragment = TreatmentStep2MedicationFragment.Companion.newInstance();
                break;
            case 4:
                fragment = TreatmentStep3FrequencyFragment.Companion.newInstance();
                break;
            case 5:
                fragment = TreatmentStep4DateNextDoseFragment.Companion.newInstance();
                break;
            case 6:
                fragment = TreatmentStep5DoseFragment.Companion.newInstance();
                break;
            case 7:
                fragment = TreatmentStep6DailyDoseFragment.Companion.newInstance();
                break;
            case 8:
                fragment = TreatmentStepDaysOfMonthDoseFragment.Companion.newInstance();
                break;
            case 9:
                fragment = TreatmentStepDaysOfMonthResumeFragment.Companion.newInstance();
                break;
            case 10:
                fragment = TreatmentStep7TimeFragment.Companion.newInstance();
                break;
            case 11:
                fragment = TreatmentStep8StartDateFragment.Companion.newInstance();
                break;
            case 12:
                fragment = TreatmentStep8_2LabDateFragment.Companion.newInstance();
                break;
            case 13:
                fragment = TreatmentStep9LastFragment.Companion.newInstance();
                break;
            case 14:
                fragment = TreatmentStep10AddAnotherDependantFragment.Companion.newInstance();
                break;
            case 15:
                fragment = TreatmentStep11ConnectHTCFragment.Companion.newInstance();
                break;
            case 16:
                fragment = TreatmentStep12TrustCenterFragment.Companion.newInstance();
                break;
            default:
                // Cases 0 to 16 cover every current constant, so this is reached only if a
                // constant is added without a matching case.
                throw new NoWhenBranchMatchedException();
        }

        return fragment;
    }

    public final int getPage() {
        return this.page;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
