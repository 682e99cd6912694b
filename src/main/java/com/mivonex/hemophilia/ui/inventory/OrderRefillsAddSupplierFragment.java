/*
 * Provides the form for adding or editing a factor supplier's name, organization, email and phone,
 * and uploads the result. A newInstance call puts the supplier and edit flag into the arguments.
 * onCreateView reads them and checks whether the supplier's email is the one stored for the active
 * user, and onViewCreated then wires listeners and fills the fields. Each text change re-checks
 * the form and shows or hides the done action. Done writes the form into the supplier and starts
 * the upload, and each of the three request callbacks then leaves the screen, either back when
 * editing or on to the details screen when adding.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.data.operations.OperationRequest;
import com.mivonex.hemophilia.data.operations.inventory.UploadSupplierOperation;
import com.mivonex.hemophilia.data.operations.legacy.RequestListener;
import com.mivonex.hemophilia.databinding.FragmentOrderRefillsAddSupplierBinding;
import com.mivonex.hemophilia.model.greendao.FactorSupplier;
import com.mivonex.hemophilia.ui.BaseBackActivity;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.MHUtils;
import com.mivonex.hemophilia.utils.ToastUtils;
import com.mivonex.hemophilia.utils.ViewUtils;

import java.util.Date;

import javax.inject.Inject;

public class OrderRefillsAddSupplierFragment extends OrderRefillsAddSupplierFragmentBase implements RequestListener {

    /**
     * Bundle keys shared by the two-argument newInstance and getExtras; both must use the same
     * strings or the supplier and edit flag are lost.
     */
    private static final String ARGS_EXTRA_FACTOR_SUPPLIER_TO_EDIT = "ArgsExtraFactorSupplierToEdit";
    private static final String ARGS_EXTRA_IS_EDIT_SUPPLIER = "ArgsExtraIsEditSupplier";
    private FragmentOrderRefillsAddSupplierBinding binding;
    /**
     * Read by onCreateOptionsMenu; it starts false, so no done action appears until
     * showMenuActionSave finds the form acceptable.
     */
    private boolean mShowMenu = false;
    /**
     * Holds current supplier
     */
    private FactorSupplier mFactorSupplier;
    /**
     * Holds information whether we are editing factor supplier or adding
     */
    private boolean mIsEditSupplier;
    /**
     * Read in onCreateView, so it must be injected before the view is created.
     */
    @Inject
    protected IPreferencesManager preferencesManager;
    /**
     * True when the supplier being edited has the email stored as the active user's supplier; set
     * once in onCreateView and used when done is pressed.
     */
    private boolean mIsEditSupplierInPreferences = false;



    /**
     * When focus leaves the email or phone field, a non-empty value that fails validation gets an
     * error marker; an empty field is left alone, matching showMenuActionSave, which accepts empty
     * email and phone.
     */
    View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int id = v.getId();
            if (id == R.id.fragment_order_refill_add_supplier_et_email) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(binding.fragmentOrderRefillAddSupplierEtEmail.getText())) {
                        if (!validateEmail(binding.fragmentOrderRefillAddSupplierEtEmail)) {
                            binding.fragmentOrderRefillAddSupplierEtEmail.setError("email not correct");
                        }
                    }
                }
            } else if (id == R.id.fragment_order_refill_add_supplier_et_phone) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(binding.fragmentOrderRefillAddSupplierEtPhone.getText())) {
                        if (!validatePhone(binding.fragmentOrderRefillAddSupplierEtPhone)) {
                            binding.fragmentOrderRefillAddSupplierEtPhone.setError("Phone not correct");
                        }
                    }
                }
            }
        }
    };
    /**
     * One watcher instance is attached to all four fields, so an edit in any of them re-runs the
     * done-action check.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            showMenuActionSave();
        }
    };

    public OrderRefillsAddSupplierFragment() {
    }

    /**
     * An empty bundle leaves the supplier null and the edit flag false, so the screen starts blank
     * in add mode.
     */
    public static OrderRefillsAddSupplierFragment newInstance() {
        Bundle args = new Bundle();
        OrderRefillsAddSupplierFragment fragment = new OrderRefillsAddSupplierFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag decides what happens after the upload: true pops the back stack, false opens the
     * details screen.
     */
    public static OrderRefillsAddSupplierFragment newInstance(final FactorSupplier factorSupplier, boolean isEditSupplier) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_EXTRA_FACTOR_SUPPLIER_TO_EDIT, factorSupplier);
        args.putBoolean(ARGS_EXTRA_IS_EDIT_SUPPLIER, isEditSupplier);
        OrderRefillsAddSupplierFragment fragment = new OrderRefillsAddSupplierFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Compares the raw text with the empty string without trimming, so a field holding only spaces
     * counts as filled; for example, name "  " with the other three fields empty returns false.
     */
    private boolean allFieldsEmpty() {
        return (binding.fragmentOrderRefillAddSupplierEtName.getText().toString() == null || "".equals(binding.fragmentOrderRefillAddSupplierEtName.getText().toString())) &&
                (binding.fragmentOrderRefillAddSupplierEtTreatmentCenter.getText().toString() == null ||
                "".equals(binding.fragmentOrderRefillAddSupplierEtTreatmentCenter.getText().toString())) &&
                        (binding.fragmentOrderRefillAddSupplierEtEmail.getText().toString() == null
                        || "".equals(binding.fragmentOrderRefillAddSupplierEtEmail.getText().toString())) &&
                        (binding.fragmentOrderRefillAddSupplierEtPhone.getText().toString() == null
                        || "".equals(binding.fragmentOrderRefillAddSupplierEtPhone.getText().toString()));
    }


    /**
     * With an empty bundle, getParcelable gives null and getBoolean gives false, which is the same
     * state as add mode.
     */
    private void getExtras() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFactorSupplier = bundle.getParcelable(ARGS_EXTRA_FACTOR_SUPPLIER_TO_EDIT);
            mIsEditSupplier = bundle.getBoolean(ARGS_EXTRA_IS_EDIT_SUPPLIER);
        }
    }

    private void initView() {
        if (mFactorSupplier != null) {
            binding.fragmentOrderRefillAddSupplierEtName.setText(mFactorSupplier.getFullName());
            binding.fragmentOrderRefillAddSupplierEtTreatmentCenter.setText(mFactorSupplier.getOrganization());
            binding.fragmentOrderRefillAddSupplierEtEmail.setText(mFactorSupplier.getEmail());
            binding.fragmentOrderRefillAddSupplierEtPhone.setText(mFactorSupplier.getPhoneNumber());
        }
    }

    /**
     * Compares the stored supplier string with the supplier's email using an exact, case-sensitive
     * equals. getExtras must have run first. The flag stays false when no user is active or no
     * supplier was passed.
     */
    private void isEditSupplierInPreferences() {
        String activeUsername = preferencesManager.getActiveUsername();
        if (TextUtils.isEmpty(activeUsername))
            return;
        String supplierFromPreferences = preferencesManager.getFactorSupplier(activeUsername);
        if (mFactorSupplier != null) {
            if (supplierFromPreferences != null && supplierFromPreferences.equals(mFactorSupplier.getEmail())) {
                mIsEditSupplierInPreferences = true;
            }
        }
    }

    /**
     * Editing returns to the previous screen; adding opens the details screen with the supplier
     * just built in persistAndCommit.
     */
    private void navigateToDetails() {
        if (mIsEditSupplier) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            ((BaseBackActivity) getActivity()).addFragment(OrderRefillsSupplierDetailsFragment.newInstance(mFactorSupplier), false, true);
        }
    }

    /**
     * Writes the form into the passed supplier, or into a new one in add mode, so the caller's
     * instance is changed in place. Text is stored untrimmed, the update time is the current epoch
     * milliseconds, and the upload reports back through this fragment's request callbacks.
     */
    private void persistAndCommit() {
        if (mFactorSupplier == null)
            mFactorSupplier = new FactorSupplier();

        mFactorSupplier.setFullName(binding.fragmentOrderRefillAddSupplierEtName.getText().toString());
        mFactorSupplier.setOrganization(binding.fragmentOrderRefillAddSupplierEtTreatmentCenter.getText().toString());
        mFactorSupplier.setEmail(binding.fragmentOrderRefillAddSupplierEtEmail.getText().toString());
        mFactorSupplier.setPhoneNumber(binding.fragmentOrderRefillAddSupplierEtPhone.getText().toString());
        mFactorSupplier.setUpdatedAt(new Date().getTime());
        mFactorSupplier.setCurrent(true);
        mFactorSupplier.setUsername(preferencesManager.getActiveUsername());
        // Create request
        OperationRequest request = UploadSupplierOperation.Companion.buildRequest(mFactorSupplier);
        getRequestManager().execute(request, this);
    }

    private String readTrimmedContent(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Validation runs on trimmed text, so an email with surrounding spaces is judged without them
     * even though persistAndCommit stores it with the spaces.
     */
    private boolean validateEmail(EditText editText) {
        if (MHUtils.validateEmail(readTrimmedContent(editText))) {
            return true;
        } else {
            return false;
        }
    }

    private boolean validatePhone(EditText editText) {
        if (MHUtils.validatePhone(readTrimmedContent(editText))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Save in preferences new supplier email in case that we change it for default supplier
     */
    private void saveInPreferencesIfEditDefaultSupplier() {
        // Saves the raw email field text as soon as done is pressed, without waiting for the
        // upload result, so the stored value changes even if the upload then fails.
        if (mIsEditSupplierInPreferences) {
            String activeUsername = preferencesManager.getActiveUsername();
            preferencesManager.saveFactorSupplier(activeUsername, binding.fragmentOrderRefillAddSupplierEtEmail.getText().toString());
        }
    }

    private void setListener() {
        binding.fragmentOrderRefillAddSupplierEtName.addTextChangedListener(mTextWatcher);
        binding.fragmentOrderRefillAddSupplierEtTreatmentCenter.addTextChangedListener(mTextWatcher);
        binding.fragmentOrderRefillAddSupplierEtEmail.addTextChangedListener(mTextWatcher);
        binding.fragmentOrderRefillAddSupplierEtPhone.addTextChangedListener(mTextWatcher);
        // Only email and phone get focus checks, since only they are validated.
        binding.fragmentOrderRefillAddSupplierEtEmail.setOnFocusChangeListener(mOnFocusChangeListener);
        binding.fragmentOrderRefillAddSupplierEtPhone.setOnFocusChangeListener(mOnFocusChangeListener);


        // On Enter or the Done action, a non-empty phone is validated; returning false leaves the
        // key to the editor's default handling.
        binding.fragmentOrderRefillAddSupplierEtPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (!TextUtils.isEmpty(binding.fragmentOrderRefillAddSupplierEtPhone.getText())) {
                        validatePhone(binding.fragmentOrderRefillAddSupplierEtPhone);
                    }

                }
                return false;
            }
        });


    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs again after each invalidateOptionsMenu call in showMenuActionSave, so the done item
        // appears and disappears as the form changes.
        if (mShowMenu)
            getActivity().getMenuInflater().inflate(R.menu.menu_done, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        binding = FragmentOrderRefillsAddSupplierBinding.inflate(inflater, container, false);
        // getExtras must come before isEditSupplierInPreferences, which reads the supplier it
        // loads.
        getExtras();
        isEditSupplierInPreferences();
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // The upload starts first, and then the default-supplier email is saved from the same
            // field text.
            persistAndCommit();
            saveInPreferencesIfEditDefaultSupplier();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewUtils.hideSoftInput(requireContext(), binding.fragmentOrderRefillAddSupplierEtTreatmentCenter);
    }

    @Override
    public void onRequestConnectionError(OperationRequest request, int e) {
        // isAdded skips the work once the fragment has left its activity, where getActivity would
        // be null and getString would throw. A failure still navigates away after the toast.
        if (isAdded()) {
            ToastUtils.showInfoText(getActivity(), getString(R.string.refill_ask_error));
            navigateToDetails();
        }
    }

    @Override
    public void onRequestCustomError(OperationRequest request, Exception e) {
        if (isAdded()) {
            ToastUtils.showInfoText(getActivity(), getString(R.string.refill_ask_error));
            navigateToDetails();
        }
    }

    @Override
    public void onRequestFinished(OperationRequest request, Bundle resultData) {
        if (isAdded()) {
            // Success leaves the screen without any message.
            navigateToDetails();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached before initView fills the fields, so the prefilled text fires the
        // watcher and the done action shows at once when an existing supplier is valid.
        setListener();
        initView();
    }

    public void showMenuActionSave() {
        // Done is shown when at least one field is filled and email and phone are each empty or
        // valid; for example, name "Ann" with empty email and phone shows it, while all four
        // fields empty hides it.
        if (!allFieldsEmpty() &&
                (TextUtils.isEmpty(binding.fragmentOrderRefillAddSupplierEtEmail.getText()) || validateEmail(binding.fragmentOrderRefillAddSupplierEtEmail)) &&
                (TextUtils.isEmpty(binding.fragmentOrderRefillAddSupplierEtPhone.getText()) || validatePhone(binding.fragmentOrderRefillAddSupplierEtPhone))) {
            mShowMenu = true;
        } else {
            mShowMenu = false;
        }
        // Makes the menu be rebuilt so onCreateOptionsMenu sees the new mShowMenu.
        getActivity().invalidateOptionsMenu();
    }
}
