/*
 * Runs schema migrations for the greenDAO database. Subclasses supply a sparse map from version
 * numbers to Patch objects. The upgrade and downgrade callbacks then step through the version
 * range one number at a time, applying or reverting whichever patches are present. Versions with
 * no entry are skipped, so only versions that change the schema need a patch.
 */
package com.mivonex.hemophilia.model.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.SparseArrayCompat;

/**
 * Extend this in order to have a {@link #getPatches} method.
 */
abstract class AbstractMHOpenHelper extends DaoMaster.OpenHelper {
  private static final String TAG = AbstractMHOpenHelper.class.getSimpleName();

  AbstractMHOpenHelper(Context context, String s, SQLiteDatabase.CursorFactory cursorFactory) {
    super(context, s, cursorFactory);
  }

  public abstract SparseArrayCompat<Patch> getPatches();

  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    SparseArrayCompat<Patch> patches = getPatches();

    // Reverts patches keyed oldVersion - 1 down to newVersion, highest first; e.g. 5 to 3 reverts
    // 4 and 3.
    for (int newVersion1 = oldVersion - 1; newVersion1 >= newVersion; newVersion1--) {
      Patch patch = patches.get(newVersion1);
      if (patch != null) {
        patch.revert(db);
      }
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    SparseArrayCompat<Patch> patches = getPatches();

    // Applies the patch keyed by each version from oldVersion up to newVersion - 1, lowest first;
    // e.g. 3 to 5 applies 3 then 4, so a patch keyed N moves the schema from N to N + 1.
    for (int newVersion1 = oldVersion; newVersion1 < newVersion; newVersion1++) {
      Patch patch = patches.get(newVersion1);
      Log.d(TAG, "Does newversion  " + newVersion1 + " have patch?" + (patch != null));

      if (patch != null) {
        patch.apply(db);
      }
    }
  }

  /**
   * Both methods default to doing nothing, so a patch can override just the direction it supports;
   * being an inner class, it needs an enclosing helper instance to be created.
   */
  public class Patch {
    public void apply(SQLiteDatabase db) {}

    public void revert(SQLiteDatabase db) {}
  }
}
