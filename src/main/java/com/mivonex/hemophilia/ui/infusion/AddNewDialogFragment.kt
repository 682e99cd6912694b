/*
 * Shows an AlertDialog with a single EditText, configured from the arguments that newInstance
 * builds. The positive button's listener is replaced once the dialog is shown, so invalid input
 * keeps the dialog open. Valid text is trimmed and sent as the VALUE extra with RESULT_OK through
 * onActivityResult, to the parent fragment when there is one and to this fragment otherwise.
 * Cancel reports RESULT_CANCELED only to the parent. A parent can add its own checks by
 * implementing IEditTextValidator.
 */
package com.mivonex.hemophilia.ui.infusion

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.common.AbstractAlertDialogFragment

class AddNewDialogFragment : AbstractAlertDialogFragment() {

	/**
	 * Called only for non-empty text. Returning false keeps the dialog open, and the
	 * implementation may set an error on editText.
	 */
	interface IEditTextValidator { fun validate(text: CharSequence, editText: EditText): Boolean }

	/**
	 * Assigned in onCreateDialog before the arguments are read, and touching it earlier throws.
	 */
	lateinit var mEditText: EditText

	private var mTitleResId = 0

	val titleResId: Int get() = mTitleResId

	/**
	 * mTitleResId stays 0 only when no arguments bundle exists, because a bundle without TITLE
	 * yields enter_data.
	 */
	override fun hasTitle(): Boolean { return mTitleResId != 0 }

	/**
	 * If there is no parent fragment, the cancel result is not delivered anywhere.
	 */
	private fun cancelDialog() { parentFragment?.onActivityResult(ADD_NEW_REQUEST_CODE, Activity.RESULT_CANCELED, null) }

	private fun readArgumentsAndFill(savedInstanceState: Bundle?) {
		// The original arguments are always read, also after recreation.
		val arguments = this.arguments
		if (arguments != null) {

			readInputType(arguments)

			if (arguments.containsKey(VALUE))
				// append leaves the cursor after the prefilled text.
				mEditText.append(arguments.getCharSequence(VALUE))

			mTitleResId = arguments.getInt(TITLE, R.string.enter_data)
		}
	}

	private fun readInputType(arguments: Bundle) {
		// NUMBERS_ONLY replaces the whole input type, so the caps flags are ignored. newInstance
		// never stores this key. Without a CAPS_LOCK key the flag defaults to false, so words are
		// capitalized.
		val numbersOnly = arguments.getBoolean(NUMBERS_ONLY, false)
		if (numbersOnly)
			mEditText.inputType = InputType.TYPE_CLASS_NUMBER
		else {
			val capsLock = arguments.getBoolean(CAPS_LOCK, false)
			if (capsLock)
				mEditText.inputType = mEditText.inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
			else
				mEditText.inputType = mEditText.inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_edit_text, null)
		mEditText = dialogView.findViewById(R.id.edit_text)

		readArgumentsAndFill(savedInstanceState)

		val builder = AlertDialog.Builder(requireActivity())
			.setTitle(mTitleResId)
			.setPositiveButton(R.string.save) { _, _ -> }
			.setNegativeButton(android.R.string.cancel) { _, _ -> cancelDialog() }

		setCustomTitle(builder)

		val alertDialog = builder.create()
		alertDialog.setView(dialogView)
		// getButton returns the button only after the dialog is shown, so the handler has to be
		// set here.
		alertDialog.setOnShowListener {
			mEditText.requestFocus()
			val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
			button.setOnClickListener(object : View.OnClickListener {

				fun isValid(text: CharSequence): Boolean {
					val isValid = !TextUtils.isEmpty(text)
					if (isValid) {
						mEditText.error = null
						val parent = parentFragment
						return if (parent is IEditTextValidator) parent.validate(text, mEditText) else true
					}
					mEditText.error = getString(R.string.must_not_be_empty)
					return false
				}

				override fun onClick(v: View) {
					val text = mEditText.text
					if (isValid(text)) {
						returnValue(text)
						alertDialog.dismiss()
					}
				}

				fun returnValue(result: CharSequence) {
					val intent = Intent()
					// Strips leading and trailing characters up to space, for example " AB12 \n"
					// becomes "AB12".
					intent.putExtra(VALUE, result.toString().trim { it <= ' ' })
					val parent = parentFragment
					if (parent != null)
						parent.onActivityResult(ADD_NEW_REQUEST_CODE, Activity.RESULT_OK, intent)
					else
						onActivityResult(ADD_NEW_REQUEST_CODE, Activity.RESULT_OK, intent)
				}
			})
		}

		val window = alertDialog.window
		// The window is present once create has run, and the keyboard opens with the dialog.
		window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
		return alertDialog
	}

	companion object {
		const val VALUE = "value"
		const val NUMBERS_ONLY = "numbers_only"
		const val ADD_NEW_DIALOG_TAG = "add_new_dialog_tag"
		const val ADD_NEW_REQUEST_CODE = 1
		private const val TITLE = "title"
		private const val CAPS_LOCK = "caps_lock"

		@JvmStatic
		@JvmOverloads
		fun newInstance(data: CharSequence?, titleResId: Int = 0, capsLock: Boolean = true): AddNewDialogFragment {
			val fragment = AddNewDialogFragment()
			val args = Bundle()
			if (!TextUtils.isEmpty(data))
				args.putCharSequence(VALUE, data)
			if (titleResId != 0)
				args.putInt(TITLE, titleResId)
			args.putBoolean(CAPS_LOCK, capsLock)
			fragment.arguments = args
			return fragment
		}
	}
}
