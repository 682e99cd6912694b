/*
 * Drives the form for creating or editing a bleed record, with an optional infusion given for it.
 * onCreate takes the Bleed from an activity-scoped EditBleedViewModel and derives a companion
 * Infusion from it. onViewCreated then adds child fragments for photos, date and time and
 * medication, subscribes to the view-model and scan LiveData, and fills the views from the Bleed.
 * Dialogs, scans and lot-item callbacks write into mBleed as they happen. onSaveClicked copies the
 * remaining fields, validates them and hands the Bleed to the view model. A preference chooses
 * between a body-location screen and a localized list picker for body parts.
 */
package com.mivonex.hemophilia.ui.bleed

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.materialswitch.MaterialSwitch
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.DoseUnitType
import com.mivonex.hemophilia.model.ProductLotModel
import com.mivonex.hemophilia.model.ProductType
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.BleedReasonType
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.model.physical.PhysicalActivityType
import com.mivonex.hemophilia.model.treatment.BleedLocationPart
import com.mivonex.hemophilia.newversion.domain.model.ScanInformation
import com.mivonex.hemophilia.newversion.ui.base.gone
import com.mivonex.hemophilia.newversion.ui.base.visible
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel
import com.mivonex.hemophilia.ui.BaseFormActivity
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.bleed.bodyparts.BleedLocationActivity
import com.mivonex.hemophilia.ui.bleed.dialog.BleedInjuryActivityDialog
import com.mivonex.hemophilia.ui.bleed.dialog.BleedReasonDialog
import com.mivonex.hemophilia.ui.bleed.dialog.DialogOpenedListener
import com.mivonex.hemophilia.ui.common.listeners.AlertListDialogFragment
import com.mivonex.hemophilia.ui.common.listeners.ArrayButtonOnClickListener
import com.mivonex.hemophilia.ui.common.listeners.OrderedArrayButtonOnClickListener
import com.mivonex.hemophilia.ui.infusion.IInfusionForm
import com.mivonex.hemophilia.ui.infusion.InfusionLotController
import com.mivonex.hemophilia.ui.infusion.adapt.InfusionLotItem
import com.mivonex.hemophilia.ui.medication.MedicationSpinnerFragment
import com.mivonex.hemophilia.ui.pickers.DateAndTimePickerFragment
import com.mivonex.hemophilia.ui.pictures.PhotosFragment
import com.mivonex.hemophilia.utils.EditTextDialog
import com.mivonex.hemophilia.utils.FromLocaleToKey
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.NumberFormat
import com.mivonex.hemophilia.utils.PreferencesManager
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import io.noties.adapt.viewgroup.AdaptViewGroup
import javax.inject.Inject

@AndroidEntryPoint
class EditBleedFragment : Hilt_EditBleedFragment(), PhotosFragment.PhotosFragmentListener,
    InfusionLotItem.InfusionLotItemListener, IInfusionForm {

    private lateinit var mViewModel: EditBleedViewModel
    private lateinit var mScanViewModel: ScanViewModel
    /**
     * Set from mViewModel.editedBleed in createViewModel; every form edit is written into this
     * object, and it is the object passed to saveBleed.
     */
    lateinit var mBleed: Bleed
    /**
     * Built from mBleed in onCreate and typed as a bleed infusion; readDoseField and
     * readMedicationField mirror dose and medication into it, and its lot data seeds the lot row.
     */
    private lateinit var mInfusion: Infusion
    private lateinit var mBodyPart: TextView
    private lateinit var mSeverity: TextView
    private lateinit var mReason: TextView
    private lateinit var mPA: TextView
    private lateinit var mPALabel: TextView
    private lateinit var mDose: EditText
    private lateinit var mDoseLabel: TextView
    private lateinit var mNotes: TextView
    private lateinit var mDateAndTimeFragment: DateAndTimePickerFragment
    private lateinit var bodyPartLayout: LinearLayout
    private lateinit var hasInfusionSwitch: MaterialSwitch
    private lateinit var infusionGroup: ViewGroup
    private lateinit var controller: InfusionLotController
    /**
     * Maps the generated view id of each selected body-part row to its localized name;
     * LinkedHashMap keeps insertion order, so the key string built in readBodyPartFields follows
     * the order in which rows were added. Filled by the list-picker path.
     */
    private val mMapSelectedBodyParts: MutableMap<Int, String> = LinkedHashMap()
    private lateinit var allReasons: List<String>
    private var mPictureFragment: PhotosFragment? = null
    private var mMedicationFragment: MedicationSpinnerFragment? = null
    /**
     * mBodyPartsApi and mBodyPartsLocalized are parallel arrays: the same index gives a body
     * part's stored key and its display name, and every index conversion helper below relies on
     * that.
     */
    private lateinit var mBodyPartsApi: List<String>
    private lateinit var mBodyPartsLocalized: List<String>
    private lateinit var adapt: AdaptViewGroup
    @Inject lateinit var sharedPreferencesManager: PreferencesManager
    /**
     * True unless the preference asks for the legacy bleed location UI; it decides whether body
     * parts are edited through BleedLocationActivity and mBleed.body, or through the list picker
     * and mMapSelectedBodyParts.
     */
    private var newFeatureActivated: Boolean = true

    /**
     * Set once a recent-bleed lookup succeeds and kept in the saved state, so later resumes and
     * recreations skip the lookup.
     */
    private var mFollowupChecked = false
    /**
     * Once true, lot add and remove callbacks stop changing the dose. It is set when the user
     * types a dose different from the stored one, or when the infusion already has a dose, and
     * accountChanged resets it.
     */
    private var mDoseUpdatedByUser = false
    /**
     * Medication name currently chosen for the form; readMedicationField copies it into mBleed and
     * mInfusion.
     */
    private var mMedication: String? = null

    var dialogOpenedListener: DialogOpenedListener? = null

    companion object {
        private const val PICTURE_FRAGMENT = "picture_fragment"
        private const val DATEANDTIME_FRAGMENT = "dateandtime_fragment"
        /**
         * Bundle keys for the two flags written in onSaveInstanceState and read back in onCreate.
         */
        private const val EXTRA_FOLLOWUP_CHECKED = "EXTRA_FOLLOWUP_CHECKED"
        private const val EXTRA_HAS_BEEN_EDITED = "extra_has_been_edited"

        @JvmStatic
        fun newInstance(): EditBleedFragment = EditBleedFragment()
    }

    /**
     * Only afterTextChanged acts: it parses the typed dose and sets mDoseUpdatedByUser once the
     * text differs from the stored amount. With a stored 500.0, typing 500 leaves the flag false,
     * while typing 750 sets it, and it then stays true.
     */
    private val mAmountTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val user = s.toString()
            try {
                val newAmount = normalizeDoseValue(user)
                // Determine if user edit is different from any pre-existing Infusion info.
                if (!mDoseUpdatedByUser) {
                    // A bleed with no amount counts any edit as a user change, even an empty text,
                    // which parses to 0.0.
                    mDoseUpdatedByUser = if (mBleed.amount != null) {
                        mBleed.amount != newAmount
                    } else {
                        true
                    }
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The selected position is used both as the model's ordinal index and as the index into
     * bleed_severity_values for the label.
     */
    private val mSeverityListener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            setSeverity(which)
            severitySelected(which)
        }
    }

    private lateinit var mBodyPartSpinnerButtonListener: OrderedArrayButtonOnClickListener

    /**
     * Maps the picked row back to its localized name and then to its index in the localized list;
     * a name not found gives -1 and is ignored.
     */
    private val mBodyPartListener = DialogInterface.OnClickListener { dialog, which ->
        val body = mBodyPartSpinnerButtonListener.getSelectedItem(which).toString()
        val index = bodyPartHumanToIndex(body)
        if (index != -1) {
            bodyPartSelected(index)
        }
    }

    private fun removeSelectedBodyPartView(view: View) {
        bodyPartLayout.removeView(view)
    }

    /**
     * Adds a row for the body part at the index unless that localized name is already selected,
     * then rebuilds mBleed.body. An out-of-range index resolves to the 'Other' entry.
     */
    private fun bodyPartSelected(index: Int) {
        mBodyPart.error = null
        val bodyPartHuman = indexToBodyPartHuman(index)
        if (!isBodyPartHumanSelected(bodyPartHuman)) {
            val view = createSelectedBodyPartsListView(bodyPartHuman)
            bodyPartLayout.addView(view)
            readBodyPartFields()
        }
    }

    private fun setBodyPartEditText(bodyPart: String) {
        mBodyPart.text = bodyPart
    }

    private fun isBodyPartHumanSelected(human: String): Boolean {
        return mMapSelectedBodyParts.containsValue(human)
    }

    /**
     * Inflates one removable, editable body-part row and registers it in mMapSelectedBodyParts
     * under a fresh view id. The parent is passed only for layout params, with attachToRoot false,
     * and the caller adds the view.
     */
    private fun createSelectedBodyPartsListView(human: String): View {
        val hostActivity = requireActivity()
        val inflater: LayoutInflater = LayoutInflater.from(hostActivity)
        val root: ViewGroup? = if (bodyPartLayout.parent is ViewGroup) {
            bodyPartLayout.parent as ViewGroup
        } else {
            null
        }
        val view: View = inflater.inflate(R.layout.dialog_add_body_part, root, false)
        // Generate unique id to keep reference in hashmap.
        val index = View.generateViewId()
        view.id = index
        // Remove view Listener.
        val ivRemoveBodyPart: View = view.findViewById(R.id.ivRemoveBodyPart)
        // Removing a row drops its map entry but does not rebuild mBleed.body here;
        // readBodyPartFields rebuilds it again on save.
        ivRemoveBodyPart.setOnClickListener {
            // 1 - Remove.
            removeSelectedBodyPartView(view)
            // 2 - Forget the selection.
            mMapSelectedBodyParts.remove(index)
        }
        // Change View Listener.
        val textView = view.findViewById<TextView>(R.id.tvNameBodyPart)
        // Show
        textView.text = human
        // Register
        mMapSelectedBodyParts[index] = human
        // Tapping the name reopens the list. A name already held by any row, this one included, is
        // ignored, so no two rows share a name.
        textView.setOnClickListener {
            val dialogFragment = AlertListDialogFragment.newInstance { dialog, which ->
                val human2 = mBodyPartsLocalized[which]
                if (!mMapSelectedBodyParts.containsValue(human2)) {
                    mMapSelectedBodyParts[index] = human2
                    textView.text = human2
                }
            }
            try {
                // Checking activity first avoids the exception requireActivity throws when
                // detached. show can still throw IllegalStateException once the state has been
                // saved, and that case is caught and logged.
                if (activity == null) return@setOnClickListener
                dialogFragment.show(requireActivity().supportFragmentManager, "list_dialog_fragment_tag")
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        return view
    }

    private val TAG: String
        get() = EditBleedFragment::class.java.simpleName

    /**
     * Only shows or hides the infusion section; the Bleed's infusion data is cleared on save, and
     * only when the switch is off.
     */
    private fun onInfusionSwitchChanged(isChecked: Boolean) {
        if (isChecked) {
            infusionGroup.visible()
        } else {
            infusionGroup.gone()
        }
    }

    /** Stores the bleed severity for the selected index. */
    fun setSeverity(index: Int) {
        // Picking the third row, for example, stores the ordinal name for index 2.
        mBleed.severity = Bleed.SEVERITY.getOrdinalName(index)
    }

    /**
     * Checks the two required bleed fields, sets an error on each failing view, and shows every
     * message, joined by commas, in one alert toast. In body-location mode the check reads
     * mBleed.body; otherwise it needs at least one selected row.
     */
    private fun validateBleedFields(): Boolean {
        val messages = ArrayList<String>()
        var valid = true

        // 1 - Body Part.
        val containsLocalizedBodyPart: Boolean = if (newFeatureActivated) mBleed.body.isNullOrEmpty().not() else mMapSelectedBodyParts.isNotEmpty()
        if (containsLocalizedBodyPart) {
            // No error.
            mBodyPart.error = null
        } else {
            valid = false
            val errorMessage = getString(R.string.medical_history_body_part_required)
            mBodyPart.error = errorMessage
            messages.add(errorMessage)
        }

        // 2 - Reason is mandatory.
        if (mReason.text.isNullOrEmpty() || mReason.text == getString(R.string.reason_none)) {
            valid = false
            val errorMessage: String = getString(R.string.medical_history_reason_hint)
            mReason.error = errorMessage
            messages.add(errorMessage)
        } else {
            // Remove previous error.
            mReason.error = null
        }

        if (valid) {
            return true
        } else {
            // Show feedback.
            activity?.let { ToastUtils.showText(it, messages.joinToString(", "), ToastUtils.Style.ALERT) }
            return false
        }
    }

    /**
     * With the switch off, the infusion data is cleared and the check passes. Otherwise both a
     * medication and a dose below 100000 are required, and all failures go into one toast.
     */
    private fun validateInfusionFields(): Boolean {
        if (!hasInfusionSwitch.isChecked) {
            // Clean Infusion properties.
            mBleed.clearInfusion()
            return true
        }
        val messages: MutableList<String> = ArrayList()
        var valid = true

        // 1 - Medication Fragment.
        val medication = mMedicationFragment?.getMedication(false, true)
        if (medication.isNullOrEmpty()) {
            // Show feedback.
            valid = false
            val errorMessage = getString(R.string.medication_hint)
            messages.add(errorMessage)
        }

        // 2 - Infusion Dose.
        var error: String? = null
        when {
            // Required.
            !mBleed.hasDose() -> {
                error = getString(R.string.infusion_dose)
            }
            // Validate bounds.
            mBleed.amount >= 100000.00 -> {
                error = Strings.get(R.string.date_field_max_amount, 100000)
            }
        }

        if (error != null) {
            // Show feedback.
            valid = false
            mDose.error = error
            messages.add(error)
        }

        if (valid) {
            return true
        } else {
            // Show feedback.
            activity?.let { ToastUtils.showText(it, messages.joinToString(", "), ToastUtils.Style.ALERT) }
            return false
        }
    }

    /**
     * Fills in the active account's username only when the bleed has none, so an existing bleed
     * keeps its owner.
     */
    private fun ensureUsername(bleed: Bleed) {
        if (bleed.username.isNullOrEmpty()) {
            bleed.username = activeUsername
        }
    }

    /**
     * Null when the fragment is detached; the cast expects the host to be a BaseFormActivity.
     */
    private val activeUsername: String?
        get() = (activity as BaseFormActivity?)?.activeUsername

    /**
     * Zero, negative and Long.MAX_VALUE timestamps count as unset and become the current time in
     * seconds, so the picker starts from a real date.
     */
    private fun ensureHappenedAt(bleed: Bleed) {
        if (bleed.happenedAt <= 0 || bleed.happenedAt == Long.MAX_VALUE) {
            bleed.happenedAt = MHDateUtils.getNowInSeconds()
        }
    }

    /**
     * happenedAt is kept in seconds, so it is multiplied by 1000 for the picker, which also
     * receives the only-past flag.
     */
    private fun createDatePickerFragment(): DateAndTimePickerFragment {
        val fragment = DateAndTimePickerFragment()
        val args = Bundle()
        args.putLong("extra_timestamp", mBleed.happenedAt * 1000L)
        args.putBoolean("extra_only_past", true)
        fragment.arguments = args
        return fragment
    }

    /**
     * Adds all three child fragments in one transaction. Each helper first looks up its tag, so
     * fragments restored by the FragmentManager after recreation are reused, not added twice.
     */
    private fun addChildFragments() {
        val transaction = childFragmentManager.beginTransaction()
        addPictureFragment(transaction)
        addDatePickerFragment(transaction)
        addMedicationFragment(transaction)
        // commit is asynchronous, so a newly added fragment has no view yet when setUpViews runs;
        // setMedication checks for that before touching the spinner.
        transaction.commit()
    }

    private fun addPictureFragment(transaction: FragmentTransaction) {
        var fragment = childFragmentManager.findFragmentByTag(PICTURE_FRAGMENT) as PhotosFragment?
        if (fragment == null) {
            fragment = PhotosFragment.newInstance()
            transaction.add(R.id.imagesLayout, fragment, PICTURE_FRAGMENT)
        }
        mPictureFragment = fragment
    }

    private fun addDatePickerFragment(transaction: FragmentTransaction) {
        var fragment = childFragmentManager.findFragmentByTag(DATEANDTIME_FRAGMENT) as DateAndTimePickerFragment?
        if (fragment == null) {
            fragment = createDatePickerFragment()
            transaction.add(R.id.dateAndTimeFrame, fragment, DATEANDTIME_FRAGMENT)
        }
        mDateAndTimeFragment = fragment
    }

    /**
     * A new spinner starts from mMedication, which holds the bleed's medication at this point. The
     * listener is set on new and restored fragments alike, and onStart sets it again after onStop
     * clears it.
     */
    private fun addMedicationFragment(transaction: FragmentTransaction) {
        var fragment = childFragmentManager.findFragmentByTag("medication_fragment") as MedicationSpinnerFragment?
        if (fragment == null) {
            // Create a new instance of the fragment.
            fragment = MedicationSpinnerFragment.newInstance(mMedication)
            transaction.add(R.id.tableRowMedication, fragment, "medication_fragment")
        }
        mMedicationFragment = fragment
        // Set option selected listener.
        fragment?.setMedicationSpinnerListener { medication ->
            onMedicationSet(medication?.name)
        }
    }

    /**
     * Turns the infusion's plain lot numbers into lot models with no dose, IU units and whole
     * consumption.
     */
    private fun addLotRowViewFromLotNumbers() {
        val lots = mInfusion.lotNumbers.map { lotNumber ->
            ProductLotModel(lotNumber, null, DoseUnitType.IU.value, ProductType.WHOLE_CONSUMPTION.rawValue)
        }
        getInfusionLotComponent()?.setSelectedLotsFromScannedLots(lots)
    }

    /**
     * Keeps each scanned lot's dose, and falls back to IU and whole consumption where the unit or
     * product type is missing.
     */
    private fun addLotRowViewFromScannedLots() {
        val lots = mInfusion.productLot.map { lot ->
            ProductLotModel(
                lot.lotNumber,
                lot.codeDose,
                lot.codeUnit ?: DoseUnitType.IU.value,
                lot.productType ?: ProductType.WHOLE_CONSUMPTION.rawValue
            )
        }
        getInfusionLotComponent()?.setSelectedLotsFromScannedLots(lots)
    }

    /**
     * Both view models are scoped to the activity, so they outlive this fragment's recreation. The
     * bleed is given a username and time before anything reads them.
     */
    private fun createViewModel() {
        mViewModel = ViewModelProvider(requireActivity()).get(EditBleedViewModel::class.java)
        mScanViewModel = ViewModelProvider(requireActivity()).get(ScanViewModel::class.java)
        mBleed = mViewModel.editedBleed
        ensureUsername(mBleed)
        ensureHappenedAt(mBleed)
    }

    /**
     * Index -1 shows the unknown label; any other index is read from bleed_severity_values.
     */
    private fun severitySelected(index: Int) {
        val severity: String
        if (index == -1) {
            severity = getString(R.string.severity_unknown)
        } else {
            val arrayValues = resources
                .getStringArray(R.array.bleed_severity_values)
            severity = arrayValues[index]
        }
        mSeverity.text = severity
    }

    /**
     * In list mode the body string is rebuilt from the selected rows as comma-separated keys. Each
     * row's name maps to the key at the same index, and a name not in the list becomes 'Other'.
     */
    private fun readBodyPartFields() {
        if (!newFeatureActivated) {
            mBleed.body = mMapSelectedBodyParts.values.joinToString(", ") { human -> bodyPartHumanToBodyPartKey(human) }
        } else {
            // In body-location mode the stored text is converted from localized form to keys; with
            // no body, validateBleedFields runs so that the field is flagged.
            mBleed.body?.let {
                mBleed.body = FromLocaleToKey.bleedLocationPartFromLocalizedToKey(it)
            } ?: validateBleedFields()
        }
    }

    /**
     * Blank, '0' and '0.0' become an empty string and then 0.0. Text that is not a number also
     * gives 0.0, and negatives are clamped to 0.0; ' 12.5 ' gives 12.5. The same value is mirrored
     * into mInfusion.
     */
    private fun readDoseField() {
        val amount = normalizeDoseToShow(mDose.text.toString())
        mBleed.amount = normalizeDoseValue(amount)
        mInfusion.amount = mBleed.amount
    }

    private fun readMedicationField() {
        mBleed.medication = mMedication
        mInfusion.medication = mBleed.medication
    }

    /**
     * Copies the selected lots into the bleed twice: as a plain lot-number array and as product
     * lots carrying dose, units and a partial or whole consumption type. productLot is cleared
     * first, so repeated saves do not pile up entries.
     */
    private fun readLotNumberFields() {
        mInfusion.lot = mBleed.lot
        getInfusionLotComponent()?.let {
            mBleed.setLotNumber(it.getSelectedLotNumbers().map { item -> item.lotNumber }.toTypedArray())
            mBleed.productLot.clear()
            it.getSelectedLotNumbers().forEach {
                mBleed.addProductLot(
                    it.lotNumber,
                    it.codeDose,
                    it.codeUnits,
                    (if (it.isPartialConsumption) ProductType.PARTIAL_CONSUMPTION else ProductType.WHOLE_CONSUMPTION).rawValue
                )
            }
        }
    }

    private fun readPictures() {
        // Photos are saved through the view model, not read from the form.
    }

    /**
     * Makes zero entries read as no dose. The trim drops every character up to and including
     * space, control characters too. '0.00' is not in the list, so it is returned as is and later
     * parsed to 0.0.
     */
    private fun normalizeDoseToShow(dose: String?): String {
        if (dose.isNullOrEmpty()) {
            return ""
        }
        val trimmed = dose.trim { it <= ' ' }
        if (trimmed.isEmpty() || trimmed == "0" || trimmed == "0.0") {
            return ""
        }
        return trimmed
    }

    /**
     * Never throws: null, empty, unparsable or negative input returns 0.0. So 'abc' and '-5' both
     * give 0.0, while '250' gives 250.0.
     */
    private fun normalizeDoseValue(dose: String?): Double {
        if (dose.isNullOrEmpty()) {
            return 0.0
        }
        val value = dose.toDoubleOrNull() ?: 0.0
        // Negative doses count as zero.
        return if (value >= 0.0) value else 0.0
    }

    /**
     * Starts three async loads whose results arrive through the observers registered in
     * setUpViewModel; the medication lookup runs only when no medication is known.
     */
    private fun loadData() {
        loadPhotos()
        if (mMedication.isNullOrEmpty()) {
            loadMedicationForBleeds()
        }
        loadRecentLots()
    }

    /**
     * Null states and states without data are ignored; a loaded list replaces the photos shown by
     * the child fragment.
     */
    fun onPhotosState(photos: ResourceState<List<Photo>>?) {
        if (photos == null) {
            return
        }
        photos.getOrNull() ?.let {
            mPictureFragment?.setPhotos(it)
        }
    }

    private fun loadPhotos() {
        mViewModel.loadPhotos(mBleed)
    }

    private fun loadMedicationForBleeds() {
        mViewModel.getMedicationForBleeds(mBleed.username)
    }

    /**
     * Only a non-empty string is applied, so a blank result keeps the current medication.
     */
    fun onMedicationState(state: ResourceState<String>?) {
        if (state == null) {
            return
        }
        state.getOrNull()
            ?.takeIf(String::isNotEmpty)
            ?.let(this::setMedication)
    }

    /**
     * Updates the stored name and its Bleed and Infusion copies but not the spinner; it is reached
     * from the spinner listener and from setMedication.
     */
    private fun onMedicationSet(medication: String?) {
        mMedication = medication
        readMedicationField()
    }

    private fun loadRecentLots() {
        // No lookup runs when the infusion has no username.
        mInfusion.username ?: return
        mViewModel.getRecentLotsForBleeds(mInfusion.username)
    }

    fun onRecentLotsLoaded(recentLots: List<String>) {
        getInfusionLotComponent()?.addRecentLots(recentLots)
    }

    /**
     * A null activity clears mBleed.activityType and hides the activity row. A non-null one only
     * updates the label and leaves visibility to onReasonSelected.
     */
    fun onActivitySelected(activityType: PhysicalActivityType?) {
        mBleed.activityType = activityType?.name
        if (activityType != null) {
            mPA.text = activityType.title
        } else {
            mPALabel.visibility = View.GONE
            mPA.visibility = View.GONE
        }
    }

    /**
     * Only the view changes here; applyChangesAndValidate copies the text into mBleed.notes on
     * save.
     */
    fun onEditTextDialogSaved(text: String) {
        mNotes.text = text.trim()
    }

    /**
     * Ignored unless both the label and the reason type are given. The activity row is shown only
     * if the bleed has an activity type at this point.
     */
    fun onReasonSelected(text: String?, bleedReason: BleedReasonType?) {
        if (text != null && bleedReason != null) {
            setBleedReason(bleedReason.name)
            setReasonSelectedUi(text)
            val visibility = if (mBleed.activityType != null) View.VISIBLE else View.GONE
            mPA.visibility = visibility
            mPALabel.visibility = visibility
        }
    }

    /**
     * Stores the enum name as the reason; FOLLOWUP sets the follow-up flag to 1 and every other
     * reason sets it to 0.
     */
    private fun setBleedReason(text: String?) {
        val followup = BleedReasonType.FOLLOWUP.toString() == text
        mBleed.reason = text
        mBleed.setFollowupOf(if (followup) 1 else 0)
        mReason.error = null
    }

    private fun setReasonSelectedUi(text: String?) {
        mReason.text = text ?: getString(R.string.collections_select_hint)
    }

    /**
     * Shows the title of the stored reason. An edited bleed without a reason shows the 'none'
     * text, and a new one keeps the layout's text.
     */
    private fun fillReason() {
        if (mBleed.hasReason()) {
            val type = BleedReasonType.getEnum(BleedReasonType.positionOf(mBleed.reason))
            // Requires the stored reason to resolve to a BleedReasonType; otherwise the !! throws.
            setReasonSelectedUi(type!!.title)
        } else if (isEdition()) {
            if (!mBleed.hasReason()) setReasonSelectedUi(getString(R.string.medical_history_none))
        }
    }

    /**
     * Answers findRecentBleed and returns early once the check is done. A success marks it done
     * before the result is read, and a bleed within two days of now opens the follow-up dialog.
     */
    fun onRecentBleedState(recentBleedState: ResourceState<Bleed>?) {
        if (recentBleedState == null) return
        if (mFollowupChecked) return
        if (recentBleedState.isSuccess()) {
            mFollowupChecked = true
        }
        recentBleedState.getOrNull()
            ?.takeIf { isFollowUpBleed(it) }
            ?.let { showDialogIsFollowUpBleed() }
    }

    /**
     * Photo changes go to the view model as they happen; onDiscard asks the photo fragment to
     * discard them.
     */
    override fun onPhotoAdded(photo: Photo) {
        mViewModel.addPhoto(photo)
    }

    override fun onPhotoMarkedForDeletion(photo: Photo) {
        mViewModel.deletePhoto(photo)
    }

    /**
     * In body-location mode with current keys, the stored keys are shown as one localized string.
     * Otherwise each key becomes a row: a key not in bleed_body_parts becomes the 'Other' row, and
     * repeated names collapse into one row because bodyPartSelected skips selected names.
     */
    private fun showLocalizedBodyPart() {
        if (mBleed.hasBody()) {
            if (newFeatureActivated && !isOldBodyPart()) {
                mBleed.body?.let {
                    val bodyPartLocalized = FromLocaleToKey.bleedLocationPartFromKeyToLocalized(it)
                    mBodyPart.text = bodyPartLocalized
                } ?: mBodyPart.setText(null)
            } else {
                // Splits on commas and trims, which matches the ', ' separator used when keys are
                // joined; 'A, B' gives A and B.
                val parts = mBleed.body?.split(",")?.map { it.trim() } ?: listOf("")
                val keyOther = bodyPartKeyToIndex("Other")
                for (part in parts) {
                    if (part.isEmpty()) {
                        continue
                    }
                    val index = bodyPartKeyToIndex(part.trim())
                    if (index < 0) {
                        bodyPartSelected(keyOther)
                    } else {
                        bodyPartSelected(index)
                    }
                }
            }
        }
    }

    /**
     * Pushes the name into the spinner only once its fragment is added and has a view, because the
     * asynchronous commit may not have created it yet; the name is stored either way.
     */
    private fun setMedication(medication: String?) {
        mMedication = medication
        val isMedicationSpinnerLoaded = mMedicationFragment?.isAdded == true && mMedicationFragment?.view != null
        if (isMedicationSpinnerLoaded) {
            mMedicationFragment?.setMedication(medication)
        }
        onMedicationSet(medication)
    }

    /**
     * Null and zero leave the field empty: 0.0 shows nothing, while 250.0 shows
     * formatUnits(250.0). A stale error is cleared only when text is shown. Callers set
     * mBleed.amount first, so the text watcher sees a matching value when the formatted text
     * parses back to the same number.
     */
    private fun setDoseEditText(amount: Double?) {
        if (amount == null) {
            mDose.setText("")
        } else {
            if (amount > 0.0) {
                mDose.setText(NumberFormat.formatUnits(amount))
            } else {
                mDose.setText("")
            }
        }
        if (mDose.text.isNullOrEmpty().not()) {
            mDose.error = null
        }
    }

    /**
     * Returns -1 for an unknown key.
     */
    private fun bodyPartKeyToIndex(key: String): Int {
        return mBodyPartsApi.indexOf(key)
    }

    private fun bodyPartHumanToIndex(human: String): Int {
        return mBodyPartsLocalized.indexOf(human)
    }

    /**
     * Out-of-range indexes, -1 included, map to the 'Other' key.
     */
    private fun indexToBodyPartKey(index: Int): String {
        return if (index < 0 || index >= mBodyPartsApi.size) "Other" else mBodyPartsApi[index]
    }

    /**
     * Out-of-range indexes show the localized name stored at the index of the 'Other' key.
     */
    private fun indexToBodyPartHuman(index: Int): String {
        return if (index < 0 || index >= mBodyPartsApi.size) {
            val indexOfOther = bodyPartKeyToIndex("Other")
            mBodyPartsLocalized[indexOfOther]
        } else {
            mBodyPartsLocalized[index]
        }
    }

    /**
     * A name missing from the localized list ends up as the 'Other' key.
     */
    private fun bodyPartHumanToBodyPartKey(human: String): String {
        return indexToBodyPartKey(bodyPartHumanToIndex(human))
    }

    /**
     * Loads the parallel key and display arrays, whose indexes must line up.
     */
    private fun initializeBodyPartsList() {
        mBodyPartsApi = resources.getStringArray(R.array.bleed_body_parts).toList()
        mBodyPartsLocalized = resources.getStringArray(R.array.bleed_body_parts_human).toList()
        if (mBodyPartsApi.size != mBodyPartsLocalized.size) {
            // Both arrays are expected to have the same size.
        }
    }

    /**
     * Observers are tied to the view lifecycle, so values arrive only once the view is started,
     * after setUpViews has bound the views they touch, and they stop when the view is destroyed.
     */
    private fun setUpViewModel() {
        mViewModel.medicationLiveData.observe(viewLifecycleOwner, ::onMedicationState)
        mViewModel.recentBleedLiveData.observe(viewLifecycleOwner, ::onRecentBleedState)
        mViewModel.recentLotsLiveData.observe(viewLifecycleOwner, ::onRecentLotsLoaded)
        mViewModel.photosLiveData.observe(viewLifecycleOwner, ::onPhotosState)
        mScanViewModel.scanLiveData.observe(viewLifecycleOwner, scanStateObserver)
    }

    /**
     * Applies only successful scans that resolved at least one of medication, lot number or dose.
     */
    private val scanStateObserver = Observer<ResourceState<ScanInformation>> { state ->
        if (state.isSuccess()) {
            state.getOrNull()?.let { bleedData ->
                if (bleedData.hasMedication || bleedData.hasLotNumber || bleedData.hasDose) {
                    onValidResolvedCode(bleedData)
                }
            }
        } else if (state.isFailure()) {
        } else if (state.isLoading()) {
        }
    }

    /**
     * Turning the switch on shows the infusion section through its listener; the controller then
     * applies the scanned medication, dose, lot and units.
     */
    private fun onValidResolvedCode(bleedData: ScanInformation) {
        hasInfusionSwitch.setChecked(true)
        val medication = bleedData.normalizeMedicationName()
        controller.onCodeScanned(medication, bleedData.codeDose, bleedData.lotNumber, bleedData.codeUnits, bleedData.productType)
    }

    /**
     * The body-part arrays load first because the body-part listener and showLocalizedBodyPart
     * index into them. setMedication runs before the dose field and lot row are built, so
     * mMedication and its Bleed and Infusion copies start from the bleed's value.
     */
    private fun setUpViews(view: View) {
        // Body parts list.
        initializeBodyPartsList()
        bodyPartLayout = view.findViewById(R.id.layoutBodyParts)

        // Body part selection.
        mBodyPartSpinnerButtonListener = OrderedArrayButtonOnClickListener(
            activity,
            mBodyPartListener, R.array.bleed_body_parts_human, R.string.medical_history_body_part_hint
        )
        mBodyPart = view.findViewById(R.id.bodyPart)
        mBodyPart.setHint(R.string.medical_history_body_part_hint)
        setListenerToBodyPartSelection()
        // For old-format body strings this adds the rows and fills mMapSelectedBodyParts.
        showLocalizedBodyPart()
        val bodyPartLabel = view.findViewById<TextView>(R.id.bodyPartLabel)
        bodyPartLabel.append("*")

        // Severity.
        mSeverity = view.findViewById(R.id.severity)
        mSeverity.setOnClickListener(ArrayButtonOnClickListener(activity, mSeverityListener, R.array.bleed_severity_values, R.string.severity_unknown))
        // A bleed without a severity keeps the layout text.
        if (mBleed.hasSeverity()) {
            severitySelected(Bleed.SEVERITY.positionOf(mBleed.severity))
        }

        // Reason need dialog reference.
        mReason = view.findViewById(R.id.reason)
        val reasonLabel = view.findViewById<TextView>(R.id.reasonLabel)
        reasonLabel.append("*")
        allReasons = resources.getStringArray(R.array.bleed_reason_values).toList()
        // The dialog gets the current reason and activity and reports back through
        // onReasonSelected and onActivitySelected.
        mReason.setOnClickListener {
            val selectedPa = mBleed.reason
            val physicalActivityType = if (mBleed.activityType != null) {
                PhysicalActivityType.init(mBleed.activityType, true)
            } else {
                null
            }
            val dialog = BleedReasonDialog(
                requireActivity(), selectedPa, physicalActivityType,
                ::onReasonSelected,
                ::onActivitySelected,
                dialogOpenedListener
            )
            dialog.onDismissListener = EditBleedFragmentClearActivity(this)
            dialog.show(requireActivity())
        }
        fillReason()

        // Physical activity.
        mPA = view.findViewById(R.id.physicalActivity)
        mPALabel = view.findViewById(R.id.physicalActivityLabel)
        val visibility = if (mBleed.activityType != null) View.VISIBLE else View.GONE
        mPA.visibility = visibility
        mPALabel.visibility = visibility
        val physicalActivityType = PhysicalActivityType.init(mBleed.activityType, true)
        mPA.text = physicalActivityType?.title
        mPA.setOnClickListener {
            val activityPreselected = if (mBleed.activityType != null) {
                PhysicalActivityType.init(mBleed.activityType, true)
            } else {
                null
            }
            val dialog = BleedInjuryActivityDialog(null, activityPreselected, ::onActivitySelected, dialogOpenedListener)
            dialog.show(requireActivity())
        }

        // Notes.
        mNotes = view.findViewById(R.id.notes)
        // Null notes show as empty text.
        val strNotes = mBleed.notes?.trim() ?: ""
        mNotes.text = strNotes
        mNotes.setOnClickListener {
            val titleNotes: String = Strings.get(R.string.medication_notes)
            val dialog = EditTextDialog(
                titleNotes,
                mNotes.text.trim().toString(),
                ::onEditTextDialogSaved
            )
            dialog.show(requireActivity())
        }

        // DateAndTime Fragment.
        if (mBleed.happenedAt > 0) {
            // Turns the stored seconds into milliseconds for the picker.
            mDateAndTimeFragment.setTimestampInMilliseconds(mBleed.happenedAt * 1000)
        }

        // Infusion Session.
        hasInfusionSwitch = view.findViewById(R.id.have_infusion_switch)
        hasInfusionSwitch.setChecked(mBleed.hasInfusion())
        hasInfusionSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onInfusionSwitchChanged(isChecked)
        }

        // Medication Fragment.
        setMedication(mBleed.medication)

        // Infusion.
        mDose = view.findViewById(R.id.dose)
        mDoseLabel = view.findViewById(R.id.doseLabel)
        mDoseLabel.append("*")
        // The stored dose is shown before the watcher is attached, so loading it does not count as
        // a user edit.
        setDoseEditText(mBleed.amount)
        mDose.addTextChangedListener(mAmountTextWatcher)
        infusionGroup = view.findViewById(R.id.infusionGroup)
        // Set Visibility by infusion.
        onInfusionSwitchChanged(mBleed.hasInfusion())

        // LOTS section.
        val lotNumbersContainer: ViewGroup = view.findViewById(R.id.rootLayoutInfusionLot)
        adapt = AdaptViewGroup.init(lotNumbersContainer)
        // One InfusionLotItem at position 0 holds every lot; getInfusionLotComponent finds it
        // again through the adapter's items.
        val rootInfusionLotItem = InfusionLotItem(0, this)
        val lotItems: List<InfusionLotItem> = listOf(rootInfusionLotItem)
        adapt.setItems(lotItems)

        // Scanned/Manual Lot Numbers.
        val lotNumbers = mInfusion.lotNumbers.asList()
        val lotData = mInfusion.productLot

        // Collects product lots whose lot number contains none of the plain lot numbers, ignoring
        // case.
        val notFromCameraToDisplay = lotData.filter { data ->
            lotNumbers.any { lotContained ->
                data.lotNumber.contains(lotContained, ignoreCase = true)
            }.not()
        }

        // Scanned lots are used only when there is one per plain lot number and every one matches.
        // Lot numbers [A1, B2] with product lots A1 and B2 load the scanned lots with their doses,
        // while an unmatched product lot falls back to the plain numbers.
        if (lotNumbers.size == lotData.size && notFromCameraToDisplay.isEmpty()) {
            addLotRowViewFromScannedLots()

        } else {
            addLotRowViewFromLotNumbers()
        }

        // Controller: always add the root one.
        controller = InfusionLotController(this, lotItems.first() as InfusionLotItem)
    }

    /**
     * Returns the first lot item in the adapter, or null if there is none.
     */
    private fun getInfusionLotComponent(): InfusionLotItem? {
        val items = adapt.items()
        return items.filterIsInstance(InfusionLotItem::class.java).firstOrNull()
    }

    /**
     * Launches the host's body-location screen with the current body keys; the host must be an
     * EditBleedActivity.
     */
    private fun setGoToBodyPartSelection() {
        mBodyPart.setOnClickListener {
            (requireActivity() as EditBleedActivity).bleedLocationActivityLauncher.launch(
                BleedLocationActivity.intent(requireContext(), mBleed.body)
            )
        }
    }

    private fun setOldBodyPartSelection() {
        mBodyPart.setOnClickListener {
            mBodyPartSpinnerButtonListener.onClick(it)
        }
    }

    /**
     * Even in body-location mode, a bleed whose body holds legacy keys keeps the list picker, so
     * those values are edited in the form they were stored in.
     */
    private fun setListenerToBodyPartSelection() {
        if (newFeatureActivated) {
            val isOldBleedLocation = isOldBodyPart()
            if (isOldBleedLocation) {
                setOldBodyPartSelection()
            } else {
                setGoToBodyPartSelection()
            }
        } else {
            setOldBodyPartSelection()
        }
    }

    /**
     * True when some comma-separated key is not a BleedLocationPart key but appears in the legacy
     * bleed_body_parts array. A null body, or one holding only current keys, gives false.
     */
    private fun isOldBodyPart(): Boolean {
        if (mBleed.body == null) {
            return false
        }
        val bleedLocationKeys = mBleed.body?.split(",")?.map { it.trim() }
        bleedLocationKeys?.forEach { key ->
            val bodyPart = BleedLocationPart.entries.firstOrNull { it.key == key }
            if (bodyPart == null) {
                val localizesBleedLocationKeys = requireContext().resources.getStringArray(R.array.bleed_body_parts).toList()
                if (localizesBleedLocationKeys.contains(key)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Only a new bleed looks for a recent bleed; the result arrives in onRecentBleedState.
     */
    private fun checkFollowup() {
        if (!isCreation()) return
        mViewModel.findRecentBleed(mBleed.username, rangeForCloseFollowup())
    }

    /**
     * With now at 1,000,000 seconds the range is 827,200 to 1,172,800, both ends included.
     */
    private fun rangeForCloseFollowup(): LongRange {
        val nowInSeconds = MHDateUtils.getNowInSeconds()
        // Two days in seconds, before and after now.
        val range = 172800L
        return LongRange(nowInSeconds - range, nowInSeconds + range)
    }

    /**
     * The range is measured from now, not from the edited bleed's time.
     */
    private fun isFollowUpBleed(bleed: Bleed?): Boolean {
        if (bleed == null) return false
        val bleedRange: LongRange = rangeForCloseFollowup()
        return bleedRange.contains(bleed.happenedAt)
    }

    /**
     * Yes marks the bleed as a follow-up and refreshes the reason label; the other button only
     * closes the dialog.
     */
    private fun showDialogIsFollowUpBleed() {
        val builder = AlertDialog.Builder(context)
            .setMessage(R.string.is_follow_up_bleed)
        builder.setPositiveButton(R.string.yes_text) { dialog, which ->
            setBleedReason(BleedReasonType.FOLLOWUP.toString())
            fillReason()
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.ingore) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * Ignores taps while a save is running, and saves only after every field has been copied in
     * and validated.
     */
    fun onSaveClicked() {
        if (mViewModel.isSaving) {
            return
        }
        if (applyChangesAndValidate()) {
            mViewModel.saveBleed(mBleed)
        }
    }

    /**
     * Fields are copied into mBleed before validation because validateBleedFields reads
     * mBleed.body. The final && short-circuits, so infusion errors show only once the bleed fields
     * pass.
     */
    private fun applyChangesAndValidate(): Boolean {
        if (mBleed.username?.isNotEmpty() == true) {
            mBleed.username!!.trim { it <= ' ' }
        }
        readPictures()
        readBodyPartFields()
        // Takes the picker's time in seconds, replacing the value set by ensureHappenedAt.
        mBleed.happenedAt = mDateAndTimeFragment.timestampInSeconds
        mBleed.notes = mNotes.text.toString()
        if (hasInfusionSwitch.isChecked) {
            readDoseField()
            readMedicationField()
            readLotNumberFields()
        } else {
            mBleed.clearInfusion()
        }

        // Validate.
        return validateBleedFields() && validateInfusionFields()
    }

    /**
     * Editing versus creating depends only on whether the Bleed is already persisted.
     */
    private fun isEdition(): Boolean {
        return mBleed.isPersisted
    }

    private fun isCreation(): Boolean {
        return mBleed.isPersisted.not()
    }

    /**
     * Converts each received value to a key: an enum name is replaced by its title, any other
     * value is used as is, and the result goes through the localized-to-key mapping. The keys are
     * joined with ', ' into mBleed.body, and the joined string is shown in localized form.
     */
    fun setBodyParts(bodyParts: List<String>) {
        val localizedBodyParts = bodyParts.map { value ->
            val bodyPart = BleedLocationPart.entries.firstOrNull { it.name == value }
            val locale = bodyPart?.title ?: value
            FromLocaleToKey.bleedLocationPartFromLocalizedToKey(locale)
        }
        mBleed.body = localizedBodyParts.joinToString(", ")
        mBleed.body?.let {
            val localizedBodyPart = FromLocaleToKey.bleedLocationPartFromKeyToLocalized(it)
            setBodyPartEditText(localizedBodyPart)
        }
    }

    /**
     * Moves the bleed and infusion to the new user, empties the lot rows and lets lot doses drive
     * the dose again.
     */
    fun accountChanged(account: Account) {
        mBleed.username = account.username
        mInfusion.username = account.username
        getInfusionLotComponent()?.removeAllRowLots()
        mDoseUpdatedByUser = false
    }

    /* Lifecycle */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_bleed, container, false)
    }

    /**
     * Restores the flags, reads the legacy preference and builds mInfusion before any view exists,
     * because onViewCreated and setUpViews read all of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState
        if (savedInstanceState != null) {
            mFollowupChecked = savedInstanceState.getBoolean(EXTRA_FOLLOWUP_CHECKED, false)
            mDoseUpdatedByUser = savedInstanceState.getBoolean(EXTRA_HAS_BEEN_EDITED)
        }
        newFeatureActivated = !sharedPreferencesManager.showLegacyBleedLocation()
        createViewModel()
        // Infusion Build.
        mInfusion = Infusion(mBleed)
        mInfusion.username = mBleed.username
        mInfusion.setReason(Infusion.INFUSION_TYPE.BLEED)
        // An infusion that already has a dose counts as user-dosed, so adding lots does not change
        // an existing dose.
        mDoseUpdatedByUser = mDoseUpdatedByUser || mInfusion.hasDose()
        mMedication = mBleed.medication
    }

    /**
     * Order matters: child fragments are added before setUpViews reads mDateAndTimeFragment and
     * mMedicationFragment, and loading starts after the observers and views are ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addChildFragments()
        setUpViewModel()
        setUpViews(view)
        loadData()
    }

    /**
     * The lookup repeats on each resume until a successful result sets mFollowupChecked.
     */
    override fun onResume() {
        super.onResume()
        if (mFollowupChecked.not()) {
            checkFollowup()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(EXTRA_FOLLOWUP_CHECKED, mFollowupChecked)
        outState.putBoolean(EXTRA_HAS_BEEN_EDITED, mDoseUpdatedByUser)
        super.onSaveInstanceState(outState)
    }

    /**
     * Listeners are attached here and removed in onStop, so the child fragments do not call into a
     * stopped fragment.
     */
    override fun onStart() {
        super.onStart()
        // Restore photos listener.
        if (mPictureFragment != null) mPictureFragment?.setListener(this)
        // Medication listener.
        mMedicationFragment?.setMedicationSpinnerListener { medication ->
            onMedicationSet(medication?.name)
        }
    }

    override fun onStop() {
        if (mPictureFragment != null) mPictureFragment?.setListener(null)
        mMedicationFragment?.setMedicationSpinnerListener(null)
        super.onStop()
    }

    fun onDiscard() {
        mPictureFragment?.discardChanges()
    }

    /**
     * Adds a whole-consumption lot's dose unless the user has set the dose; a lot with no dose or
     * partial consumption changes nothing. Amount 500.0 plus a 250.0 lot gives 750.0, and a null
     * amount counts as 0.0.
     */
    override fun onInfusionLotAdded(lotNumber: String, codeDose: Double?, codeUnits: String?, productType: String?) {
        val isInvalidToAddDoseValue = codeDose == null || productType == ProductType.PARTIAL_CONSUMPTION.rawValue
        if (!mDoseUpdatedByUser && !isInvalidToAddDoseValue) {
            codeDose?.let { dose ->
                mBleed.amount = (mBleed.amount ?: 0.0) + dose
                setDoseEditText(mBleed.amount)
            }
        }
    }

    /**
     * Subtracts a lot's dose under the same conditions, and only while the amount is positive:
     * 750.0 minus a 250.0 lot leaves 500.0, and a result of 0.0 empties the dose field.
     */
    override fun onInfusionLotRemoved(lotNumber: String, codeDose: Double?, codeUnits: String?, productType: String?) {
        val isInvalidToRemoveDoseValue = codeDose == null || productType == ProductType.PARTIAL_CONSUMPTION.rawValue
        if (!mDoseUpdatedByUser && !isInvalidToRemoveDoseValue) {
            codeDose?.let { dose ->
                val currentDose = (mBleed.amount ?: 0.0) - dose
                mBleed.amount?.let {
                    if (it > 0.0) {
                        mBleed.amount = if (currentDose > it) null else currentDose
                        val doseValue = mBleed.amount ?: 0.0
                        setDoseEditText(doseValue)
                    }
                }
            }
        }
    }

    /**
     * Writes the Bleed first, then updates the spinner and the copies through setMedication.
     */
    override fun setMedicationFromController(medication: String) {
        mBleed.medication = medication
        setMedication(medication)
    }

    /**
     * The controller's total replaces the amount outright, unlike the lot callbacks, which add or
     * subtract.
     */
    override fun setTotalDoseFromController(dose: Double) {
        mBleed.amount = dose
        setDoseEditText(mBleed.amount ?: 0.0)
    }

    override fun getMedication(): String? {
        return mBleed.medication
    }

    override fun getDose(): Double? {
        return mBleed.amount
    }

    /**
     * Lets InfusionLotController decide whether it may overwrite the dose.
     */
    override fun isDoseModifiedByUser(): Boolean {
        return mDoseUpdatedByUser
    }

    override fun isEditionMode(): Boolean {
        return isEdition()
    }
}
