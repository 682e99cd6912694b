/*
 * Shows the entry login screen, with buttons for step-by-step login, for registration, and for
 * signing in with a Google account. The Google path hides the keyboard and builds the
 * GoogleSignInClient once. It signs out any account that is already signed in, then launches the
 * account picker with request code 5. onActivityResult routes that result to handleSignInResult,
 * which either passes the account's ID token to the activity-scoped CredentialsViewModel or shows
 * an error toast. Click handlers read the view model that onViewCreated sets.
 */
package com.mivonex.hemophilia.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mivonex.hemophilia.BuildConfig;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel;
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils;
import com.mivonex.hemophilia.utils.ToastUtils;
import com.mivonex.hemophilia.utils.ViewUtils;

public class LoginFragment extends HiltLoginFragment {
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 6;
    private static final int REQUEST_GOOGLE_SIGN_IN = 5;
    public static final String TAG = "LoginFragment";
    /**
     * Obtained through ViewModelProvider(requireActivity()), so every fragment of the same host
     * activity shares this instance.
     */
    private CredentialsViewModel credentialsViewModel;
    private View loginGoogleButton;
    /**
     * Checked on every Google button click. When it is true, the click only shows a toast: no
     * network check, no analytics event and no sign-in.
     */
    private boolean mDisableGoogle;
    /**
     * Holds the dialog currently shown. displayProgressDialog replaces it, and onPause dismisses
     * and drops it.
     */
    private Dialog mProgressDialog;
    private GoogleSignInClient mSignInClient;
    private View mView;

    private void clearViewModel() {
        this.credentialsViewModel = null;
    }

    private void createGoogleSignInClient() {
        // Repeated sign-in attempts reuse one client. If the utility returned null, the next
        // attempt tries to build it again.
        if (this.mSignInClient != null) {
            return;
        }
        this.mSignInClient = GoogleSignInUtils.INSTANCE.createGoogleSignInClient(getActivity());
    }

    private void doLogInWithGoogleAccount(GoogleSignInAccount account) {
        // Only the account's ID token reaches the view model; the rest of the account is not used.
        this.credentialsViewModel.logInWithGoogle(account.getIdToken());
    }

    private void fetchViews() {
        ((Button) this.mView.findViewById(R.id.button_play_login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginFragment.this.startActivity(LoginStepActivity.newActivity(LoginFragment.this.getActivity()));
            }
        });
        this.mView.findViewById(R.id.button_start_play_reg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginFragment.this.startRegisterActivity();
            }
        });
        // The flag is read reflectively; if it cannot be read, Google login stays enabled.
        try {
            this.mDisableGoogle = BuildConfig.class.getDeclaredField("DISABLE_GOOGLE").getBoolean(Boolean.class);
        } catch (Exception e) {
        }
        this.loginGoogleButton = this.mView.findViewById(R.id.google_login_btn);
        this.loginGoogleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The disabled flag is tested before network availability, so a disabled build
                // never reaches the analytics call or the sign-in.
                if (LoginFragment.this.mDisableGoogle) {
                    Toast.makeText(LoginFragment.this.getActivity(), "This feature is disabled for the beta version. Please login with your Northwind account or create a new one", Toast.LENGTH_LONG).show();
                } else if (LoginFragment.this.isNetworkAvailable()) {
                    GoogleAnalyticsUtils.registerActionInGoogleAnalytics(LoginFragment.this.getContext(), "Register", "Register", "onclick_login_with_google", "");
                    LoginFragment.this.startGoogleSignIn();
                } else {
                    LoginFragment.this.showInternetNoAvailableAlert(ToastUtils.Style.ALERT);
                }
            }
        });
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // A cancelled task is handled before getResult, so it never reaches the ApiException path.
        // Both failure paths dismiss the progress dialog and show the same toast.
        if (completedTask.isCanceled()) {
            dismissProgressDialog();
            ToastUtils.showResource(getActivity(), (int) R.string.utils_something_wrong, ToastUtils.Style.ALERT);
            return;
        }
        try {
            // getResult rethrows a failed sign-in as ApiException, whose status code is logged
            // below.
            GoogleSignInAccount account = (GoogleSignInAccount) completedTask.getResult(ApiException.class);
            doLogInWithGoogleAccount(account);
        } catch (ApiException e) {
            dismissProgressDialog();
            ToastUtils.showResource(getActivity(), (int) R.string.utils_something_wrong, ToastUtils.Style.ALERT);
            Log.e(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");
        // The window's focused view supplies the token. With nothing focused, the keyboard is left
        // as it is.
        View view = getActivity().getWindow().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void initViewModel() {
        this.credentialsViewModel = (CredentialsViewModel) new ViewModelProvider(requireActivity()).get(CredentialsViewModel.class);
    }

    private void launchGoogleSelectAccountFlow() {
        // The literal 5 equals REQUEST_GOOGLE_SIGN_IN, the code that onActivityResult matches.
        startActivityForResult(this.mSignInClient.getSignInIntent(), 5);
    }

    public static LoginFragment newInstance() {
        LoginFragment loginFragment = new LoginFragment();
        // An empty arguments bundle is attached, so getArguments returns a bundle rather than null
        // for fragments made here.
        loginFragment.setArguments(new Bundle());
        return loginFragment;
    }

    private boolean isNetworkAvailable() {
        return this.credentialsViewModel.isNetworkAvailable();
    }

    private void showInternetNoAvailableAlert(ToastUtils.Style style) {
        ToastUtils.showResource(getActivity(), (int) R.string.utils_disconnected_cellular_network, style);
    }

    private void startGoogleSignIn() {
        hideKeyboard();
        createGoogleSignInClient();
        // If no client could be built, the sign-in attempt ends silently with no message.
        if (this.mSignInClient == null) {
            return;
        }
        // With an account already signed in, the client call on signOut() runs first. The picker is
        // launched when that task completes, whether it succeeded or not.
        if (GoogleSignIn.getLastSignedInAccount(getContext()) == null) {
            launchGoogleSelectAccountFlow();
        } else {
            this.mSignInClient.signOut().addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    LoginFragment.this.launchGoogleSelectAccountFlow();
                }
            });
        }
    }

    private void startRegisterActivity() {
        startActivity(RegisterStepActivity.newActivity(getActivity()));
    }

    public void animateButtons() {
        final View viewLayoutToAnimate = requireView().findViewById(R.id.button_layout);
        viewLayoutToAnimate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewLayoutToAnimate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void dismissProgressDialog() {
        Dialog dialog = this.mProgressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void displayProgressDialog(String message) {
        // Dismissing first keeps at most one progress dialog on screen. If createMessageDialog
        // returns null, the field becomes null and nothing is shown.
        dismissProgressDialog();
        this.mProgressDialog = ViewUtils.createMessageDialog(getActivity(), message, "", true);
        Dialog dialog = this.mProgressDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 5 is handled. Every other code is ignored once super has run.
            case 5:
                handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fetchViews looks its buttons up in mView, so the layout must be inflated and stored
        // first.
        this.mView = inflater.inflate(R.layout.fragment_login_fragment, container, false);
        fetchViews();
        return this.mView;
    }

    @Override
    public void onPause() {
        Dialog dialog = this.mProgressDialog;
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field too means a later dismissProgressDialog call does nothing until a
            // new dialog is shown.
            this.mProgressDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after fetchViews ran in onCreateView. The click handlers read the view model only
        // when tapped, which is after this point.
        initViewModel();
        animateButtons();
    }
}
