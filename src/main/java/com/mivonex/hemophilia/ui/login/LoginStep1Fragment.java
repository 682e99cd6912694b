/*
 * Runs the first login step: it collects an email address and passes it on. Once the view exists,
 * the field is pre-filled from IPreferencesManager, a text watcher enables Next only while the
 * field has text, and the button clicks are bound. Next requires the trimmed email to be
 * non-empty. With a valid email, the fragment asks the host BaseLoginRegisterStepsActivity to
 * advance and then saves the email through the activity-shared CredentialsViewModel. With an
 * invalid one, it shows an error dialog after a 200 ms delay.
 */
package com.mivonex.hemophilia.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.databinding.FragmentLoginStep1Binding;
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Inject;

public class LoginStep1Fragment extends HiltLoginStep1Fragment {
    private FragmentLoginStep1Binding binding;
    private CredentialsViewModel credentialsViewModel;

    @Inject
    protected IPreferencesManager preferencesManager;

    private void allowClickContinueButton(Editable editable) {
        // Any non-empty text enables the button, even text that is only spaces, while
        // validateEmail trims. For example, "  " enables Next but still fails validation and shows
        // the error dialog.
        if (editable != null && editable.toString().length() > 0) {
            this.binding.fragment1LoginButtonNext.setEnabled(true);
            this.binding.fragment1LoginButtonNext.setBackground(getResources().getDrawable(R.drawable.registration_btn_next_drawable));
            return;
        }
        this.binding.fragment1LoginButtonNext.setEnabled(false);
        this.binding.fragment1LoginButtonNext.setBackground(getResources().getDrawable(R.drawable.registration_btn_next_disable_drawable));
    }

    private void fillEmail() {
        String email = this.preferencesManager.getLoggedInEmailOrInvalid();
        // Fills the field only when the stored value is non-empty and the field is still empty, so
        // text already in the field is kept.
        if (isFilled(email) && TextUtils.isEmpty(this.binding.fragment1LoginEdittextEmail.getText())) {
            this.binding.fragment1LoginEdittextEmail.setText(email);
            allowClickContinueButton(this.binding.fragment1LoginEdittextEmail.getText());
        }
    }

    private void initViewModel() {
        this.credentialsViewModel = (CredentialsViewModel) new ViewModelProvider(requireActivity()).get(CredentialsViewModel.class);
    }

    private boolean isFilled(String text) {
        // Null and "" both count as not filled.
        return (text == null || text.isEmpty()) ? false : true;
    }

    private void navigateNextStep() {
        if (validateEmail(this.binding.fragment1LoginEdittextEmail)) {
            // If the host is not a BaseLoginRegisterStepsActivity, a valid email does nothing:
            // there is no navigation and no save.
            if (getActivity() instanceof BaseLoginRegisterStepsActivity) {
                ((BaseLoginRegisterStepsActivity) getActivity()).navigateNextStep();
                this.credentialsViewModel.saveLogin(this.binding.fragment1LoginEdittextEmail.getText().toString());
                return;
            }
            return;
        }
        showErrorWithDelay(getString(R.string.dialog_login_email_validate));
    }

    public static LoginStep1Fragment newInstance() {
        return new LoginStep1Fragment();
    }

    private String readTrimmedContent(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void setEditTextListener() {
        this.binding.fragment1LoginEdittextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                LoginStep1Fragment.this.allowClickContinueButton(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.binding.fragment1LoginEdittextEmail.setOnEditorActionListener((v, actionId, event) -> {
            // Action id 6 advances the step. Both branches return false, so the editor's own
            // handling of the action still runs.
            if (actionId == 6) {
                navigateNextStep();
                return false;
            }
            return false;
        });
        this.binding.fragment1LoginEdittextEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LoginStep1Fragment.this.binding.fragment1LoginEdittextEmail.setPressed(true);
            }
        });
    }

    private boolean validateEmail(EditText editText) {
        return isFilled(readTrimmedContent(editText));
    }

    public void onClickCleanEditText() {
        this.binding.fragment1LoginEdittextEmail.setText("");
    }

    public void onClickCreateAccount() {
        // Only a LoginStepActivity host switches to registration. It then finishes itself, so
        // going back does not return to this step.
        if (getActivity() instanceof LoginStepActivity) {
            startActivity(RegisterStepActivity.newActivity(getActivity()));
            getActivity().finish();
        }
    }

    public void onClickForgotPassword() {
        if (getActivity() instanceof LoginStepActivity) {
            ((LoginStepActivity) getActivity()).onRecoverPassword();
        }
    }

    public void onClickNext() {
        navigateNextStep();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        this.binding = FragmentLoginStep1Binding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fillEmail runs before setEditTextListener, so its setText does not reach the watcher.
        // That is why it updates the button state itself.
        fillEmail();
        setEditTextListener();
        // Set before any listener can fire, because user events arrive only after onViewCreated
        // returns, and navigateNextStep depends on this view model.
        initViewModel();
        this.binding.fragment1LoginButtonNext.setOnClickListener(b -> {
            onClickNext();
        });
        this.binding.fragment1LoginIvClearEdittext.setOnClickListener(b -> {
            onClickCleanEditText();
        });
        this.binding.buttonCreateAccountStep1.setOnClickListener(b -> {
            onClickCreateAccount();
        });
    }

    public void showErrorWithDelay(final String errorMessage) {
        // Checked once now and again inside the runnable, because the fragment can be detached or
        // removed during the 200 ms wait.
        if (!isAdded() || isDetached()) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDetached() && isAdded() && !isRemoving()) {
                    new LoginErrorDialog(errorMessage).show(LoginStep1Fragment.this.requireActivity());
                }
            }
        }, 200L);
    }
}
