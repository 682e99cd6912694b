/*
 * Shows a dialog that lists the locally stored accounts, with a settings row at the bottom, and
 * reports the chosen account id to a listener. createView builds the list, sets a progress bar as
 * the list's empty view, adds the footer, then starts AccountLoader. AccountLoader queries
 * accounts on a background thread and, back on the main thread, wraps the cursor in
 * AccountsCursorAdapter and installs it through setAdapter. If the loaded cursor is empty, the
 * dialog dismisses itself after a second and broadcasts extra_invalid_login when the account table
 * is still empty. The loader and the adapter both reach the fragment through weak references.
 */
package com.mivonex.hemophilia.ui.accounts;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.model.greendao.AccountDao;
import com.mivonex.hemophilia.ui.settings.SettingsActivity;
import com.mivonex.hemophilia.utils.ViewUtils;

import de.greenrobot.dao.Property;

import java.lang.ref.WeakReference;

public class AccountsDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    public static final String TAG = "AccountsDialogFragment";

    /**
     * Called from AccountLoader.onPostExecute to install the adapter on the fragment's list.
     */
    static void setAdapterFor(AccountsDialogFragment fragment, AccountsCursorAdapter adapter) {
        fragment.setAdapter(adapter);
    }

    /**
     * Overrides getView and inflates a fresh row on every call, so newView and bindView are
     * bypassed; rows are read by moving the shared cursor to the requested position.
     */
    private static class AccountsCursorAdapter extends CursorAdapter {
        final LayoutInflater mLi;
        final int mNameIndex;
        final int mAvatarIndex;
        final int mTypeIndex;
        final int mIdIndex;
        /**
         * Weak so the adapter does not keep a discarded dialog fragment reachable; once the
         * reference is cleared, getView builds no rows.
         */
        final WeakReference<AccountsDialogFragment> weakAccountDialog;

        AccountsCursorAdapter(final AccountsDialogFragment dialog, Cursor c, boolean autoRequery) {
            super(dialog.getContext(), c, autoRequery);
            weakAccountDialog = new WeakReference<>(dialog);
            // Column indexes are looked up once. getColumnIndexOrThrow throws
            // IllegalArgumentException for a missing column, so AccountLoader's select list must
            // include all four columns.
            mNameIndex = getCursor().getColumnIndexOrThrow(AccountDao.Properties.FullName.columnName);
            mAvatarIndex = getCursor().getColumnIndexOrThrow(AccountDao.Properties.Avatar.columnName);
            mTypeIndex = getCursor().getColumnIndexOrThrow(AccountDao.Properties.Type.columnName);
            mIdIndex = getCursor().getColumnIndexOrThrow(AccountDao.Properties.Id.columnName);
            mLi = (LayoutInflater) dialog.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            if (weakAccountDialog.get() == null) return convertView;
            View view = mLi.inflate(R.layout.component_listitem_with_avatar, parent, false);
            // The one cursor serves every row, so it has to be moved here before any value is
            // read.
            getCursor().moveToPosition(position);
            ((TextView) view.findViewById(R.id.account_item_text)).setText(getCursor().getString(mNameIndex));
            // A transient Account holding only the name, id and avatar is built to pass to
            // ViewUtils.loadAvatar.
            final Account account = new Account();
            account.setFullName(getCursor().getString(mNameIndex));
            account.setId(getCursor().getLong(mIdIndex));
            account.setAvatar(getCursor().getString(mAvatarIndex));
            FragmentActivity activity = weakAccountDialog.get().getActivity();
            if (activity != null) ViewUtils.loadAvatar(activity ,(ImageView) view.findViewById(R.id.account_avatar), account);

            return view;
        }
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // should not be used
            return null;
        }
        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // should not be used
        }

    }

    public static AccountsDialogFragment newInstance() {
        AccountsDialogFragment frag = new AccountsDialogFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Created together with the fragment; an AsyncTask can be executed only once, so
     * loadAccountsCursor may run only once per fragment instance.
     */
    private final AccountLoader accountLoader = new AccountLoader(this);

    private AccountsCursorAdapter mAdapter;
    private ProgressBar mProgressBar;
    private OnAccountSelectedListener mOnAccountSelectedListener;

    // ---------------------- LIFE CYCLE METHODS -------------------------------

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content view is built, and loading is started, before the dialog exists; setAdapter
        // later finds the list through getDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), getTheme()).setView(createView());
        // ----------- aesthetics -----------------
        builder.setTitle(R.string.accounts_dialog_title);
        return builder.create();
    }

    @Override
    public void onPause() {
        // Cancels a pending or running load so that onPostExecute, which checks isCancelled, does
        // not install an adapter.
        if (!accountLoader.getStatus().equals(AsyncTask.Status.FINISHED)){
            accountLoader.cancel(true);
        }

        if (mProgressBar != null){
            // Hides the spinner, because a cancelled load will never replace it with rows.
            mProgressBar.setVisibility(View.GONE);
        }
        super.onPause();
    }

    /**
     * The empty view and the footer are set up before loading starts, so both are in place when
     * setAdapter runs.
     */
    private View createView() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_autologin, null, false);
        final ListView lview = view.findViewById(R.id.dialog_account_listview);
        addProgressBar(view, lview);
        addLogoutFooter(lview);
        lview.setOnItemClickListener(this);
        loadAccountsCursor();
        return view;
    }

    /**
     * Shows an indeterminate progress bar as the list's empty view while the accounts load.
     */
    private void addProgressBar(final View viewParent, final ListView listView){
        mProgressBar = new ProgressBar(getActivity());
        mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProgressBar.setIndeterminate(true);
        // As the list's empty view, the spinner stays visible while the list has no adapter or no
        // rows.
        listView.setEmptyView(mProgressBar);
        ((ViewGroup)viewParent.findViewById(R.id.position_main_pb)).addView(mProgressBar);
    }

    private void addLogoutFooter(final ListView lview) {
        // The footer reuses the account row layout and swaps in a tinted settings icon and a
        // label.
        final View footer = LayoutInflater.from(getActivity()).inflate(R.layout.component_listitem_with_avatar, null, false);
        ((TextView) footer.findViewById(R.id.account_item_text)).setText(R.string.to_settings);
        final Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_settings);
        drawable.setColorFilter(getResources().getColor(R.color.greyish_brown), PorterDuff.Mode.SRC_ATOP);
        ((ImageView) footer.findViewById(R.id.account_avatar)).setImageDrawable(drawable);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                navigateSettingsFor(AccountsDialogFragment.this);
                // Unlike dismiss, dismissAllowingStateLoss does not throw if the fragment's state
                // has already been saved when the click arrives.
                dismissAllowingStateLoss();
            }
        });
        lview.addFooterView(footer);
    }

    static void navigateSettingsFor(AccountsDialogFragment fragment){
        fragment.navigateToSettings();
    }

    private void navigateToSettings() {
        final Intent intent = new Intent(getActivity(), SettingsActivity.class);
        // CLEAR_TOP closes any activities that sit above an existing SettingsActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Receives the id of the chosen account; if no listener is set, a click only closes the
     * dialog.
     */
    public static interface OnAccountSelectedListener {
        void onAccountSelected(long id);
    }

    public void setOnAccountSelectedListener(OnAccountSelectedListener mOnAccountSelectedListener) {
        this.mOnAccountSelectedListener = mOnAccountSelectedListener;
    }

    // -------------------- Loading Accounts ----------------

    private void loadAccountsCursor() {
        accountLoader.execute(null, null, null);
    }

    /**
     * Runs the account query off the main thread and binds the result on it; the weak reference
     * lets the fragment be collected while the query runs.
     */
    private static class AccountLoader extends AsyncTask<Void, Integer, Cursor> {

        final WeakReference<AccountsDialogFragment> weakAccountDialog;

        AccountLoader(AccountsDialogFragment dialog){
            weakAccountDialog = new WeakReference<>(dialog);
        }

        @Override
        protected Cursor doInBackground(Void... params) {
            Context context = null;
            // If the fragment is gone or has no context, the task returns null.
            Fragment dialog =weakAccountDialog.get();
            if (dialog != null){
                context = dialog.getContext();
            }
            if (context != null){
                final SQLiteDatabase database = MHGreenDao.getDaoSession(context).getDatabase();
                final String[] args = {};
                Property id = AccountDao.Properties.Id;
                Property fullname = AccountDao.Properties.FullName;
                Property avatar = AccountDao.Properties.Avatar;
                Property type = AccountDao.Properties.Type;
                //Here the query is selecting from the table account and ordering by type, entries that have a different type than Familiar.
                String query = "select " + id.columnName + ", " + fullname.columnName + "," +
                        avatar.columnName + "," + type.columnName +
                        " from ACCOUNT where type != 'Familiar' COLLATE NOCASE ORDER BY " +
                        type.columnName + " DESC";
                // COLLATE NOCASE makes the comparison ignore case, so Familiar in any
                // capitalisation is excluded; the remaining rows are sorted by type in reverse
                // alphabetical order.
                Cursor cursor = database.rawQuery(query, args);
                //A particular case where the user is only part of a Familiar Account and nothing else
                if (cursor != null && cursor.getCount() == 0){
                    // When every account is Familiar, the filtered query returns no rows, so the
                    // table is queried again without the filter so those accounts still appear.
                    final SQLiteDatabase databaseWitoutWhereSolveParticularCase =
                            MHGreenDao.getDaoSession(context).getDatabase();
                    query = "select " + id.columnName + ", " + fullname.columnName + "," +
                            avatar.columnName + "," + type.columnName + " from ACCOUNT" +
                            " ORDER BY " + type.columnName + " DESC";
                    cursor = databaseWitoutWhereSolveParticularCase.rawQuery(query, args);
                }
                return cursor;
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Cursor cursor) {
            Context context = null;
            final AccountsDialogFragment dialog = weakAccountDialog.get();
            if (dialog != null){
                context = dialog.getContext();
            }
            // Skips binding when the load was cancelled by onPause, or when the fragment has been
            // collected, lost its context or been detached. If the fragment is null, context stays
            // null, so isDetached is never reached.
            if (isCancelled() || context == null || dialog.isDetached()){
                return;
            }
            final AccountsCursorAdapter mAdapter =
                    new AccountsCursorAdapter(dialog, cursor, false);
            AccountsDialogFragment.setAdapterFor(dialog, mAdapter);
            // The second query has no filter, so an empty cursor means the account table had no
            // rows; the dialog then closes after ZERO_ACCOUNTS_TIMEOUT.
            if (cursor.getCount() == 0 ){
                Handler handler = new Handler();
                final Context mContext = context;
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Checks again that the fragment is still added, because it may have been
                        // dismissed during the delay.
                        if (dialog.getActivity() != null && dialog.isAdded()){
                            // Counts the table again when the delay ends. If it is still empty,
                            // the dialog closes and extra_invalid_login is broadcast locally; if
                            // accounts appeared in the meantime, the dialog only closes.
                            if (MHGreenDao.getDaoSession(mContext).getAccountDao().count() == 0) {
                                dialog.dismiss();
                                //Broadcasts that no valid login is available
                                Intent intent = new Intent("extra_invalid_login");
                                LocalBroadcastManager.getInstance(dialog.getActivity()).sendBroadcast(intent);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }
                }, ZERO_ACCOUNTS_TIMEOUT);
            }
        }
    }

    /**
     * Delay in milliseconds, here one second, before an empty list closes the dialog.
     */
    private static final int ZERO_ACCOUNTS_TIMEOUT = 1000;

    private void setAdapter(AccountsCursorAdapter adapter) {
        this.mAdapter = adapter;
        // Requires the dialog to exist, because the list is looked up in the dialog's view rather
        // than kept in a field.
        final ListView listView = (ListView) getDialog().findViewById(R.id.dialog_account_listview);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        final ListView listView = (ListView) getDialog().findViewById(R.id.dialog_account_listview);
        // CursorAdapter gives each row the value of the cursor's _id column as its item id, so
        // this is the account id from that column.
        long uID = listView.getItemIdAtPosition(position);
        if ( mOnAccountSelectedListener != null ) mOnAccountSelectedListener.onAccountSelected(uID);
        // Closes the dialog whether or not a listener was set.
        dismissAllowingStateLoss();
    }

}
