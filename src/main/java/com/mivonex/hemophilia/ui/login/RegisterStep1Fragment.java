/*
 * First registration step, where the user types an email and continues. The Next button is enabled
 * whenever the field is non-empty. Next or the keyboard Done action runs navigateNextStep, which
 * validates the trimmed email. A valid email advances the host's pager, passes the email to
 * RegisterStepActivity and changes the title; otherwise an invalid-email dialog appears after 200
 * ms. Register errors published by the activity-scoped CredentialsViewModel appear through the
 * same delayed dialog.
 */
package com.mivonex.hemophilia.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.databinding.FragmentRegisterStep1Binding;
import com.mivonex.hemophilia.ui.common.BaseFragment;
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel;
import com.mivonex.hemophilia.utils.MHUtils;

public class RegisterStep1Fragment extends BaseFragment {


    private CredentialsViewModel credentialsViewModel;

    private FragmentRegisterStep1Binding binding;


    /**
     * Enabling uses the untrimmed length, so "   " enables the button yet fails validation later
     * and shows the invalid-email error.
     */
    private void allowClickContinueButton(Editable s) {
        if (s == null || s.toString().length() <= 0) {
            binding.fragment1RegisterButtonNext.setEnabled(false);
            binding.fragment1RegisterButtonNext.setBackgroundResource(R.drawable.bg_button_next_disabled);
        } else {
            binding.fragment1RegisterButtonNext.setEnabled(true);
            binding.fragment1RegisterButtonNext.setBackgroundResource(R.drawable.bg_button_next);
        }
    }

    private void createViewModel() {
        // Activity-scoped, so this fragment shares one view model with the host and its other
        // fragments.
        credentialsViewModel = new ViewModelProvider(requireActivity()).get(CredentialsViewModel.class);
    }

    private void navigateNextStep() {
        // Navigation and the email hand-off happen only when the host is a
        // BaseLoginRegisterStepsActivity; under any other host a valid email does nothing.
        if (validateEmail(binding.fragment1RegisterEdittextEmail)) {
            if (getActivity() instanceof BaseLoginRegisterStepsActivity) {
                ((BaseLoginRegisterStepsActivity) getActivity()).navigateNextStep();
                ((RegisterStepActivity) getActivity()).setEmail(binding.fragment1RegisterEdittextEmail.getText().toString());
                binding.fragment1RegisterTextviewTitle.setText(getString(R.string.fragment2_title));
            }
        } else {
            showErrorWithDelay(getString(R.string.error_register_invalid_email));
        }
    }

    public static RegisterStep1Fragment newInstance() {
        return new RegisterStep1Fragment();
    }

    private String readTrimmedContent(EditText editText) {
        return editText.getText().toString().trim();
    }


    private void setEditTextListener() {
        binding.fragment1RegisterEdittextEmail.addTextChangedListener(new TextWatcher() {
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
        binding.fragment1RegisterEdittextEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    navigateNextStep();
                }
                // False leaves the Done event unconsumed, so the keyboard's default handling still
                // runs.
                return false;
            }
        });
        binding.fragment1RegisterEdittextEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.containerEmail.setPressed(true);
            }
        });
    }

    private void setUpViewModel() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // not doubled when the view is recreated. It requires createViewModel to have run first.
        credentialsViewModel.getErrorRegister().observe(getViewLifecycleOwner(), message -> showErrorWithDelay(message));
    }

    private void showErrorWithDelay(final String message) {
        // Guarded again inside the runnable because the fragment can be removed during the 200 ms
        // delay, and requireActivity() would then throw.
        if (!isAdded() || isDetached()) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDetached() && isAdded() && !isRemoving()) {
                    new LoginErrorDialog(message).show(requireActivity());
                }
            }
        }, 200L);
    }


    private boolean validateEmail(EditText editText) {
        return MHUtils.validateEmail(readTrimmedContent(editText));
    }


    public void onClickCleanEditText() {
        binding.fragment1RegisterEdittextEmail.setText("");
    }

    public void onClickForgotPassword() {
        // Delegates to the host RegisterStepActivity's onClickHaveAnAccount; under any other host
        // it does nothing.
        if (getActivity() instanceof RegisterStepActivity) {
            ((RegisterStepActivity) getActivity()).onClickHaveAnAccount();
        }
    }

    public void onClickNext() {
        navigateNextStep();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setHasOptionsMenu(true);
        // attachToRoot is false; the fragment manager attaches the root itself.
        binding = FragmentRegisterStep1Binding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createViewModel must precede setUpViewModel, which dereferences credentialsViewModel.
        createViewModel();
        setUpViewModel();
        setEditTextListener();
        binding.fragment1RegisterButtonNext.setOnClickListener(v -> onClickNext());
        binding.fragment1RegisterIvClearEdittext.setOnClickListener(v -> onClickCleanEditText());
    }
}
