/*
 * Edits one infusion record taken from an activity-scoped EditInfusionViewModel, either a new
 * record or one that is already persisted. onCreate takes the record and fills in a missing
 * username and time. onViewCreated then adds the date picker child, registers the LiveData
 * observers and binds the views from the record. Typed values stay in views and local fields until
 * onSaveClicked runs applyChangesAndValidate, which copies them back into mInfusion and checks
 * them before saving. Scanned codes go through InfusionLotController, which calls back into this
 * form. Lot rows report additions and removals, which adjust the dose total only while
 * mDoseUpdatedByUser is false.
 */
package com.mivonex.hemophilia.ui.infusion

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.mivonex.hemophilia.BuildConfig
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentEditInfusionBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.DoseUnitType
import com.mivonex.hemophilia.model.ProductLotModel
import com.mivonex.hemophilia.model.ProductType
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.Medication
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.newversion.domain.model.ScanInformation
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel
import com.mivonex.hemophilia.ui.BaseFormActivity
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.common.listeners.ArrayButtonOnClickListener
import com.mivonex.hemophilia.ui.infusion.adapt.InfusionLotItem
import com.mivonex.hemophilia.ui.pickers.DateAndTimePickerFragment
import com.mivonex.hemophilia.ui.treatment.dialog.MedicationSearchDialog
import com.mivonex.hemophilia.utils.EditTextDialog
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.KeyboardUtil
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.MedicationUtils
import com.mivonex.hemophilia.utils.NumberFormat
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.injectionSite.InjectionSiteHelper

import dagger.hilt.android.AndroidEntryPoint

import io.noties.adapt.viewgroup.AdaptViewGroup

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

/**
 * Display a form to edit an infusion
 *
 */
@AndroidEntryPoint
class EditInfusionFragment : Hilt_EditInfusionFragment(), InfusionLotItem.InfusionLotItemListener, IInfusionForm {

    /**
     * Obtained with requireActivity() as the scope, so the host activity and its other fragments
     * reach the same instance and the same editedInfusion.
     */
    private lateinit var mViewModel: EditInfusionViewModel

    private lateinit var mDose: EditText

    private lateinit var mDoseLabel: TextView

    private lateinit var mUserProvidedReason: TextView

    /**
     * Parallel to mUserProvidedReasonLocalized: the value at index i is the stored form of the
     * label at the same index. The two lists are translated into each other by position.
     */
    private lateinit var mUserProvidedReasonApi: List<String>

    private lateinit var mUserProvidedReasonLocalized: List<String>

    private lateinit var mNotes: TextView

    /**
     * Assigned from mViewModel.editedInfusion in createViewModel. It is lateinit, so isEdition,
     * isCreation and every getter below need onCreate to have run first.
     */
    private lateinit var mInfusion: Infusion

    /**
     * Set by addDatePickerFragment. applyChangesAndValidate dereferences it with !!, so a save
     * only works after onViewCreated has run.
     */
    private var mDateAndTimeFragment: DateAndTimePickerFragment? = null

    @Inject
    lateinit var preferencesManager: IPreferencesManager
    private var _binding: FragmentEditInfusionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because onDestroyView sets _binding to
     * null.
     */
    private val binding get() = _binding!!
    private lateinit var mUserProvidedButtonListener : ArrayButtonOnClickListener
    /**
     * While false, lot additions and removals add or subtract their coded dose in the dose field.
     * The text watcher sets it to true and never sets it back. Only accountChanged resets it to
     * false. It starts as isEdition() unless saved state holds a value.
     */
    private var mDoseUpdatedByUser: Boolean = false

    private lateinit var adapt : AdaptViewGroup

    /**
     * Set by the host and run when the injection site container is tapped. If it is null, the tap
     * does nothing.
     */
    var launchInjectionSiteActivity: (() -> Unit)? = null

    /**
     * Holds the currently chosen medication. readMedicationField copies it into
     * mInfusion.medication, and onMedicationSet calls that right away.
     */
    private var mMedication: String? = null

    /**
     * Built at the end of setUpViews around the single lot row. Scan results reach it through
     * scanStateObserver, and LiveData only delivers to that observer once the view lifecycle is
     * started.
     */
    private lateinit var controller: InfusionLotController



    private lateinit var mScanViewModel: ScanViewModel


    /**
     * Listening changes in the scan data
     */
    private val scanStateObserver = Observer<ResourceState<ScanInformation>> { state ->
        if (state.isSuccess()) {
            // A result is forwarded only on success, with non-null data, and when at least one of
            // medication, lot number or dose was found. Failure and loading states are dropped.
            val information = state.getOrNull()
            if (information != null) {
                if (information.hasMedication || information.hasLotNumber || information.hasDose) {
                    onValidResolvedCode(information)
                }
            }
        } else if (state.isFailure()) {
            // Failure is not displayed
        } else if (state.isLoading()) {
            // Loading is not displayed
        }
    }


    private val mAmountTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // Only afterTextChanged does any work. It compares the parsed text with the amount stored
        // on the record.
        override fun afterTextChanged(s: Editable) {
            try {
                val d = normalizeDoseValue(s.toString())

                if (!mDoseUpdatedByUser) {
                    // Example: with amount 250.0, typing "250" parses to 250.0, so the flag stays
                    // false, while typing "2500" sets it. With a null amount, any edit sets it,
                    // even clearing the field. Once true, it stays true.
                    mDoseUpdatedByUser = mInfusion.amount == null || mInfusion.amount != d
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Maps the tapped label back to its position in the localized list. If the label is not found,
     * both values become null, which clears the shown reason and the stored reason.
     */
    private val mUserProvidedReasonListener = DialogInterface.OnClickListener { dialog, which ->

        val index = mUserProvidedReasonLocalized.indexOf(mUserProvidedButtonListener.getSelectedItem(which).toString())

        val indexReasonApi : String? = if (index >= 0) mUserProvidedReasonApi[index] else null
        val indexReasonLocalize : String? = if (index >= 0) mUserProvidedReasonLocalized[index] else  null

        setUserProvidedReasonSelectedUi(indexReasonLocalize)
        setUserProvidedReasonModel(indexReasonApi)

    }

    /**
     * These IInfusionForm getters read the record, not the views. Typed dose text reaches
     * mInfusion.amount only through readDoseField during a save, or through the lot and controller
     * callbacks.
     */
    override fun getMedication(): String? =
        mInfusion.medication

    override fun getDose(): Double? =
        mInfusion.amount

    override fun isEditionMode(): Boolean =
        isEdition()

    override fun isDoseModifiedByUser(): Boolean =
        mDoseUpdatedByUser

    private fun onEditTextDialogSaved(value: String) {
        mNotes.text = value.trim()
    }

    /**
     * The hint about the last injection site is shown only while creating a new infusion and only
     * when the loaded text is non-empty.
     */
    private fun onLastInjectionSiteLoaded(lastInjectionSite: String) {
        if (isEditionMode()) {
            binding.lastInjectionSiteText.visibility = View.GONE
            return
        }

        if (lastInjectionSite.isEmpty()) {
            binding.lastInjectionSiteText.visibility = View.GONE
        } else {
            binding.lastInjectionSiteText.visibility = View.VISIBLE
            binding.lastInjectionSiteText.text = Strings.get(R.string.label_edit_infusion_last_injection_site, lastInjectionSite)
        }
    }

    /**
     * Editing mode if the infusion has been persisted
     */
    private fun isEdition(): Boolean {
        // An infusion counts as being edited once it has been persisted; otherwise the form is
        // creating a new one.
        return mInfusion.isPersisted
    }

    private fun isCreation(): Boolean {
        return !isEdition()
    }

    /**
     * Returns the first InfusionLotItem among the adapter items. setUpViews installs exactly one
     * such item, and before that the adapter is not initialized.
     */
    private fun getInfusionLotComponent(): InfusionLotItem? {
        val adapterItems = adapt.items()
        return adapterItems.filterIsInstance<InfusionLotItem>().firstOrNull()
    }

    /**
     * Medications that InjectionSiteHelper recognises as Alhemo get their own note, and every
     * other medication gets the second note.
     */
    private fun getNoteText(medicationName: String): String {
        return if (InjectionSiteHelper.isAlhemo(medicationName)) {
            Strings.get(R.string.label_edit_infusion_alhemo_info)
        } else {
            Strings.get(R.string.label_edit_infusion_bayer_info)
        }
    }

    private fun onClickSearchMedication(medications: List<String>, selectedMedication: String = "") {
        val dialog = MedicationSearchDialog(medications, selectedMedication, ::onMedicationSearchSelected)
        dialog.show(requireActivity())
    }

    /**
     * The chosen label is compared, ignoring case, with the localized "Other" option. A match
     * opens a free-text dialog, whose trimmed result becomes the medication. The keyboard is
     * hidden in both branches.
     */
    private fun onMedicationSearchSelected(medicationNameForView: String, medicationNameForDataBase: String) {
        if (medicationNameForView.equals(Strings.get(R.string.label_new_treatment_option_other), ignoreCase = true)) {
            // Other medication
            val dialog = EditTextDialog(Strings.get(R.string.label_new_treatment_set_medication_dialog_title), "") { value ->
                onOtherMedicationDialogSaved(value)
            }
            dialog.show(requireActivity())
        } else {
            onMedicationSet(medicationNameForView)

        }
        // Hide keyboard
        KeyboardUtil.hide(requireActivity())
    }

    private fun onOtherMedicationDialogSaved(value: String) {
        // Trim the value
        onMedicationSet(value.trim())
    }

    /**
     * Injection sites are discarded only when the name really changes, ignoring case. Example:
     * "Abc" to "abc" keeps the sites, and null to null counts as the same. The record is updated
     * at once, and the dose label follows the units of the medication found by that name.
     */
    private fun onMedicationSet(medication: String?) {
        val isSameMedication = mMedication.equals(medication, ignoreCase = true)
        mMedication = medication
        binding.medication.setText(medication)
        loadBodyInjectionSite(!isSameMedication)

        readMedicationField()

        val medicationByName = MedicationUtils.getMedicationByName(requireContext(), medication)

        updateDoseLabelForMedication(medicationByName)

    }


    /**
     * Uses exact equality, unlike onMedicationSet. An identical name is a no-op, so the sites, the
     * label and the record stay as they are.
     */
    private fun setMedication(medicationNameForDataBase: String) {
        if (mMedication == medicationNameForDataBase)
            return

        onMedicationSet(medicationNameForDataBase)
    }

    /**
     * The medication is taken from the field first, falling back to the record. When
     * InjectionSiteHelper rejects it, the container is hidden and any chosen sites are cleared, so
     * they are not saved for that medication.
     */
    private fun loadBodyInjectionSite(shouldDiscard: Boolean = false) {
        if (shouldDiscard) {
            mViewModel.editedInfusion.injectionSites.clear()
        }

        val medicationName = mMedication ?: mInfusion.medication

        if (InjectionSiteHelper.shouldShowInjectionSiteContainer(medicationName)) {

            binding.injectionSiteNote.text = getNoteText(medicationName ?: "")
            binding.injectionSiteContainer.visibility = View.VISIBLE

            // With no active username, this returns before the click listener and the site text
            // are set, so the container stays visible but inert.
            val username = activeUsername ?: return
            mViewModel.getLastInjectionSites(username)

            binding.injectionSiteContainer.setOnClickListener {
                // Launch injection site activity
                launchInjectionSiteActivity?.invoke()
            }

            val editedInjectionSites: List<BodyInjectionSite> = mViewModel.editedInfusion.injectionSites
            val titlesString = InjectionSiteHelper.injectionSitesToTitlesString(editedInjectionSites)

            // If no site is chosen, a prompt appears in the alert color; otherwise the chosen site
            // titles appear in blue.
            binding.injectionSiteText.text = if (titlesString.isNotEmpty())
                titlesString
            else
                Strings.get(R.string.label_edit_infusion_select_injection_sites_named)

            if (titlesString.isEmpty()) {
                binding.injectionSiteText.setTextColor(ContextCompat.getColor(requireContext(), R.color.mh_alert_red))
            } else {
                binding.injectionSiteText.setTextColor(ContextCompat.getColor(requireContext(), R.color.mh_blue_base))
            }

        } else {
            binding.injectionSiteContainer.visibility = View.GONE
            mViewModel.editedInfusion.injectionSites.clear()
        }
    }

    /**
     * Refreshes the site summary after the list is changed elsewhere. Here the color depends on
     * whether the list is empty, while loadBodyInjectionSite decides it from the title string.
     */
    fun onInjectionSiteUpdated() {
        val editedInjectionSites: List<BodyInjectionSite> = mViewModel.editedInfusion.injectionSites
        val titlesString = InjectionSiteHelper.injectionSitesToTitlesString(editedInjectionSites)

        binding.injectionSiteText.text = if (titlesString.isNotEmpty())
            titlesString
        else
            Strings.get(R.string.label_edit_infusion_select_injection_sites_named)

        if (editedInjectionSites.isEmpty()) {
            binding.injectionSiteText.setTextColor(ContextCompat.getColor(requireContext(), R.color.mh_alert_red))
        } else {
            binding.injectionSiteText.setTextColor(ContextCompat.getColor(requireContext(), R.color.mh_blue_base))
        }
    }

    /**
     * Read from the host BaseFormActivity. It is null while the fragment is detached.
     */
    private val activeUsername: String?
        get() {
            val baseFormActivity = activity as BaseFormActivity?
            return baseFormActivity?.activeUsername
        }

    /**
     * Typed text is trimmed, and "0" or "0.0" become empty before parsing. An empty, unparsable or
     * negative value is stored as 0.0, not null. Example: " 12.5 " becomes 12.5.
     */
    private fun readDoseField() {
        val doseCalcText = normalizeDoseToShow(mDose.text.toString())

        mInfusion.amount = normalizeDoseValue(doseCalcText)
    }

    /**
     * Read the lot numbers and product types
     */
    private fun readLotNumberFields() {
        val infusionLotComponent = getInfusionLotComponent()
        if (infusionLotComponent == null) {
            return
        }
        val allSelectedLots: List<ProductLotModel> = infusionLotComponent.getSelectedLotNumbers()
        // Both the plain lot number array and the productLot list are written. The list is cleared
        // first so repeated saves do not duplicate entries.
        mInfusion.setLotNumber(allSelectedLots.map{it.lotNumber}.toTypedArray())

        mInfusion.productLot.clear()
        for (item in infusionLotComponent.getSelectedLotNumbers()) {
            // Each row's partial flag is turned into the stored product type, partial or whole
            // consumption.
            mInfusion.addProductLot(item.lotNumber, item.codeDose, item.codeUnits, if (item.isPartialConsumption) ProductType.PARTIAL_CONSUMPTION.rawValue else ProductType.WHOLE_CONSUMPTION.rawValue)
        }
    }

    private fun readMedicationField() {
        mInfusion.medication = mMedication
    }

    /**
     * Writing the text fires mAmountTextWatcher unless it was detached by updateDoseFieldSilently.
     */
    private fun setDoseEditText(value: String) {
        var doseTextAux = normalizeDoseToShow(value)

        // Update input value
        mDose.setText(doseTextAux)

        if (!TextUtils.isEmpty(mDose.text)) {
            // Clear the error once the field has a value
            mDose.error = null
        }
    }

    private fun setDoseEditText(value: Double?) {
        val valueAux: String

        // A null or non-positive dose shows an empty field instead of "0".
        if (value == null) {
            valueAux = ""
        }
        else if (value <= 0.0) {
            valueAux = ""
        } else {
            valueAux = NumberFormat.formatUnits(value)
        }

        // Update input value
        mDose.setText(valueAux)

        if (!TextUtils.isEmpty(mDose.text)) {
            // Clear the error once the field has a value
            mDose.error = null
        }
    }

    /**
     * Always returns a non-negative number. Example: null, "" or "abc" give 0.0, "-5" gives 0.0,
     * and "40" gives 40.0.
     */
    private fun normalizeDoseValue(doseStr: String?): Double{
        val doseAux: Double
        if (doseStr.isNullOrEmpty()) {
            doseAux = 0.0
        } else {
            val doseValue = doseStr.toDoubleOrNull() ?: 0.0
            doseAux = if (doseValue < 0.0) 0.0 else doseValue
        }

        return doseAux
    }

    /**
     * Trims characters at or below a space from both ends in one pass. The first phase advances
     * firstIndex; once a visible character is found, the second phase moves lastIndex back.
     * Example: "  40 " gives "40". All blanks give "". Only the exact strings "0" and "0.0" then
     * become empty, so "0.00" is kept.
     */
    private fun normalizeDoseToShow (doseText: String?): String {
        if (doseText.isNullOrEmpty()) {
            return ""
        }

        var lastIndex = doseText.length-1
        var firstIndex = 0
        var isValidText = false

        // There are length iterations, which is enough: the leading and trailing blanks plus the
        // one step that sets isValidText never exceed the length when a visible character exists.
        for (i in firstIndex..lastIndex) {

            val currentChar = if (isValidText) {
                doseText[lastIndex]
            } else {
                doseText[firstIndex]
            }

            if (isValidText) {
                if (currentChar <= ' ') {
                    lastIndex--
                } else {
                    break
                }
            } else {
                if (currentChar <= ' ') {
                    firstIndex++
                } else {
                    isValidText = true
                }
            }
        }

        val doseValueStr: String = doseText.subSequence(firstIndex, lastIndex + 1).toString()
        val doseText = if (doseValueStr.isEmpty() || doseValueStr == "0" || doseValueStr == "0.0") {
            ""
        } else {
            doseValueStr
        }

        return doseText


    }

    /**
     * Same rule as the Double overload of setDoseEditText: null or non-positive becomes empty, and
     * anything else is formatted as units.
     */
    private fun normalizeDoseToShow(dose: Double?): String {
        if (dose == null) {
            return ""
        }
        return if (dose <= 0.0) "" else NumberFormat.formatUnits(dose)
    }

    private fun addChildFragments() {
        val transaction = childFragmentManager.beginTransaction()

        // Add date time picker (Last infusion date)
        addDatePickerFragment(transaction)

        transaction.commit()
    }

    /**
     * Add date picker childFragment to limit date
     * @param transaction Current [FragmentManager] transaction
     */
    private fun addDatePickerFragment(transaction: FragmentTransaction) {
        // After a recreation, childFragmentManager already holds the picker under this tag, so it
        // is reused rather than added a second time. The field is set in both cases.
        val fragment = childFragmentManager.findFragmentByTag(DATEANDTIME_FRAGMENT) as DateAndTimePickerFragment?
        val mDateAndTimeFragment = fragment ?: createDatePickerFragment().also {
            // Add a fragment if not already added
            transaction.add(R.id.fragment_edit_infusion_date, it, DATEANDTIME_FRAGMENT)
        }
        this.mDateAndTimeFragment = mDateAndTimeFragment
    }

    private fun createDatePickerFragment(): DateAndTimePickerFragment {
        val fragment = DateAndTimePickerFragment()
        val bundle = Bundle()
        // happenedAt is kept in seconds and the picker takes milliseconds, so it is multiplied by
        // 1000. The picker is also limited to past times.
        bundle.putLong("extra_timestamp", mInfusion.happenedAt * 1000)
        bundle.putBoolean("extra_only_past", true)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Only the first treatment is used. If its username is not the active one, the account is
     * switched first, then its medication is applied.
     */
    private fun onSelectedTreatmentLoaded(treatments: List<TreatmentModel>) {

        if (treatments.isEmpty()) {
            return
        }
        // Change active account depending on treatment
        if (activeUsername != treatments[0].username) {
            changeAccount(treatments[0].username)
        }

        val treatment = treatments[0]

        setMedication(treatment.medication)

        // On-demand treatments have no scheduled dose, so the dose field is left alone.
        if (!treatment.isOnDemand) {

            val doseValue: Float?
            val defaultDose: Float?

            if (treatment.isDaysOfWeek) {
                val today = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH)
                // Today's English day name, lowercased (for example "monday"), is the key. If
                // there is no entry, the first positive dose in the weekly array is used.
                doseValue = treatment.daysOfWeek?.dose?.getOrDefault(today.lowercase(Locale.ROOT), treatment.daysOfWeek?.doseAsArray?.find { it != null && it > 0 })
                defaultDose= doseValue
            } else if (treatment.isDaysOfMonth) {
                doseValue = treatment.daysOfMonth?.doseOfClosestToToday
                defaultDose = doseValue
            } else {
                doseValue = treatment.everyDays?.dose
                defaultDose = doseValue
            }

            // A missing or non-positive scheduled dose leaves the current field value alone.
            if (defaultDose == null || doseValue == null || doseValue <= 0.0) {
                return
            }

            // Written silently, so mDoseUpdatedByUser is not set and mInfusion.amount stays
            // unchanged until the next save reads the field.
            updateDoseFieldSilently(doseValue.toString())

        }
    }

    /**
     * Update input field without triggering onTextChangedListener
     * @param content New content of the input
     */
    private fun updateDoseFieldSilently(content: String) {
        // The watcher is detached first so that this write does not count as a user edit.
        mDose.removeTextChangedListener(mAmountTextWatcher)
        setDoseEditText(content)
        mDose.error = null
        mDose.addTextChangedListener(mAmountTextWatcher)
    }

    private fun updateDoseLabelForMedication(medication: Medication?) {
        // With no matching medication, the generic units string is used. The asterisk is then
        // appended to mark the dose as required.
        val label = if (medication != null) {
            String.format(getString(R.string.dose_label_format), MedicationUtils.localizeUnitShort(requireContext(), medication.units))
        } else {
            String.format(getString(R.string.dose_label_format), getString(R.string.units))
        }
        mDoseLabel.text = label
        // Mark the dose as required
        mDoseLabel.append("*")
    }

    /**
     * Recent lots are dropped if the lot row does not exist yet.
     */
    private fun onRecentLotsLoaded(recentLots: List<String>) {
        getInfusionLotComponent()?.addRecentLots(recentLots)
    }

    /**
     * Initial view setup
     * @param view Fragment rootView
     */
    private fun setUpViews(view: View) {

        // The watcher is attached here, so later writes through setDoseEditText fire it unless
        // they are made silently.
        mDose = view.findViewById<EditText>(R.id.fragment_edit_infusion_amount_edittext)
        mDoseLabel = view.findViewById<TextView>(R.id.form_dose_units_label)
        mDose.addTextChangedListener(mAmountTextWatcher)

        mNotes = view.findViewById<TextView>(R.id.fragment_edit_infusion_notes)
        adapt = AdaptViewGroup.init(view.findViewById<ViewGroup>(R.id.fragment_edit_infusion_scrollview))


        binding.medication.setText(mMedication)
        binding.fragmentEditInfusionLayoutMedication.setOnClickListener {

            val medications = loadLocalMedications().toList()

            onClickSearchMedication(medications, mMedication ?: "")
        }



        mNotes = view.findViewById(R.id.fragment_edit_infusion_notes)
        mNotes.text = mInfusion.notes?.trim() ?: ""
        mNotes.setOnClickListener {
            val notesDialog = EditTextDialog(Strings.get(R.string.label_edit_infusion_dialog_notes_title), mNotes.text.toString().trim()){ value ->
                onEditTextDialogSaved(value)
            }

            notesDialog.show(requireActivity())

        }

        // Only a record that already has a medication gets its stored amount shown and its
        // medication applied, which also sets the label and the sites.
        if (!mInfusion.medication.isNullOrEmpty()) {

            setDoseEditText(mInfusion.amount)

            onMedicationSet(mInfusion.medication)
        }


        // Set date and time (last infusion)
        if (mInfusion.happenedAt > 0) {
            // ensureHappenedAt in onCreate normally makes this positive, and addChildFragments has
            // already set the picker field.
            mDateAndTimeFragment?.setTimestampInMilliseconds(mInfusion.happenedAt * 1000)
        }

        configReasonSpinner(view)
        // The stored value is mapped to its localized label. If it is unknown, indexOf gives -1,
        // getOrNull gives null, and the field shows nothing.
        setUserProvidedReasonSelectedUi(mUserProvidedReasonLocalized.getOrNull(mUserProvidedReasonApi.indexOf(mInfusion.userProvidedReason)))

        val lastInjectionSitesView = view.findViewById<View>(R.id.fragment_edit_infusion_last_injection_sites)

        loadBodyInjectionSite()

        // The single lot row must be in the adapter before the addLotRow methods below, which look
        // it up through getInfusionLotComponent.
        val currentLots = listOf(InfusionLotItem(id = 0, infusionLotListener = this))
        adapt.setItems(currentLots)

        val wholeLotsNumber = mInfusion.lotNumbers.toList()
        // Collects the product lots whose number, ignoring case, is missing from the plain lot
        // numbers.
        val partialLots = mInfusion.productLot.filter { lot -> wholeLotsNumber.none { lotNumbers -> lot.lotNumber.equals(lotNumbers, ignoreCase = true) } }

        // The rich productLot data is used when it matches the plain list one for one. Example:
        // lotNumbers [A] with productLot [A] takes this branch, and lotNumbers [A, B] with no
        // productLot falls back to the plain numbers.
        if (wholeLotsNumber.size == mInfusion.productLot.size && partialLots.isEmpty()) {
            addLotRowViewFromScannedLots()
        } else {
            addLotRowViewFromLotNumbers()
        }

        // The controller is created last, because it needs the lot row that was just installed.
        controller = InfusionLotController(this, componentUI = currentLots.first())

    }

    private fun configReasonSpinner( view: View){
        // The dialog lists the localized array, and mUserProvidedReasonListener maps a tap back to
        // the API array by position.
        mUserProvidedReasonApi = resources.getStringArray(R.array.providedReason_list_api).asList()
        mUserProvidedReasonLocalized = resources.getStringArray(R.array.providedReason_list_localized).asList()
        mUserProvidedReason = view.findViewById(R.id.fragment_edit_infusion_user_provided_reason)

        mUserProvidedButtonListener = ArrayButtonOnClickListener(activity, mUserProvidedReasonListener, R.array.providedReason_list_localized, R.string.new_treatment_reason_dialog_title)
        mUserProvidedReason.setOnClickListener(mUserProvidedButtonListener)
    }

    private fun setUserProvidedReasonSelectedUi( selectedReasonLocalized: String?){
        mUserProvidedReason.setText(selectedReasonLocalized)
    }

    private fun setUserProvidedReasonModel( selectedReasonApi: String?){
        mInfusion.userProvidedReason =  selectedReasonApi
        mUserProvidedReason.error = null
    }

    /**
     * Check the Adapter content and add a row
     */
    private fun addLotRowViewFromScannedLots() {


        // A missing unit defaults to IU and a missing product type defaults to whole consumption.
        val productLots : ArrayList<ProductLotModel> = ArrayList(mInfusion.productLot.map { productLot ->
            ProductLotModel(
                lotNumber = productLot.lotNumber,
                codeDose = productLot.codeDose,
                codeUnits = productLot.codeUnit ?: DoseUnitType.IU.value,
                productType = productLot.productType ?: ProductType.WHOLE_CONSUMPTION.rawValue
            )
        })


        getInfusionLotComponent()?.setSelectedLotsFromScannedLots(productLots)

    }
    /**
     * Check the mInfusion lotNumbers value and add a row
     */
    private fun addLotRowViewFromLotNumbers() {


        // Plain lot numbers carry no dose, so each row gets a null dose, the IU unit and whole
        // consumption.
        val productLots : ArrayList<ProductLotModel> = ArrayList(mInfusion.lotNumbers.map { lotNumber ->
            ProductLotModel(
                lotNumber = lotNumber,
                codeDose = null,
                codeUnits = DoseUnitType.IU.value,
                productType = ProductType.WHOLE_CONSUMPTION.rawValue
            )
        })


        getInfusionLotComponent()?.setSelectedLotsFromScannedLots(productLots)
    }

    /**
     * Request data to populate the screen
     */
    private fun loadData() {

        // Load recent lots
        loadRecentLots()
    }


    /**
     * Names come from the sorted medication list, or from the bundled default list when that is
     * empty. The localized "Other" option is always appended last.
     */
    private  fun loadLocalMedications(): ArrayList<String> {

        val medications = MedicationUtils.getMedicationsSorted(requireActivity())
        var medicationListAux: ArrayList<String> = ArrayList()

        if (medications.isNotEmpty()) {
            val medicationsListSize = medications.size
            for (i in 0 until medicationsListSize) {
                medicationListAux.add(medications[i].name)
            }

            medicationListAux = ArrayList(medicationListAux)
        } else {
            val defaultMedications = resources.getStringArray(R.array.default_medications)
            medicationListAux = ArrayList(defaultMedications.toList())
        }

        medicationListAux.add(getString(R.string.label_new_treatment_option_other))
        return medicationListAux


    }

    private fun loadRecentLots() {
        val surrogateKeyUsername: String = mInfusion.username
        val medicationType = mInfusion.reason
        // A null reason is sent as an empty string.
        mViewModel.getRecentLotsForInfusions(surrogateKeyUsername, medicationType ?: "")
    }

    private fun applyChangesAndValidate(): Boolean {
        var username = mInfusion.username

        // The fallback to the preferences username applies only in debug builds.
        if (username.isNullOrEmpty() && BuildConfig.DEBUG) {
            username = preferencesManager.getActiveUsername()
            mInfusion.setUsername(username)
        }

        // Medication, dose and lots are read into the record before the picker time and the notes,
        // and validation runs last, so it checks the values just read.
        readMedicationField()

        readDoseField()

        readLotNumberFields()

        // The picker returns seconds, which is the unit stored in happenedAt.
        mInfusion.happenedAt = mDateAndTimeFragment!!.timestampInSeconds
        mInfusion.notes = mNotes.text.toString()
        return validateInfusionFields()

    }

    /**
     * Check the minimum required info to save an infusion
     */
    private fun validateInfusionFields(): Boolean {
        // Despite its name, this flag becomes false on any error, medication or dose. All errors
        // are joined into one alert toast.
        var medicationAux = true
        val errorsList = ArrayList<String>()

        // medication is required
        if (mInfusion.medication.isNullOrEmpty()) {
            errorsList.add(getString(R.string.label_error_medication_empty))
            medicationAux = false
        }

        var doseError: String? = null

        // A dose of 100000 or more is refused. Example: 99999.5 passes and 100000.0 fails.
        if (!mInfusion.hasDose()) {
            doseError = getString(R.string.message_error_dose_empty)

        } else if (mInfusion.amount!!.toDouble() >= 100000.0) {
            doseError = Strings.get(R.string.message_error_dose_exceeded_value, 100000)
        }

        if (doseError != null) {
            // The dose error is also shown on the field itself, and setDoseEditText clears it once
            // the field has text.
            mDose.error = doseError
            errorsList.add(doseError)
            medicationAux = false
        }

        if (medicationAux) {
            return true
        }

        val activity = activity
        if (activity != null) {
            ToastUtils.showText(activity, errorsList.joinToString(", "), ToastUtils.Style.ALERT)
        }

        return false
    }


    /**
     * Change current account for the form
     * @param username New expected username
     */
    private fun changeAccount(username: String) {
        // An unknown username does nothing. Otherwise the host's account listener is told about
        // the switch.
        val account = AccountManager.getAccountByUsername(requireContext(), username) ?: return

        val activity = activity
        if (activity is BaseFormActivity) {
            activity.onAccountSelectedListener?.onAccountSelected(account)
        }
    }

    /**
     * Account changed by another fragment
     * @param account New active account
     */
    fun accountChanged(account: Account) {
        val selectedUsername = account.username

        // Selecting the current user again changes nothing. Otherwise the lot rows are cleared and
        // the flag is reset, so lot codes drive the dose again for the new account.
        if (selectedUsername == mInfusion.username) {
            return
        }
        mInfusion.username = account.username

        getInfusionLotComponent()?.removeAllRowLots()

        // Reset user selection
        mDoseUpdatedByUser = false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first, because isEdition below reads mInfusion.
        createViewModel()
        // Without saved state, edit mode starts as true, treating the stored dose as the user's
        // own, and creation starts as false.
        mDoseUpdatedByUser = savedInstanceState?.getBoolean(EXTRA_HAS_BEEN_EDITED, isEdition()) ?: isEdition()


        mMedication = mInfusion.medication
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditInfusionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The picker is added before setUpViews so that mDateAndTimeFragment is set when the
        // stored time is applied. The observers are registered before the views are bound.
        addChildFragments()
        setUpViewModel()
        setUpViews(view)

        loadData()
    }

    private fun createViewModel() {
        mViewModel = ViewModelProvider(requireActivity())[EditInfusionViewModel::class.java]
        mScanViewModel = ViewModelProvider(requireActivity())[ScanViewModel::class.java]

        // The infusion to be edited (can be a new one or existing one)
        mInfusion = mViewModel.editedInfusion

        ensureUsername(mInfusion)
        ensureHappenedAt(mInfusion)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null

    }

    private fun ensureHappenedAt(infusion: Infusion) {
        // A zero, negative or Long.MAX_VALUE time is replaced by the current time in seconds.
        if (infusion.happenedAt <= 0 || infusion.happenedAt == java.lang.Long.MAX_VALUE) {
            infusion.happenedAt = MHDateUtils.getNowInSeconds()
        }
    }

    private fun ensureUsername(infusion: Infusion) {
        val username = infusion.username
        if (username.isNullOrEmpty()) {
            // An empty username is filled from the host activity, which can still be null.
            infusion.username = activeUsername
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the user edit flag across recreation, and onCreate reads it back under the same
        // key.
        outState.putBoolean(EXTRA_HAS_BEEN_EDITED, mDoseUpdatedByUser)
        super.onSaveInstanceState(outState)
    }

    /**
     * Add observables to changes in the ViewModel
     */
    private fun setUpViewModel() {


        // Every observer uses viewLifecycleOwner, so callbacks stop when the view is destroyed and
        // binding becomes null.
        mViewModel.recentLotsLiveData.observe(
            viewLifecycleOwner
        ) { recentLots ->
            onRecentLotsLoaded(recentLots)
        }


        mViewModel.lastInjectionSites.observe(
            viewLifecycleOwner
        ) { lastInjectionSite ->
            onLastInjectionSiteLoaded(lastInjectionSite)
        }

        // Listen for scanned codes
        mScanViewModel.scanLiveData.observe(viewLifecycleOwner, scanStateObserver)


        mViewModel.selectedTreatment.observe(
            viewLifecycleOwner
        ) { treatments -> onSelectedTreatmentLoaded(treatments) }


    }

    /**
     * Handle the resolved scan information
     */
    private fun onValidResolvedCode(scanInformation: ScanInformation){

        val medicationName = scanInformation.normalizeMedicationName()
        // The controller gets the normalized name plus the dose, lot, units, product type and the
        // OCR not-found flag, and calls back through the two controller methods at the end of this
        // class.
        controller.onCodeScanned(medicationName, scanInformation.codeDose, scanInformation.lotNumber, scanInformation.codeUnits, scanInformation.productType, scanInformation.isOCRMedicationNotFound)
    }

    fun onSaveClicked() {
        // A tap while a save is in progress is ignored. Otherwise the save runs only when
        // validation passes.
        if (mViewModel.isSaving()) {
            // Operation underway
            return
        }

        if (applyChangesAndValidate()) {
            mViewModel.saveInfusion(mInfusion)
        }
    }

    companion object {
        private const val DATEANDTIME_FRAGMENT = "dateandtime_fragment"

        private const val EXTRA_HAS_BEEN_EDITED = "extra_has_been_edited"


        @JvmStatic
        fun newInstance(): EditInfusionFragment {
            return EditInfusionFragment()
        }
    }

    override fun onInfusionLotAdded(lotNumber: String, codeDose: Double?, codeUnits: String?, productType: String?) {
        // Only whole-consumption lots with a coded dose count toward the total.
        val wholeDoseAux = codeDose != null && productType != ProductType.PARTIAL_CONSUMPTION.rawValue


        if (!mDoseUpdatedByUser && wholeDoseAux && codeDose != null) {
            // Example: an amount of 500 with a lot coded 250 becomes 750, and a null amount
            // becomes 250.
            val doseAux = (mInfusion.amount?: 0.0) + codeDose
            mInfusion.amount = doseAux
            setDoseEditText(mInfusion.amount)
        }
    }

    override fun onInfusionLotRemoved(lotNumber: String, codeDose: Double?, codeUnits: String?, productType: String?) {
        val wholeDoseAux = codeDose != null && productType != ProductType.PARTIAL_CONSUMPTION.rawValue


        if (!mDoseUpdatedByUser && wholeDoseAux && codeDose != null) {
            // Example: 750 minus a lot coded 250 leaves 500. Nothing changes when the amount is
            // null or non-positive, and a result larger than the current amount (only a negative
            // code gives that) becomes null.
            val doseAux = (mInfusion.amount?: 0.0) - codeDose
            if (mInfusion.amount != null && mInfusion.amount!!.toDouble() > 0) {
                val totalDoseAux = if (doseAux > mInfusion.amount!!.toDouble()) null else doseAux
                mInfusion.amount = totalDoseAux

                // A null or non-positive result shows an empty field.
                setDoseEditText(mInfusion.amount ?: 0.0)
            }
        }

    }

    /**
     * The controller's total overrides the stored amount even when the user has edited the dose.
     */
    override fun setTotalDoseFromController(totalDose: Double) {
        mInfusion.amount = totalDose

        setDoseEditText(mInfusion.amount ?: 0.0)
    }

    override fun setMedicationFromController(medication: String) {
        // The record is set directly, because setMedication returns early when mMedication already
        // equals this name.
        mInfusion.medication = medication
        setMedication(medication)
    }

}
