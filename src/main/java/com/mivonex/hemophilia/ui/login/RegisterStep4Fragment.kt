/*
 * Runs one registration step that collects a first and last name plus acceptance of the terms,
 * keeping the continue button enabled only while both name fields hold text. In onViewCreated, the
 * arguments set by newInstance are read and used to prefill the fields, listeners are attached,
 * and the host activity is cast to OnClickListener. The button, the keyboard Done action and the
 * host all lead into doRegister. It validates the joined name, checks the terms box, then hands
 * the trimmed names to the host activity and fires the callback. The binding is assigned in
 * onCreateView, and every other member depends on it.
 */
package com.mivonex.hemophilia.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentRegisterStep4Binding
import com.mivonex.hemophilia.ui.common.BaseFragment
import com.mivonex.hemophilia.ui.legal.PrivacyActivity
import com.mivonex.hemophilia.ui.legal.TermsOfUseActivity
import com.mivonex.hemophilia.utils.KeyboardUtil
import com.mivonex.hemophilia.utils.MHAnimationUtils
import com.mivonex.hemophilia.utils.MHUtils
import com.mivonex.hemophilia.utils.ViewUtils

class RegisterStep4Fragment : BaseFragment() {

    /**
     * Callback the host activity must implement. onViewCreated casts the activity to it, and
     * doRegister calls it as the final step.
     */
    interface OnClickListener {
        fun onClickCreateAccount()
    }

    private lateinit var binding: FragmentRegisterStep4Binding
    /**
     * These prefill values come from the arguments. Each stays null when its key was not supplied.
     */
    private var mFullName: String? = null
    private var mFirstName: String? = null
    private var mLastName: String? = null

    /**
     * Assigned in onViewCreated and dereferenced with !! in doRegister, so registration can only
     * run after the view is created.
     */
    private var mOnClickListener: OnClickListener? = null

    /**
     * Enabled state and background are switched together so the button's look matches whether it
     * can be pressed. Whitespace-only text counts as non-empty here, so validation can still
     * reject a name after the button enables.
     */
    private fun canEnableContinueButton() {
        if (binding.name.text.isNullOrEmpty() || binding.lastname.text.isNullOrEmpty()) {
            binding.fragment4RegisterButtonNext.isEnabled = false
            binding.fragment4RegisterButtonNext.setBackgroundResource(R.drawable.bg_button_disabled)
        } else {
            binding.fragment4RegisterButtonNext.isEnabled = true
            binding.fragment4RegisterButtonNext.setBackgroundResource(R.drawable.bg_button_enabled)
        }
    }

    private fun checkTermsAccepted(): Boolean {
        return binding.fragment4RegisterCheckboxTermsAndPrivacy.isChecked
    }

    private fun customTextView(view: TextView) {
        // Each link range is found by searching the combined text for the shorter string. So every
        // locale's s_terms_and_privacy must contain s_terms_of_use and s_privacy_policy word for
        // word.
        val spanTxt = SpannableStringBuilder(getString(R.string.s_terms_and_privacy))

        spanTxt.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openTermsOfUse(requireActivity())
            }
        },
            spanTxt.indexOf(getString(R.string.s_terms_of_use)),
            spanTxt.indexOf(getString(R.string.s_terms_of_use)) +
                    getString(R.string.s_terms_of_use).length, 0
        )
        // The colour span covers exactly the same range as the clickable span, so only the
        // tappable words are shown in blue.
        spanTxt.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.blue_500)),
            spanTxt.indexOf(getString(R.string.s_terms_of_use)),
            spanTxt.indexOf(getString(R.string.s_terms_of_use)) + getString(R.string.s_terms_of_use).length,
            0
        )

        spanTxt.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacy(requireActivity())
            }
        },
            spanTxt.indexOf(getString(R.string.s_privacy_policy)),
            spanTxt.indexOf(getString(R.string.s_privacy_policy)) +
                    getString(R.string.s_privacy_policy).length, 0
        )
        spanTxt.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.blue_500)),
            spanTxt.indexOf(getString(R.string.s_privacy_policy)),
            spanTxt.indexOf(getString(R.string.s_privacy_policy)) + getString(R.string.s_privacy_policy).length,
            0
        )

        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(spanTxt, TextView.BufferType.SPANNABLE)
    }

    /**
     * Failures are reported only by rewriting the title text, and the fields are left as they are.
     * The keyboard is hidden once the name passes validation, even if the terms box is still
     * unchecked.
     */
    private fun doRegister() {
        if (validateFullname()) {
            ViewUtils.hideSoftInput(requireActivity(), binding.name)
            ViewUtils.hideSoftInput(requireActivity(), binding.lastname)
            if (checkTermsAccepted()) {
                // Navigation happens first, then the full, first and last names are stored on the
                // activity. After that the title is replaced and the host is notified.
                if (requireActivity() is BaseLoginRegisterStepsActivity) {
                    (requireActivity() as BaseLoginRegisterStepsActivity).navigateNextStep()
                    (requireActivity() as RegisterStepActivity).setFullName(getFullName())
                    (requireActivity() as RegisterStepActivity).setFirstName(binding.name.readTrimmedContent())
                    (requireActivity() as RegisterStepActivity).setLastName(binding.lastname.readTrimmedContent())
                    binding.fragment4RegisterTextviewTitle.setText(getString(R.string.s_privacy_details))
                    mOnClickListener!!.onClickCreateAccount()
                }
            } else {
                showErrorWithDelay(getString(R.string.s_error_tap_to_accept_terms))
            }
        } else {
            showErrorWithDelay(getString(R.string.s_sign_up_invalid_name))
        }
    }

    /**
     * These keys match the ones written by newInstance. The one-argument overload sets only
     * fullName, so mFirstName and mLastName stay null.
     */
    private fun getExtras() {
        if (arguments != null) {
            mFullName = requireArguments().getString(EXTRA_ARGS_FULLNAME)
            mFirstName = requireArguments().getString(EXTRA_ARGS_FIRSTNAME)
            mLastName = requireArguments().getString(EXTRA_ARGS_LASTNAME)
        }
    }

    /**
     * The trimmed parts are joined with a single space, so " Ana " and "Ruiz" give "Ana Ruiz",
     * while two empty fields give " ".
     */
    private fun getFullName(): String {
        return "${binding.name.readTrimmedContent()} ${binding.lastname.readTrimmedContent()}"
    }

    private fun openPrivacy(context: Context) {
        val intent = Intent(context, PrivacyActivity::class.java)
        context.startActivity(intent)
    }

    private fun openTermsOfUse(context: Context) {
        val intent = Intent(context, TermsOfUseActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Strips characters whose code is at most a space from both ends. For "  Bo ", start moves 0→2
     * at 'B', then end moves 4→3 at 'o', giving subSequence(2, 4) = "Bo". An all-blank field
     * pushes start past end and yields "".
     */
    private fun EditText.readTrimmedContent(): String {
        val charSeq: CharSequence = this.text.toString()
        var start = 0
        var end = charSeq.length - 1
        var isStartBlank = true

        // The flag makes the loop scan forward from the front until it finds a non-blank
        // character, then backward from the end.
        while (start <= end) {
            val checkIndex = if (isStartBlank) start else end
            val isWhitespace = (charSeq[checkIndex]) <= ' '
            if (isStartBlank && !isWhitespace) {
                isStartBlank = false
            } else if (!isStartBlank && !isWhitespace) {
                break
            } else if (isStartBlank) {
                start++
            } else {
                end--
            }
        }
        return charSeq.subSequence(start, end + 1).toString()
    }
    private fun setEditTextListener() {
        // One watcher is shared by both fields, and only afterTextChanged acts, so the button
        // state is re-evaluated after every edit.
        val mGeneralTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // NOT IMPLEMENT
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // NOT IMPLEMENT
            }

            override fun afterTextChanged(editable: Editable?) {
                canEnableContinueButton()
            }
        }

        binding.name.addTextChangedListener(mGeneralTextWatcher)
        binding.lastname.addTextChangedListener(mGeneralTextWatcher)

        // The Done key registers only when both fields have text. The listener returns false in
        // every case, so the system's default Done handling still runs.
        val mDoneOnClickListener =
            TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!binding.name.text.isNullOrEmpty() && !binding.lastname.text.isNullOrEmpty()) {
                        doRegister()
                        return@OnEditorActionListener false
                    }
                }
                return@OnEditorActionListener false
            }

        binding.name.setOnEditorActionListener(mDoneOnClickListener)
        binding.lastname.setOnEditorActionListener(mDoneOnClickListener)

        // The container's pressed state follows its field's focus.
        binding.name.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            binding.containerName.isPressed = b
        }
        binding.lastname.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            binding.containerLastname.isPressed = b
        }

        // Any change to the checkbox just hides the keyboard. Its checked state is read only when
        // doRegister runs.
        binding.fragment4RegisterCheckboxTermsAndPrivacy.setOnCheckedChangeListener { _, _ ->
            KeyboardUtil.hide(requireActivity())
        }
    }

    /**
     * Prefill happens only when a full-name argument exists. First and last name arguments on
     * their own are ignored.
     */
    private fun setFullName() {
        mFullName?.let {
            populateNameAndLastName(it, mFirstName, mLastName)
        }
    }

    /**
     * Does nothing unless the fragment is added. Otherwise the title fades from 0.1 to full alpha
     * and then shows the message.
     */
    private fun showErrorWithDelay(message: String) {
        if (isAdded && !isDetached) {
            MHAnimationUtils.alphaAnimation(
                binding.fragment4RegisterTextviewTitle,
                300,
                100,
                .1f,
                1f
            )
            // The title also serves as the error display, and doRegister replaces it with
            // s_privacy_details on success.
            binding.fragment4RegisterTextviewTitle.setText(message)
        }
    }

    private fun validateFullname(): Boolean {
        return MHUtils.validateFullname(getFullName())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    fun onClickCleanLastnameEditText() {
        // Clearing the field fires the text watcher, which disables the continue button.
        binding.lastname.setText(null)
    }

    fun onClickCleanNameEditText() {
        binding.name.setText(null)
    }

    /**
     * Acts only when the host is a RegisterStepActivity; with any other host it does nothing.
     */
    fun onClickForgotPassword() {
        if (requireActivity() is RegisterStepActivity) {
            (requireActivity() as RegisterStepActivity).onClickHaveAnAccount()
        }
    }

    fun onClickNext() {
        doRegister()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentRegisterStep4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Extras must be read before setFullName, which uses them. The watchers are attached first
        // so prefilled text immediately runs canEnableContinueButton.
        getExtras()
        setEditTextListener()
        setFullName()
        customTextView(binding.fragment4RegisterTvTermsAndPrivacy)
        // Converts a failed cast into an exception whose message names the host activity.
        try {
            mOnClickListener = requireActivity() as OnClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity().toString() + " must implement OnClickListener")
        }
        binding.fragment4RegisterButtonNext.setOnClickListener { onClickNext() }
        binding.clearName.setOnClickListener { onClickCleanNameEditText() }
        binding.clearLastname.setOnClickListener { onClickCleanLastnameEditText() }
    }

    /**
     * The name is split at the first space: "Ana Maria Ruiz" fills "Ana" and "Maria Ruiz". A
     * non-empty firstName or lastName overrides its half of the split. A single word such as "Ana"
     * fills only the first field, clears the last, and ignores both overrides.
     */
    fun populateNameAndLastName(fullName: String, firstName: String?, lastName: String?) {
        val names = fullName.trim()
        val index = names.indexOf(' ')
        if (index == -1) {
            binding.name.setText(names)
            binding.lastname.setText("")
        } else {
            if (firstName != null && !firstName.isEmpty()) {
                binding.name.setText(firstName)
            } else {
                val firstNameTxt = names.substring(0, index)
                binding.name.setText(firstNameTxt)
            }
            if (lastName != null && !lastName.isEmpty()) {
                binding.lastname.setText(lastName)
            } else {
                val lastNameTxt = names.substring(index + 1)
                binding.lastname.setText(lastNameTxt)
            }
        }
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and getExtras, so changing one side means changing the
         * other.
         */
        const val EXTRA_ARGS_FULLNAME = "fullName"
        const val EXTRA_ARGS_FIRSTNAME = "firstName"
        const val EXTRA_ARGS_LASTNAME = "lastName"

        /**
         * Supplies only the full name, so prefill must split it at the first space.
         */
        @JvmStatic
        fun newInstance(fullName: String?): RegisterStep4Fragment {
            val fragment =
                RegisterStep4Fragment()
            val args = Bundle()
            args.putString(EXTRA_ARGS_FULLNAME, fullName)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(firstName: String?, lastName: String?, fullName: String?): RegisterStep4Fragment {
            val fragment =
                RegisterStep4Fragment()
            val args = Bundle()
            args.putString(EXTRA_ARGS_FIRSTNAME, firstName)
            args.putString(EXTRA_ARGS_LASTNAME, lastName)
            args.putString(EXTRA_ARGS_FULLNAME, fullName)
            fragment.arguments = args
            return fragment
        }
    }
}
