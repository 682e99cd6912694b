/*
 * Collects a dependant's first and last name as one step of the treatment wizard, validates it
 * against the dependant accounts stored by AccountManager, and hands the accepted pair to the
 * shared DependentAccountViewModel. Text watchers keep the next button's enabled state in step
 * with both fields. A tap on next or the keyboard's Done action routes into
 * checkFieldsAndNavigate, which runs the checks in order. On resume the keyboard is shown after a
 * delay with locale-dependent focus, and on pause it is hidden. Error toasts are posted with a
 * short delay.
 */
package com.mivonex.hemophilia.ui.treatment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentTreatmentStepDependantBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.ui.treatment.viewmodel.DependentAccountViewModel
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.ToastUtils.Style.ALERT
import com.mivonex.hemophilia.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class TreatmentStep0DependentNameFragment : Hilt_TreatmentStep0DependentNameFragment() {
    private lateinit var binding: FragmentTreatmentStepDependantBinding
    /**
     * Both view models come from the activity's ViewModelProvider in initViewModel, so they are
     * shared with the other wizard steps hosted by the same activity and are only usable once
     * onViewCreated has run.
     */
    private lateinit var treatmentViewModel: TreatmentViewModel
    private lateinit var dependentViewModel: DependentAccountViewModel

    companion object {
        fun newInstance(): TreatmentStep0DependentNameFragment {
            return TreatmentStep0DependentNameFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = FragmentTreatmentStepDependantBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        binding.next.setOnClickListener { onClickDone() }
    }

    override fun onResume() {
        super.onResume()
        setEditTextListener()
        showKeyboardWithDelay()
        recalculateHeight()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard that showKeyboardWithDelay opens on resume, so it does not stay up
        // when the step leaves the screen.
        ViewUtils.hideSoftInput(requireContext(), binding.fragmentTreatmentStepDependentEdittextDependentName)
    }

    override fun getStepRelatedTo(): WizardSteps {
        return WizardSteps.DEPENDANT_NAME
    }

    private fun initViewModel() {
        treatmentViewModel = ViewModelProvider(requireActivity()).get(TreatmentViewModel::class.java)
        dependentViewModel = ViewModelProvider(requireActivity()).get(DependentAccountViewModel::class.java)
    }

    private fun setEditTextListener(){
        // Name
        binding.fragmentTreatmentStepDependentEdittextDependentName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit re-evaluates the next button, so its enabled state always reflects the
                // current contents of both fields.
                allowClickContinueButton()
            }

        })
        // On Done in the first-name field, focus moves to the last name when that is still empty;
        // otherwise the keyboard is hidden and the full validation runs.
        binding.fragmentTreatmentStepDependentEdittextDependentName.setOnEditorActionListener{ v, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                if(binding.fragmentTreatmentStepDependentEdittextDependentLastname.text.toString().isEmpty()){
                    binding.fragmentTreatmentStepDependentEdittextDependentLastname.requestFocus()
                } else{
                    ViewUtils.hideSoftInput(requireContext(), binding.fragmentTreatmentStepDependentEdittextDependentName)
                    checkFieldsAndNavigate()
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default Done handling
            // still runs after this listener.
            false
        }

        // lastname
        binding.fragmentTreatmentStepDependentEdittextDependentLastname.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                allowClickContinueButton()
            }

        })

        // Mirrors the first-name handler: Done jumps back to an empty first name, otherwise
        // validates.
        binding.fragmentTreatmentStepDependentEdittextDependentLastname.setOnEditorActionListener{ v, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                if(binding.fragmentTreatmentStepDependentEdittextDependentName.text.toString().isEmpty()){
                    binding.fragmentTreatmentStepDependentEdittextDependentName.requestFocus()
                } else{
                    ViewUtils.hideSoftInput(requireContext(), binding.fragmentTreatmentStepDependentEdittextDependentLastname)
                    checkFieldsAndNavigate()
                }
            }
            false
        }
    }

    private fun showKeyboardWithDelay() {
        Handler(Looper.getMainLooper()).postDelayed({
            // The 500 ms delay can outlast the resumed state, so this guard skips the focus change
            // and the keyboard if the fragment was paused in the meantime.
            if (!isResumed) return@postDelayed
            // With a Japanese default locale the last-name field gets focus first; any other
            // locale starts at the first name.
            val isJapanese = Locale.getDefault().language == "ja"
            if (isJapanese) {
                binding.fragmentTreatmentStepDependentEdittextDependentLastname.requestFocus()
            } else {
                binding.fragmentTreatmentStepDependentEdittextDependentName.requestFocus()
            }
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }, 500)
    }



    private fun onClickDone(){
        checkFieldsAndNavigate()
    }

    /**
     * Checks run in a fixed order (first name, last name, duplicate, limit), and the first one
     * that fails shows its toast and stops. Only when all pass is the trimmed pair passed to
     * dependentViewModel. For example, "  A" trims to "A" with length 1, so the empty-field
     * message appears even though the next button was enabled.
     */
    private fun checkFieldsAndNavigate() {
        ViewUtils.hideSoftInput(requireActivity(), binding.fragmentTreatmentStepDependentEdittextDependentName)
        // trim { it <= ' ' } strips leading and trailing spaces and control characters, and a null
        // text becomes an empty string.
        val dependantName = binding.fragmentTreatmentStepDependentEdittextDependentName.text?.toString()?.trim { it <= ' ' } ?: ""
        val dependantLastname = binding.fragmentTreatmentStepDependentEdittextDependentLastname.text?.toString()?.trim { it <= ' ' } ?: ""
        if(!isValidName(dependantName)){
            showToastWithDelay(getString(R.string.all_message_field_empty))
        } else{
            if(!isValidLastName(dependantLastname)){
                showToastWithDelay(getString(R.string.all_message_field_empty))
            }else{
                if(!isNotTheSameThanOtherFamiliar(dependantName, dependantLastname)){
                    showToastWithDelay(getString(R.string.parent_accounts_error_same_familiar))
                }else{
                    if(isMaximumDependantsReached()){
                        showToastWithDelay(getString(R.string.parent_accounts_error_max_dependants))
                    }else{
                        dependentViewModel.onDependentNameSet(dependantName, dependantLastname)
                    }
                }
            }
        }
    }

    /**
     * Returns false when a stored dependant has exactly the same first and last name
     * (case-sensitive equality). With a null dependant list it returns true.
     */
    private fun isNotTheSameThanOtherFamiliar(name: String, lastname: String): Boolean {
        AccountManager.getDependantsAccounts(requireContext())?.let {
            for (index in it.indices){
                if(it[index].firstName == name && it[index].lastName == lastname){
                    return false
                }
            }
        }
        return true
    }

    /**
     * True only when a stored list exists and its size equals MAX_DEPENDANTS_ACCOUNTS; a null list
     * counts as not reached.
     */
    private fun isMaximumDependantsReached(): Boolean {
        val dependentsAccounts = AccountManager.getDependantsAccounts(requireContext())
        return dependentsAccounts != null && dependentsAccounts.size == AccountManager.MAX_DEPENDANTS_ACCOUNTS
    }

    /**
     * Enables next only when both fields are non-empty before trimming, so whitespace-only input
     * enables the button and is then rejected by the validators in checkFieldsAndNavigate.
     */
    private fun allowClickContinueButton() {
        binding.next.isEnabled = (binding.fragmentTreatmentStepDependentEdittextDependentName.text != null
                && binding.fragmentTreatmentStepDependentEdittextDependentName.text.toString().isNotEmpty()
                && binding.fragmentTreatmentStepDependentEdittextDependentLastname.text != null
                && binding.fragmentTreatmentStepDependentEdittextDependentLastname.text.toString().isNotEmpty())
    }

    /**
     * Needs at least two characters after trimming: "Jo" passes, "J" fails.
     */
    private fun isValidName(name: String): Boolean {
        return name.isNotEmpty() && name.trim().length>=2
    }
    /**
     * Any non-blank last name passes, even a single character.
     */
    private fun isValidLastName(lastName: String): Boolean {
        return lastName.isNotEmpty() && lastName.trim().isNotEmpty()
    }

    private fun getParentName(): String {
        // The non-null assertion throws if no main account is stored.
        return AccountManager.getMainAccount(requireContext())!!.fullName
    }

    /**
     * Posts the toast 300 ms later and drops it if the fragment has no activity by then.
     */
    private fun showToastWithDelay(message: String){
        Handler(Looper.getMainLooper()).postDelayed({
            val host = activity ?: return@postDelayed
            ToastUtils.showText(host, message, ALERT)
        }, 300)
    }

}
