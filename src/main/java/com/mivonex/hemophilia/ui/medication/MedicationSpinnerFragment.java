/*
 * Medication picker built on an auto-complete text field. Names come from the stored medications
 * or, when none exist, from a string array resource, and MedicationSearchAdapter shows them. A
 * choice arrives by tapping an item, through a result with request code 1, or from the initial or
 * restored value, and each path goes through setMedication. setMedication records
 * mMedicationSelected and notifies the listener, and also the activity when it implements
 * IMedicationContainer. Typing clears mMedicationSelected, so getMedication only returns a value
 * chosen through one of those paths.
 */
package com.mivonex.hemophilia.ui.medication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.Fragment;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.greendao.Medication;
import com.mivonex.hemophilia.model.interfaces.IMedicationContainer;
import com.mivonex.hemophilia.ui.infusion.AddNewDialogFragment;
import com.mivonex.hemophilia.ui.medication.adapter.MedicationSearchAdapter;
import com.mivonex.hemophilia.utils.MedicationUtils;
import com.mivonex.hemophilia.utils.ToastUtils;
import com.mivonex.hemophilia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MedicationSpinnerFragment
        extends Fragment
        implements MedicationSearchAdapter.MedicationSearchAdapterListener {

    /**
     * Argument key, written only when newInstance receives a non-empty name.
     */
    private static final String EXTRA_MEDICATION = "extra_medication";
    public static final String TAG = "MedicationSpinnerFragment";
    public static final String MEDICATION_FRAGMENT_TAG = "medication_fragment";
    /**
     * Saved-state key; when a saved bundle exists, readMedication uses it instead of the
     * arguments.
     */
    private static final String PREVIOUS_MEDICATION = "previous_medication";
    
    private MedicationSpinnerListener mMedicationSpinnerListener;

    /**
     * Name last chosen; any text edit resets it to empty, so it stops matching the field text once
     * the user types.
     */
    private String mMedicationSelected;

    protected AppCompatAutoCompleteTextView mAutoTvMedication;

    /**
     * Recorded in onViewCreated; setMedication also rechecks the activity type before calling
     * back.
     */
    private boolean mActivitySubscribedToChanges = false;

    /**
     * Always allows error display; the boolean is passed on as clearError.
     */
    public String getMedication(boolean isADeepCheck) {
        return getMedication(isADeepCheck, true);
    }

    /**
     * Names offered for selection; null until initializeMedicationList runs, and setMedication
     * appends names that are missing.
     */
    LinkedList<String> mMedicationList;
    /**
     * Loaded in initializeList; getMedication treats both strings as no choice.
     */
    String optionMedication;
    String optionNone;


    /**
     * Returns the chosen name or null. An empty value, the none option or the prompt text yields
     * null; clearError true removes the error, and otherwise showErrors decides whether the
     * required error is set. Example: after tapping "X" the result is "X" and the error is cleared
     * whatever the flags; after typing one letter, mMedicationSelected is "" and the result is
     * null.
     */
    public String getMedication(boolean clearError, boolean showErrors) {
        String result = null;
        String medicationSelected = mMedicationSelected;

        if (TextUtils.isEmpty(medicationSelected)) {
            if (clearError) {
                mAutoTvMedication.setError(null);
            } else if (showErrors) {
                mAutoTvMedication.setError(getString(R.string.error_medication_form_required));
            }
        } else if (isNoneOption(mMedicationSelected) || isMedicationOption(mMedicationSelected)) {
            if (clearError) {
                mAutoTvMedication.setError(null);
            } else if (showErrors) {
                mAutoTvMedication.setError(getString(R.string.error_medication_form_required));
            }
        } else {
            mAutoTvMedication.setError(null);
            result = medicationSelected;
        }
        return result;
    }

    private void initializeList() {
        optionNone = getString(R.string.log_form_infusion_options_no_medications);
        optionMedication = getString(R.string.hint_enter_medication_prescription_interrupt_dialog);

        initializeMedicationList();
    }

    /**
     * Exact, case-sensitive match against the prompt string.
     */
    private boolean isMedicationOption(String value){
        return value.equals(optionMedication);
    }


    public static MedicationSpinnerFragment newInstance(String currentMedication) {
        MedicationSpinnerFragment fragment = new MedicationSpinnerFragment();

        Bundle extras = new Bundle();

        if (!TextUtils.isEmpty(currentMedication)) {
            extras.putString(EXTRA_MEDICATION, currentMedication);
        }

        fragment.setArguments(extras);

        return fragment;
    }

    private void prepareAutoCompleteTextView() {
        // The adapter gets its own copy of the list, so names that setMedication appends later do
        // not reach it.
        MedicationSearchAdapter adapter = new MedicationSearchAdapter(
                getContext(),
                R.layout.item_autocomplete_textview,
                new ArrayList<>(mMedicationList),
                this
        );

        mAutoTvMedication.setAdapter(adapter);
        // The editor action is consumed, with a toast and the keyboard hidden, only while nothing
        // is chosen; returning false otherwise lets the default action run.
        mAutoTvMedication.setOnEditorActionListener((view, actionId, event) -> {
            if(!TextUtils.isEmpty(mMedicationSelected)){
                return false;
            } else {
                ToastUtils.showText(getActivity(), getString(R.string.error_medication_form_required), ToastUtils.Style.ALERT);
                ViewUtils.hideSoftInput(getContext(), mAutoTvMedication);

                return true;
            }
        });
        mAutoTvMedication.setOnTouchListener((view, event) -> {
            // On finger release the dropdown opens only if the field already has text; returning
            // false keeps normal touch handling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if(!TextUtils.isEmpty(mAutoTvMedication.getText())){
                    mAutoTvMedication.showDropDown();
                }

                view.performClick();
            }

            return false;
        });
        mAutoTvMedication.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including setText inside setMedication, resets the choice, so callers
                // assign mMedicationSelected after setting the text.
                mMedicationSelected = "";
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Saved state wins over arguments; a saved bundle without the key yields null even if the
     * arguments hold a name.
     */
    private String readMedication(Bundle bundle) {
        String newMedication = null;

        if (bundle != null) {
            newMedication = bundle.getString(PREVIOUS_MEDICATION);
        } else if (getArguments() != null) {
            newMedication = getArguments().getString(EXTRA_MEDICATION);
        }

        return newMedication;
    }

    /**
     * True unless the field shows exactly the prompt text, so an empty field counts as a choice
     * and saves "".
     */
    private boolean userSelectedMedication() {
        return !isMedicationOption(mAutoTvMedication.getText().toString());
    }

    /**
     * Loads only once; the resource array is used only when the stored list is empty.
     */
    protected void initializeMedicationList() {
        if(mMedicationList == null) {
            List<Medication> medications = MedicationUtils.getMedicationsSorted(getContext());

            if(!medications.isEmpty()) {
                List<String> medicationsTemp = new ArrayList<>();

                for (int i = 0; i < medications.size(); i++) {
                    medicationsTemp.add(medications.get(i).getName());
                }

                mMedicationList = new LinkedList<>(medicationsTemp);
            }else{
                loadLocalMedications();
            }
        }
    }

    /**
     * Null or empty also counts as the none option.
     */
    public boolean isNoneOption(String value){
        if(TextUtils.isEmpty(value))
            return true;

        return value.equals(optionNone);
    }

    void loadLocalMedications(){
        mMedicationList = new LinkedList<>(Arrays.asList(getResources().getStringArray(R.array.medications_list)));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK carries the name in the "value" extra; any other result
        // goes to default handling.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String value = data.getStringExtra("value");
            setMedication(value);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClickAddMedication() {
        // The dialog is seeded with the current field text.
        showAddMedicationDialog();

        mAutoTvMedication.dismissDropDown();
    }

    @Override
    public void onClickMedication(String medication) {
        setMedication(medication);
        // Assigned again because setMedication returns early, without storing, when the list or
        // view is missing.
        mMedicationSelected = medication;

        mAutoTvMedication.dismissDropDown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_medication, container, false);

        mAutoTvMedication = (AppCompatAutoCompleteTextView) view.findViewById(R.id.log_form_autocomplete_medication);
        TextView lbMedication = view.findViewById(R.id.log_form_medication_label);
        lbMedication.append("*");

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The registered-trademark sign is stripped, so "Drug®" is saved and later restored as
        // "Drug".
        if(userSelectedMedication()) {
            outState.putString(PREVIOUS_MEDICATION, mAutoTvMedication.getText().toString().replace("\u00ae", ""));
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Captured before setMedication runs below, which relies on it.
        mActivitySubscribedToChanges = getActivity() instanceof IMedicationContainer;

        // Order matters: the adapter copies the list, and setMedication does nothing without it.
        initializeList();
        prepareAutoCompleteTextView();
        setMedication(readMedication(savedInstanceState));
    }

    public void promptForMedication() {
        mAutoTvMedication.performClick();
    }

    public void setMedication(String medication) {
        // No text change and no callbacks happen until onViewCreated has built the list and the
        // view exists.
        if(mMedicationList == null || getView() == null) return;

        if (!TextUtils.isEmpty(medication)) {
            if (!mMedicationList.contains(medication)) {
                mMedicationList.add(medication);
            }

            mAutoTvMedication.setText(medication);
            mMedicationSelected = medication;
            mAutoTvMedication.dismissDropDown();

            if(mMedicationSpinnerListener != null) {
                // A stored medication with this name is preferred; otherwise the listener gets a
                // Medication built from the name alone.
                Medication newMedication = MedicationUtils.getMedicationByName(requireContext(), mMedicationSelected);

                if (newMedication == null) {
                    mMedicationSpinnerListener.onMedicationChanged(new Medication(medication));
                } else {
                    mMedicationSpinnerListener.onMedicationChanged(newMedication);
                }
            }
        } else {
            // An empty name leaves the text and mMedicationSelected untouched, sets only the hint
            // and reports null.
            mAutoTvMedication.setHint(R.string.hint_enter_medication_prescription_interrupt_dialog);

            if(mMedicationSpinnerListener != null) {
                mMedicationSpinnerListener.onMedicationChanged(null);
            }
        }

        if (mActivitySubscribedToChanges && getActivity() instanceof IMedicationContainer) {
            // The activity gets the field text, which is the name just set, or null for an empty
            // name.
            String text = !TextUtils.isEmpty(medication) ? mAutoTvMedication.getText().toString() : null;
            ((IMedicationContainer) getActivity())
                    .onMedicationSpinnerSet(text);
        }
    }

    public void setMedicationSpinnerListener(MedicationSpinnerListener listener){
        this.mMedicationSpinnerListener = listener;
    }

    protected void showAddMedicationDialog() {
        AddNewDialogFragment.newInstance(mAutoTvMedication.getText(), R.string.generic_name, false)
                .show(getChildFragmentManager(), "add_new_dialog_tag");
    }

    public void showDropDownMedicationList() {
        mAutoTvMedication.showDropDown();
    }

    /**
     * Callback that MedicationContainerFragment implements and registers on this fragment.
     */
    public interface MedicationSpinnerListener {

        /**
         * Called when the medication spinner has changed their values.
         * @param medication Currently selected medication or {@code null} if no medication is selected.
         * This could be a new medication built from the selected name.
         */
        void onMedicationChanged(Medication medication);

    }

}
