/*
 * Runs the password step of the email sign-up inside RegisterStepActivity's pager. A text watcher
 * keeps Next enabled only while the field has text. Next, or the keyboard's done action, reads the
 * text and runs MHUtils.validatePassword. On success the password is stored in the activity and
 * the activity is asked to advance; on failure LoginErrorDialog appears after a short delay. The
 * clear icon empties the field, which through the watcher disables Next again.
 */
package com.mivonex.hemophilia.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.databinding.FragmentRegisterStep2Binding;
import com.mivonex.hemophilia.ui.common.BaseFragment;
import com.mivonex.hemophilia.utils.MHUtils;

/**
 * Second registration step. It takes the password, checks it against the password rules and hands
 * it to RegisterStepActivity before advancing.
 */
public class RegisterStep2Fragment extends BaseFragment {

    private FragmentRegisterStep2Binding binding;

    private void allowClickContinueButton(Editable s) {
        // Only emptiness is checked here; the password rules are checked on Next.
        if (s == null || s.toString().length() <= 0) {
            binding.fragment2RegisterButtonNext.setEnabled(false);
            binding.fragment2RegisterButtonNext.setBackgroundResource(R.drawable.bg_button_next_disabled);
        } else {
            binding.fragment2RegisterButtonNext.setEnabled(true);
            binding.fragment2RegisterButtonNext.setBackgroundResource(R.drawable.bg_button_next);
        }
    }

    private void navigateNextStep() {
        // A null Editable is read as the empty string, so validatePassword never receives null.
        String password = binding.fragment2RegisterEdittextPassword.getText() == null ? "" : binding.fragment2RegisterEdittextPassword.getText().toString();
        if (MHUtils.validatePassword(password)) {
            // The password is stored before the activity advances. With any other host, a valid
            // password is dropped and nothing advances.
            if (getActivity() instanceof RegisterStepActivity) {
                ((RegisterStepActivity) getActivity()).setPassword(password);
                ((RegisterStepActivity) getActivity()).navigateNextStep();
            }
        } else {
            showErrorWithDelay(getString(R.string.error_register_invalid_password));
        }
    }

    public static RegisterStep2Fragment newInstance() {
        return new RegisterStep2Fragment();
    }

    private void setEditTextListener() {
        binding.fragment2RegisterEdittextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                allowClickContinueButton(s);
            }
        });
        binding.fragment2RegisterEdittextPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                navigateNextStep();
            }
            // Returning false keeps the editor's default DONE handling.
            return false;
        });
    }

    private void showErrorWithDelay(final String message) {
        // Returns at once when the fragment has no activity, since the dialog is shown on one.
        if (!isAdded() || isDetached()) {
            return;
        }
        // Runs 200 ms later on the main looper, whichever thread called this method.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Checked again after the delay, because requireActivity() throws once detached.
            if (!isDetached() && isAdded() && !isRemoving()) {
                new LoginErrorDialog(message).show(requireActivity());
            }
        }, 200L);
    }

    public void onClickCleanEditText() {
        // Setting empty text fires afterTextChanged, which disables Next through
        // allowClickContinueButton.
        binding.fragment2RegisterEdittextPassword.setText("");
    }

    public void onClickNext() {
        navigateNextStep();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FragmentRegisterStep2Binding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEditTextListener();
        // The watcher only reacts to later edits, so the button state is set once here for the
        // current text. A restored non-empty field starts with Next enabled.
        allowClickContinueButton(binding.fragment2RegisterEdittextPassword.getText());
        binding.fragment2RegisterButtonNext.setOnClickListener(v -> onClickNext());
        binding.fragment2RegisterIvClearEdittext.setOnClickListener(v -> onClickCleanEditText());
    }
}
