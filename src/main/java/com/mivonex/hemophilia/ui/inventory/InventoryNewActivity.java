/*
 * Shows one InventoryNewMedicationFragment per medication stock of the active user, or a
 * no-content view with a button to treatments when there are none. A reload clears the list and
 * restarts a medication loader. Its result restarts a stock loader and fills mStocks with
 * zero-level placeholder stocks. The stock loader's result then replaces placeholders by
 * medication name, rebuilds the fragments and broadcasts the stocks as inventory_loaded. While
 * resumed, an inventory-changed broadcast either merges the stocks it carries or triggers a full
 * reload; an account change also reloads. Loader callbacks reach the activity through a posted
 * handler message.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.async.loaders.MedicationLoader;
import com.mivonex.hemophilia.async.loaders.MedicationStocksLoader;
import com.mivonex.hemophilia.data.operations.OperationRequest;
import com.mivonex.hemophilia.data.operations.inventory.GetSuppliersOperation;
import com.mivonex.hemophilia.databinding.ActivityInventoryNewBinding;
import com.mivonex.hemophilia.model.Medication;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.model.greendao.MedicationStock;
import com.mivonex.hemophilia.newversion.data.worker.RequestExecutor;
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity;

import java.util.ArrayList;
import java.util.List;

public class InventoryNewActivity extends Hilt_InventoryNewActivity {

    //region Attributes
    String mUsername = "";
    private ActivityInventoryNewBinding binding;
    /**
     * Working list behind the fragments; entries are told apart by medication name, which also
     * forms each fragment's tag.
     */
    private final ArrayList<MedicationStock> mStocks = new ArrayList<>();
    //endregion
    public static Intent newIntent (Context context){
        return new Intent(context,InventoryNewActivity.class);
    }

    /**
     * Static entry points that the broadcast receiver and the stock loader callback use to reach
     * the private merge and reload methods.
     */
    static void dispatchStocksLoaded(InventoryNewActivity inst,List<MedicationStock> stocks){
        inst.onStocksLoaded(stocks);
    }

    static  void dispatchReloadStocks(InventoryNewActivity inst){
        inst.reloadStocksFromDB();
    }

    //region Lifecycle methods
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setMainContentIntoLayout();
        // The username is read before anything uses it, such as the supplier request and the
        // placeholder stocks built by getStock.
        mUsername = getActiveUsername();
        readStocks(savedInstanceState);

        registerViewVisitedInGoogleAnalytics("Inventory");
        // Supplier data is requested on each creation; nothing in this class reads the result.
        loadSuppliersFromRemote();

        binding.activityInventoryNewNoContentButton.setOnClickListener(v -> onNoContentButtonClick());
    }

    @Override
    protected void onResume(){
        super.onResume();
        enableToolbarBlueTheme();

        // Registered only while resumed, so broadcasts sent while the activity is paused are not
        // received.
        registerLocalReceiver(onInVentoryChangedBroadcastreceiver,new IntentFilter("com.mivonex.broadcast.inventory_changed"));
    }

    @Override
    protected void onPause(){
        unregisterLocalReceiver(onInVentoryChangedBroadcastreceiver);
        super.onPause();
    }

    private final BroadcastReceiver onInVentoryChangedBroadcastreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.mivonex.broadcast.inventory_changed")){
                // A results array is merged into mStocks; without one, the whole list is reloaded
                // from the database.
                if(intent.hasExtra("results_array")){
                    ArrayList<MedicationStock> stocks = intent.getParcelableArrayListExtra("results_array");
                    InventoryNewActivity.dispatchStocksLoaded(InventoryNewActivity.this, stocks);
                }else{
                    InventoryNewActivity.dispatchReloadStocks(InventoryNewActivity.this);
                }
            }
        }
    };
    //endregion

    @Override
    protected void onAccountChanged(Account activeAccount) {
        super.onAccountChanged(activeAccount);

        // An account change rebuilds the stock list and its fragments from scratch.
        reloadStocksFromDB();
    }

    //region Fragments, stocks, & more
    private void attachFragments(){
        updateFragments();
    }

    private InventoryNewMedicationFragment findFragmentByTag(MedicationStock medicationStock){
        return (InventoryNewMedicationFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag(medicationStock));
    }

    /**
     * Returns the first stock whose medication name equals the given one, or null when none does.
     */
    private MedicationStock findSockByMedication(String medication){
        for (MedicationStock stock : mStocks) {
            if(stock.getMedication().equals(medication)) return stock;
        }

        return null;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.inventory_title);
    }

    /**
     * For a medication named X the tag is "inventory_X". Fragments are found by this tag, so
     * stocks with the same medication name share one fragment.
     */
    private String fragmentTag(MedicationStock stock){
        return "inventory_"+stock.getMedication();
    }
    //endregion

    public String getLocalizedMedicationUnits(Medication medication){
        // Units equal to "iu" in any letter case are replaced by the localized string; any other
        // unit text is returned unchanged.
        if(medication.getUnits().equalsIgnoreCase("iu")){
            return getString(R.string.dropdown_iu);
        }
        return medication.getUnits();
    }

    private void loadSuppliersFromRemote(){
        OperationRequest request = GetSuppliersOperation.Companion.buildRequest(mUsername);
        new RequestExecutor(this).executeSilent(request);
    }

    //region Medications & Stocks
    private MedicationStock getStock(Medication med){
        // Placeholder for a medication with no stored stock: the current, warning and last-refill
        // levels all start at 0.
        MedicationStock stock = new MedicationStock();
        stock.setUsername(mUsername);
        stock.setMedication(med.getName());
        stock.setMedicationUnits(getLocalizedMedicationUnits(med));
        stock.setCurrentLevel(0d);
        stock.setWarningLevel(0d);
        stock.setLastRefillLevel(0d);

        return stock;
    }

    private void onStocksLoaded(List<MedicationStock> stocksDB){

        // The first load copies the incoming list as it is; later loads merge by medication name.
        if(mStocks.isEmpty()){
            mStocks.addAll(stocksDB);
        }else{

            // Example: with placeholders A and B and a stored stock for A, the A placeholder is
            // removed and the stored A appended, giving B then A.
            for(MedicationStock stock:stocksDB){

                //Replace or add new ones
                MedicationStock stockAdded = findSockByMedication(stock.getMedication());
                if(stockAdded !=null) mStocks.remove(stockAdded);
                mStocks.add(stock);
            }
        }

        attachFragments();
    }

    public void onMedicationsLoaded(List<Medication> meds){

        // The stock loader's callback is posted to a handler, so it runs after this method returns
        // and finds the placeholders added below already in mStocks.
        loadStocksFromDB();

        // An empty list gets one placeholder per medication. Otherwise only missing medications
        // get a placeholder, and a stock flagged as deleted locally is swapped for a fresh
        // placeholder.
        if(mStocks.isEmpty()){

            for(Medication med:meds){
                mStocks.add(getStock(med));
            }
        }else{

            for (Medication medicationDB : meds) {
                MedicationStock stockAdded = findSockByMedication(medicationDB.getName());
                if(stockAdded==null) mStocks.add(getStock(medicationDB)); //Just add new ones
                else if(stockAdded.getIsDeletedLocally()){
                    mStocks.remove(stockAdded);
                    mStocks.add(getStock(medicationDB));
                }
            }
        }

        //Add medication stock into ArrayList and searching by medicationName
        //And finally add fragments into layout
        attachFragments();

    }
    //endregion

    private class MedicationsLoaderIntermediator  implements LoaderManager.LoaderCallbacks<List<Medication>> {

        /**
         * The distinct ids 55 and 56 let the medication and stock loaders exist side by side in
         * one LoaderManager.
         */
        public static final int LOADER_ID = 55;
        private final Context mContext;
        private final InventoryNewActivity mObserver;
        final Handler mHandler;

        public MedicationsLoaderIntermediator(InventoryNewActivity observer){
            mObserver = observer;
            mContext = observer;
            // Created on the thread that builds the intermediator, the main thread here, so posted
            // results reach the activity on that thread.
            mHandler = new Handler();
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new MedicationLoader(mContext,preferencesManager.getActiveUsername());
        }

        @Override
        public void onLoadFinished(Loader<List<Medication>> medicationsLoader, List<Medication> meds) {
            mHandler.post(() ->  mObserver.onMedicationsLoaded(meds));
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    }

    private class MedicationStocksLoaderIntermediator implements LoaderManager.LoaderCallbacks<List<MedicationStock>>{

        public static final int LOADER_ID = 56;
        private final Context mContext;
        private final InventoryNewActivity mObserver;
        final Handler mHandler;

        public MedicationStocksLoaderIntermediator(InventoryNewActivity observer){
            mObserver = observer;
            mContext = observer;
            mHandler = new Handler();
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new MedicationStocksLoader(mContext,preferencesManager.getActiveUsername());
        }

        @Override
        public void onLoadFinished(Loader<List<MedicationStock>> loader, List<MedicationStock> stocks) {

            // The activity merges the stocks first. Then a copy of the list is broadcast as
            // inventory_loaded, an action distinct from the inventory_changed one the activity
            // listens for, so the broadcast does not come back here.
            mHandler.post(() -> {
                dispatchStocksLoaded(mObserver,stocks);

                Intent intent = new Intent().setAction("com.mivonex.broadcast.inventory_loaded");
                intent.putParcelableArrayListExtra("results_array",new ArrayList<>(stocks));
                LocalBroadcastManager.getInstance(mObserver).sendBroadcast(intent);
            });
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }
    }

    private void loadMedicationsFromDB(){
        // restartLoader discards an existing loader with this id, so a repeat call queries again
        // for the active username.
        LoaderManager.getInstance(this)
                .restartLoader(MedicationsLoaderIntermediator.LOADER_ID,null,new MedicationsLoaderIntermediator(this));
    }

    /**
     * Like the medication loader, restarting makes each call query the stocks again for the active
     * username.
     */
    private void loadStocksFromDB (){
        LoaderManager.getInstance(this).restartLoader(MedicationStocksLoaderIntermediator.LOADER_ID, null, new MedicationStocksLoaderIntermediator(this));
    }

    private void readStocks(Bundle savedInstanceState){
        // Only a fresh start triggers the database load here. On recreation the fragment manager
        // restores the fragments that were added.
        if(savedInstanceState==null){
            reloadStocksFromDB();
        }
    }

    private void removePreviousFragmentsAdded() {
        Fragment fragment;

        for (MedicationStock stock : mStocks) {
            fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag(stock));

            if(fragment!=null && fragment.isAdded()){
                // Each removal is committed as its own transaction.
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    }

    private void reloadStocksFromDB(){
        // Fragments are removed before the list is cleared because their tags are derived from the
        // stocks still in mStocks.
        removePreviousFragmentsAdded();
        mStocks.clear();

        //Read the stocks added previously
        loadMedicationsFromDB();
    }

    //region View handling
    private void setMainContentIntoLayout(){
        binding = ActivityInventoryNewBinding.inflate(getLayoutInflater());
        setContentLayoutFromBinding(binding.getRoot());
    }

    private void updateFragments(){
        if(getSupportFragmentManager()==null || mStocks==null || mStocks.size() <= 0) {
            showNoContentView();
            return;
        }

        hideNoContentView();

        InventoryNewMedicationFragment fragment;
        // Pending transactions, such as the removals from a reload, run first, so
        // findFragmentByTag does not return a fragment that is about to be removed.
        getSupportFragmentManager().executePendingTransactions();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for(MedicationStock stock:mStocks){
            fragment = findFragmentByTag(stock);

            // A stock without a fragment gets a new tagged one in the list container; a stock that
            // already has one refreshes it with the latest data instead.
            if(fragment==null){
                fragment = InventoryNewMedicationFragment.newInstance(stock);
                if (fragment != null) {
                    transaction.add(R.id.activity_inventory_new_list_container, fragment, fragmentTag(stock));
                }
            }else{
                fragment.refreshStock(stock);
            }
        }
        // commitAllowingStateLoss lets the update go ahead even after the activity state was
        // saved, at the cost of losing this change if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns true as soon as one stock reports isLow, and false for an empty list.
     */
    private boolean anyStockLow(){
        for(MedicationStock stock:mStocks){
            if(stock.isLow()) return true;
        }

        return false;
    }

    private void showNoContentView(){
        binding.activityInventoryNewNoContentLayout.setVisibility(View.VISIBLE);
    }

    private void hideNoContentView(){
        binding.activityInventoryNewNoContentLayout.setVisibility(View.GONE);
    }
    //endregion

    public void onNoContentButtonClick(){
        Intent intent = TreatmentActivity.Companion.intent(this);
        // If a TreatmentActivity is already in the task, the activities above it are closed rather
        // than a new one being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void setContentViewOnCreate() {
        // The toolbar title is refreshed after the base class sets the content view.
        super.setContentViewOnCreate();
        refreshToolbarTitle();
    }

}
