/*
 * Lists the factor suppliers available to the active user and opens the add-supplier or
 * supplier-details screen when one is tapped. onViewCreated starts SupplierLoader through the
 * LoaderManager and sets up the RecyclerView. The loader, on a background thread, reads stored
 * FactorSupplier rows for the active username and appends the logged-in user's professional
 * contacts that are not already stored. onLoadFinished copies that result into mSuppliersList, the
 * same list the adapter shows. Taps arrive in onClick with a position into that list, so the list
 * and the adapter rows must stay in the same order.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.databinding.FragmentOrderRefillsBinding;
import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.model.greendao.Contact;
import com.mivonex.hemophilia.model.greendao.ContactDao;
import com.mivonex.hemophilia.model.greendao.FactorSupplier;
import com.mivonex.hemophilia.model.greendao.FactorSupplierDao;
import com.mivonex.hemophilia.ui.BaseBackActivity;
import com.mivonex.hemophilia.ui.inventory.adapter.SuppliersAdapter;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderRefillsListSuppliersFragment extends OrderRefillsListSuppliersFragmentBase implements
        LoaderManager.LoaderCallbacks<List<FactorSupplier>>, SuppliersAdapter.OnSuppliersClickListener {

	/**
	 * Key for this loader in the fragment's LoaderManager; initLoader reuses a loader already
	 * registered under it instead of building a new one.
	 */
	private static final int SUPPLIER_LOADER_ID = 51;
	public static final String ARGS_EXTRA_IS_EDIT_SUPPLIER = "ARGS_EXTRA_IS_EDIT_SUPPLIER";
	/**
	 * The only list instance, shared with the adapter and indexed by onClick; it is refilled in
	 * place and never replaced.
	 */
	private final List<FactorSupplier> mSuppliersList = new ArrayList<>();
	private SuppliersAdapter mRvSuppliersAdapter;
    private FragmentOrderRefillsBinding binding;

	@Inject
	protected IPreferencesManager preferencesManager;
    /**
     * Set from the arguments in getExtras; when true, tapping a supplier with no alias opens the
     * add-supplier form instead of the details screen.
     */
    private boolean mIsEditFactorSupplier = false;

	@Override
	public void onLoadFinished(Loader<List<FactorSupplier>> loader, List<FactorSupplier> data) {
		// Clearing before adding replaces the previous result, so a reload does not duplicate
		// rows. This relies on mRvSuppliersAdapter having been built in configRecyclerView.
		mSuppliersList.clear();
		mSuppliersList.addAll(data);
		mRvSuppliersAdapter.setSuppliersList(mSuppliersList);
		mRvSuppliersAdapter.notifyDataSetChanged();
	}

	private void configRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		binding.fragmentOrderRefillRvSuppliers.setLayoutManager(linearLayoutManager);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.fragmentOrderRefillRvSuppliers.getContext(),
				linearLayoutManager.getOrientation());
		dividerItemDecoration.setDrawable(
				ContextCompat.getDrawable(getContext(), R.drawable.list_divider));
		binding.fragmentOrderRefillRvSuppliers.addItemDecoration(dividerItemDecoration);
		// Reusing an existing adapter keeps it bound to mSuppliersList when the view is created
		// again for the same fragment instance.
		if (mRvSuppliersAdapter == null) {
			mRvSuppliersAdapter = new SuppliersAdapter(getContext(), mSuppliersList, this);
		}
		binding.fragmentOrderRefillRvSuppliers.setAdapter(mRvSuppliersAdapter);
	}

    private void getExtras() {
        Bundle arguments = getArguments();
        // Without arguments the flag stays false, and getBoolean also yields false when the key is
        // absent.
        if (arguments != null) {
            mIsEditFactorSupplier = arguments.getBoolean(ARGS_EXTRA_IS_EDIT_SUPPLIER);
        }
    }

    /**
     * The flag travels in the arguments bundle, so getExtras can read it back even after the
     * system recreates the fragment.
     */
    public static OrderRefillsListSuppliersFragment newInstance(boolean isEditSupplier) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGS_EXTRA_IS_EDIT_SUPPLIER, isEditSupplier);
        OrderRefillsListSuppliersFragment orderRefillsListSuppliersFragment = new OrderRefillsListSuppliersFragment();
        orderRefillsListSuppliersFragment.setArguments(bundle);
        return orderRefillsListSuppliersFragment;
    }

	protected void loadContent() {
		LoaderManager.getInstance(this).initLoader(SUPPLIER_LOADER_ID, null,
				this);
	}

	@Override
	public void onClick(FactorSupplier factorSupplier, int position) {
        // In edit mode, a supplier with a null or empty alias goes to the add-supplier form with
        // false as the second argument. Every other tap opens the details screen for the supplier
        // at that position.
        if (mIsEditFactorSupplier &&
                (factorSupplier.getAlias() == null || "".equals(factorSupplier.getAlias()))) {
            ((BaseBackActivity) getActivity()).addFragment(OrderRefillsAddSupplierFragment.newInstance(mSuppliersList.get(position), false), true, true);
        } else {
            ((BaseBackActivity) getActivity()).addFragment(OrderRefillsSupplierDetailsFragment.newInstance(mSuppliersList.get(position)), true, true);
        }
	}

	@Override
	public void onClickAddSupplier() {
		((BaseBackActivity) getActivity()).addFragment(OrderRefillsAddSupplierFragment.newInstance(), true, true);
	}

	@Override
	public Loader<List<FactorSupplier>> onCreateLoader(int i, Bundle bundle) {
		// Stored suppliers are matched on the active username and contacts on the logged-in
		// username, so the loader needs both.
		return new SupplierLoader(getContext(), preferencesManager.getLoggedInUsername(), preferencesManager.getActiveUsername());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing removes any items already placed in the menu, so this screen shows no options.
		menu.clear();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		binding = FragmentOrderRefillsBinding.inflate(inflater, container, false);
        // The arguments are read here, before onViewCreated, so the edit flag is set before any
        // tap can arrive.
        getExtras();
		return binding.getRoot();
	}

	@Override
	public void onLoaderReset(Loader<List<FactorSupplier>> loader) {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// configRecyclerView builds the adapter that onLoadFinished writes to.
		loadContent();
		configRecyclerView();
	}

	/**
	 * The loader is static, so it holds no reference to the fragment; it gets the two usernames
	 * once, through its constructor.
	 */
	private static class SupplierLoader extends AsyncTaskLoader<List<FactorSupplier>> {

		private final String mLoggedUsername;
		private final String mActiveUsername;

		@Override
		public List<FactorSupplier> loadInBackground() {
			// These are the suppliers already stored for the active user; they come first in the
			// result.
			List<FactorSupplier> suppliersFromApp = MHGreenDao.getDaoSession(getContext()).getFactorSupplierDao().queryBuilder().where(FactorSupplierDao.Properties.Username.eq(mActiveUsername)).build().forCurrentThread().list();

			// single quotes are doubled so the values stay inside the SQL string literals
			String custom_where = ContactDao.Properties.MyUsername.columnName + "=\'" + String.valueOf(mLoggedUsername).replace("'", "''") + "\'"
					+ " and " + ContactDao.Properties.Type.columnName + " = \'Professional\' "
					+ " and " + ContactDao.Properties.Status.columnName + " != \'nul\' "
					+ " and " + ContactDao.Properties.Status.columnName + " != \'NONE\' ";

			// The alias of each stored supplier is excluded from the contacts by matching it
			// against the username column. For aliases a1 and b'2, this appends and username !=
			// 'a1' and username != 'b''2'. A null alias becomes the text null through
			// String.valueOf.
			if (suppliersFromApp != null && suppliersFromApp.size() > 0) {
				for (int i = 0; i < suppliersFromApp.size(); i++) {
					custom_where += " and " + "username != \'" + String.valueOf(suppliersFromApp.get(i).getAlias()).replace("'", "''") + "\' ";
				}
			}

			// The order clause ranks pending as 1, accepted as 2 and requested as 3. Any other
			// status yields NULL, which SQLite sorts ahead of 1. Ties are broken by full name,
			// ignoring case.
			List<Contact> theQuery = MHGreenDao.getDaoSession(getContext()).getContactDao().queryBuilder()
					// use an extra WhereCondition for building and using the SQL query
					.where(new WhereCondition.StringCondition(custom_where))
					// sort the rows by using raw SQL
					.orderRaw("case when status=\"pending\" then 1 when status=\"accepted\" then 2 when status=\"requested\" then 3 end, " + ContactDao.Properties.FullName.columnName + " COLLATE NOCASE")
					// build the query
					.build()
                    .forCurrentThread()
					// get the result
					.list();

			// The result is the stored suppliers followed by the contacts, in query order.
			List<FactorSupplier> allSuppliers = new ArrayList<>();
			allSuppliers.addAll(suppliersFromApp);

			if (theQuery != null && theQuery.size() > 0) {
				for (int i = 0; i < theQuery.size(); i++) {
					// Each matching contact becomes an unsaved FactorSupplier owned by the active
					// user, with the contact's username as its alias. No id is set here, and the
					// details screen uploads a supplier whose id is null or 0 before a refill
					// request.
					FactorSupplier factorSupplier = new FactorSupplier();
					Contact contact = theQuery.get(i);
					factorSupplier.setUsername(mActiveUsername);
					factorSupplier.setAlias(contact.getUsername());
					factorSupplier.setFullName(contact.getFullName());
					factorSupplier.setAvatar(contact.getAvatar());
					factorSupplier.setFunction(contact.getFunction());
					factorSupplier.setThumb(contact.getThumb());
					factorSupplier.setOrganization(contact.getOrganization());
					allSuppliers.add(factorSupplier);
				}
			}

			return allSuppliers;
		}

		public SupplierLoader(Context context, String mLoggedUsername, String mActiveUsername) {
			super(context);
			this.mLoggedUsername = mLoggedUsername;
			this.mActiveUsername = mActiveUsername;
		}

		@Override
		protected void onStartLoading() {
			// No result is kept between starts, so each start of the loader runs both queries
			// again.
			forceLoad();
		}
	}
}
