/*
 * Lists the active user's bleeds in a RecyclerView with line dividers, newest first and at most
 * 100. Each onResume restarts the loader, which queries the database off the main thread for the
 * username taken from preferencesManager. onLoadFinished then either fills the list or shows the
 * no-content layout. The adapter is created on the first non-empty result and reused for later
 * results. Tapping a row opens EditBleedActivity with that bleed as an extra, and coming back
 * triggers onResume again, so the list is reloaded.
 */
package com.mivonex.hemophilia.feed.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.databinding.FragmentBleedHistoryBinding;
import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.feed.adapter.HistorialBleedRecyclerViewAdapter;
import com.mivonex.hemophilia.model.greendao.Bleed;
import com.mivonex.hemophilia.model.greendao.BleedDao;
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import java.util.List;

import javax.inject.Inject;

public class HistorialBleedFragment extends Hilt_HistorialBleedFragment
        implements LoaderManager.LoaderCallbacks<List<Bleed>>, HistorialBleedRecyclerViewAdapter.OnClickBleedHistory {

    /**
     * Identifies this list's loader within the fragment's LoaderManager. restartLoader with the
     * same id replaces the earlier loader.
     */
    private static final int BLEEDS_LOADER_ID = 6;
    /**
     * Filled by the Hilt injection that runs on attach, so it is set before onCreateLoader reads
     * the active username.
     */
    @Inject
    protected IPreferencesManager preferencesManager;
    private FragmentBleedHistoryBinding binding;

    public static HistorialBleedFragment newInstance() {
        Bundle args = new Bundle();
        HistorialBleedFragment fragment = new HistorialBleedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onViewCreated, after onCreateView has set binding, because it reads views through
     * binding.
     */
    private void configRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.fragmentHistorialRv.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.fragmentHistorialRv.getContext(),
                layoutManager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.line_divider);
        dividerItemDecoration.setDrawable(drawable);
        binding.fragmentHistorialRv.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public Loader<List<Bleed>> onCreateLoader(int id, Bundle args) {

        // The username is captured when the loader is built. Because every resume rebuilds the
        // loader, a change of active user appears after the next resume.
        return new HistorialBleedFragment.SupplierLoader(getContext(), preferencesManager.getActiveUsername());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBleedHistoryBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    private void loadContent() {
        LoaderManager.getInstance(this).restartLoader(BLEEDS_LOADER_ID, null, this);
    }

    @Override
    public void onLoadFinished(Loader<List<Bleed>> loader, List<Bleed> data) {
        // An empty result hides the RecyclerView and shows the no-content layout instead of an
        // empty list.
        if (!data.isEmpty()) {
            refreshRecyclerView(data);
        } else {
            showNoInfoAboutBleeds();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Bleed>> loader) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, rather than once in onViewCreated, refreshes the list after
        // returning from EditBleedActivity.
        loadContent();
    }

    private void refreshRecyclerView(List<Bleed> dataList) {
        binding.fragmentHistorialLayoutNoContent.setVisibility(View.GONE);
        binding.fragmentHistorialRv.setVisibility(View.VISIBLE);
        // The first load installs the adapter with this fragment as click listener. Later loads
        // swap the new list into the existing adapter and redraw every row.
        if (binding.fragmentHistorialRv.getAdapter() != null) {
            ((HistorialBleedRecyclerViewAdapter) binding.fragmentHistorialRv.getAdapter()).setBleedList(dataList);
            binding.fragmentHistorialRv.getAdapter().notifyDataSetChanged();
        } else {
            binding.fragmentHistorialRv.setAdapter(new HistorialBleedRecyclerViewAdapter(
                    getContext(), dataList,  this
            ));
        }
    }

    private void showNoInfoAboutBleeds() {
        binding.fragmentHistorialLayoutNoContent.setVisibility(View.VISIBLE);
        binding.fragmentHistorialRv.setVisibility(View.GONE);
    }

    @Override
    public void onClickBleed(Bleed bleed) {
        Intent intent = new Intent(getContext(), EditBleedActivity.class);
        // The bleed goes under the key extra_parcelable_param. The putExtra overload used needs
        // Bleed to be Parcelable or Serializable.
        intent.putExtra("extra_parcelable_param", bleed);
        getContext().startActivity(intent);
    }

    /**
     * Static, so the background load holds no reference to the fragment, only the username and the
     * loader's context.
     */
    private static class SupplierLoader extends AsyncTaskLoader<List<Bleed>> {
        final String activeUsername;

        public SupplierLoader(Context context, String username) {
            super(context);
            this.activeUsername = username;
        }

        @Override
        protected void onStartLoading() {
            // No result is cached, so every start of the loader runs a fresh query.
            forceLoad();
        }

        @Override
        public List<Bleed> loadInBackground() {

           // Returns rows whose Username equals activeUsername, sorted by HappenedAt descending
           // and capped at 100. forCurrentThread gives a query instance for the background thread
           // that runs it.
           return MHGreenDao.getDaoSession(getContext()).getBleedDao().queryBuilder()
                    .where(BleedDao.Properties.Username.eq(activeUsername))
                    .orderDesc(BleedDao.Properties.HappenedAt)
                    .limit(100)
                    .build().forCurrentThread().list();
        }
    }
}
