/*
 * Shows one medication stock as a card with its name, current level, warning level on a
 * display-only progress bar, and a switch that turns tracking on or off. The stock is read in
 * onCreate from saved state or from the "arg_stock" argument. onCreateView inflates the binding
 * and configView fills it, and refreshStock can later swap in a new stock and redraw. Switch
 * changes pass through mOnCheckedChangeListener and notifyTrackModeChanged into
 * changeTrackModeStock, which restyles the card and, for a stock not yet persisted, saves its
 * enabled status at once. Turning tracking off marks the stock as deleted locally, and onStop then
 * saves it as disabled.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.data.operations.OperationRequest;
import com.mivonex.hemophilia.data.operations.inventory.StockCrudOperation;
import com.mivonex.hemophilia.databinding.FragmentInventoryNewMedicationBinding;
import com.mivonex.hemophilia.model.greendao.MedicationStock;
import com.mivonex.hemophilia.utils.MedicationUtils;
import com.mivonex.hemophilia.utils.NumberFormat;

/**
 * Calls getRequestManager without defining it, so the base class must supply a request manager
 * before any save is made.
 */
public class InventoryNewMedicationFragment extends InventoryNewMedicationFragmentBase {
    private static final String TAG = "InventoryNewMedicationFragment";
    /**
     * Assigned in onCreateView, so every method that touches views may only run after the view has
     * been inflated.
     */
    private FragmentInventoryNewMedicationBinding binding;
    /**
     * Never null once onCreate returns, because onCreate throws without it. The object is changed
     * in place by the enable, disable and save paths, and refreshStock can replace it.
     */
    private MedicationStock mStock;

    /**
     * Kept as a field so prepareViewIsTracking can detach it and reattach it around programmatic
     * setChecked calls.
     */
    CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            notifyTrackModeChanged(InventoryNewMedicationFragment.this, isChecked);
        }
    };

    /**
     * Tints the switch's thumb and track through two-state lists whose order matches the states
     * array: index 0 is unchecked (-state_checked) and index 1 is checked. An alpha of 126 out of
     * 255 leaves the track colours about half transparent.
     */
    private void changeColorSwitchCompat(){
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked}, // unchecked
                new int[] {android.R.attr.state_checked} // checked
        };
        int[] thumbColors = {getResources().getColor(R.color.colorBorderButton),
                getResources().getColor(R.color.colorWhite)};
        int[] trackColors =  {
                ColorUtils.setAlphaComponent(getResources()
                        .getColor(R.color.colorWorseTextLabelFocus), 126),
                ColorUtils.setAlphaComponent(getResources()
                        .getColor(R.color.colorWhite), 126)};
        DrawableCompat.setTintList(DrawableCompat.wrap(binding.stockMedicationSwitchEnabledMedication.getThumbDrawable()),
                new ColorStateList(states, thumbColors));
        DrawableCompat.setTintList(DrawableCompat.wrap(binding.stockMedicationSwitchEnabledMedication.getTrackDrawable()),
                new ColorStateList(states, trackColors));
    }

    /**
     * Four cases. Tracking on and persisted redraws the values, then applies the enabled styling.
     * Tracking on but not persisted only opens the editor for both stock and warning. Tracking off
     * always applies the disabled styling. In addition, a stock that is not persisted has its new
     * enabled flag saved straight away; for example, switching on a new stock opens the editor and
     * sends a request with enabled true.
     */
    private void changeTrackModeStock(boolean isTracking){
        if(isTracking){
            if(mStock.isPersisted()){
                updatePercentageControls();
                enableEditStock();
            }else
                editStockAndWarning();
        }else
            disableEditStock();
        if(!mStock.isPersisted())
            updateDataStatus(isTracking);
    }

    /**
     * Greys out and unbolds the labels, dims the bar to half opacity, hides the
     * available-and-warning block and disables both edit areas so taps do not reach their click
     * listeners.
     */
    private void disableEditStock() {
        binding.stockMedicationPercentage.setAlpha(0.5f);
        binding.stockMedicationPercentageLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMediumEmphasisSurface));
        binding.stockMedicationPercentageTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMediumEmphasisSurface));
        binding.stockMedicationPercentageArrow.setColorFilter(
                ContextCompat.getColor(getContext(), R.color.colorMediumEmphasisSurface),
                PorterDuff.Mode.MULTIPLY);
        binding.stockMedicationReserveLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMediumEmphasisSurface));
        binding.stockMedicationReserveTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMediumEmphasisSurface));
        binding.stockMedicationReserveArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorMediumEmphasisSurface), PorterDuff.Mode.MULTIPLY);
        binding.stockMedicationSwitchEnabledMedication.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorMediumOrIdleTextLabel)));
        binding.stockMedicationSwitchEnabledMedication.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
        binding.trackVials.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        binding.stockMedicationPercentageTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        binding.stockMedicationReserveTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        binding.fragmentInventoryNewMedicationLayoutEditInventory.setEnabled(false);
        binding.fragmentInventoryNewMedicationLayoutEditWarning.setEnabled(false);
        // Changes the model as well as the view: disabled plus deleted-locally is the state that
        // onStop turns into a save.
        mStock.setEnabled(false);
        mStock.setIsDeletedLocally(true);
        binding.stockMedicationLayoutAvailableAndWarning.setVisibility(View.GONE);
    }

    /**
     * Each of the three editor launches passes the stock together with a section key and a flag.
     * This one uses the inventory key with false, editStockAndWarning uses the same key with true,
     * and editWarning uses the warning key with false.
     */
    private void editStock(){
        startActivity(EditInventoryNewActivity.newIntent(getContext(), mStock,"ArgExtraEditionInventory", false));
    }

    private void editStockAndWarning(){
        startActivity(EditInventoryNewActivity.newIntent(getContext(), mStock,"ArgExtraEditionInventory", true));
    }

    private void editWarning(){
        startActivity(EditInventoryNewActivity.newIntent(getContext(), mStock,"ArgExtraEditionWarning", false));
    }

    /**
     * Mirror of disableEditStock. Clearing deleted-locally here stops onStop from saving the stock
     * as disabled after tracking is switched back on.
     */
    private void enableEditStock() {
        binding.stockMedicationPercentage.setAlpha(1.0f);
        binding.stockMedicationPercentageLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        binding.stockMedicationPercentageTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        binding.stockMedicationPercentageArrow.setColorFilter(ContextCompat.getColor(getContext(),
                R.color.colorWhite),
                PorterDuff.Mode.MULTIPLY);
        binding.stockMedicationReserveLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        binding.stockMedicationReserveTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        binding.stockMedicationReserveArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
        binding.stockMedicationSwitchEnabledMedication.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.tray_itt)));
        binding.stockMedicationSwitchEnabledMedication.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
        binding.trackVials.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        binding.stockMedicationPercentageTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        binding.stockMedicationReserveTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        binding.fragmentInventoryNewMedicationLayoutEditInventory.setEnabled(true);
        binding.fragmentInventoryNewMedicationLayoutEditWarning.setEnabled(true);
        mStock.setEnabled(true);
        mStock.setIsDeletedLocally(false);
        binding.stockMedicationLayoutAvailableAndWarning.setVisibility(View.VISIBLE);
    }
    /**
     * The "arg_stock" key must match the one read by readStock and written by onSaveInstanceState.
     */
    public static InventoryNewMedicationFragment newInstance(MedicationStock stock) {
        InventoryNewMedicationFragment fragment = new InventoryNewMedicationFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_stock", stock);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Detaching the listener first keeps setChecked from re-entering changeTrackModeStock while
     * the switch is synced to the model.
     */
    private void prepareViewIsTracking(){
        binding.stockMedicationSwitchEnabledMedication.setOnCheckedChangeListener(null);
        binding.stockMedicationSwitchEnabledMedication.setChecked((mStock != null && mStock.isTracking()));
        binding.stockMedicationSwitchEnabledMedication.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // Styling follows the stock's own tracking flag, not the switch state just set.
        if( mStock.isTracking())
            enableEditStock();
        else
            disableEditStock();
    }

    /**
     * Saved state takes priority over the arguments because onSaveInstanceState writes the
     * possibly modified mStock under the same key.
     */
    private void readStock(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            savedInstanceState = getArguments();

        if (savedInstanceState != null)
            mStock = savedInstanceState.getParcelable("arg_stock");
    }

    /**
     * Static bridge so the anonymous listener can reach the private changeTrackModeStock.
     */
    static void notifyTrackModeChanged(InventoryNewMedicationFragment fragment, boolean isTracking) {
        fragment.changeTrackModeStock(isTracking);
    }

    /**
     * Writes the flag onto the stock, then sends the whole stock as a crud request through
     * executeSilent.
     */
    private void updateDataStatus(boolean isTracking) {
        mStock.setEnabled(isTracking);
        OperationRequest request = StockCrudOperation.Companion.buildRequest(mStock);
        getRequestManager().executeSilent(request);
    }

    /**
     * The bar's primary progress is the warning level and its secondary progress is the current
     * level, both truncated by intValue. The maximum changes only when the last refill level is
     * positive; otherwise the layout's maximum stays. For example, refill 1000, warning 250 and
     * current 600 give max 1000, progress 250 and secondary 600.
     */
    private void updatePercentageControls() {
        String units = MedicationUtils.localizeUnitShort(requireContext(), mStock.getMedicationUnits());
        String currentLevel = "0";
        if(mStock != null && mStock.getCurrentLevel() != null)
            currentLevel = NumberFormat.formatUnits(mStock.getCurrentLevel());
        binding.stockMedicationPercentageLabel.setText(String.format("%s %s",
                currentLevel,
                units));
        if(mStock.getLastRefillLevel() != null && mStock.getLastRefillLevel() > 0)
            binding.stockMedicationPercentage.setMax( mStock.getLastRefillLevel().intValue() );

        // A low stock switches the order-refill button to the low-state background and text
        // colour; any other stock gets the normal style.
        if (mStock.isLow()) {
            binding.stockMedicationOrderRefill.setBackgroundResource(R.drawable.bg_button_primary_blue_low_states);
            binding.stockMedicationOrderRefill.setTextColor(ContextCompat.getColor(getContext(), R.color.colorColdLowState));
        } else {
            binding.stockMedicationOrderRefill.setBackgroundResource(R.drawable.bg_button_primary_blue_normal_states);
            binding.stockMedicationOrderRefill.setTextColor(ContextCompat.getColor(getContext(),R.color.colorWhite));
        }

        binding.stockMedicationPercentage.setProgress(mStock.getWarningLevel() != null
                ? mStock.getWarningLevel().intValue()
                : 0);
        binding.stockMedicationPercentage.setSecondaryProgress(mStock.getCurrentLevel() != null ?
                mStock.getCurrentLevel().intValue() :
                0);

        binding.stockMedicationPercentage.invalidate();
        binding.stockMedicationPercentageLabel.setTextColor(ContextCompat.getColor(getActivity(),
                R.color.colorWhite));

        // A missing warning level is shown as "0" followed by the unit label.
        if(mStock != null && mStock.getWarningLevel() != null)
            binding.stockMedicationReserveLabel.setText(String.format("%s %s",
                    NumberFormat.formatUnits(mStock.getWarningLevel()),
                    units));
        else
            binding.stockMedicationReserveLabel.setText(String.format("0 %s", units));

        // Every redraw ends by resyncing the switch and the enabled or disabled styling from the
        // stock.
        prepareViewIsTracking();
    }

    /**
     * Runs from onCreateView right after inflation. The switch colours are set first, then the
     * name and values, then the edit-area click handlers.
     */
    public void configView(){
        changeColorSwitchCompat();
        binding.stockMedicationLabel.setText(mStock.getMedication());
        updatePercentageControls();

        binding.fragmentInventoryNewMedicationLayoutEditInventory.setOnClickListener(v -> editStock());

        binding.fragmentInventoryNewMedicationLayoutEditWarning.setOnClickListener(v -> editWarning());

        // The progress bar is display-only; consume touches
        binding.stockMedicationPercentage.setOnTouchListener((v, event) -> true);
    }

    public void onClickOrderRefill() {
        startActivity(OrderRefillsActivity.newIntent(getContext()));
    }

    /**
     * Throws when neither saved state nor arguments carry a stock, so the rest of the class can
     * use mStock without null checks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readStock(savedInstanceState);
        if (mStock == null)
            throw new IllegalArgumentException("No argument 'arg_stock' supplied");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentInventoryNewMedicationBinding.inflate(inflater, container, false);
        configView();
        return binding.getRoot();
    }

    /**
     * Saves the current, possibly modified stock so that its enabled and deleted-locally flags
     * survive when the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mStock != null)
            outState.putParcelable("arg_stock", mStock);
    }

    /**
     * A stock that was switched off while this screen was open is saved as disabled when the
     * screen stops. Persisted stocks have their disabled state saved only here.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(mStock.getIsDeletedLocally())
            updateDataStatus(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wired here rather than in configView, so the button responds only after the view is
        // created.
        binding.stockMedicationOrderRefill.setOnClickListener(v -> onClickOrderRefill());
    }

    /**
     * Needs the view to be inflated, since it redraws immediately. The enabled flag is then
     * recomputed as tracking and enabled on the new stock.
     */
    public void refreshStock(MedicationStock stock) {
        mStock = stock;
        updatePercentageControls();
        mStock.setEnabled(stock.isTracking() && stock.isEnabled());
    }

}
