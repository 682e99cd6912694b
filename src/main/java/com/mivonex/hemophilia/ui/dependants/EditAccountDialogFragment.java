/*
 * Dialog fragment for entering or editing an account's full name and, for non-dependants, an
 * e-mail. newInstance packs a title id and any existing name and e-mail into arguments. initViews
 * copies them into the fields and reveals the e-mail field only when an e-mail was given. A
 * confirm click runs emptiness checks, then validation, builds a new Account, sends it to the
 * target fragment or to an activity implementing EditAccountDialogCallback, and dismisses. The
 * e-mail field's visibility decides which kind of account is built.
 */
package com.mivonex.hemophilia.ui.dependants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.StringRes;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.ui.common.ValidableDialogFragment;
import com.mivonex.hemophilia.utils.MHUtils;

public class EditAccountDialogFragment extends ValidableDialogFragment {

    /**
     * Key of the Account extra in the result Intent; the receiving fragment must read the same
     * key.
     */
    private static final String RESULT_ACCOUNT = "result_account";

    /**
     * Written by newInstance and read by initViews, so both sides must agree on these keys.
     */
    private static final String EXTRA_EMAIL = "extra_email";
    private static final String EXTRA_FULLNAME = "extra_fullname";

    private EditText mFullNameEditText;
    private EditText mEmailEditText;
    protected ImageView mAvatarImageView;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_edit_add_account;
    }

    public interface EditAccountDialogCallback {
        void onAccountSubmitted(Account account);
    }

    private Account createAccountFromInputs() {
        Account account = new Account();
        // Stored untrimmed, although isValidFullName checks the trimmed text.
        account.setFullName(mFullNameEditText.getText().toString());

        if (!isDependantsAccount()) {
            account.setEmail(mEmailEditText.getText().toString());
        }
        return account;
    }

    // A dependant has no e-mail, so the e-mail field stays hidden
    private boolean isDependantsAccount() {
        // initViews only ever sets the field VISIBLE, so otherwise this depends on the visibility
        // the inflated view already had.
        return mEmailEditText.getVisibility() == View.GONE;
    }

    private boolean isEditTextNotEmpty(EditText editText) {
        return !TextUtils.isEmpty(editText.getText());
    }

    @Override
    protected void onConfirmClick() {
        // If a required field is empty nothing happens and no error is shown; a dependant needs
        // only the name.
        if (isEditTextNotEmpty(mFullNameEditText) && (isDependantsAccount() || isEditTextNotEmpty(mEmailEditText))) {
            // && short-circuits, so an invalid name stops the e-mail check and its error message.
            if (isValidFullName() && isValidEmail()) {
                returnAccountData();

                // Reached only on success; invalid input keeps the dialog open with errors on the
                // fields.
                getDialog().dismiss();
            }
        }
    }

    private boolean isValidEmail() {
        if (isDependantsAccount()) {
            return true;
        }

        String email = mEmailEditText.getText().toString();
        if (MHUtils.validateEmail(email)) {
            // Clears an error left by an earlier failed attempt.
            mEmailEditText.setError(null);
            return true;
        } else {
            mEmailEditText.setError(getString(R.string.error_invalid_email));
            return false;
        }
    }

    private boolean isValidFullName() {
        String fullname = mFullNameEditText.getText().toString().trim();
        if (MHUtils.validateFullname(fullname)) {
            mFullNameEditText.setError(null);
            return true;
        } else {
            mFullNameEditText.setError(getString(R.string.error_invalid_fullname));
            return false;
        }
    }

    @Override
    protected void initViews() {
        // With no arguments both stay null, and TextUtils.isEmpty(null) is true, so the fields
        // keep their inflated content.
        CharSequence fullname = null;
        CharSequence email = null;

        if (getArguments() != null) {
            fullname = getArguments().getCharSequence(EXTRA_FULLNAME);
            email = getArguments().getCharSequence(EXTRA_EMAIL);
        }

        // contentView is inherited from ValidableDialogFragment.
        mFullNameEditText = (EditText) contentView.findViewById(R.id.edit_full_name);
        if (!TextUtils.isEmpty(fullname)) {
            mFullNameEditText.setText(fullname);
        }

        mEmailEditText = (EditText) contentView.findViewById(R.id.edit_email);
        if (!TextUtils.isEmpty(email)) {
            mEmailEditText.setText(email);
            mEmailEditText.setVisibility(View.VISIBLE);
        }
    }

    public static EditAccountDialogFragment newInstance(@StringRes int titleid, Account account) {

        EditAccountDialogFragment f = new EditAccountDialogFragment();

        Bundle args = new Bundle();
        // Stored under a literal key that this class never reads.
        args.putInt("extra_title", titleid);

        // A null account yields only the title, so the dialog opens with empty fields.
        if (account != null) {
            if (!TextUtils.isEmpty(account.getFullName())) {
                args.putCharSequence(EXTRA_FULLNAME, account.getFullName());
            }
            if (!TextUtils.isEmpty(account.getEmail())) {
                args.putCharSequence(EXTRA_EMAIL, account.getEmail());
            }
        }
        f.setArguments(args);
        return f;
    }

    private void returnAccountData() {
        //send the data back to creator
        Account account = createAccountFromInputs();
        // A target fragment takes precedence; if neither receiver exists the account is dropped,
        // yet the dialog is still dismissed.
        if (getTargetFragment() != null) {
            returnSuccessToFragment(account);
        } else if (getActivity() instanceof EditAccountDialogCallback) {
            ((EditAccountDialogCallback)getActivity()).onAccountSubmitted(account);
        }
    }

    private void returnSuccessToFragment(Account account) {
        Intent dataIntent = new Intent();
        dataIntent.putExtra(RESULT_ACCOUNT, account);
        // Calls onActivityResult directly and synchronously with the stored request code and
        // RESULT_OK.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, dataIntent);
    }
}
