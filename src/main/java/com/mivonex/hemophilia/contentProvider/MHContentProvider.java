/*
 * Serves the active account, the granted accounts, dose logs and bleed logs as cursors built in
 * memory. Every query must pass an integer protocol version as its first selection argument; query
 * checks it against 1, then dispatches on the URI path through the static UriMatcher to one cursor
 * builder. The builders read accounts from AccountManager, the auth token from preferences and
 * logs from the greenDAO session, copying each record into a MatrixCursor. A failed check returns
 * a one-row error cursor instead of throwing, and an empty result returns null.
 */
package com.mivonex.hemophilia.contentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.model.AccountManager;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.model.greendao.Bleed;
import com.mivonex.hemophilia.model.greendao.BleedDao;
import com.mivonex.hemophilia.model.greendao.Infusion;
import com.mivonex.hemophilia.model.greendao.InfusionDao;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import de.greenrobot.dao.AbstractDaoSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MHContentProvider extends ContentProvider {
    /**
     * Values placed in the exception column of error cursors; callers compare against these to
     * tell a malformed call from a version mismatch.
     */
    public static final String IllegalMHCallException = "IllegalMHCallException";
    public static final String IllegalMHVersionException = "IllegalMHVersionException";
    static final int ACCOUNT_LIST = 2;
    static final int ACTIVE_ACCOUNT = 1;
    static final int BLEED_LOGS = 4;
    static final Uri CONTENT_URI = Uri.parse(MHContentProvider.URL_ACTIVE_ACCOUNT);
    static final int DOSE_LOGS = 3;
    static final String PROVIDER_NAME = "com.mivonex.hemophilia.MHProvider";
    static final String URL_ACCOUNT_LIST = "content://com.mivonex.hemophilia.MHProvider/accountList";
    static final String URL_ACTIVE_ACCOUNT = "content://com.mivonex.hemophilia.MHProvider/activeAccount";
    static final String URL_BLEED_LOGS = "content://com.mivonex.hemophilia.MHProvider/bleedLogs";
    static final String URL_DOSE_LOGS = "content://com.mivonex.hemophilia.MHProvider/doseLogs";
    public static final int VERSION_MHC_CONTENT_PROVIDER = 1;
    /**
     * UriMatcher.match returns -1 for URIs with no registered path; query's switch sends these to
     * the default branch, which answers with null.
     */
    static final UriMatcher uriMatcher = new UriMatcher(-1);

    static {
        // Codes 1 to 4 equal ACTIVE_ACCOUNT, ACCOUNT_LIST, DOSE_LOGS and BLEED_LOGS, and query's
        // switch cases rely on these literal values.
        uriMatcher.addURI(PROVIDER_NAME, "activeAccount", 1);
        uriMatcher.addURI(PROVIDER_NAME, "accountList", 2);
        uriMatcher.addURI(PROVIDER_NAME, "doseLogs", 3);
        uriMatcher.addURI(PROVIDER_NAME, "bleedLogs", 4);
    }

    /**
     * Builds a single-row cursor with columns exception and message, so errors travel back through
     * the same return type as data.
     */
    private Cursor createCursorError(String exception, String message) {
        String[] columns = {"exception", "message"};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        matrixCursor.addRow(new Object[]{exception, message});
        return matrixCursor;
    }

    /**
     * Returns one row for the active account, or null when there is none. The id is converted to a
     * string, so the account must have a non-null id.
     */
    private Cursor getAccountCursor() {
        String[] columns = {"id", "username", "fullname", "email", "avatar", "avatarThumb", "community", "token"};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        Account activeAccount = AccountManager.getActiveAccount(getContext());
        if (activeAccount != null) {
            // Values follow the order of the columns array; adding a column means inserting its
            // value at the same index.
            matrixCursor.addRow(new Object[]{activeAccount.getId().toString(), activeAccount.getUsername(), activeAccount.getFullName(), activeAccount.getEmail(), activeAccount.getAvatar(), activeAccount.getAvatarThumb(), activeAccount.getCommunity(), getAuthToken()});
            return matrixCursor;
        }
        return null;
    }

    /**
     * Returns one row per granted account. A null or empty list yields null rather than an empty
     * cursor, so callers must check for null.
     */
    private Cursor getAccountListCursor() {
        String[] columns = {"id", "username", "fullname", "email", "avatar", "avatarThumb", "community", "token"};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        List<Account> grantedAccounts = AccountManager.getGrantedAccounts(getContext());
        if (grantedAccounts != null && grantedAccounts.size() > 0) {
            for (Account account : grantedAccounts) {
                // Every row receives the same token, read from preferences for this context, not a
                // separate token per account.
                matrixCursor.addRow(new Object[]{account.getId().toString(), account.getUsername(), account.getFullName(), account.getEmail(), account.getAvatar(), account.getAvatarThumb(), account.getCommunity(), getAuthToken()});
            }
            return matrixCursor;
        }
        return null;
    }

    private String getAuthToken() {
        return IPreferencesManager.Companion.getInstance(getContext()).getAuthToken();
    }

    /**
     * With a non-empty username, rows are filtered on the username column and ordered newest
     * happenedAt first. A null or empty username loads every bleed, with no ORDER BY applied.
     */
    private Cursor getBleedLogsCursor(String filterUsername) {
        String[] columns = {"id", "createdAt", "updatedAt", "username", "happenedAt", "notes", "medication", "medicationUnits", "lot", "reason", "amount", "severity", "body", "followupOf", "activityType"};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        List arrayList = new ArrayList();
        if (filterUsername != null && !"".equals(filterUsername)) {
            AbstractDaoSession daoSession = MHGreenDao.getDaoSession(getContext());
            // The username is bound to the ? placeholder as an argument instead of being
            // concatenated into the SQL text.
            arrayList = daoSession.queryRaw(Bleed.class, "where " + BleedDao.Properties.Username.columnName + "=? ORDER BY " + BleedDao.Properties.HappenedAt.columnName + " DESC", filterUsername);
        } else {
            arrayList = MHGreenDao.getDaoSession(getContext()).getBleedDao().loadAll();
        }
        if (arrayList != null && arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Bleed bleed = (Bleed) it.next();
                String id = bleed.getId().toString();
                long createdAt = bleed.getCreatedAt();
                long updatedAt = bleed.getUpdatedAt();
                String username = bleed.getUsername();
                long happenedAt = bleed.getHappenedAt();
                String notes = bleed.getNotes();
                String medication = bleed.getMedication();
                String medicationUnits = bleed.getMedicationUnits();
                String lot = bleed.getLot();
                String reason = bleed.getReason();
                Double amount = bleed.getAmount();
                String severity = bleed.getSeverity();
                String body = bleed.getBody();
                // A null followupOf is written as 0, so 0 in this column means there is no
                // follow-up link.
                long followupOf = bleed.getFollowupOf() != null ? bleed.getFollowupOf().intValue() : 0L;
                // The 15 values must line up with the columns array. createdAt, updatedAt and
                // happenedAt are unboxed into long and must be non-null; amount stays a boxed
                // Double and may be null.
                matrixCursor.addRow(new Object[]{id, Long.valueOf(createdAt), Long.valueOf(updatedAt), username, Long.valueOf(happenedAt), notes, medication, medicationUnits, lot, reason, amount, severity, body, Long.valueOf(followupOf), bleed.getActivityType()});
            }
            return matrixCursor;
        }
        return null;
    }

    /**
     * Follows the same filtering, ordering and null-on-empty rules as getBleedLogsCursor, applied
     * to infusions with only the eleven shared columns.
     */
    private Cursor getDoseLogsCursor(String filterUsername) {
        String[] columns = {"id", "createdAt", "updatedAt", "username", "happenedAt", "notes", "medication", "medicationUnits", "lot", "reason", "amount"};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        List<Infusion> arrayList = new ArrayList<>();
        if (filterUsername != null && !"".equals(filterUsername)) {
            AbstractDaoSession daoSession = MHGreenDao.getDaoSession(getContext());
            arrayList = daoSession.queryRaw(Infusion.class, "where " + InfusionDao.Properties.Username.columnName + "=? ORDER BY " + InfusionDao.Properties.HappenedAt.columnName + " DESC", filterUsername);
        } else {
            arrayList = MHGreenDao.getDaoSession(getContext()).getInfusionDao().loadAll();
        }
        if (arrayList != null && arrayList.size() > 0) {
            for (Infusion infusion : arrayList) {
                String id = infusion.getId().toString();
                long createdAt = infusion.getCreatedAt();
                long updatedAt = infusion.getUpdatedAt();
                String username = infusion.getUsername();
                long happenedAt = infusion.getHappenedAt();
                String notes = infusion.getNotes();
                String medication = infusion.getMedication();
                String medicationUnits = infusion.getMedicationUnits();
                String lot = infusion.getLot();
                String reason = infusion.getReason();
                matrixCursor.addRow(new Object[]{id, Long.valueOf(createdAt), Long.valueOf(updatedAt), username, Long.valueOf(happenedAt), notes, medication, medicationUnits, lot, reason, infusion.getAmount()});
            }
            return matrixCursor;
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    /**
     * selectionArgs[0] carries the caller's provider version; selectionArgs[1], if present,
     * the username whose logs are requested.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int intValue;
        // A null or empty selectionArgs cannot carry the version, so the call is rejected before
        // any data is read.
        if (selectionArgs == null || selectionArgs.length <= 0) {
            return createCursorError(IllegalMHCallException, "Problem getting info from MivoNex. Check the parameters when call the ContentProvider.");
        }
        String versionArg = selectionArgs[0];
        try {
            // Integer.valueOf throws NumberFormatException for null and for non-numeric text such
            // as "abc", so both produce the same call error.
            intValue = Integer.valueOf(versionArg).intValue();
        } catch (NumberFormatException e) {
            return createCursorError(IllegalMHCallException, "Problem getting info from MivoNex. Check the parameters when call the ContentProvider.");
        }
        // The version must be exactly 1 (VERSION_MHC_CONTENT_PROVIDER). For example, "0" means the
        // calling app is older and must update, while "2" means this app is older.
        if (1 > intValue) {
            return createCursorError(IllegalMHVersionException, "You have to update your app to continue.");
        }
        if (1 < intValue) {
            return createCursorError(IllegalMHVersionException, "You have to update your MivoNex app to continue.");
        }
        // An empty username tells the log builders to skip filtering and return every user's logs.
        String defaultUsername = "";
        // projection, selection and sortOrder are ignored; each builder fixes its own columns and
        // ordering.
        switch (uriMatcher.match(uri)) {
            case 1:
                return getAccountCursor();
            case 2:
                return getAccountListCursor();
            case 3:
                // The optional second selection argument is the username. With only the version
                // given, e.g. {"1"}, all dose logs are returned.
                return getDoseLogsCursor(selectionArgs.length > 1 ? selectionArgs[1] : defaultUsername);
            case 4:
                return getBleedLogsCursor(selectionArgs.length > 1 ? selectionArgs[1] : defaultUsername);
            default:
                return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
