/*
 * Shows one factor supplier, passed in the arguments, and offers three actions: call it, ask for a
 * refill by email, or read how refills work. onCreateView reads the supplier, prepareView fills
 * the fields and shows or hides them, and onViewCreated binds the buttons. Both the call path and
 * the email path store the chosen supplier in preferences through saveFactorSupplier. The call
 * path also sends an AskForRefillOperation. The email path first uploads a supplier that has an
 * alias but no id, then opens the ask-refill screen. When the needed contact details are missing,
 * a dialog offers the edit screen.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.data.operations.OperationRequest;
import com.mivonex.hemophilia.data.operations.inventory.AskForRefillOperation;
import com.mivonex.hemophilia.data.operations.inventory.UploadSupplierOperation;
import com.mivonex.hemophilia.databinding.FragmentOrderRefillsDetailsSupplierBinding;
import com.mivonex.hemophilia.model.AccountManager;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.model.greendao.FactorSupplier;
import com.mivonex.hemophilia.ui.BaseBackActivity;
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.ViewUtils;

import javax.inject.Inject;

public class OrderRefillsSupplierDetailsFragment extends OrderRefillsSupplierDetailsFragmentBase {

    /**
     * Bundle key written by newInstance and read back in getExtas.
     */
    public static final String ARGS_EXTRA_CONTACT = "argsExtraContact";
    /**
     * Null when the fragment has no arguments. Most methods check for null; loadAvatar and
     * createFactorSupplierProffesional are reached only after such a check.
     */
    private FactorSupplier mFactorSupplier;
    private FragmentOrderRefillsDetailsSupplierBinding binding;

    @Inject
    protected IPreferencesManager preferencesManager;

    private void callRemoteSaveDefaultSupplier() {
        if (mFactorSupplier != null) {
            // The request goes out silently, with the active user as the related user and the
            // supplier as payload. In onClickPhoneForRefill it runs right after the local save.
            String mRelatedUserName = preferencesManager.getActiveUsernameSafe();
            OperationRequest operationRequest =
                    AskForRefillOperation.Companion.buildRequest(mRelatedUserName, mFactorSupplier);
            getRequestManager().executeSilent(operationRequest);
        }
    }

    private void createFactorSupplierProffesional() {
        // The supplier is assigned to the active user and marked current before the upload request
        // is built from it.
        mFactorSupplier.setUsername(preferencesManager.getActiveUsername());
        mFactorSupplier.setAlias(mFactorSupplier.getAlias());
        mFactorSupplier.setFullName(mFactorSupplier.getFullName());
        mFactorSupplier.setOrganization(mFactorSupplier.getOrganization());
        mFactorSupplier.setThumb(mFactorSupplier.getThumb());
        mFactorSupplier.setAvatar(mFactorSupplier.getAvatar());
        mFactorSupplier.setCurrent(true);
        OperationRequest requestCreateSupplier = UploadSupplierOperation.Companion.buildRequest(mFactorSupplier);
        getRequestManager().executeSilent(requestCreateSupplier);
    }

    private void getExtas() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFactorSupplier = arguments.getParcelable(ARGS_EXTRA_CONTACT);
        }
    }

    private void loadAvatar() {
        // Without an avatar, the first character of the full name stands in for the picture, and a
        // null or empty name gives an empty label.
        if (mFactorSupplier.getAvatar() == null) {
            binding.fragmentOrderRefillsDetailsSuplierTvInitialName.setVisibility(View.VISIBLE);

            String initial = (TextUtils.isEmpty(mFactorSupplier.getFullName())) ? "" : mFactorSupplier.getFullName().substring(0, 1);

            binding.fragmentOrderRefillsDetailsSuplierTvInitialName.setText(initial);
            binding.fragmentOrderRefillsDetailsSuplierIvAvatar.setVisibility(View.GONE);
        } else {
            binding.fragmentOrderRefillsDetailsSuplierIvAvatar.setVisibility(View.VISIBLE);
            binding.fragmentOrderRefillsDetailsSuplierTvInitialName.setVisibility(View.GONE);
            ViewUtils.loadProfileImage(getContext(), binding.fragmentOrderRefillsDetailsSuplierIvAvatar, mFactorSupplier.getAvatar(), "professional");
        }
    }

    private void navigateToEditSupplier() {
        ((BaseBackActivity) getActivity()).addFragment(OrderRefillsAddSupplierFragment.newInstance(mFactorSupplier, true), true, true);
    }

    /**
     * The supplier travels as a Parcelable in the arguments, which the fragment keeps when it is
     * recreated.
     */
    public static OrderRefillsSupplierDetailsFragment newInstance(FactorSupplier supplier) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_EXTRA_CONTACT, supplier);
        OrderRefillsSupplierDetailsFragment fragment = new OrderRefillsSupplierDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void prepareView() {
        binding.fragmentOrderRefillsDetailsSuplierTvHowWorks.setText(Html.fromHtml(getString(R.string.how_refills_work_html)));
        if (mFactorSupplier != null) {
            binding.fragmentOrderRefillsDetailsSuplierTvName.setText(String.format(getString(R.string.supplier_name_format), mFactorSupplier.getFullName()));
            binding.fragmentOrderRefillsDetailsSuplierTvRole.setText(mFactorSupplier.getOrganization());
            loadAvatar();

            // Email and phone rows are made visible only when their value is non-empty; otherwise
            // they keep the visibility set in the layout.
            if (mFactorSupplier.getEmail() != null && !"".equals(mFactorSupplier.getEmail())) {
                binding.fragmentOrderRefillsDetailsSuplierTvEmail.setVisibility(View.VISIBLE);
                binding.fragmentOrderRefillsDetailsSuplierTvEmail.setText(mFactorSupplier.getEmail());
            }
            if (mFactorSupplier.getPhoneNumber() != null && !"".equals(mFactorSupplier.getPhoneNumber())) {
                binding.fragmentOrderRefillsDetailsSuplierTvPhone.setVisibility(View.VISIBLE);
                binding.fragmentOrderRefillsDetailsSuplierTvPhone.setText(mFactorSupplier.getPhoneNumber());
            }
            // A supplier with an alias has the call button hidden, so only suppliers without an
            // alias are offered the phone path.
            if (mFactorSupplier.getAlias() != null && !"".equals(mFactorSupplier.getAlias())) {
                binding.fragmentOrderRefillsDetailsSuplierPhoneForRefill.setVisibility(View.GONE);
            }
        }
    }

    private void saveFactorSupplier() {
        Account account = AccountManager.getActiveAccount(getContext());
        // With no active account, the username key is the empty string.
        String activeUsername = (account != null) ? account.getUsername() : "";
        String supplierAlias = "";
        // The key is a non-empty email first, then the alias even when empty; only a null alias
        // falls back to the id as text, so id 7 gives 7.
        if (mFactorSupplier != null && mFactorSupplier.getEmail() != null && !"".equals(mFactorSupplier.getEmail())) {
            supplierAlias = mFactorSupplier.getEmail();
        } else if (mFactorSupplier != null && mFactorSupplier.getAlias() != null) {
            supplierAlias = mFactorSupplier.getAlias();
        } else {
            supplierAlias = supplierAlias + mFactorSupplier.getId();
        }
        preferencesManager.saveFactorSupplier(activeUsername, supplierAlias);
    }

    private void shoWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setMessage(getString(R.string.refill_request_message));
        builder.setTitle(R.string.refill_request_title);
        // Continue runs sendEmailToSupplier; cancel only closes the dialog.
        builder.setPositiveButton(R.string.refill_request_continue, (dialog, which) -> sendEmailToSupplier());
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // OK opens the edit screen so the missing detail can be added.
            navigateToEditSupplier();
            dialog.dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void onClickAskForRefillEmail() {
        // Only a supplier with neither an alias nor an email gets the missing-email dialog. Every
        // other case, including a null supplier, gets the confirmation dialog.
        if (
                (mFactorSupplier != null && (mFactorSupplier.getAlias() == null || "".equals(mFactorSupplier.getAlias()))
                        && (mFactorSupplier.getEmail() == null || "".equals(mFactorSupplier.getEmail())))) {
            showDialog(getString(R.string.supplier_no_email_message));
        } else {
            shoWarningDialog();
        }
    }

    public void onClickHowRefillWorkks() {
        startActivity(HowRefillWorksActivity.newIntent(getContext()));
    }

    public void onClickPhoneForRefill() {
        // With a phone number, ACTION_DIAL opens the dialer with the number filled in but does not
        // place the call. The supplier is then saved locally and remotely.
        if (mFactorSupplier != null && (mFactorSupplier.getPhoneNumber() != null) && (!"".equals(mFactorSupplier.getPhoneNumber()))) {
            GoogleAnalyticsUtils.registerActionInGoogleAnalytics(getContext(), "OrderRefill",
                    "Inventory", "click_call_order_refill", "");
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mFactorSupplier.getPhoneNumber())));
            saveFactorSupplier();
            callRemoteSaveDefaultSupplier();
        } else if (mFactorSupplier != null && (mFactorSupplier.getAlias() == null || "".equals(mFactorSupplier.getAlias()))) {
            showDialog(getString(R.string.supplier_no_phone_message));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the edit action does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the edit action that onOptionsItemSelected handles.
        getActivity().getMenuInflater().inflate(R.menu.menu_edit, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrderRefillsDetailsSupplierBinding.inflate(inflater, container, false);
        // The supplier must be read here, before onViewCreated calls prepareView.
        getExtas();
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            navigateToEditSupplier();
        }
        // super is still called after the edit action is handled, so the return value comes from
        // the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView();
        binding.fragmentOrderRefillsDetailsSuplierPhoneForRefill.setOnClickListener(view1 -> onClickPhoneForRefill());
        binding.fragmentOrderRefillsDetailsSuplierAskForRefill.setOnClickListener(view12 -> onClickAskForRefillEmail());
        binding.fragmentOrderRefillsDetailsSuplierTvHowWorks.setOnClickListener(view13 -> onClickHowRefillWorkks());
    }

    public void sendEmailToSupplier() {
        // The supplier is uploaded first only when its alias is non-empty and its id is null or 0;
        // a supplier without an alias is not uploaded here.
        if (mFactorSupplier != null && mFactorSupplier.getAlias() != null && !"".equals(mFactorSupplier.getAlias())) {
            if (mFactorSupplier.getId() == null || mFactorSupplier.getId() == 0) {
                // create FactorSupplier in backend
                createFactorSupplierProffesional();
            }
        }
        // The preference is saved on every path. The ask-refill screen then gets the same supplier
        // object, including any username and current flag set before an upload.
        saveFactorSupplier();
        ((BaseBackActivity) getActivity()).addFragment(OrderRefillsAskRefillFragment.newInstance(mFactorSupplier), true, true);
    }
}
