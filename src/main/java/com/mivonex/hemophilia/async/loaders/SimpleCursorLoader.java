package com.mivonex.hemophilia.async.loaders;

import android.content.Context;
import android.database.Cursor;

/**
 * Holds at most one cursor and closes every cursor it replaces or drops.
 */
public abstract class SimpleCursorLoader extends androidx.loader.content.AsyncTaskLoader {

    /**
     * Loads a list of records to be displayed as a cursor in the background thread
     */
    @Override
    public abstract Cursor loadInBackground();

    @Override
    public void deliverResult(Object cursor) {
        swapCursor((Cursor) cursor);
    }

    private Cursor cursor;

    public void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * A cancelled load's cursor is never delivered, so it is closed here.
     */
    @Override
    public void onCanceled(Object cursor) {
        closeCursor((Cursor) cursor);
    }

    public void swapCursor(Cursor cursor) {

        // Once reset, no consumer will take this cursor, so it is closed rather than cached.
        if (isReset()) {
            // An async query came in while the loader is reset
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        Cursor oldCursor = this.cursor;
        this.cursor = cursor;

        if (isStarted()) {
            super.deliverResult(cursor);
        }

        // The old cursor is closed only after the new one is delivered, so the consumer never
        // holds a closed cursor. It is skipped when the same cursor is delivered again.
        if ((oldCursor != null) && (oldCursor != cursor) && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Ensure the loader is stopped
        onStopLoading();

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }

    @Override
    protected void onStartLoading() {
        // The cached cursor is delivered again straight away.
        if (cursor != null) {
            swapCursor(cursor);
        }
        // A new load runs only when content changed or nothing is cached.
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    protected SimpleCursorLoader(Context context) {
        super(context);
    }
}
