/*
 * Lets the user set the current level of one medication stock, either by typing units or by
 * scanning boxes one after another. On the scan path, onClickScanQR checks camera permission and
 * initScanner opens ScanInventoryActivity. A raw barcode from that activity goes to ScanViewModel,
 * and scanStateObserver receives the decoded ScanInformation. Each accepted dose is added to
 * doseTotal unless its serial number was already counted, and the scanner reopens for the next
 * box. When the scanner reports a set dose, or the user confirms, persistAndCommit writes the
 * level into mStock and runs a StockCrudOperation, whose success moves the host activity to its
 * next step. While resumed, inventory-changed local broadcasts refresh mStock from a sent list or
 * the database.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.data.operations.OperationRequest;
import com.mivonex.hemophilia.data.operations.inventory.StockCrudOperation;
import com.mivonex.hemophilia.data.operations.legacy.RequestListener;
import com.mivonex.hemophilia.databinding.FragmentEditInventoryStockBinding;
import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.model.AccountManager;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.model.greendao.Medication;
import com.mivonex.hemophilia.model.greendao.MedicationStock;
import com.mivonex.hemophilia.newversion.domain.model.ScanInformation;
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel;
import com.mivonex.hemophilia.belritra.ScanInventoryActivity;
import com.mivonex.hemophilia.belritra.ScanResultDto;
import com.mivonex.hemophilia.ui.base.ResourceState;
import com.mivonex.hemophilia.utils.MHDateUtils;
import com.mivonex.hemophilia.utils.MedicationUtils;
import com.mivonex.hemophilia.utils.NumberFormat;
import com.mivonex.hemophilia.utils.ToastUtils;
import com.mivonex.hemophilia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Implements RequestListener so persistAndCommit can pass itself as the callback for the stock
 * save request.
 */
public class EditInventoryStockFragment extends EditInventoryStockFragmentBase implements RequestListener {

    /**
     * Request code matched in onRequestPermissionsResult; a grant starts initScanner at once.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 2;
    /**
     * Request code for every ScanInventoryActivity launch; onActivityResult ignores results with
     * any other code.
     */
    private static final int REQUEST_BARCODE_SCAN = 12;
    public static final String ARGS_EXTRA_STOCK = "ARGS_EXTRA_STOCK";
    /**
     * Stock being edited, read from the arguments in getExtras; prepareView dereferences it
     * straight away, so the arguments must carry a stock.
     */
    private MedicationStock mStock;

    private FragmentEditInventoryStockBinding binding;
    ScanViewModel mScanViewModel;
    /**
     * Last raw scan result, stored by handleScanResult.
     */
    private ScanResultDto mResultScan;
    /**
     * Starts true; handleScanResult clears it so returning from the scanner with a barcode no
     * longer opens the keyboard, and nothing sets it back.
     */
    private boolean showKeyboardOnresume = true;
    /**
     * Running total in units: seeded from the stock's level when that is positive, then raised by
     * each accepted scanned dose. It stays null if there was no positive level and nothing has
     * been scanned. Typed edits do not update it.
     */
    private Double doseTotal;

    /**
     * Puts the stock in the arguments so it survives fragment recreation; getExtras reads it back
     * under the same key.
     */
    public static EditInventoryStockFragment newInstance(MedicationStock stock) {
        EditInventoryStockFragment fragment = new EditInventoryStockFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_EXTRA_STOCK, stock);
        fragment.setArguments(args);
        return fragment;
    }

    public EditInventoryStockFragment() {
    }

    /**
     * A null date counts as not expired; otherwise only a date strictly before the current instant
     * is expired.
     */
    private boolean isExpired(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        long i = now.getTimeInMillis();
        long a = calendar.getTimeInMillis();
        return i > a;
    }

    /**
     * Returns null for null, empty or unparsable text, which isExpired then treats as not expired.
     */
    private Calendar toCalendar(String strDate) {
        if (strDate == null || strDate.isEmpty()) {
            return null;
        }

        try {
            return MHDateUtils.parseDateAsCalendar(strDate);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.toString());
            return null;
        }
    }

    /**
     * Null or empty text reads as 0.0; other text is parsed by Double.parseDouble, whose
     * NumberFormatException reaches the caller.
     */
    private Double readDouble(String text) {
        if (text != null && !text.isEmpty()) {
            return Double.parseDouble(text);
        }
        return 0.0;
    }

    /**
     * Adds to doseTotal, treating null as zero, and rewrites the field with the formatted sum. For
     * example, a total of 500 plus a 1000-unit box gives 1500. Anything typed into the field is
     * replaced by the running total.
     */
    private void addDoseInView(Double addDose) {
        if (doseTotal == null) {
            doseTotal = 0.0;
        }
        doseTotal = doseTotal + addDose;
        binding.fragmentEditInventoryStockEdittextMedication.setText(NumberFormat.formatUnits(doseTotal));
    }

    /**
     * An empty field reads as 0.0. Text that is not a number, such as ".", also reads as 0.0.
     */
    private Double readDouble(EditText editText) {
        if (TextUtils.isEmpty(editText.getText())) return 0.0;
        try {
            return Double.parseDouble(editText.getText().toString());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Box number shown in the scanner title, starting at 1.
     */
    private int numBox = 1;

    /**
     * Opens the scanner for the next box, passing the running dose text and the outcome of the
     * previous scan as extras. When scanInformation is present, its date is checked: a past date
     * sets the expired flag and adds a warning that ends with that date. An empty or unparsable
     * date counts as not expired.
     */
    private void launchBarcode(String doseToSet, boolean isSnAddedBefore, boolean isErrorParsingBarcode, ScanInformation scanInformation) {
        boolean isExpiredLot = false;
        String outOfDateWarning = null;
        if (scanInformation != null) {
            isExpiredLot = isExpired(toCalendar(scanInformation.getDate()));
            if (isExpiredLot) {
                outOfDateWarning = getString(R.string.SCANINVENTORY_INVALID_LOT_OUT_OF_DATE) + " " + scanInformation.getDate();
            }
        }

        Intent intent = new Intent(getContext(), ScanInventoryActivity.class);

        intent.putExtra("SAVE_HISTORY", false);

        intent.putExtra("argsextrasTitleDose", getString(R.string.INVENTORY_BOX) + " " + numBox);
        intent.putExtra("argsextrasDose", doseToSet);
        intent.putExtra("argsExtraIsSNAddedBefore", isSnAddedBefore);
        intent.putExtra("argsExtraIsErrorParsingBarcode", isErrorParsingBarcode);
        intent.putExtra("argsExtraIsErrorExpired", isExpiredLot);
        if (outOfDateWarning != null) {
            intent.putExtra("argsExtraMessageOutOfDate", outOfDateWarning);
        }
        startActivityForResult(intent, REQUEST_BARCODE_SCAN);

        // The counter advances after the launch, so the title just sent keeps the old number. The
        // initial launch from initScanner counts too: the first scanner shows box 1 and the one
        // after a valid scan shows box 2. A parse error or a repeated serial keeps the number, so
        // the same box is asked for again.
        if (!isErrorParsingBarcode && !isSnAddedBefore) {
            // Approved Barcode
            numBox = numBox + 1;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentEditInventoryStockBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the scan observer and drops the ViewModel, so setUpViewModel builds and
        // observes afresh on the next scan.
        clearViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be read before prepareView, which uses mStock.
        getExtras();
        prepareView();

        binding.fragmentEditInventoryStockLayoutScan.setOnClickListener(v -> onClickScanQR());
        binding.fragmentEditInventoryStockIvDone.setOnClickListener(v -> onClickDone());
    }

    /**
     * The done button is shown only while the field holds text. Any text counts, even text that
     * readDouble(EditText) reads as 0.0.
     */
    private void allowClickContinueButton(Editable editable) {
        if (editable != null && !editable.toString().isEmpty()) {
            binding.fragmentEditInventoryStockIvDone.setVisibility(View.VISIBLE);
        } else {
            binding.fragmentEditInventoryStockIvDone.setVisibility(View.GONE);
        }
    }

    private void getExtras() {
        Bundle args = getArguments();
        if (args != null) {
            mStock = args.getParcelable(ARGS_EXTRA_STOCK);
        }
    }

    /**
     * setPreviousValue runs before setEditTextListener, so filling in the stored level does not
     * run the watcher, and the done button's visibility is first set by the next change to the
     * field.
     */
    public void prepareView() {
        prepareQuestion();
        setPreviousValue();
        setEditTextListener();
        enableScanButton();
    }

    private void enableScanButton() {
        binding.fragmentEditInventoryStockLayoutScan.setVisibility(View.VISIBLE);
    }

    private void setPreviousValue() {
        // Only a positive stored level is shown and used as the starting total; a null or zero
        // level leaves the field empty and doseTotal null.
        if (mStock.getCurrentLevel() != null && mStock.getCurrentLevel().compareTo(0d) > 0) {
            doseTotal = mStock.getCurrentLevel();
            binding.fragmentEditInventoryStockEdittextMedication.append(NumberFormat.formatUnits(mStock.getCurrentLevel()));
        }
    }

    private void setEditTextListener() {
        binding.fragmentEditInventoryStockEdittextMedication.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                allowClickContinueButton(editable);
            }
        });

        binding.fragmentEditInventoryStockEdittextMedication.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    saveStock();
                }
                // Returning false leaves the action unconsumed, so default handling still runs
                // after the save starts.
                return false;
            }
        });
    }

    /**
     * Waits 500 ms before focusing the field and forcing the soft keyboard open; the context check
     * skips the keyboard if the fragment is detached by then.
     */
    public void showKeyboardWithDelay() {
        if (showKeyboardOnresume) {

            new Handler().postDelayed(
                    () -> {
                        binding.fragmentEditInventoryStockEdittextMedication.requestFocus();

                        if (getContext() != null) {
                            InputMethodManager imm =
                                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        }
                    },
                    500
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyboardWithDelay();
        // Registered only while resumed and unregistered in onPause, so broadcasts sent while
        // paused or while the scanner is open are not seen.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(onEvent,
                new IntentFilter("com.mivonex.broadcast.inventory_changed"));
    }

    @Override
    public void onPause() {
        ViewUtils.hideSoftInput(requireContext(), binding.fragmentEditInventoryStockEdittextMedication);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(onEvent);
        super.onPause();
    }

    /**
     * Reads the field, where empty or non-numeric text counts as 0.0, and saves it as the new
     * current level. The refill level is set only when there was no level or the new one is
     * larger: going from 500 to 1500 also sets refill to 1500, while 1500 to 500 leaves refill
     * alone. The request runs with this fragment as listener, so the outcome arrives in the
     * onRequest callbacks.
     */
    private void persistAndCommit() {

        ViewUtils.hideSoftInput(requireContext(), binding.fragmentEditInventoryStockEdittextMedication);

        mStock.setEnabled(true);
        Double newLevel = readDouble(binding.fragmentEditInventoryStockEdittextMedication);
        Double currentLevel = mStock.getCurrentLevel();
        if (currentLevel == null || newLevel > currentLevel) {
            mStock.setLastRefillLevel(newLevel);
        }
        mStock.setCurrentLevel(newLevel);
        mStock.completeState(true);

        OperationRequest request = StockCrudOperation.Companion.buildRequest(mStock);
        getRequestManager().execute(request, this);
    }

    public void onClickScanQR() {
        // Without camera permission, the scanner starts later from onRequestPermissionsResult if
        // the user grants it; with permission, it starts now.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    RC_HANDLE_CAMERA_PERM);
        } else {
            initScanner();
        }
    }

    public void initScanner() {
        // Dose text is the field's formatted content, or "0" when the field is empty, followed by
        // the stock's units.
        String doseToSet = String.format("%s %s",
                !TextUtils.isEmpty(binding.fragmentEditInventoryStockEdittextMedication.getText()) ?
                        NumberFormat.formatUnits(binding.fragmentEditInventoryStockEdittextMedication.getText().toString()) :
                        "0", mStock.getMedicationUnits());
        // No scan exists yet, so both error flags are false and no scan information is passed.
        launchBarcode(doseToSet, false, false, null);
    }

    public void onClickDone() {
        saveStock();
    }

    /**
     * Shared by the done button, the keyboard done action and a dose set in the scanner.
     */
    private void saveStock() {
        persistAndCommit();
    }

    private void prepareQuestion() {
        String question =
                String.format(getResources().getString(R.string.INVENTORY_STOCK_LEVEL_QUESTION),
                        mStock.getMedication());
        binding.fragmentEditInventoryStockQuestion.setText(question);
    }

    @Override
    public void onRequestFinished(OperationRequest request, Bundle resultData) {
        // Callbacks may arrive after the fragment is detached, so each one checks isAdded and the
        // activity first. On success the host is cast to EditInventoryNewActivity, so this
        // fragment only works inside that activity.
        if (isAdded() && getActivity() != null) {
            ((EditInventoryNewActivity) getActivity()).navigateNextStep();
        }
    }

    @Override
    public void onRequestConnectionError(OperationRequest request, int statusCode) {
        if (isAdded() && getActivity() != null) {
            // Connection errors and custom errors show the same generic alert and leave the field
            // unchanged.
            ToastUtils.showText(getActivity(), getString(R.string.ERROR_GENERIC), ToastUtils.Style.ALERT);
        }
    }

    @Override
    public void onRequestCustomError(OperationRequest request, Exception error) {
        if (isAdded() && getActivity() != null) {
            ToastUtils.showText(getActivity(), getString(R.string.ERROR_GENERIC), ToastUtils.Style.ALERT);
        }
    }

    // Scan Component
    private ScanViewModel setUpViewModel() {
        if (mScanViewModel == null) {
            mScanViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
            mScanViewModel.getScanLiveData().observe(this, scanStateObserver);
        }
        return mScanViewModel;
    }

    /**
     * Two stocks match when their ids are equal, including both being null, or failing that when
     * their medication values are equal.
     */
    private boolean areItemsTheSame(MedicationStock oldItem, MedicationStock newItem) {
        Long oldId = oldItem.getId();
        Long newId = newItem.getId();
        if (Objects.equals(oldId, newId)) {
            return true;
        }
        // Otherwise match by medication.
        if (Objects.equals(oldItem.getMedication(), newItem.getMedication())) {
            return true;
        }
        return false;
    }

    private final BroadcastReceiver onEvent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.mivonex.broadcast.inventory_changed")) {
                // With a results list, mStock is refreshed from the matching entry; without one,
                // it is refreshed from the local database.
                if (intent.hasExtra("results_array")) {
                    ArrayList<MedicationStock> stocks =
                            intent.getParcelableArrayListExtra("results_array");
                    onStocksLoaded(stocks);
                } else {
                    // Reload internal stock from local DB.
                    reloadStocksFromDB();
                }
            }
        }
    };

    private void reloadStocksFromDB() {
        // Only a stock that was stored before is looked up; a persisted stock missing from the
        // database is marked as deleted locally and kept in memory.
        if (mStock.isPersisted()) {
            // Fetch it from DB. If not found, it has been deleted.
            MedicationStock dbStock = MHGreenDao
                    .getDaoSession(getContext())
                    .getMedicationStockDao()
                    .load(mStock.getId());
            if (dbStock != null) {
                mStock.updateWith(dbStock);
            } else {
                mStock.setIsDeletedLocally(true);
            }
        }
    }

    private void onStocksLoaded(ArrayList<MedicationStock> stocks) {
        // Only the first matching stock is applied; a list with no match leaves mStock unchanged.
        for (MedicationStock dbStock : stocks) {
            if (areItemsTheSame(dbStock, mStock)) {
                mStock.updateWith(dbStock);
                return;
            }
        }
    }

    /**
     * A result carrying a set dose ends scanning. A positive dose replaces the field text, and the
     * stock is saved in either case, so a zero dose saves whatever the field already holds. Any
     * other result is a raw barcode, and its text and format go on for lookup.
     */
    private void onScanActivityData(Intent data) {
        if (data.getBooleanExtra("ExtrasResultDoseSet", false)) {
            double result = data.getExtras().getDouble("extrasResultDose", 0);
            if (result > 0.0f) {
                binding.fragmentEditInventoryStockEdittextMedication.setText(NumberFormat.formatUnits(result));
            }
            saveStock();
        } else {
            String scanResult = data.getStringExtra("SCAN_RESULT");
            String scanResultFormat = data.getStringExtra("SCAN_RESULT_FORMAT");

            handleScanResult(new ScanResultDto(scanResult, scanResultFormat));
        }
    }

    private void handleScanResult(ScanResultDto results) {
        // Cleared before the context check, so the keyboard stays hidden on return even if the
        // lookup is skipped.
        showKeyboardOnresume = false;
        mResultScan = results;
        Context context = getContext();
        if (context == null) {
            return;
        }

        // A null medication record still lets the lookup run, only with no medication name.
        Medication specialty = MedicationUtils.getMedicationByName(context, mStock.getMedication());
        prepareRequestScanInformation(results, specialty);
    }

    /**
     * Success goes through the medication and serial checks. A failure reopens the scanner flagged
     * as a parse error, with the current total and any partial information, so an expiry warning
     * can still show. Loading does nothing.
     */
    private final Observer<ResourceState<ScanInformation>> scanStateObserver = scanState -> {
        Context context = getContext();
        if (context == null) return;
        mStock.getMedication();

        if (scanState.isSuccess()) {
            ScanInformation scanInformation = scanState.getOrThrow();
            saveDataAndLaunchBarcode(scanInformation);

        } else if (scanState.isFailure()) {
            ScanInformation scanInformation = scanState.getOrNull();
            launchBarcode(String.format("%s %s", NumberFormat.formatUnits(doseTotal), mStock.getMedicationUnits()), false, true, scanInformation);

        } else if (scanState.isLoading()) {
        }
    };

    private void clearViewModel() {
        if (mScanViewModel != null) {
            mScanViewModel.getScanLiveData().removeObserver(scanStateObserver);
            mScanViewModel = null;
        }
    }

    private void prepareRequestScanInformation(ScanResultDto results, Medication medication) {

        // Without an active account no lookup is made, the observer never fires and the scanner
        // does not reopen.
        Account activeAccount = AccountManager.getActiveAccount(getContext());

        if (activeAccount != null) {
            setUpViewModel();
            // A missing or empty name is sent as null.
            String medicationName = medication != null && !TextUtils.isEmpty(medication.getName())
                    ? medication.getName()
                    : null;

            mScanViewModel.getScanInformation(
                    results.getContents(),
                    medicationName,
                    activeAccount.getUsername()
            );
        }
    }

    /**
     * Serial numbers already counted by this fragment instance; a repeat is flagged and its dose
     * is not added again.
     */
    List<String> serialNumberScannedList = new ArrayList<>();

    private void saveDataAndLaunchBarcode(ScanInformation scanInformation) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Medication medication = MedicationUtils.getMedicationByName(context, mStock.getMedication());

        // The scanned medication must equal the stock's medication name, ignoring case. Anything
        // else, including an unknown stock medication, reopens the scanner as a parse error and
        // adds nothing.
        if (medication != null && medication.getName().equalsIgnoreCase(scanInformation.getMedication())) {
            // Only scans that report a serial number are checked for repeats: scanning the same
            // box twice adds its dose once, and the second launch carries the repeated flag. Scans
            // without a serial still store their serial value and always add their dose.
            boolean isSNAddedBefore = (scanInformation.getHasSerialNumber() && serialNumberScannedList.contains(scanInformation.getSerialNumber()));

            if (!isSNAddedBefore) {
                serialNumberScannedList.add(scanInformation.getSerialNumber());
                // A scan without a dose is recorded but leaves the total unchanged.
                if (scanInformation.getDose() != null) {
                    addDoseInView(scanInformation.getDose());
                }
            }

            launchBarcode(String.format("%s %s", NumberFormat.formatUnits(doseTotal), mStock.getMedicationUnits()), isSNAddedBefore, false, scanInformation);
        } else {
            // Medication not found or not matching the scanned one
            launchBarcode(String.format("%s %s", NumberFormat.formatUnits(doseTotal), mStock.getMedicationUnits()), false, true, scanInformation);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK from the scanner, such as the user backing out, finishes the
        // host activity; an OK result without data is ignored.
        if (requestCode == REQUEST_BARCODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    onScanActivityData(data);
                }
            } else {
                if (getActivity() != null)
                    getActivity().finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RC_HANDLE_CAMERA_PERM) {
            // A denied or cancelled request leaves the scanner closed and shows no message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initScanner();
            }
        }
    }
}
