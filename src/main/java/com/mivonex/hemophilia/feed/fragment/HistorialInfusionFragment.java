/*
 * Lists the active user's infusions, newest first and at most 100, optionally limited to one
 * medication passed in the arguments. onCreateView inflates the layout and reads the medication.
 * onViewCreated then sets up the list and restarts the loader, whose background query uses that
 * medication and the username from preferencesManager. onLoadFinished fills the RecyclerView or
 * shows the no-content layout. A tap on a row opens EditInfusionActivity with the chosen infusion.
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
import com.mivonex.hemophilia.feed.adapter.HistorialInfusionRecyclerViewAdapter;
import com.mivonex.hemophilia.model.greendao.Infusion;
import com.mivonex.hemophilia.model.greendao.InfusionDao;
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import java.util.List;

import javax.inject.Inject;

public class HistorialInfusionFragment extends Hilt_HistorialInfusionFragment
        implements LoaderManager.LoaderCallbacks<List<Infusion>>, HistorialInfusionRecyclerViewAdapter.OnClickInfusionHistory {

    /**
     * Keys this loader in the fragment's LoaderManager. Restarting with the same id replaces the
     * earlier loader and its result.
     */
    private static final int BLEEDS_LOADER_ID = 5;
    /**
     * Argument key for the medication filter. It is absent when newInstance received null or an
     * empty string.
     */
    public static final String ARGS_EXTRA_MEDICATION = "ARGS_EXTRA_MEDICATION";
    @Inject
    protected IPreferencesManager preferencesManager;
    /**
     * Null means no medication filter, both before getExtras runs and when the argument was never
     * set.
     */
    private String mMedication;
    private FragmentBleedHistoryBinding binding;

    public static HistorialInfusionFragment newInstance(String medication) {
        Bundle args = new Bundle();
        // Only a non-empty name is stored, so newInstance("") and newInstance(null) both produce
        // an unfiltered list.
        if (medication != null && !"".equals(medication)){
            args.putString(ARGS_EXTRA_MEDICATION, medication);
        }
        HistorialInfusionFragment fragment = new HistorialInfusionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void configRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.fragmentHistorialRv.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.fragmentHistorialRv.getContext(),
                layoutManager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.line_divider);
        dividerItemDecoration.setDrawable(drawable);
        binding.fragmentHistorialRv.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Called from onCreateView, which runs before onViewCreated starts the loader, so
     * onCreateLoader already sees the medication.
     */
    private void getExtras() {
        if (getArguments() != null) {
            mMedication = getArguments().getString(ARGS_EXTRA_MEDICATION);
        }
    }

    @Override
    public Loader<List<Infusion>> onCreateLoader(int id, Bundle args) {

        // Medication and username are fixed when the loader is built. A new value takes effect
        // only after another restartLoader.
        return new InfusionLoader(getContext(), mMedication, preferencesManager.getActiveUsername());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configRecyclerView();
        // Starting the load here means the medication from getExtras and the injected
        // preferencesManager are both available when onCreateLoader runs.
        loadContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBleedHistoryBinding.inflate(inflater, container, false);

        getExtras();

        return binding.getRoot();
    }

    private void loadContent() {
        LoaderManager.getInstance(this).restartLoader(BLEEDS_LOADER_ID, null, this);
    }

    @Override
    public void onLoadFinished(Loader<List<Infusion>> loader, List<Infusion> data) {
        // With an empty result, the list is hidden and the no-content layout is shown.
        if (!data.isEmpty()) {
            refreshRecyclerView(data);
        } else {
            showNoInfoAboutBleeds();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Infusion>> loader) {

    }

    private void refreshRecyclerView(List<Infusion> dataList) {
        binding.fragmentHistorialLayoutNoContent.setVisibility(View.GONE);
        binding.fragmentHistorialRv.setVisibility(View.VISIBLE);
        // The first result creates the adapter with this fragment as click listener. Later results
        // replace the adapter's list and redraw all rows.
        if (binding.fragmentHistorialRv.getAdapter() != null) {
            ((HistorialInfusionRecyclerViewAdapter) binding.fragmentHistorialRv.getAdapter())
                    .setmInfusionList(dataList);
            binding.fragmentHistorialRv.getAdapter().notifyDataSetChanged();
        } else {
            binding.fragmentHistorialRv.setAdapter(new HistorialInfusionRecyclerViewAdapter(getContext(), dataList, this));
        }
    }

    private void showNoInfoAboutBleeds() {
        binding.fragmentHistorialLayoutNoContent.setVisibility(View.VISIBLE);
        binding.fragmentHistorialRv.setVisibility(View.GONE);
    }

    @Override
    public void onClickInfusion(Infusion infusion) {
        Intent intent = new Intent(getContext(), EditInfusionActivity.class);
        // The infusion is sent under the key extra_parcelable_param. This putExtra overload needs
        // Infusion to be Parcelable or Serializable.
        intent.putExtra("extra_parcelable_param", infusion);
        getContext().startActivity(intent);
    }

    /**
     * A static nested loader keeps only the two filter strings and its context, not the fragment.
     */
    private static class InfusionLoader extends AsyncTaskLoader<List<Infusion>> {

        final  String activeUsername;

        private final String mMedicationName;

        public InfusionLoader(Context context, String medicationName, String activeUser) {
            super(context);
            mMedicationName = medicationName;
            this.activeUsername = activeUser;
        }

        @Override
        protected void onStartLoading() {
            // Starts a query on every start of the loader, since no earlier result is kept.
            forceLoad();
        }


        @Override
        public List<Infusion> loadInBackground() {
            // Filter by medication only when one was given
            if (mMedicationName != null && !"".equals(mMedicationName)) {
                // With a medication set, the two conditions are combined with AND: only that
                // user's rows for that medication, newest HappenedAt first, at most 100.
                return MHGreenDao.getDaoSession(getContext()).getInfusionDao().queryBuilder()
                        .where(InfusionDao.Properties.Username.eq(activeUsername),
                        InfusionDao.Properties.Medication.eq(mMedicationName))
                        .orderDesc(InfusionDao.Properties.HappenedAt)
                        .limit(100)
                        .build().forCurrentThread().list();
            }
            // With no medication given, this returns every infusion of the active user, in the
            // same order and with the same cap of 100.
            return MHGreenDao.getDaoSession(getContext()).getInfusionDao().queryBuilder()
                    .where(InfusionDao.Properties.Username.eq(activeUsername))
                    .orderDesc(InfusionDao.Properties.HappenedAt)
                    .limit(100)
                    .build().forCurrentThread().list();
        }
    }
}
