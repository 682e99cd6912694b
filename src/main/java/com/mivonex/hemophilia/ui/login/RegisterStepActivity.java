/*
 * Collects sign-up data from the pager steps through public setters, then onClickCreateAccount
 * builds an Account and a CreateAccountDto and passes them to CredentialsViewModel.signUp. The
 * view model's signup LiveData drives the rest. Loading shows a progress message, and success
 * shows a message and then starts the main activity. Failure maps the exception to a message and
 * returns to the first step. onCreate chooses the Google path from the intent extra and the
 * current Google account; isUsingGoogle then decides the page list, the form of the DTO and how
 * errors are shown. The pages must exist before steps call the setters, and the view model before
 * onClickCreateAccount.
 */
package com.mivonex.hemophilia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.config.AppConfig;
import com.mivonex.hemophilia.data.operations.dto.CreateAccountDto;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException;
import com.mivonex.hemophilia.newversion.data.exception.ApiConflictException;
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException;
import com.mivonex.hemophilia.ui.base.ResourceState;
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel;
import com.mivonex.hemophilia.utils.NetworkSystem;
import com.mivonex.hemophilia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Creates an account in steps: email, password, account type, then name and terms. Signing up
 * with Google skips the email and password steps; the Google account gives the email, the names and
 * the token that stands for the password. networkSystem is field-injected.
 */
public class RegisterStepActivity extends Hilt_RegisterStepActivity implements RegisterStep4Fragment.OnClickListener {

    /**
     * A boolean extra that only newActivityUsingGoogle sets; when it is absent, onCreate reads
     * false.
     */
    private static final String EXTRA_USING_GOOGLE = "EXTRA_USING_GOOGLE";

    @Inject
    NetworkSystem networkSystem;

    private CredentialsViewModel credentialsViewModel;
    /**
     * Null on the email path. A non-null value switches on every Google branch through
     * isUsingGoogle.
     */
    private GoogleSignInAccount mGoogleAccount;

    private String mEmail;
    /**
     * Stays null on the Google path, where the Google id token goes into the DTO instead.
     */
    private String mPassword;
    private String mTypeAccount;
    private String mFullName;
    private String mFirstName;
    private String mLastName;

    /**
     * Kept in a field so removeObserver gets the exact instance passed to observe().
     */
    private final Observer<ResourceState<Account>> signupObserver = this::handleSignupState;

    public static Intent newActivity(Context context) {
        return new Intent(context, RegisterStepActivity.class);
    }

    public static Intent newActivityUsingGoogle(Context context) {
        return new Intent(context, RegisterStepActivity.class).putExtra(EXTRA_USING_GOOGLE, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_USING_GOOGLE, false)) {
            // Without a signed-in Google account the plain email sign-up is offered.
            mGoogleAccount = GoogleSignInUtils.INSTANCE.getCurrentGoogleAccount(this);
        }
        // Called after mGoogleAccount is resolved, because the page list depends on isUsingGoogle.
        fillViewPager();
        initViewModel();
    }

    @Override
    protected void onDestroy() {
        if (credentialsViewModel != null) {
            credentialsViewModel.getSignupLiveData().removeObserver(signupObserver);
            credentialsViewModel = null;
        }
        super.onDestroy();
    }

    private boolean isUsingGoogle() {
        return mGoogleAccount != null;
    }

    private void fillViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        if (isUsingGoogle()) {
            // The Google pages have no email step to call setEmail, so the Google email is stored
            // here.
            mEmail = mGoogleAccount.getEmail();
            fragments.add(RegisterStep3Fragment.newInstance());
            // Google's given, family and display names go to the name step. The email path's name
            // step gets null.
            fragments.add(RegisterStep4Fragment.newInstance(mGoogleAccount.getGivenName(), mGoogleAccount.getFamilyName(), mGoogleAccount.getDisplayName()));
        } else {
            fragments.add(RegisterStep1Fragment.newInstance());
            fragments.add(RegisterStep2Fragment.newInstance());
            fragments.add(RegisterStep3Fragment.newInstance());
            fragments.add(RegisterStep4Fragment.newInstance(null));
        }
        prepareViewPagerSteps(fragments);
    }

    private void initViewModel() {
        credentialsViewModel = new ViewModelProvider(this).get(CredentialsViewModel.class);
        credentialsViewModel.getSignupLiveData().observe(this, signupObserver);
    }

    public void setEmail(String email) {
        // Leading and trailing spaces are removed, so " x " becomes "x"; null stays null.
        mEmail = email == null ? null : email.trim();
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setTypeAccount(String typeAccount) {
        mTypeAccount = typeAccount;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    /**
     * The user already has an account, so the login steps replace the sign-up.
     */
    public void onClickHaveAnAccount() {
        startActivity(LoginStepActivity.newActivity(this));
        finish();
    }

    @Override
    public void onClickCreateAccount() {
        // When offline, the activity steps back one page and shows a toast instead of calling the
        // view model.
        if (!networkSystem.isNetworkAvailable()) {
            navigatePreviousStep();
            ToastUtils.showResource(this, R.string.utils_disconnected_cellular_network, ToastUtils.Style.ALERT);
            return;
        }
        // Fields whose setters never ran are passed on as null.
        Account account = new Account();
        account.setEmail(mEmail);
        account.setType(mTypeAccount);
        account.setFullName(mFullName);
        account.setFirstName(mFirstName);
        account.setLastName(mLastName);

        CreateAccountDto dto;
        if (isUsingGoogle()) {
            // The Google id token fills the password slot, tagged with the string google.
            dto = new CreateAccountDto(account, mGoogleAccount.getIdToken(), "google");
        } else {
            dto = new CreateAccountDto(account, mPassword);
        }
        credentialsViewModel.signUp(dto);
    }

    private void handleSignupState(ResourceState<Account> state) {
        // States are checked in the order success, failure, loading. A state that matches none of
        // them changes nothing on screen.
        if (state.isSuccess()) {
            hideLoading();
            showSuccess(getString(R.string.register_success));
            startMainActivityDelayed();
        } else if (state.isFailure()) {
            hideLoading();
            onSignupError(getSignupErrorMessage(state.exceptionOrNull()));
        } else if (state.isLoading()) {
            // Loading only sets the message; hideLoading runs on success or on failure.
            showLoading(getString(R.string.loading_finish_register));
        }
    }

    /**
     * The email sign-up goes back to its first step, where the message is shown under the title;
     * the Google sign-up has no email step and shows it as a toast.
     */
    private void onSignupError(String message) {
        navigateToStep(0);
        if (isUsingGoogle()) {
            ToastUtils.showText(this, message, ToastUtils.Style.ALERT);
        } else {
            credentialsViewModel.showErrorInRegisterTitle(message);
        }
    }

    private String getSignupErrorMessage(Throwable error) {
        // A null error, or an error of any type not matched below, keeps the network-issue
        // message.
        int errorMessageResId = R.string.account_network_issue;
        if (error instanceof ApiConflictException) {
            errorMessageResId = R.string.error_register_account_exists;
        } else if (error instanceof ApiClientException) {
            ApiClientException clientException = (ApiClientException) error;
            // 422 about the account type means the email belongs to another app's account.
            if (clientException.getStatusCode() == 422 && clientException.getMessage() != null
                    && clientException.getMessage().contains("Invalid or missing account type.")) {
                // Any other client error, such as a 422 with a different message or a 400, keeps
                // the network-issue default.
                errorMessageResId = R.string.account_exists_on_another_app;
            }
        } else if (error instanceof NetworkConnectionException) {
            errorMessageResId = R.string.error_login_no_internet;
        }
        return getString(errorMessageResId);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, AppConfig.MAIN_ACTIVITY);
        // NEW_TASK with CLEAR_TASK leaves the main activity alone in its task, so back cannot
        // reach the sign-up.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("EXTRA_START_REASON", "SignUp");
        startActivity(intent);
        finish();
    }

    private void startMainActivityDelayed() {
        // Posted so navigation runs after the current state callback has returned.
        new Handler().postDelayed(this::startMainActivity, 1L);
    }
}
