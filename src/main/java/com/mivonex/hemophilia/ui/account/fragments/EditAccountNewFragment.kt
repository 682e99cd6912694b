/*
 * Edits one account profile held by an EditAccountViewModel that is scoped to the host activity.
 * configView fills each row (avatar, name, email, community, inhibitors, gender, year of birth,
 * weight, visibility, delete option, activity tracking) from viewModel.mAccount and attaches a
 * picker dialog to it. Each picker reports back through an on...Selected callback, which updates
 * the label and calls setChangeDetected to enable the save button. Saving validates the email,
 * copies the labels and fields back into the account with fillAccountFromInputs, and then calls
 * viewModel.saveAccount. A new avatar comes from the camera activity result or the photo picker
 * and is stored as selectedAvatarUri on the account. The binding exists only between onCreateView
 * and onDestroyView, and the view model must be created in onViewCreated before anything reads
 * mAccount.
 */
package com.mivonex.hemophilia.ui.account.fragments

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.config.AppConfig
import com.mivonex.hemophilia.data.operations.user.AccountOperationUtils
import com.mivonex.hemophilia.databinding.FragmentEditAccountNewBinding
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.ui.account.dialog.ActiveInhibitorsPickerDialog
import com.mivonex.hemophilia.ui.account.dialog.AddCustomCommunityDialog
import com.mivonex.hemophilia.ui.account.dialog.CommunityPickerDialog
import com.mivonex.hemophilia.ui.account.dialog.GenderPickerDialog
import com.mivonex.hemophilia.ui.account.dialog.WeightPickerDialog
import com.mivonex.hemophilia.ui.account.dialog.YearPickerDialog
import com.mivonex.hemophilia.ui.account.viewmodel.EditAccountViewModel
import com.mivonex.hemophilia.ui.pictures.AvatarPictureActivity
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.MHUtils
import com.mivonex.hemophilia.utils.PictureUtils
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.TreatmentChecker
import com.mivonex.hemophilia.utils.ViewUtils
import java.io.File
import javax.inject.Inject

/**
 * Fragment to display account settings.
 */
class EditAccountNewFragment : Hilt_EditAccountNewFragment() {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so the fragment does not keep the view hierarchy after its view is gone.
     */
    private var _binding: FragmentEditAccountNewBinding? = null

    /**
     * Non-null accessor that throws if it is used outside the view lifecycle, for example from a
     * callback that runs after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {

        /**
         * Takes no arguments; the account to edit is read from the activity-scoped view model, not
         * from fragment arguments.
         */
        fun newInstance(): EditAccountNewFragment {
            return EditAccountNewFragment()
        }

        /**
         * Passed to the activity's startActivityForResult when AvatarPictureActivity is launched,
         * and matched again in onActivityResult.
         */
        private const val REQUEST_CODE_TAKE_AVATAR_PICTURE = 12
        /**
         * Request code for the runtime CAMERA permission; onRequestPermissionsResult starts the
         * camera only for this code.
         */
        private const val RC_HANDLE_CAMERA_PERM = 2
    }

    /**
     * Read only by softCheckValues, which needs the dynamic config to decide whether to run soft
     * checks.
     */
    @Inject
    lateinit var preferencesManager: IPreferencesManager

    private lateinit var viewModel: EditAccountViewModel
    /**
     * Set by setChangeDetected whenever an input is found to differ from what the form showed.
     */
    private var changeDetected = false
    /**
     * Email as loaded by configView; checkIsEditingEmail compares the current field text against
     * it.
     */
    private var emailAccount: String? = null
    /**
     * Options for the community picker, in this order: the resource array, then the account's
     * custom community if it is not in that array, then the add/edit entry last. setCommunity
     * inserts new values just before that last entry.
     */
    private lateinit var mCommunities: MutableList<String>
    /**
     * Registered in onCreate, because result launchers must be registered before the fragment is
     * started.
     */
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Registered in onViewCreated. Its callback keeps the tracking switch, the description text
     * and the account flag in step with the permission result.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Limits a numeric entry to a few digits plus at most one '.' or ',' separator. Returning ""
     * rejects the typed source, and returning null accepts it unchanged.
     */
    class DecimalDigitsInputFilter(private val decimalDigits: Int) : InputFilter {

        companion object {
            private const val DOT = "."
        }

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // find "."
            val len = dest.length

            // Scans dest for the first '.' or ',' (the code/toChar round trip yields the same
            // character). Afterwards, i is that separator's index, or -1 when there is none.
            var i = 0
            while (i < len && dest[i] != '.'.code.toChar() && dest[i] != ','.code.toChar()) i++
            if (i == len) i = -1

            // Without a separator, only "." is accepted once dest has three characters; for
            // example, with dest "123", typing "4" is rejected and "." is accepted. Any input is
            // rejected once dest is longer than five characters.
            if (i < 0 && source != DOT && len >= 3 || len > 5) return ""
            // With a separator at index i, a second separator is refused. An edit ending after the
            // separator is refused when len - i already exceeds decimalDigits. For example, with
            // decimalDigits 1, dest "70." gives 3 - 2 = 1, so "5" is accepted, while dest "70.5"
            // gives 2 and refuses another digit.
            if (i >= 0) {
                if (source == DOT || source == ",") return ""

                // if the cursor is positioned after the separator
                if (i < dend) {
                    // if the decimal digit is more than precision
                    return if (len - i > decimalDigits) "" else null
                }
            }
            // Edits before the separator, and edits that passed every check, keep the source as
            // typed.
            return null
        }
    }

    /**
     * Account being edited, owned by the activity-scoped view model; every access needs
     * createViewModel to have run first.
     */
    private val mAccount get() = viewModel.mAccount

    /**
     * Starts the community list empty; showCommunity appends the options to it when configView
     * runs.
     */
    init {
        mCommunities = ArrayList()
    }

    /**
     * Builds a new TreatmentChecker on every read and attaches it to the activity's
     * frameLayoutMain view, so it needs the fragment to be attached.
     */
    private val treatmentChecker: TreatmentChecker
        get() {
            val treatmentChecker = TreatmentChecker(requireContext())
            treatmentChecker.setRootView(requireActivity().findViewById(R.id.frameLayoutMain))
            return treatmentChecker
        }

    /**
     * Stamps the account with the device's current timezone id and locale. fillAccountFromInputs
     * calls it last, so every save carries the current values.
     */
    private fun addLocalization(account: Account) {
        val timezone = AccountOperationUtils.currentTimezone().id
        val locale = AccountOperationUtils.deviceLocale(requireContext())
        account.timezone = timezone
        account.locale = locale
    }

    /**
     * ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q) onward, so older devices
     * and already-granted cases return early. The result arrives in requestPermissionLauncher's
     * callback.
     */
    private fun askForTrackingActivityPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }

        if (isTrackingPermissionGranted()) {
            return
        }
        requestPermissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION)
    }

    /**
     * True only when an original email existed, the field is not empty, and its text differs from
     * the original. For example, "a@x" loaded and "b@x" typed gives true, while a cleared field
     * gives false.
     */
    private fun checkIsEditingEmail(): Boolean {
        val account = emailAccount
        val newAccount = binding.fragmentEditAccountNewEtEmail.text.toString()
        return !(account == null ||
                account.isEmpty() ||
                newAccount.isEmpty() ||
                emailAccount == newAccount)
    }

    /**
     * Runs once per view, from onViewCreated. Each row is filled before its listeners are
     * attached, so setting the initial values does not count as a change. A pending selected
     * avatar is the exception: setAvatarFromAccount enables save straight away.
     */
    private fun configView() {
        emailAccount = mAccount.getEmail()
        setAvatarFromAccount()
        binding.fragmentEditAccountNewEtFullName.setText(mAccount.getDisplayName())
        setEmail()
        showCommunity()
        showActiveInhibitors()
        showGender()
        setBirthday()
        showWeight()
        setVisibility()
        showDeleteAccount()
        showTrackActivity()
        // updatedAt is treated as seconds and multiplied by 1000 for the millisecond formatter. A
        // value of zero or below hides the last-update row.
        if (mAccount.updatedAt > 0) {
            binding.lastUpdate.text =
                Strings.get(R.string.last_update, MHDateUtils.timeToShortLocaleFormat(mAccount.updatedAt * 1000))
        } else {
            binding.lastUpdate.visibility = View.GONE
        }
        binding.btSave.setOnClickListener { saveAccount() }
    }

    private fun createViewModel() {
        // Scoped to the activity, so the account and its unsaved edits survive view recreation and
        // are shared with anything in that activity that asks for the same view model.
        viewModel = ViewModelProvider(requireActivity())[EditAccountViewModel::class.java]
    }

    /**
     * Copies the form back into mAccount. A community label still reading "not set" is skipped,
     * and year and weight are written only when they pass both the regex and the view model
     * checks, so otherwise the account keeps its existing value. Gender and inhibitors are always
     * written.
     */
    private fun fillAccountFromInputs() {
        // Email is written only under the same condition that shows the email field, namely a main
        // account that already has an email.
        if (shouldShowEmail()) mAccount.setEmail(binding.fragmentEditAccountNewEtEmail.text.toString())
        mAccount.setFullName(binding.fragmentEditAccountNewEtFullName.text.toString())
        if (binding.community.text != null && binding.community.text.toString() != getString(R.string.not_set)) {
            mAccount.setUserCommunity(requireActivity(), binding.community.text.toString())
        }
        mAccount.setUserGender(requireActivity(), binding.gender.text.toString())
        val inhibitorsValue = binding.inhibitors.text.toString()
        // Inhibitors become true when the label contains the localized "active" text, compared
        // ignoring case.
        mAccount.setInhibitors(inhibitorsValue.contains(Strings.get(R.string.active), true))
        val yearBirth = binding.year.text.toString()
        // The year needs a leading digit and must also pass the view model's own year-of-birth
        // check.
        if (isValidYearExpression(yearBirth) && viewModel.isValidYearOfBirth(yearBirth)) {
            mAccount.setUserYearOfBirth(yearBirth)
        }
        // A comma is turned into a dot before the checks and the save; for example, "72,5" becomes
        // "72.5".
        val weight = binding.weight.text.toString().replace(",", ".")
        val weightUnits = binding.weightUnits.text.toString()

        if (isValidWeightExpression(weight) && viewModel.isValidWeight(weight, weightUnits)) {
            mAccount.setWeight(requireActivity(), weight, weightUnits)
        }
        mAccount.setVisible(binding.fragmentEditAccountNewSwitchVisibility.isChecked)
        addLocalization(mAccount)
    }

    /**
     * The switch starts checked only when the account already tracks exercise and the permission
     * is currently granted.
     */
    private fun isTrackingActivityAndGranted(): Boolean {
        return mAccount != null && mAccount.getIsTrackingExercise() && isTrackingPermissionGranted()
    }

    /**
     * Below API 29 no runtime permission exists for this, so it counts as granted.
     */
    private fun isTrackingPermissionGranted(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Fails, and shows a toast, only when the email field applies and its text fails
     * MHUtils.validateEmail. Accounts without a shown email always pass.
     */
    private fun isValidEmail(): Boolean {
        if (shouldShowEmail()) {
            if (MHUtils.validateEmail(binding.fragmentEditAccountNewEtEmail.text.toString())) {
                return true
            } else {
                ToastUtils.showInfoText(requireActivity(), getString(R.string.msg_change_email))
                return false
            }
        } else {
            return true
        }
    }

    private fun isValidWeightExpression(weightInput: String): Boolean {
        // Only the start of the text is checked, so "72" and "72kg" pass, while the "not set"
        // label fails. This is how a real value is told apart from a placeholder label.
        val regex = Regex("^[0-9][0-9.,]*")
        return regex.containsMatchIn(weightInput)
    }

    private fun isValidYearExpression(yearInput: String): Boolean {
        // Only the start is checked: "1990" passes and the "not set" label fails.
        val regex = Regex("^[0-9]+")
        return regex.containsMatchIn(yearInput)
    }

    /**
     * If CAMERA is missing, the fragment asks for it, and onRequestPermissionsResult starts the
     * camera once it is granted. Otherwise the camera starts directly.
     */
    private fun launchCamera() {
        val rc = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        if (rc != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), RC_HANDLE_CAMERA_PERM)
        } else {
            initCamera()
        }
    }

    private fun initCamera() {
        val avatarIntent = Intent(activity, AvatarPictureActivity::class.java)
        // Started from the activity, not the fragment, with REQUEST_CODE_TAKE_AVATAR_PICTURE;
        // onActivityResult here handles that code.
        requireActivity().startActivityForResult(avatarIntent, REQUEST_CODE_TAKE_AVATAR_PICTURE)
    }

    /**
     * Callback from ActiveInhibitorsPickerDialog that maps true/false to the localized
     * active/non-active label. It only changes the label; mAccount is updated at save time.
     */
    internal fun onActiveInhibitorsSelected(selectedInhibitors: Boolean) {
        val inhibitorValue = if (selectedInhibitors)
            Strings.get(R.string.active) else Strings.get(R.string.non_active)
        if (inhibitorValue != binding.inhibitors.text) setChangeDetected()
        binding.inhibitors.text = inhibitorValue
    }

    private fun onClickDeleteAccount() {
        showDialogDeleteAccount()
    }

    private fun onClickImageViewAvatar() {
        selectImage()
    }

    /**
     * Callback from the community picker. An empty selection is ignored, and the add/edit entry
     * opens the custom-community dialog instead of becoming a value.
     */
    internal fun onCommunitySelected(selectedCommunity: String, communitiesList: List<String>) {
        if (selectedCommunity.isEmpty()) return
        if (selectedCommunity == Strings.get(R.string.add_edit)) {
            showAddCommunityDialog()
        } else {
            setCommunity(selectedCommunity)
        }
    }

    /**
     * An empty selection is ignored; otherwise the label is replaced and a differing value enables
     * save.
     */
    internal fun onGenderSelected(selectedGender: String) {
        if (selectedGender.isEmpty()) return
        if (selectedGender != binding.gender.text) setChangeDetected()
        binding.gender.text = selectedGender
    }

    /**
     * Both parts are required. The units row is made visible again because showWeight hides it
     * when no weight is set, and both values are trimmed before display.
     */
    internal fun onWeightSelected(selectedWeight: String, selectedUnit: String) {
        if (selectedWeight.isEmpty() || selectedUnit.isEmpty()) return
        binding.weightUnits.visibility = View.VISIBLE
        if (selectedWeight != binding.weight.text || selectedUnit != binding.weightUnits.text) {
            setChangeDetected()
        }
        binding.weight.text = selectedWeight.trim()
        binding.weightUnits.text = selectedUnit.trim()
    }

    /**
     * An empty selection is ignored; otherwise the trimmed year replaces the label, and a
     * differing value enables save.
     */
    internal fun onYearSelected(selectedYear: String) {
        if (selectedYear.isEmpty()) return
        if (selectedYear != binding.year.text) setChangeDetected()
        binding.year.text = selectedYear.trim()
    }

    /**
     * Opens the system App Info screen for this app in a new task, where a refused permission can
     * be granted. The tracking row uses it when the permission is missing.
     */
    private fun openAppDetailsSettings(context: Context) {
        // AppInfo
        val pkg = context.packageName
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", pkg, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Besides the standard EXTRA_APP_PACKAGE, the package is also put under "app_package",
        // together with the app's uid under "app_uid".
        val extras = Bundle(2).apply {
            putString(Settings.EXTRA_APP_PACKAGE, pkg)
            putString("app_package", pkg)
            putInt("app_uid", context.applicationInfo.uid)
        }

        intent.putExtras(extras)
        startActivity(intent)
    }

    /**
     * Called from onResume, so the description reflects a permission the user may have changed in
     * settings while away. It only updates the text when the tracking row is shown.
     */
    private fun refreshTrackActivityText() {
        // Track activity and view are visible
        if (binding.fragmentEditAccountNewLayoutTrackPhysicalActivity.getVisibility() == View.VISIBLE) {
            updateTrackActivityText(isTrackingPermissionGranted())
        }
    }

    /**
     * Order matters: the keyboard is hidden, the data validated, the inputs copied into mAccount,
     * and only then is the save handed to the view model. Nothing is copied when validation fails.
     */
    private fun saveAccount() {
        ViewUtils.hideActivityKeyboard(requireActivity())
        if (validateData()) {
            fillAccountFromInputs()
            viewModel.saveAccount()
        }
    }

    /**
     * Select an image to be shown as avatar. It will be taken either with the camera or selected from the gallery.
     */
    private fun selectImage() {
        // The option's position decides the action: 0 opens the camera, 1 opens the photo picker,
        // and anything else, including cancel, just dismisses. Reordering the array requires
        // changing the when below to match.
        val TAKE_PHOTO = getString(R.string.take_photo)
        val FROM_LIBRARY = getString(R.string.from_library)
        val CANCEL = getString(R.string.cancel)
        val options = arrayOf<CharSequence>(TAKE_PHOTO, FROM_LIBRARY, CANCEL)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.change_avatar_photo))
        builder.setItems(options) { dialog, item ->
            when (item) {
                0 -> {
                    launchCamera()
                    dialog.dismiss()
                }
                1 -> {
                    // ImageOnly restricts the system picker to images; the chosen image is handled
                    // by the pickMedia callback registered in onCreate.
                    pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    dialog.dismiss()
                }
                else -> {
                    dialog.dismiss()
                }
            }
        }
        builder.show()
    }

    /**
     * A pending selected avatar takes precedence and counts as an unsaved change. Without one, a
     * missing or empty stored avatar shows the account's placeholder, and otherwise the stored
     * avatar is loaded.
     */
    private fun setAvatarFromAccount() {
        if (mAccount.hasSelectedAvatar()) {
            ViewUtils.loadAvatar(activity, binding.fragmentEditAccountNewIvAvatar, mAccount)
            setChangeDetected()
        } else if (mAccount.getAvatar() == null || mAccount.getAvatar().isEmpty()) {
            binding.fragmentEditAccountNewIvAvatar.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    ViewUtils.getAvatarPlaceholder(mAccount)
                )
            )
        } else {
            ViewUtils.loadAvatar(activity, binding.fragmentEditAccountNewIvAvatar, mAccount)
        }
    }

    private fun setBirthday() {
        val birthday = mAccount.getUserYearOfBirth()
        // "-1" is the value this screen treats as no year of birth, and it is shown as "not set".
        if (birthday != "-1") {
            binding.year.text = birthday
        } else {
            binding.year.text = getString(R.string.not_set)
        }
        binding.settingsItemYear.setOnClickListener {
            // The picker opens with the current label text, which may be the "not set" string.
            val yearPicker = YearPickerDialog(binding.year.text.toString()) { selectedYear ->
                onYearSelected(selectedYear)
            }
            yearPicker.show(requireActivity())
        }
    }

    /**
     * Marks an unsaved change and enables save; nothing in this class disables the button again.
     */
    private fun setChangeDetected() {
        changeDetected = true
        binding.btSave.isEnabled = true
    }

    /**
     * Used by the picker, the custom dialog and the activity result. A non-empty value enables
     * save when it differs from the label, joins mCommunities if new, and runs the soft checks.
     * The label is set even to null or empty.
     */
    internal fun setCommunity(newCommunity: CharSequence?) {
        if (!newCommunity.isNullOrEmpty()) {
            val currentText = binding.community.text
            if (currentText != newCommunity) setChangeDetected()
            // Inserted just before the last entry, so add/edit stays last; for example, [A, B,
            // add/edit] plus C becomes [A, B, C, add/edit].
            if (!mCommunities.contains(newCommunity)) mCommunities.add(mCommunities.size - 1, newCommunity.toString())
            softCheckValues(newCommunity.toString())
        }
        binding.community.text = newCommunity
    }

    private fun setEmail() {
        // The email row is shown only for a main account with a non-empty email, which matches
        // shouldShowEmail; other accounts hide the field.
        if (mAccount.isMainAccount() && !mAccount.email.isNullOrEmpty()) {
            binding.fragmentEditAccountNewEtEmail.setText(mAccount.email)
        } else {
            binding.fragmentEditAccountNewEtEmail.visibility = View.GONE
        }
    }

    /**
     * Non-main accounts hide the visibility row, but its listeners below are still attached.
     */
    private fun setVisibility() {
        if (mAccount.isMainAccount()) {
            binding.fragmentEditAccountNewSwitchVisibility.isChecked = mAccount.visible
            binding.profileVisibility.text = if (mAccount.visible) Strings.get(R.string.visible) else Strings.get(R.string.hidden)
        } else {
            binding.fragmentEditAccountNewLayoutSwitchVisibility.visibility = View.GONE
        }
        // Tapping anywhere on the row toggles the switch, which in turn fires its checked-change
        // listener.
        binding.fragmentEditAccountNewLayoutSwitchVisibility.setOnClickListener {
            binding.fragmentEditAccountNewSwitchVisibility.isChecked =
                !binding.fragmentEditAccountNewSwitchVisibility.isChecked
        }
        // onViewCreated later sets another checked-change listener on this switch, and it replaces
        // this one because a CompoundButton holds a single listener.
        binding.fragmentEditAccountNewSwitchVisibility.setOnCheckedChangeListener { _, _ -> setChangeDetected() }
    }

    private fun setupViewModel() {
        // No observers
    }

    /**
     * Rule shared by saving, validation and the email checks: the account must be the main account
     * and already have an email.
     */
    private fun shouldShowEmail(): Boolean {
        return !mAccount.getEmail().isNullOrEmpty() && mAccount.isMainAccount()
    }

    private fun showActiveInhibitors() {
        // A null inhibitors value shows an empty label rather than "not set".
        binding.inhibitors.text = if (mAccount.getInhibitors() == null) ""
        else if (mAccount.getInhibitors()!!) Strings.get(R.string.active) else Strings.get(R.string.non_active)

        binding.settingsInhibitors.setOnClickListener {
            // The picker is seeded from the saved account value, not from the label, so an unsaved
            // choice is not preselected.
            val currentActiveInhibitors = if (mAccount.getInhibitors() == null) ""
            else if (mAccount.getInhibitors()!!) Strings.get(R.string.active) else Strings.get(R.string.non_active)

            val activeInhibitorsPicker =
                ActiveInhibitorsPickerDialog(currentActiveInhibitors) { selectedInhibitors: Boolean ->
                    onActiveInhibitorsSelected(
                        selectedInhibitors
                    )
                }
            activeInhibitorsPicker.show(requireActivity())
        }
    }

    /**
     * A custom community typed in the dialog takes the same path as a picked one, through
     * setCommunity.
     */
    private fun showAddCommunityDialog() {
        val dialog = AddCustomCommunityDialog { customCommunity ->
            setCommunity(customCommunity)
        }
        dialog.show(requireActivity())
    }

    private fun showCommunity() {
        // Set title
        val community = mAccount.getLocalizedCommunity(requireActivity())
        // A null or empty localized community shows the "not set" label.
        if (community.isNullOrEmpty()) {
            binding.community.text = getString(R.string.not_set)
        } else {
            binding.community.text = community
        }
        // Set list
        val communityArray: Array<String> = resources.getStringArray(R.array.Communities)

        // The resource entries are appended to whatever mCommunities already holds.
        for (community in communityArray) {
            mCommunities.add(community)
        }

        // Load current setting and add edit option
        val currentChoice: CharSequence = binding.community.text
        // A custom community not in the resource list is appended so the picker can show it, and
        // add/edit is always added last.
        if (!mCommunities.contains(currentChoice) && currentChoice != Strings.get(R.string.not_set)) mCommunities.add(currentChoice.toString())
        mCommunities.add(Strings.get(R.string.add_edit))

        binding.settingsItemCommunity.setOnClickListener {
            val currentCommunity = binding.community.text.toString()
            val communityPicker =
                CommunityPickerDialog(mCommunities, currentCommunity) { selectedCommunity: String, communitiesList: List<String> ->
                    onCommunitySelected(selectedCommunity, communitiesList)
                }
            communityPicker.show(requireActivity())
        }
    }

    /**
     * The delete row is made visible only for persisted accounts. Main or individual accounts get
     * one description text, and other profiles get another.
     */
    private fun showDeleteAccount() {
        val context = requireContext()
        if (mAccount.isPersisted()) {
            if (mAccount.isMainAccount() || mAccount.isIndividualAccount()) {
                binding.fragmentEditAccountNewTvDeleteAccount.text =
                    context.resources.getString(R.string.main_account_delete_account_description)
            } else {
                binding.fragmentEditAccountNewTvDeleteAccount.text =
                context.resources.getString(R.string.profile_delete_account_description)
            }
            binding.fragmentEditAccountNewTvDeleteAccount.visibility = View.VISIBLE
        }
    }

    /**
     * Asks for confirmation: OK calls viewModel.deleteAccount, and cancel only dismisses the
     * dialog.
     */
    private fun showDialogDeleteAccount() {
        val message: String =
            if (mAccount.isMainAccount())
                resources.getString(R.string.main_account_delete_account_warning)
            else
                resources.getString(R.string.profile_delete_account_warning)

        with(AlertDialog.Builder(context).setMessage(message)) {
            setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                viewModel.deleteAccount()
                dialogInterface.dismiss()
            }
            setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            create().show()
        }
    }

    /**
     * An empty localized gender shows "not set", and that label text is what the picker opens
     * with.
     */
    private fun showGender() {
        val gender = mAccount.getLocalizedGender(requireActivity())
        if (gender.isEmpty()) {
            binding.gender.text = getString(R.string.not_set)
        } else {
            binding.gender.text = gender
        }
        binding.settingsItemGender.setOnClickListener {
            val genderPicker =
                GenderPickerDialog(binding.gender.text.toString()) { selectedGender: String ->
                    onGenderSelected(selectedGender)
                }
            genderPicker.show(requireActivity())
        }
    }

    private fun showTrackActivity() {
        // The tracking row is shown when the account already tracks exercise, or when it is an
        // individual account and the only account on the device. Otherwise it is hidden only for
        // persisted accounts.
        if (mAccount.getIsTrackingExercise() || (mAccount.isIndividualAccount() && AccountUtils.numAccounts(requireContext()) == 1)) {
            updateTrackActivityText(isTrackingPermissionGranted())
            binding.fragmentEditAccountNewSwitchTrackPhysicalActivity.isChecked = isTrackingActivityAndGranted()
            binding.fragmentEditAccountNewLayoutTrackPhysicalActivity.visibility = View.VISIBLE
            binding.dividerPhysicalActivity.visibility = View.VISIBLE
            binding.dividerLast.visibility = View.VISIBLE
        } else if (mAccount.isPersisted()) {
            binding.fragmentEditAccountNewLayoutTrackPhysicalActivity.visibility = View.GONE
            binding.dividerPhysicalActivity.visibility = View.GONE
            binding.dividerLast.visibility = View.GONE
        }

        // Without the permission, a tap sends the user to App Info instead of toggling the switch.
        binding.fragmentEditAccountNewLayoutTrackPhysicalActivity.setOnClickListener {
            if (isTrackingPermissionGranted()) {
                binding.fragmentEditAccountNewSwitchTrackPhysicalActivity.isChecked =
                    !binding.fragmentEditAccountNewSwitchTrackPhysicalActivity.isChecked
            } else {
                openAppDetailsSettings(requireContext())
            }
        }
        // Checking the switch without the permission does not set the flag; it requests the
        // permission, and the launcher callback then sets the flag and the switch. Unchecking
        // always clears the flag, and any change enables save.
        binding.fragmentEditAccountNewSwitchTrackPhysicalActivity.setOnCheckedChangeListener { _, isChecked ->
            if (mAccount == null) return@setOnCheckedChangeListener
            if (isChecked) {
                if (isTrackingPermissionGranted()) {
                    mAccount.setIsTrackingExercise(true)
                } else {
                    askForTrackingActivityPermission()
                }
            }
            if (!isChecked) {
                mAccount.setIsTrackingExercise(false)
            }
            setChangeDetected()
        }
    }

    private fun showWeight() {
        val weight = mAccount.getWeight()
        // With no weight, the units row is hidden and the label reads "not set".
        if (weight.isNullOrEmpty()) {
            binding.weight.text = getString(R.string.not_set)
            binding.weightUnits.visibility = View.GONE
        } else {
            binding.weight.text = mAccount.getLocalizedWeightValue()
            binding.weightUnits.text = mAccount.getWeightUnitsLocalized(requireContext())
            binding.weightUnits.visibility = View.VISIBLE
        }
        binding.settingsItemWeight.setOnClickListener {
            val currentWeight = binding.weight.text.toString()
            // Skip input if not the weight format!
            val cleanWeight = if (!isValidWeightExpression(currentWeight)) "" else currentWeight
            // The units label is passed as it stands, even while the units row is hidden.
            val weightPicker =
                WeightPickerDialog(
                    cleanWeight,
                    binding.weightUnits.text.toString()
                ) { selectedWeight: String, selectedUnit: String ->
                    onWeightSelected(selectedWeight, selectedUnit)
                }
            weightPicker.show(requireActivity())
        }
    }

    /**
     * Soft checks run only when a dynamic config exists and its enable_soft_checks flag is set.
     * Each run uses a freshly built TreatmentChecker.
     */
    private fun softCheckValues(community: String) {
        val config = preferencesManager.getDynamicConfigResponse()
        config?.let {
            if (config.enable_soft_checks) {
                viewModel.softCheckCommunity(community, treatmentChecker)
            }
        }
    }

    /**
     * Chooses the authorized or not-authorized description text for the tracking row.
     */
    private fun updateTrackActivityText(isTrackingPermissionGranted: Boolean) {
        if (isTrackingPermissionGranted) {
            binding.fragmentEditAccountNewTvTrackPhysicalActivity.setText(R.string.msg_track_activity_description_authorized)
        } else {
            binding.fragmentEditAccountNewTvTrackPhysicalActivity.setText(R.string.msg_track_activity_description_not_authorized)
        }
    }

    /**
     * When the email field applies, it must be non-empty (ViewUtils.validateNotEmpty) and also
     * pass isValidEmail; otherwise validation passes.
     */
    private fun validateData(): Boolean {
        return ((!shouldShowEmail() ||
                ViewUtils.validateNotEmpty(binding.fragmentEditAccountNewEtEmail, activity)) && isValidEmail())
    }

    /**
     * A camera result stores the returned image_path_extra path as a file URI in selectedAvatarUri
     * and redraws the avatar. Request code 1 passes its "value" extra to setCommunity. Both
     * branches use data!!, so an OK result without an intent throws.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {// Called when back from camera activity.
        if (requestCode == REQUEST_CODE_TAKE_AVATAR_PICTURE && resultCode == RESULT_OK) {
            if(data!!.hasExtra("image_path_extra")) {
                val path = data.getStringExtra("image_path_extra")
                if (!path.isNullOrEmpty()) {
                    val picture = File(path)
                    mAccount.selectedAvatarUri = Uri.fromFile(picture).toString()
                    setAvatarFromAccount()
                }
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            val value  = data!!.getStringExtra("value")
            setCommunity(value)
            if (value != null) {
                softCheckValues(value)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * pickMedia is registered here, before the fragment starts. A picked URI is copied to a
     * temporary file limited to MAX_WORKABLE_PIXELS_DIMENSION. A cancelled pick (null URI) or a
     * failed copy leaves the avatar unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                val file = PictureUtils.saveToTempFile(this.context, uri, AppConfig.MAX_WORKABLE_PIXELS_DIMENSION)
                if (file != null) {
                    mAccount.selectedAvatarUri = Uri.fromFile(file).toString()
                    setAvatarFromAccount()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Declares that this fragment contributes to the options menu.
        setHasOptionsMenu(true)
        _binding = FragmentEditAccountNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding, so later uses of binding throw instead of touching a destroyed
        // view.
        _binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Only the camera request is handled. A denial, or empty results from a cancelled
            // request, does nothing.
            RC_HANDLE_CAMERA_PERM -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) initCamera()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the tracking text on each return to the screen.
        refreshTrackActivityText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the view model must exist before configView reads mAccount.
        createViewModel()
        setupViewModel()
        configView()

        // Mirrors the grant into the switch, the text and the account flag. Setting isChecked also
        // fires the switch listener when the state changes, which enables save.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            binding.fragmentEditAccountNewSwitchTrackPhysicalActivity.isChecked = isGranted

            updateTrackActivityText(isGranted)
            mAccount.setIsTrackingExercise(isGranted)
        }

        binding.apply {
            fragmentEditAccountNewIvAvatar.setOnClickListener { onClickImageViewAvatar() }
            fragmentEditAccountNewTvDeleteAccount.setOnClickListener { onClickDeleteAccount() }
            // The trimmed name is compared with getFullName, and any difference enables save;
            // typing the original back does not disable it. configView set the text before this
            // watcher was added, so the initial fill is not counted.
            fragmentEditAccountNewEtFullName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val trimmed = s?.trim()

                    if (trimmed.toString() != mAccount.getFullName()) {
                        setChangeDetected()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // The trimmed text is compared with the stored email. setEmail ran before this watcher
            // was added, so the initial fill does not count as a change.
            fragmentEditAccountNewEtEmail.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val trimmed = s?.trim()

                    if (trimmed.toString() != mAccount.email) {
                        setChangeDetected()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // Replaces the listener set in setVisibility, and it also updates the visible/hidden
            // label next to the switch.
            fragmentEditAccountNewSwitchVisibility.setOnCheckedChangeListener { _, isChecked ->
                setChangeDetected()
                binding.profileVisibility.text = if (isChecked) Strings.get(R.string.visible) else Strings.get(R.string.hidden)
            }
        }
    }
}
