/*
 * Sends an ask-for-refill request for the supplier in the arguments as soon as the view exists,
 * then shows the outcome and closes. Each callback hides the loading indicator, sets a success or
 * error icon and text, fades them in, and schedules navigation through a Handler. After the delay
 * the activity finishes, and only on success is the feed screen started. onPause and onDestroy
 * drop pending callbacks, so leaving before the delay cancels that navigation.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.data.operations.OperationRequest;
import com.mivonex.hemophilia.data.operations.inventory.AskForRefillOperation;
import com.mivonex.hemophilia.data.operations.legacy.RequestListener;
import com.mivonex.hemophilia.databinding.FragmentOrderRefillsAskRefillBinding;
import com.mivonex.hemophilia.feed.activities.FeedActivity;
import com.mivonex.hemophilia.model.greendao.FactorSupplier;
import com.mivonex.hemophilia.utils.AnimationUtils;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Inject;

public class OrderRefillsAskRefillFragment extends OrderRefillsAskRefillFragmentBase implements RequestListener {

    /**
     * Bundle key written by newInstance and read by getExtras.
     */
    public static final String ARG_EXTRAS_FACTOR_SUPPLIER = "argsExtraFactorSupplier";
    private FragmentOrderRefillsAskRefillBinding binding;

    /**
     * Factor supplier which we call
     */
    private FactorSupplier mFactorSupplier;
    /**
     * Created per status display in navigateAfterShowStatus and kept so the lifecycle methods can
     * cancel its delayed task.
     */
    private Handler mHandler;
    @Inject
    protected IPreferencesManager preferencesManager;

    /**
     * Fades from fully transparent to opaque over 400 ms; setting VISIBLE is needed because the
     * animation alone does not change the view's visibility.
     */
    private void animateViewAlpha(View view) {
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(400L);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.VISIBLE);
    }

    private void callAskForRefillWS(String username) {
        OperationRequest operationRequest = AskForRefillOperation.Companion.buildRequest(username, mFactorSupplier);
        getRequestManager().execute(operationRequest, this);
    }

    private void getExtras() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFactorSupplier = bundle.getParcelable(ARG_EXTRAS_FACTOR_SUPPLIER);
        }
    }

    private void hideLoading() {
        binding.fragmentOrderRefillAskProgressLoading.setVisibility(View.GONE);
    }

    /**
     * Runs after the shared order-refill animation duration. The current activity finishes first;
     * on success the feed is then launched with FLAG_ACTIVITY_CLEAR_TOP, so a running feed
     * instance is brought forward with the activities above it closed.
     */
    private void navigateAfterShowStatus(boolean isSuccess) {
        mHandler = new Handler();
        mHandler.postDelayed(() -> {
            getActivity().finish();
            if (isSuccess) {
                Intent intent = FeedActivity.newIntent(getContext());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }, AnimationUtils.durationAnimationAnimationInOrderRefill);
    }

    public static OrderRefillsAskRefillFragment newInstance(FactorSupplier factorSupplier) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_EXTRAS_FACTOR_SUPPLIER, factorSupplier);
        OrderRefillsAskRefillFragment fragment = new OrderRefillsAskRefillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showErrorAndNavigate(String error) {
        binding.fragmentOrderRefillAskIvStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_error));
        binding.fragmentOrderRefillAskTvStatus.setText(error);
        animateViewAlpha(binding.fragmentOrderRefillAskIvStatus);
        animateViewAlpha(binding.fragmentOrderRefillAskTvStatus);
        navigateAfterShowStatus(false);
    }

    private void showSuccessAndNavigate() {
        binding.fragmentOrderRefillAskIvStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_green_check_24px));
        binding.fragmentOrderRefillAskTvStatus.setText(getString(R.string.refill_ask_success));
        animateViewAlpha(binding.fragmentOrderRefillAskIvStatus);
        animateViewAlpha(binding.fragmentOrderRefillAskTvStatus);
        navigateAfterShowStatus(true);
    }

    /**
     * Does no request work; the request starts in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrderRefillsAskRefillBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Removing every pending callback cancels the scheduled finish if the screen pauses before
        // the delay ends.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onRequestConnectionError(OperationRequest request, int e) {
        hideLoading();
        // Status 420 picks the low-inventory message; every other code gets the generic refill
        // error.
        if (e == 420) {
            showErrorAndNavigate(getString(R.string.dialog_message_low_inventory));
        } else {
            showErrorAndNavigate(getString(R.string.refill_ask_error));
        }
    }

    @Override
    public void onRequestCustomError(OperationRequest request, Exception e) {
        hideLoading();
        showErrorAndNavigate(getString(R.string.refill_ask_error));
    }

    @Override
    public void onRequestFinished(OperationRequest request, Bundle resultData) {
        hideLoading();
        int requestType = request.getRequestType();
        // Only request type 81 is handled; any other type hides the loading indicator and shows
        // nothing more.
        if (requestType == 81) {
            // A missing result key defaults to false and is treated as a failure.
            boolean isAskForRefillSuccess = resultData.getBoolean("result_is_success", false);
            if (isAskForRefillSuccess) {
                showSuccessAndNavigate();
                return;
            } else {
                showErrorAndNavigate(getString(R.string.refill_ask_error));
                return;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getExtras();
        // Without a supplier no request is sent, so no callback comes and nothing hides the
        // loading indicator or navigates.
        if (mFactorSupplier != null) {
            callAskForRefillWS(preferencesManager.getActiveUsername());
        }
    }
}
