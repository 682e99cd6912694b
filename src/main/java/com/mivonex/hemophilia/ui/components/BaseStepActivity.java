/*
 * Hosts a multi-step flow in a view pager, with a toolbar, a page indicator and a loading overlay.
 * Subclasses call prepareViewPagerSteps after onCreate has built the binding, passing one fragment
 * per step. The navigation methods then move the pager. The back key and the toolbar up button
 * both step backwards, and only the first step closes the activity. showLoading and showSuccess
 * swap the step content for the overlay, and hideLoading swaps it back.
 */
package com.mivonex.hemophilia.ui.components;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mivonex.hemophilia.databinding.ActivityBaseStepBinding;
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils;

import java.util.List;

public abstract class BaseStepActivity extends AppCompatActivity {

    /**
     * Null until prepareViewPagerSteps runs, and until then getCountSteps reports 0 steps.
     */
    protected ViewPagerStepsAdapter viewPagerStepsAdapter;

    private ActivityBaseStepBinding binding;
    

    /**
     * The title is left empty and only the up arrow is shown; the method returns early if no
     * support action bar was set.
     */
    private void configureActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("");
    }

    private void showContent() {
        binding.activityBaseStepMainLayout.setVisibility(View.VISIBLE);
        binding.activtyStepBaseLoadingLayout.loadingContainer.setVisibility(View.GONE);
    }

    private void initToolbar() {
        setSupportActionBar(binding.activityBaseStepToolbar);
        configureActionBar();
    }

    public int getCountSteps() {
        if (viewPagerStepsAdapter != null) {
            return viewPagerStepsAdapter.getCount();
        }
        return 0;
    }

    public int getCurrentStep() {
        return binding.activtyStepBaseViewPager.getCurrentItem();
    }

    public void hideLoading() {
        // Posted to the UI thread so callers on other threads can end the loading state; the show
        // methods change views directly.
        runOnUiThread(this::showContent);
    }

    public void navigateNextStep() {
        // ViewPager clamps the index, so on the last of 3 steps (index 2) asking for index 3
        // leaves the pager on index 2.
        binding.activtyStepBaseViewPager.setCurrentItem(binding.activtyStepBaseViewPager.getCurrentItem() + 1);
    }

    public void navigatePreviousStep() {
        if (binding.activtyStepBaseViewPager.getCurrentItem() > 0) {
            binding.activtyStepBaseViewPager.setCurrentItem(binding.activtyStepBaseViewPager.getCurrentItem() - 1);
        } else {
            finish();
        }
    }

    public void navigateToStep(int step) {
        // Out-of-range steps are ignored; with 4 steps, only 0 to 3 move the pager.
        if (step >= 0 && viewPagerStepsAdapter.getCount() > step) {
            binding.activtyStepBaseViewPager.setCurrentItem(step);
        }
    }

    @Override
    public void onBackPressed() {
        // Above the first step, back goes one page back; on the first step the default handling
        // closes the activity.
        if (binding.activtyStepBaseViewPager.getCurrentItem() > 0) {
            navigatePreviousStep();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityBaseStepBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for every item, so any selection counts as handled even when it is not the
        // up button.
        if (menuItem.getItemId() == android.R.id.home) {
            navigatePreviousStep();
        }
        return true;
    }

    protected void prepareViewPagerSteps(List<Fragment> list) {
        // The adapter keeps this list itself, not a copy, so changes made through the adapter also
        // change the caller's list.
        viewPagerStepsAdapter = new ViewPagerStepsAdapter(this, getSupportFragmentManager(), list);
        binding.activtyStepBaseViewPager.setAdapter(viewPagerStepsAdapter);
        
        binding.activtyStepBaseViewPagerIndicator.setupWithViewPager(binding.activtyStepBaseViewPager);
    }

    public void registerViewVisitedInGoogleAnalytics(String screenName) {
        GoogleAnalyticsUtils.registerViewVisitedInGoogleAnalytics(this, screenName);
    }

    public void showLoading(String message) {
        binding.activtyStepBaseLoadingLayout.loadingContainer.setVisibility(View.VISIBLE);
        binding.activityBaseStepMainLayout.setVisibility(View.GONE);
        binding.activtyStepBaseLoadingLayout.fragmentLoadingAndSuccessLayoutSuccessTv.setText(message);
    }

    public void showSuccess(String message) {
        // Unlike showLoading, this also hides the spinner and shows the success image.
        binding.activtyStepBaseLoadingLayout.loadingContainer.setVisibility(View.VISIBLE);
        binding.activtyStepBaseLoadingLayout.fragmentLoadingAndSuccessProgressLoading.setVisibility(View.GONE);
        binding.activtyStepBaseLoadingLayout.fragmentLoadingAndSuccessLayoutSuccessIv.setVisibility(View.VISIBLE);
        binding.activityBaseStepMainLayout.setVisibility(View.GONE);
        binding.activtyStepBaseLoadingLayout.fragmentLoadingAndSuccessLayoutSuccessTv.setText(message);
    }
}
