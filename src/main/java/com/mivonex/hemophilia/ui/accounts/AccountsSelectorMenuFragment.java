/*
 * Shows accounts in a vertical RecyclerView and passes taps to the host activity. setAccounts
 * refills the shared mAccounts list and redraws it, and the adapter reads that same list by
 * position when it binds rows. A tapped row's account goes to the listener that
 * BaseNavigationActivity exposes. With any other host, or with no listener, the tap does nothing.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.mivonex.hemophilia.ui.accounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.databinding.FragmentAccountSelectorMenuBinding;
import com.mivonex.hemophilia.databinding.RowAccountBinding;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.ui.BaseNavigationActivity;
import com.mivonex.hemophilia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts of the side menu the user can switch to. A tap hands the account to the host
 * BaseNavigationActivity's OnAccountSelectorMenuFragment, which makes it the active one.
 */
public class AccountsSelectorMenuFragment extends Fragment {

    public interface OnAccountSelectorMenuFragment {
        void onAccountSelected(Account account);
    }

    /**
     * This list is never replaced, only cleared and refilled, so the adapter always reads the
     * current contents.
     */
    private final List<Account> mAccounts = new ArrayList<>();
    /**
     * The adapter is created with the fragment, not with the view, so setAccounts works before
     * onCreateView. The rows appear once the RecyclerView is given this adapter.
     */
    private final AccountsAdapter mAdapter = new AccountsAdapter();
    private FragmentAccountSelectorMenuBinding binding;

    public static AccountsSelectorMenuFragment newInstance() {
        return new AccountsSelectorMenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAccountSelectorMenuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView accountsList = binding.fragmentAccountSelectorMenuRvAccounts;
        accountsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        accountsList.setNestedScrollingEnabled(false);
        accountsList.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not held; binding stays null until the next
        // onCreateView.
        binding = null;
    }

    /**
     * Replaces the accounts shown. The list is copied, so later changes to it are not seen here.
     */
    public void setAccounts(List<Account> accounts) {
        mAccounts.clear();
        if (accounts != null) {
            mAccounts.addAll(accounts);
        }
        // Every visible row is rebound, because no per-item change is reported.
        mAdapter.notifyDataSetChanged();
    }

    private void onAccountClicked(Account account) {
        // getActivity() is null when the fragment is detached; null fails the instanceof check, so
        // the tap is dropped.
        if (getActivity() instanceof BaseNavigationActivity) {
            OnAccountSelectorMenuFragment listener = ((BaseNavigationActivity) getActivity()).getOnAccountSelectedListener();
            if (listener != null) {
                listener.onAccountSelected(account);
            }
        }
    }

    private class AccountsAdapter extends RecyclerView.Adapter<AccountViewHolder> {
        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AccountViewHolder(RowAccountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(AccountViewHolder holder, int position) {
            final Account account = mAccounts.get(position);
            holder.binding.accountRowName.setText(account.getDisplayName());
            ViewUtils.loadAvatar(holder.itemView.getContext(), holder.binding.accountRowAvatar, account);
            // The click listener captures this row's account, so a rebind points the row at
            // whichever account now sits at its position.
            holder.itemView.setOnClickListener(v -> onAccountClicked(account));
        }

        @Override
        public int getItemCount() {
            return mAccounts.size();
        }
    }

    /**
     * Static, so the holder keeps no reference to the fragment, only the row binding.
     */
    private static class AccountViewHolder extends RecyclerView.ViewHolder {
        final RowAccountBinding binding;

        AccountViewHolder(RowAccountBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
