/*
 * Builds the set of schema upgrade steps for the app's SQLite database. getPatches maps each
 * schema number to a Patch whose apply runs DDL, either through the static greenDAO table helpers
 * or through raw SQL. Most steps either create a table or add a column to an existing one. Several
 * steps catch SQLiteException and only print it, so a failing statement there ends that step
 * without throwing to the caller.
 */
package com.mivonex.hemophilia.model.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.collection.SparseArrayCompat;

public class MHOpenHelper extends AbstractMHOpenHelper {

    /**
     * Passes the context, database file name and cursor factory straight to AbstractMHOpenHelper
     * and does nothing else itself.
     */
    public MHOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Each Patch is passed to put with a schema number: 38, then 44 to 75 with no gaps. Later
     * patches change tables that earlier ones create (SCAN_RESULTS in 53 gets a column in 61), so
     * they rely on running after those earlier numbers.
     */
    @Override
    public SparseArrayCompat getPatches() {
        // Keys are schema numbers and values are the steps. SparseArrayCompat keeps its keys
        // sorted, so iteration yields 38, 44, 45 … 75 whatever order put was called in.
        SparseArrayCompat<Patch> patches = new SparseArrayCompat<>();
        // Step 38 has empty apply and revert bodies, so it changes nothing in the schema; it and
        // step 45 are the only steps here that override revert.
        patches.put(38, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
            }
            @Override
            public void revert(SQLiteDatabase db) {

            }
        });

        // Passing true to createTable works as it does in MedicationDao.createTable, where true
        // becomes IF NOT EXISTS, so a table that is already present is left alone.
        patches.put(44, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                UserDao.createTable(db, true);
                ContactDao.createTable(db, true);
                MessageDao.createTable(db, true);
            }
        });

        patches.put(45, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                MedicationStockDao.createTable(db, true);
                // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given,
                // so every existing ACCOUNT row gets 0 for Beta.
                db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN \"" +
                        AccountDao.Properties.Beta.columnName +
                        "\" INTEGER NOT NULL default 0;");
            }

            // revert drops only MEDICATION_STOCK; the Beta column that apply added to ACCOUNT
            // stays.
            @Override
            public void revert(SQLiteDatabase db) {
                MedicationStockDao.dropTable(db, true);
            }
        });

        patches.put(46, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // Existing ACCOUNT rows read 0 for year of birth, while the three TEXT columns
                // below have no default and read NULL until set.
                db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN \"" +
                        AccountDao.Properties.YearOfBirth.columnName +
                        "\" INTEGER default 0;");

                db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN \"" +
                        AccountDao.Properties.Gender.columnName +
                        "\" TEXT;");

                db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN \"" +
                        AccountDao.Properties.Community.columnName +
                        "\" TEXT;");

                db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN \"" +
                        AccountDao.Properties.Weight.columnName +
                        "\" TEXT;");
            }
        });
        patches.put(47, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN \"" +
                        AccountDao.Properties.Inhibitors.columnName +
                        "\" INTEGER;");
            }
        });

        // Step 48 has an empty apply, so reaching it changes nothing in the schema.
        patches.put(48, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
            }
        });

        patches.put(49, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN \"" +
                        AccountDao.Properties.Locale.columnName +
                        "\" TEXT;");
            }
        });

        patches.put(50, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // CREATE UNIQUE INDEX fails if MEDICATION_STOCK already holds two rows with the
                // same platform id, and nothing here catches that error. Rows whose platform id is
                // NULL never clash, because SQLite treats NULLs as distinct in a unique index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS IDX_MEDICATION_STOCK_PLATFORM_ID"
                        + " ON MEDICATION_STOCK("
                        + "\"" + MedicationStockDao.Properties.PlatformId.columnName + "\");");
            }
        });

        patches.put(51, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                FeedActivityDBDao.createTable(db, true);
            }
        });

        patches.put(52, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                FeedActivityDeletedDao.createTable(db, true);
            }
        });

        patches.put(53, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                ScanResultsDao.createTable(db, true);
            }
        });

        patches.put(54, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                GS1ProductDao.createTable(db, true);
            }
        });

        patches.put(55, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                MedicationDao.createTable(db, true);
            }
        });

        patches.put(56, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // Both statements share one try: if creating the supplier table throws, the
                // Priority column is not added. In either case the SQLiteException is printed and
                // apply returns normally, which is also what happens when the column already
                // exists.
                try {
                    FactorSupplierDao.createTable(db, true);
                    db.execSQL("ALTER TABLE FEED_ACTIVITY_DB ADD COLUMN \"" +
                            FeedActivityDBDao.Properties.Priority.columnName +
                            "\" INTEGER;");
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        });

        patches.put(57, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // As in step 56, a failure in the first statement skips the ALTER and is
                // swallowed. Existing ACCOUNT rows read 0 for IsTrackingExercise.
                try {
                    ExerciseRecognitionDao.createTable(db, true);
                    db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN \"" +
                            AccountDao.Properties.IsTrackingExercise.columnName +
                            "\" INTEGER default 0;");
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        });

        patches.put(58, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // Repeats the SCAN_RESULTS creation from step 53; with true passed, an existing
                // table is untouched and the table is only created where absent.
                ScanResultsDao.createTable(db, true);
            }
        });

        patches.put(59, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                MedicationResourcesEntityDao.createTable(db, true);
            }
        });

        patches.put(60, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // A duplicate-column error from this ALTER is printed and dropped, so apply
                // completes either way.
                try {
                    db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN \"" +
                            AccountDao.Properties.EmergencyNumber.columnName +
                            "\" TEXT ;");
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        });

        patches.put(61, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // SCAN_RESULTS must exist by now, from step 53 or 58. The new Reason column is
                // NULL on existing rows.
                try {
                    db.execSQL("ALTER TABLE SCAN_RESULTS ADD COLUMN \"" +
                            ScanResultsDao.Properties.Reason.columnName +
                            "\" TEXT ;");
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        });

        patches.put(62, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                try {
                    // Both ALTERs share one try, so if adding RecordId fails, TypeRecord is not
                    // attempted. Existing PHOTO rows get 0 for RecordId and NULL for TypeRecord.
                    db.execSQL("ALTER TABLE PHOTO ADD COLUMN \"" +
                            PhotoDao.Properties.RecordId.columnName +
                            "\" INTEGER default 0;");
                    db.execSQL("ALTER TABLE PHOTO ADD COLUMN \"" +
                            PhotoDao.Properties.TypeRecord.columnName +
                            "\" TEXT;");
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        });

        patches.put(63, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                try {
                    db.execSQL("ALTER TABLE InfusionDao.TABLENAME RENAME TO INFUSION_OLD");
                    InfusionDao.createTable(db, true);
                    db.execSQL("INSERT INTO InfusionDao.TABLENAME SELECT * FROM INFUSION_OLD;");
                    db.execSQL("DROP TABLE INFUSION_OLD;");

                    db.execSQL("ALTER TABLE MedicationStockDao.TABLENAME RENAME TO MEDICATION_STOCK_OLD");
                    MedicationStockDao.createTable(db, true);
                    db.execSQL("INSERT INTO MedicationStockDao.TABLENAME SELECT * FROM MEDICATION_STOCK_OLD;");
                    db.execSQL("DROP TABLE MEDICATION_STOCK_OLD;");

                    db.execSQL("ALTER TABLE ScanResultsDao.TABLENAME RENAME TO SCAN_RESULTS_OLD");
                    ScanResultsDao.createTable(db, true);
                    db.execSQL("INSERT INTO ScanResultsDao.TABLENAME SELECT * FROM SCAN_RESULTS_OLD;");
                    db.execSQL("DROP TABLE SCAN_RESULTS_OLD;");
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        });

        patches.put(64, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // These ALTERs have no try, so an SQLiteException, such as for a column that
                // already exists, leaves apply by throwing.
                db.execSQL("ALTER TABLE INFUSION ADD COLUMN \"" + InfusionDao.Properties.UserProvidedReason.columnName + "\" TEXT;");
                db.execSQL("ALTER TABLE BLEED ADD COLUMN \"" + InfusionDao.Properties.UserProvidedReason.columnName + "\" TEXT;");
            }
        });

        patches.put(65, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN \"" + AccountDao.Properties.Country.columnName + "\" TEXT;");
            }
        });

        patches.put(66, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // default 1 means every existing user and contact row reads 1 for AllowMessages,
                // as does any later insert that omits the column.
                db.execSQL("ALTER TABLE USER ADD COLUMN \"" + UserDao.Properties.AllowMessages.columnName + "\" INTEGER default 1;");
                db.execSQL("ALTER TABLE CONTACT ADD COLUMN \"" + ContactDao.Properties.AllowMessages.columnName + "\" INTEGER default 1;");
            }
        });

        patches.put(67, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // ScannedLots is TEXT with no default on both tables, so existing rows read NULL.
                db.execSQL("ALTER TABLE INFUSION ADD COLUMN \"" + InfusionDao.Properties.ScannedLots.columnName + "\" TEXT;");
                db.execSQL("ALTER TABLE BLEED ADD COLUMN \"" + BleedDao.Properties.ScannedLots.columnName + "\" TEXT;");
            }
        });

        patches.put(68, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // Like the platform-id index of step 50, this fails without a catch if two ACCOUNT
                // rows share a username.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS IDX_ACCOUNTS_USERNAME"
                        + " ON ACCOUNT("
                        + "\"" + AccountDao.Properties.Username.columnName + "\");");
            }
        });

        patches.put(69, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // TREATMENT is altered by steps 71 and 75, so those depend on this step having run
                // first.
                TreatmentDao.createTable(db, true);
            }
        });

        patches.put(70, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                db.execSQL("ALTER TABLE INFUSION ADD COLUMN \"" + InfusionDao.Properties.InjectionSites.columnName + "\" TEXT;");
            }
        });

        patches.put(71, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                // Unlike the other guarded steps, this catch takes any Exception rather than only
                // SQLiteException.
                try {
                    db.execSQL("ALTER TABLE TREATMENT ADD COLUMN \"" + TreatmentDao.Properties.DeclaredStartDate.columnName + "\" TEXT;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        patches.put(72, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                LabTestDao.createTable(db, true);
            }
        });

        patches.put(73, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                db.execSQL("ALTER TABLE BLEED ADD COLUMN \"" + BleedDao.Properties.ActivityType.columnName + "\" TEXT;");
            }
        });
        patches.put(74, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                PASurveyDao.createTable(db, true);
            }
        });
        patches.put(75, new Patch() {
            @Override
            public void apply(SQLiteDatabase db) {
                db.execSQL("ALTER TABLE TREATMENT ADD COLUMN \"" + TreatmentDao.Properties.DaysOfMonthSerialized.columnName + "\" TEXT;");
            }
        });
        // A fresh map with fresh Patch objects is built on every call.
        return patches;
    }

}
