/*
 * Lets the user set a low-stock warning level for one medication stock, then saves it and closes
 * the host activity. newInstance stores the stock as a parcelable argument. onViewCreated reads it
 * back into mStock, pre-fills the field, and wires the text watcher and the done actions. While
 * resumed, the fragment listens for the inventory-changed local broadcast and refreshes mStock in
 * place, so a later save writes the refreshed stock with the new warning level set on it. Both the
 * done icon and the keyboard's done action lead to saveStock.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivonex.hemophilia.data.operations.OperationRequest;
import com.mivonex.hemophilia.data.operations.inventory.StockCrudOperation;
import com.mivonex.hemophilia.databinding.FragmentEditInventoryWarningBinding;
import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.model.greendao.MedicationStock;
import com.mivonex.hemophilia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Objects;

public class EditInventoryWarningFragment extends EditInventoryWarningFragmentBase {

    private FragmentEditInventoryWarningBinding binding;
    /**
     * Set only by getExtras, and every later method dereferences it, so the fragment needs the
     * stock argument that newInstance puts in.
     */
    private MedicationStock mStock;
    public static final String ARGS_EXTRA_STOCK = "ARGS_EXTRA_STOCK";

    public EditInventoryWarningFragment() { }

    public static EditInventoryWarningFragment newInstance(MedicationStock stock){
        EditInventoryWarningFragment fragment = new EditInventoryWarningFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARGS_EXTRA_STOCK,stock);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentEditInventoryWarningBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the stock is read before it is shown. The watcher is added after the
        // pre-fill, so the appended text does not run allowClickContinueButton, and the done icon
        // keeps the layout's initial visibility until the user edits.
        getExtras();
        setPreviousValue();
        setEditTextListener();

        binding.fragmentEditInventoryWarningIvDone.setOnClickListener(v -> onClickDone());
    }

    @Override
    public void onResume(){
        super.onResume();

        // The keyboard and the receiver are both tied to the resumed state; onPause unregisters
        // the receiver and hides the keyboard.
        showKeyboardWithDelay();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(onEvent,new IntentFilter("com.mivonex.broadcast.inventory_changed"));
    }

    @Override
    public void onPause(){
        // Unregistered before super.onPause, mirroring registration in onResume, so no broadcast
        // updates mStock while the fragment is paused.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(onEvent);
        ViewUtils.hideSoftInput(getContext(),binding.fragmentEditInventoryWarningEdittextMedication);

        super.onPause();
    }

    public void showKeyboardWithDelay(){
        // new Handler() binds to the calling thread's looper, here the main thread, so the
        // runnable may touch views 500 ms later. getContext is checked because the fragment may be
        // detached by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.fragmentEditInventoryWarningEdittextMedication.requestFocus();

                if(getContext()!=null) {
                    InputMethodManager inputManager=(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                }
            }
        }, 500);
    }

    private final BroadcastReceiver onEvent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A results array is merged by matching stock; without one, the stock is re-read from
            // the database by id.
            if(intent.getAction().equals("com.mivonex.broadcast.inventory_changed")){
                if(intent.hasExtra("results_array")){
                    ArrayList<MedicationStock> stocks = intent.getParcelableArrayListExtra("results_array");
                    onStocksLoaded(stocks);
                }else{
                    reloadStocksFromDB();
                }
            }
        }
    };

    private void persistAndCommit(){
        // Saving always enables the stock and marks it complete. The warning level comes from the
        // field through readDouble, so an empty field stores 0.0.
        mStock.setEnabled(true);
        mStock.setWarningLevel(readDouble(binding.fragmentEditInventoryWarningEdittextMedication.getText().toString()));
        mStock.completeState(true);

        // No result is read back; saveStock finishes the activity right after this call returns.
        OperationRequest request = StockCrudOperation.Companion.buildRequest(mStock);
        getRequestManager().executeSilent(request);
    }

    private void reloadStocksFromDB(){
        // Only a stock with a database identity can be re-read. If its row is gone, the stock is
        // flagged as deleted locally rather than being cleared.
        if(mStock.isPersisted()){
            MedicationStock freshStock = MHGreenDao.getDaoSession(getContext()).getMedicationStockDao().load(mStock.getId());
            if(freshStock!=null) mStock.updateWith(freshStock);
            else mStock.setIsDeletedLocally(true);
        }
    }

    private Double readDouble(String value){
        // Empty text reads as 0; "12.5" reads as 12.5. Text that is not a number, such as ".",
        // also reads as 0.
        if(TextUtils.isEmpty(value)) return 0d;
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    private void getExtras(){
        Bundle extras = getArguments();
        if(extras!=null){
            mStock = extras.getParcelable(ARGS_EXTRA_STOCK);
        }
    }

    private void setPreviousValue(){
        // A null, zero or negative level leaves the field empty. A level of 5.0 is appended as
        // "5.0", and append leaves the cursor after it.
        if(mStock.getWarningLevel()!=null && mStock.getWarningLevel().compareTo(0d)>0){
            binding.fragmentEditInventoryWarningEdittextMedication.append(mStock.getWarningLevel().toString());
        }
    }

    /**
     * Matches on equal ids first, then on equal medication names. Objects.equals counts two null
     * ids as equal, so two stocks without ids match.
     */
    private boolean areItemsTheSame(MedicationStock oldItem, MedicationStock newItem) {
        if(Objects.equals(oldItem.getId(), newItem.getId())){
            return true;
        }

        if(Objects.equals(oldItem.getMedication(),newItem.getMedication()))
            return true;

        return false;
    }

    private void allowClickContinueButton(Editable s){
        // The done icon is hidden while the field is empty and shown once it holds any text, even
        // text that readDouble turns into 0.
        if(s==null || s.toString().length()<=0) {
            binding.fragmentEditInventoryWarningIvDone.setVisibility(View.GONE);
        } else {
            binding.fragmentEditInventoryWarningIvDone.setVisibility(View.VISIBLE);
        }
    }

    private void onStocksLoaded(ArrayList<MedicationStock> freshStocks){
        for(MedicationStock freshStock:freshStocks){

            // Only the first matching stock is applied; any later matches are ignored.
            if(areItemsTheSame(freshStock,mStock)){
                mStock.updateWith(freshStock);
                break;
            }
        }
    }

    private void setEditTextListener(){
        binding.fragmentEditInventoryWarningEdittextMedication.addTextChangedListener(new TextWatcher() {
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

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after saveStock.
        binding.fragmentEditInventoryWarningEdittextMedication.setOnEditorActionListener((v,actionId,event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE){
                saveStock();
            }
            return false;
        });
    }

    public void onClickDone(){
        saveStock();
    }

    private void saveStock(){
        persistAndCommit();

        // finish is guarded because the fragment may no longer be attached when the save runs.
        if(isAdded() && getActivity()!=null) getActivity().finish();
    }
}
