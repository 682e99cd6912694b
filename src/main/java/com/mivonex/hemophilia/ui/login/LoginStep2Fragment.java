/*
 * Second login screen: it collects the password and starts the login through an activity-scoped
 * CredentialsViewModel, which also supplies the email saved earlier. onViewCreated wires the
 * password watcher, the keyboard Done action and the click listeners. Next and Done both run
 * doLogin, which hides the keyboard and then either calls logIn or shows an empty-password error
 * dialog after a short delay. The login result is not observed here; the view model publishes it
 * to whoever observes it. The other links hand off to the host activity for password recovery or
 * registration.
 */
package com.mivonex.hemophilia.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.databinding.FragmentLoginStep2Binding;
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel;
import com.mivonex.hemophilia.utils.ToastUtils;
import com.mivonex.hemophilia.utils.ViewUtils;

public class LoginStep2Fragment extends LoginStep2FragmentBase {

    private FragmentLoginStep2Binding binding;

    /**
     * This is the same instance the host activity and sibling fragments get, because it is
     * requested with the activity as owner. It stays null until onViewCreated runs initViewModel.
     */
    private CredentialsViewModel credentialsViewModel;


    private void clearViewModel() {
        credentialsViewModel = null;
    }

    /**
     * The password is only checked for emptiness here, so a single space passes and is sent as
     * typed, untrimmed.
     */
    private void doLogin() {
        ViewUtils.hideSoftInput(getContext(), binding.fragment2LoginEdittextPassword);
        if (validatePassword()) {
            if (!isNetworkAvailable()) {
                showInternetNoAvailableAlert(ToastUtils.Style.ALERT);
            }
            // The email is not on this screen; it comes from the shared view model, so both steps
            // must share one instance.
            String email = credentialsViewModel.savedLogin();
            String password = binding.fragment2LoginEdittextPassword.getText().toString();
            credentialsViewModel.logIn(email, password);
        } else {
            showErrorWithDelay(getString(R.string.error_empty_password));
        }
    }

    private void getExtras() {

    }

    private void initViewModel() {
        credentialsViewModel = new ViewModelProvider(requireActivity()).get(CredentialsViewModel.class);
    }

    private boolean isNetworkAvailable() {
        return credentialsViewModel.isNetworkAvailable();
    }

    public static LoginStep2Fragment newInstance() {
        LoginStep2Fragment fragment = new LoginStep2Fragment();
        // An empty Bundle keeps getArguments() non-null for later readers.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setEditTextListener() {
        binding.fragment2LoginEdittextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The Next button mirrors whether the field is empty: typing "a" enables it with
                // the active background, and deleting back to "" disables it with the disabled
                // background.
                if (s == null || s.toString().length() <= 0) {
                    binding.fragment2LoginButtonNext.setEnabled(false);
                    binding.fragment2LoginButtonNext.setBackgroundResource(R.drawable.bg_button_next_disabled);
                } else {
                    binding.fragment2LoginButtonNext.setEnabled(true);
                    binding.fragment2LoginButtonNext.setBackgroundResource(R.drawable.bg_button_next);
                }
            }
        });
        binding.fragment2LoginEdittextPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doLogin();
                }
                // Returning false leaves the Done event unconsumed, so the keyboard's default
                // handling still runs after doLogin.
                return false;
            }
        });
    }

    private void showErrorWithDelay(final String message) {
        // Checked both before posting and again inside the runnable, because the fragment may be
        // removed during the 200 ms wait and requireActivity() would then throw.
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

    private void showInternetNoAvailableAlert(ToastUtils.Style style) {
        ToastUtils.showResource(getActivity(), R.string.error_login_no_internet, style);
    }


    private boolean validatePassword() {
        return !(binding.fragment2LoginEdittextPassword.getText().toString().isEmpty());
    }


    public void onClickCleanEditText() {
        binding.fragment2LoginEdittextPassword.setText("");
    }

    public void onClickCreateAccount() {
        if (getActivity() instanceof LoginStepActivity) {
            // Finishing after starting registration takes the login screen off the back stack;
            // under any other host nothing happens.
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
        doLogin();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLoginStep2Binding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEditTextListener();
        getExtras();
        // initViewModel must run before the user can trigger doLogin, which dereferences
        // credentialsViewModel.
        initViewModel();

        String forgotMyPasswordText = getString(R.string.login_step2_forgot_my_password);
        SpannableString spannableForgotText = new SpannableString(forgotMyPasswordText);
        spannableForgotText.setSpan(new UnderlineSpan(), 0, forgotMyPasswordText.length(), 0);
        binding.fragment2LoginTvForgotPassword.setText(spannableForgotText);

        binding.fragment2LoginButtonNext.setOnClickListener(v -> onClickNext());
        binding.fragment2LoginIvClearEdittext.setOnClickListener(v -> onClickCleanEditText());
        binding.fragment2LoginTvForgotPassword.setOnClickListener(v -> onClickForgotPassword());
        binding.buttonCreateAccount.setOnClickListener(v -> onClickCreateAccount());
    }
}
