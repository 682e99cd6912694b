/*
 * Hosts the two-step login pager and reacts to the login result. onCreate builds the pager from a
 * step 1 and a step 2 fragment. It then gets the activity-scoped CredentialsViewModel, which the
 * fragments share, and observes its login LiveData. Loading shows a progress message. Success
 * shows a confirmation and starts the main activity in a cleared task. Failure returns to the
 * previous step and shows a mapped error on the step 1 fragment.
 */
package com.mivonex.hemophilia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.config.AppConfig;
import com.mivonex.hemophilia.newversion.data.exception.ApiClientException;
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException;
import com.mivonex.hemophilia.ui.base.ResourceState;
import com.mivonex.hemophilia.ui.components.ViewPagerStepsAdapter;
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.MHUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LoginStepActivity extends Hilt_LoginStepActivity {

    /**
     * Kept so onLoginError can reach the step 1 fragment; only fillViewPager sets it.
     */
    Fragment fragment1;
    Fragment fragment2;

    private CredentialsViewModel credentialsViewModel;
    @Inject
    protected IPreferencesManager preferencesManager;
    protected ViewPagerStepsAdapter viewPagerStepsAdapter;
    /**
     * Held in a field so clearViewModel can remove this same observer instance; a fresh method
     * reference there would not match.
     */
    private final Observer<ResourceState> loginObserver = this::handleLoginState;

    private void clearViewModel() {
        if (credentialsViewModel != null) {
            credentialsViewModel.getLoginLiveData().removeObserver(loginObserver);
            credentialsViewModel = null;
        }
    }

    private void fillViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragment1 = LoginStep1Fragment.newInstance();
        fragment2 = LoginStep2Fragment.newInstance();
        fragments.add(fragment1);
        fragments.add(fragment2);

        prepareViewPagerSteps(fragments);
    }

    private String getLoggedInEmailOrInvalid() {
        return preferencesManager.getLoggedInEmailOrInvalid();
    }

    /**
     * Falls back to the generic login error. An ApiClientException with status 401 or 403 gives
     * the wrong-credentials text. Status 422 gives the account-type text only when the message
     * contains that exact phrase, and 500 stays generic. A NetworkConnectionException gives the
     * no-internet text. A null error fails both instanceof tests and stays generic.
     */
    private String getLoginErrorMessage(Throwable error) {
        int errorMessageResId = R.string.error_login;
        if (error instanceof ApiClientException) {
            ApiClientException clientException = (ApiClientException) error;
            int statusCode = clientException.getStatusCode();

            if (statusCode == 401 || statusCode == 403) {
                errorMessageResId = R.string.error_login_user_password_not_correct;
            } else if (statusCode == 422 && clientException.getMessage().contains("Invalid or missing account type.")) {
                errorMessageResId = R.string.login_invalid_account_type;
            }
        } else if (error instanceof NetworkConnectionException) {
            errorMessageResId = R.string.error_login_no_internet;
        }

        return getResources().getString(errorMessageResId);
    }

    private void initViewModel() {
        credentialsViewModel = new ViewModelProvider(this).get(CredentialsViewModel.class);
        credentialsViewModel.getLoginLiveData().observe(this, loginObserver);
    }

    private boolean isExternalLogin() {
        // True only when the launching intent carries exactly that action; the null checks and
        // constant-first equals keep an intent without an action from throwing.
        return getIntent() != null && getIntent().getAction() != null && "com.mivonex.hemophilia.LOGIN_MIVONEX_ACTION".equals(getIntent().getAction());
    }

    private void handleLoginState(ResourceState state) {
        if (state.isSuccess()) {
            hideLoading();
            showSuccess(getString(R.string.login_step2_login_success));
            startMainActivityDelayed();
        } else if (state.isFailure()) {
            hideLoading();
            // Steps back before reporting, so the error appears on the step 1 fragment that
            // onLoginError targets.
            navigatePreviousStep();
            onLoginError(getLoginErrorMessage(state.exceptionOrNull()));
        } else if (state.isLoading()) {
            showLoading(getString(R.string.loading_finish_login));
        }
    }

    public static Intent newActivity(Context context) {
        return new Intent(context, LoginStepActivity.class);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, AppConfig.MAIN_ACTIVITY);
        // NEW_TASK with CLEAR_TASK discards the existing task, so back from the main activity
        // cannot return to login. The extras tell it whether this was an external login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("EXTRA_ACTIVITY_IS_EXTERNAL_LOGIN", isExternalLogin());
        intent.putExtra("EXTRA_START_REASON", "Login");
        startActivity(intent);
        finish();
    }

    private void startMainActivityDelayed() {
        // Posting defers the start until the current observer callback has returned. Handler()
        // binds to the calling thread's looper, which is the main thread for LiveData observers.
        new Handler().postDelayed(this::startMainActivity, 1L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fillViewPager();
        initViewModel();
    }

    @Override
    protected void onDestroy() {
        clearViewModel();
        super.onDestroy();
    }

    public void onLoginError(String message) {
        if (fragment1 != null && fragment1 instanceof LoginStep1Fragment) {
            ((LoginStep1Fragment) fragment1).showErrorWithDelay(message);
        }
    }

    public void onRecoverPassword() {
        String loggedInEmailOrInvalid = getLoggedInEmailOrInvalid();
        MHUtils.openUrl(this,
                "https://health-portal.example/account/password/new?email="
                + (loggedInEmailOrInvalid == null ? "" : Uri.encode(loggedInEmailOrInvalid)));
    }
}
