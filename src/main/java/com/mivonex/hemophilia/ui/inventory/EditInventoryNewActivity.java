/*
 * Shows a paged editor for a MedicationStock and chooses which editing fragments to page through:
 * stock only, warning only, or stock then warning. The stock and the choice arrive through the
 * intent built by newIntent, or from saved state after recreation, and onSaveInstanceState writes
 * them back under the same keys. The chosen fragments are handed to prepareViewPagerSteps, and
 * navigateNextStep finishes the activity once the last page is passed.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mivonex.hemophilia.model.greendao.MedicationStock;

import java.util.ArrayList;
import java.util.List;

public class EditInventoryNewActivity extends Hilt_EditInventoryNewActivity {

    /**
     * These keys are shared by the intent extras and the saved-state bundle, so setItemToEdit
     * reads both sources the same way.
     */
    public static final String ARGS_EXTRA_STOCK = "ArgExtraStock";
    public static final String ARGS_EXTRA_EDITION_TYPE = "ArgExtraEditionTYPE";
    /**
     * The INVENTORY and WARNING values are compared against the edition-type string.
     * INVENTORY_AND_WARNING is used only as the key of a boolean extra.
     */
    public static final String ARGS_EXTRA_EDITION_TYPE_INVENTORY = "ArgExtraEditionInventory";
    public static final String ARGS_EXTRA_EDITION_TYPE_WARNING = "ArgExtraEditionWarning";
    public static final String ARGS_EXTRA_EDITION_TYPE_INVENTORY_AND_WARNING = "ArgExtraEditionInventoryAndWarning";

    private MedicationStock mStock;
    private String typeToEdit;
    /**
     * When true, this overrides typeToEdit in onCreate.
     */
    private boolean mEditInventoryAndWarning = false;

    private void addFragmentEditStock() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(EditInventoryStockFragment.newInstance(mStock));
        prepareViewPagerSteps(fragments);
    }

    /**
     * The order of adding sets the step order: stock editing first, then the warning.
     */
    private void addFragmentEditStockAndWarning() {
        List<Fragment> fragments = new ArrayList<>();
        Fragment added = EditInventoryStockFragment.newInstance(mStock);
        Fragment added2 = EditInventoryWarningFragment.newInstance(mStock);
        fragments.add(added);
        fragments.add(added2);
        prepareViewPagerSteps(fragments);
    }

    private void addFragmentEditWarning() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(EditInventoryWarningFragment.newInstance(mStock));
        prepareViewPagerSteps(fragments);
    }

    /**
     * Unless isInventoryAndWarning is true, editionType should equal one of the INVENTORY or
     * WARNING constants; any other value leads to no pages being added.
     */
    public static Intent newIntent(Context context, MedicationStock stock, String editionType, boolean isInventoryAndWarning) {
        Intent intent = new Intent(context, EditInventoryNewActivity.class);
        intent.putExtra(ARGS_EXTRA_STOCK, stock);
        intent.putExtra(ARGS_EXTRA_EDITION_TYPE, editionType);
        intent.putExtra(ARGS_EXTRA_EDITION_TYPE_INVENTORY_AND_WARNING, isInventoryAndWarning);
        return intent;
    }

    /**
     * Saved state takes precedence over the intent. If neither holds the stock, the fields keep
     * null and false, and onCreate adds no fragments.
     */
    private void setItemToEdit(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mStock = savedInstanceState.getParcelable(ARGS_EXTRA_STOCK);
            typeToEdit = savedInstanceState.getString(ARGS_EXTRA_EDITION_TYPE);
            mEditInventoryAndWarning = savedInstanceState.getBoolean(ARGS_EXTRA_EDITION_TYPE_INVENTORY_AND_WARNING);
        } else if (getIntent().hasExtra(ARGS_EXTRA_STOCK)) {
            mStock = getIntent().getParcelableExtra(ARGS_EXTRA_STOCK);
            typeToEdit = getIntent().getExtras().getString(ARGS_EXTRA_EDITION_TYPE);
            mEditInventoryAndWarning = getIntent().getExtras().getBoolean(ARGS_EXTRA_EDITION_TYPE_INVENTORY_AND_WARNING);
        }
    }

    @Override
    public void navigateNextStep() {
        int currentStep = getCurrentStep();
        // With two steps, the current step 0 is below 1, so the pager advances; at step 1 the
        // activity finishes instead.
        if (currentStep < getCountSteps() - 1) {
            super.navigateNextStep();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setItemToEdit(savedInstanceState);
        // The combined flag is checked first. Otherwise the type string picks a single fragment,
        // and an unmatched or null type adds nothing.
        if (mEditInventoryAndWarning) {
            addFragmentEditStockAndWarning();
        } else if (ARGS_EXTRA_EDITION_TYPE_INVENTORY.equals(typeToEdit)) {
            addFragmentEditStock();
        } else if (ARGS_EXTRA_EDITION_TYPE_WARNING.equals(typeToEdit)) {
            addFragmentEditWarning();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The three values are saved so that setItemToEdit restores the same pages after
        // recreation.
        outState.putParcelable(ARGS_EXTRA_STOCK, mStock);
        outState.putString(ARGS_EXTRA_EDITION_TYPE, typeToEdit);
        outState.putBoolean(ARGS_EXTRA_EDITION_TYPE_INVENTORY_AND_WARNING, mEditInventoryAndWarning);
        super.onSaveInstanceState(outState);
    }
}
