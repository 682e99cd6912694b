/*
 * Holds one medication's stock level and alert thresholds, and moves the level as infusions are
 * taken out (subtract) or put back (restore), but only when the infusion is for the same
 * medication and not earlier than the last refill. ensureState replaces missing or negative levels
 * and seeds a refill point; completeState runs it and then records a new refill when the level
 * went up. showWarning and markDismissed share dismisedLevel, so a dismissed warning stays hidden
 * until the level drops further. The object travels between components as a Parcel and is stored
 * through MedicationStockDao; the enabled flag travels only in the Parcel.
 */
package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivonex.hemophilia.model.MHSynchronizable;
import com.mivonex.hemophilia.utils.ParcelableUtils;

/**
 * Stock of a medication, counted down by infusions and refilled by the user.
 */
public class MedicationStock extends MHSynchronizable {
    /**
     * Local database key; it is null until the row is inserted, and isPersisted tests it.
     */
    private Long id;
    /**
     * Item type string returned by getItemType.
     */
    public static final String TYPE = "stockage";

    private String medication;
    private String medicationUnits;
    private Double currentLevel;
    private Double warningLevel;
    private Double lastRefillLevel;
    /**
     * Refill time in epoch seconds, as set by ensureState and completeState; null means no refill
     * has been recorded.
     */
    private Long lastRefillAt;
    /**
     * Level at which the user last dismissed the low warning; null means the warning has not been
     * dismissed.
     */
    private Double dismisedLevel;

    private long createdAt;
    private long updatedAt;
    private int uploadStatus;
    private boolean isDeletedLocally;
    private String username;
    /**
     * Id from the remote side; null marks a record that exists only locally, as isLocalRecord
     * shows.
     */
    private Integer platformId;

    @Override
    public <T> boolean updateWith(T another) {
        if(this  == another) {
            return true;
        }
        if(another instanceof MedicationStock) {
            MedicationStock anotherS = (MedicationStock) another;
            updateFromMHSynchronizable((MHSynchronizable) another);
            this.medication = anotherS.medication;
            this.medicationUnits = anotherS.medicationUnits;
            this.currentLevel = anotherS.currentLevel;
            this.warningLevel = anotherS.warningLevel;
            this.lastRefillLevel = anotherS.lastRefillLevel;
            this.lastRefillAt = anotherS.lastRefillAt;
            this.dismisedLevel = anotherS.dismisedLevel;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Kept only in memory and in the Parcel; rows read through the DAO start with false.
     */
    private boolean enabled;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the superclass part;
     * changing one side without the other shifts every later value.
     */
    private MedicationStock(Parcel in) {
        super(in);
        id = ParcelableUtils.readLong(in);
        medication = ParcelableUtils.readString(in);
        medicationUnits = ParcelableUtils.readString(in);
        currentLevel = ParcelableUtils.readDouble(in);
        warningLevel = ParcelableUtils.readDouble(in);
        lastRefillLevel = ParcelableUtils.readDouble(in);
        lastRefillAt = ParcelableUtils.readLong(in);
        dismisedLevel = ParcelableUtils.readDouble(in);
        enabled = ParcelableUtils.readBoolean(in);
    }

    public MedicationStock() {
    }

    public MedicationStock(Long id) {
        this.id = id;
    }

    /**
     * MedicationStockDao.readEntity calls this with values in column order; enabled stays false.
     */
    public MedicationStock(Long id,
                           long createdAt,
                           long updatedAt,
                           int uploadStatus,
                           boolean isDeletedLocally,
                           String username,
                           String medication,
                           String medicationUnits,
                           Double currentLevel,
                           Double warningLevel,
                           Double lastRefillLevel,
                           Long lastRefillAt,
                           Double dismisedLevel,
                           Integer platformId) {
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.uploadStatus = uploadStatus;
        this.isDeletedLocally = isDeletedLocally;
        this.username = username;
        this.medication = medication;
        this.medicationUnits = medicationUnits;
        this.currentLevel = currentLevel;
        this.warningLevel = warningLevel;
        this.lastRefillLevel = lastRefillLevel;
        this.lastRefillAt = lastRefillAt;
        this.dismisedLevel = dismisedLevel;
        this.platformId = platformId;
    }

    /**
     * A stock counts as tracked when it is not deleted locally and either already has a database
     * id or was enabled in memory.
     */
    public boolean isTracking() {
        return !getIsDeletedLocally() && (isPersisted() || enabled);
    }

    /**
     * Converts the stored seconds to milliseconds, e.g. 1700 s gives 1,700,000 ms; with no refill
     * it returns Long.MAX_VALUE, so no real timestamp compares as at or after it.
     */
    public long getLastRefillAtInMillis() {
        return lastRefillAt == null ? Long.MAX_VALUE : lastRefillAt * 1000L;
    }

    /**
     * Example with warningLevel 10: at currentLevel 8 with dismisedLevel 8 the warning is hidden,
     * and after a drop to 6 it shows again because 8 > 6. When isLow is true, currentLevel is
     * non-null before it is unboxed here.
     */
    public boolean showWarning() {
        return !isDeletedLocally && isLow()
            && (dismisedLevel == null || dismisedLevel > currentLevel);
    }

    /**
     * Clears both the local and remote ids, so the stock is saved as a new local record
     * (isPersisted false, isLocalRecord true). It also undeletes the stock, enables it and drops
     * any dismissal.
     */
    private void reborn() {
        id = null;
        platformId = null;

        isDeletedLocally = false; // resurrection!!
        enabled = true;

        dismisedLevel = null;
    }

    /**
     * Enabling a stock that is marked as deleted locally revives it through reborn; disabling only
     * clears the flag.
     */
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
        if(enabled && isDeletedLocally) {
            reborn();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setIsDeletedLocally(boolean isDeletedLocally) {
        this.isDeletedLocally = isDeletedLocally;
    }

    /**
     * Gives false when either level is missing. The comparison is strict, so a currentLevel equal
     * to warningLevel is not low.
     */
    public boolean isLow() {
        return currentLevel != null && warningLevel != null && (currentLevel < warningLevel);
    }

    public boolean isRefilled() {
        return lastRefillAt != null;
    }

    public boolean isLocalRecord() {
        return platformId == null;
    }

    public boolean isRemoteRecord() {
        return platformId != null;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getMedication() {
        return medication;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public String getMedicationUnits() {
        return medicationUnits;
    }

    public void setMedicationUnits(String medicationUnits) {
        this.medicationUnits = medicationUnits;
    }

    public Double getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(Double currentLevel) {
        this.currentLevel = currentLevel;
    }

    public Double getWarningLevel() {
        return warningLevel;
    }

    public void setWarningLevel(Double warningLevel) {
        this.warningLevel = warningLevel;
    }

    public Double getLastRefillLevel() {
        return lastRefillLevel;
    }

    public void setLastRefillLevel(Double lastRefillLevel) {
        this.lastRefillLevel = lastRefillLevel;
    }

    public Long getLastRefillAt() {
        return lastRefillAt;
    }

    public void setLastRefillAt(Long lastRefillAt) {
        this.lastRefillAt = lastRefillAt;
    }

    public Double getDismisedLevel() {
        return dismisedLevel;
    }

    public void setDismisedLevel(Double dismisedLevel) {
        this.dismisedLevel = dismisedLevel;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public boolean getIsDeletedLocally() {
        return isDeletedLocally;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * A stock's happened-at time is its updatedAt; setHappenedAt writes the same field.
     */
    @Override
    public long getHappenedAt() {
        return updatedAt;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String getItemType() {
        return TYPE;
    }

    @Override
    public Integer getPlatformId() {
        return platformId;
    }

    @Override
    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    @Override
    public boolean isPersisted() {
        return id != null;
    }

    @Override
    public int getUploadStatus() {
        return uploadStatus;
    }

    @Override
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setHappenedAt(long happenedAt) {
        this.updatedAt = happenedAt;
    }

    /**
     * Precondition: amount and currentLevel must be non-null, because both are unboxed. A zero
     * amount changes nothing, not even the timestamps. Example: 5 minus 8 gives -3, which is
     * clamped to 0; otherwise ensureState fills in any other missing levels.
     */
    private void subtractAmount(Double amount) {
        if (amount != 0.0) {
            this.currentLevel -= amount;
            if (this.currentLevel < 0.0) {
                currentLevel = 0.0;
            } else {
                ensureState();
            }
            this.touchTimestamps();
        }
    }

    /**
     * Follows the same steps as subtractAmount but adds; the clamp to 0 only matters for a
     * negative amount.
     */
    private void restoreAmount(Double amount) {
        if (amount != 0.0) {
            this.currentLevel += amount;
            if (this.currentLevel < 0.0) {
                currentLevel = 0.0;
            } else {
                ensureState();
            }
            this.touchTimestamps();
        }
    }

    /**
     * Takes the amount of an infusion of this medication, given since the last refill, out of the stock.
     * @param infusion    a new infusion that can change current meds amount.
     */
    public void subtract(Infusion infusion) {
        if (infusion.getMedication().equals(getMedication())) {
            // Infusions before the last refill, or all with no refill time, are skipped and leave
            // the stock unchanged. Both times are in seconds.
            if(isRefilled() && infusion.getHappenedAt() >= getLastRefillAt()) {
                subtractAmount(infusion.getAmount());
            }
        }
    }

    /**
     * ensureState runs first so that lastRefillLevel and currentLevel are non-null before they are
     * compared. A refill is recorded only if the level rose above the last refill level: e.g.
     * going from 20 to 50 sets lastRefillLevel to 50, stamps the current time in seconds and
     * clears the dismissal. If ensureState has just seeded lastRefillLevel from currentLevel,
     * nothing more changes.
     */
    public void completeState(boolean didRefill) {
        ensureState();
        if (didRefill && lastRefillLevel < currentLevel) {
            lastRefillLevel = currentLevel;
            lastRefillAt = System.currentTimeMillis() / 1000L;
            dismisedLevel = null;
        }
    }

    /**
     * Missing or negative levels become 0. When no refill level exists, the current level and the
     * present time become the refill point, which also makes isRefilled true so that later
     * infusions can be subtracted.
     */
    public void ensureState() {
        // current level
        if (currentLevel == null || currentLevel < 0.0) {
            this.currentLevel = 0.0;
        }

        // warning level
        if (warningLevel == null || warningLevel < 0.0) {
            warningLevel = 0.0;
        }

        // refill levels
        if (lastRefillLevel == null) {
            lastRefillLevel = currentLevel;
            lastRefillAt = System.currentTimeMillis() / 1000L;
            dismisedLevel = null;
        }
    }

    /**
     * Storing the current level hides the warning in showWarning until the level falls below this
     * value.
     */
    public void markDismissed() {
        dismisedLevel = currentLevel;
    }

    /**
     * Adds the infusion amount back under the same medication and refill-time checks that subtract
     * uses.
     */
    public void restore(Infusion infusion) {
        if (infusion.getMedication().equals(getMedication())) {
            if (isRefilled() && infusion.getHappenedAt() >= getLastRefillAt()) {
                restoreAmount(infusion.getAmount());
            }
        }
    }

    /**
     * Adopts the id of an already stored stock, so saving this instance overwrites that row. The
     * stored dismissal is carried over only while this stock is low; otherwise this instance keeps
     * its own. Null and the same instance are ignored.
     */
    public void syncFromExisting(MedicationStock another) {
        if(another == null) {
            return;
        }
        if(another == this) {
            return;
        }
        this.id = another.id;
        if(this.isLow()){
            this.dismisedLevel = another.dismisedLevel;
        }
    }

    public static final Parcelable.Creator<MedicationStock> CREATOR = new Parcelable.Creator<MedicationStock>() {
        @Override
        public MedicationStock createFromParcel(Parcel in) {
            return new MedicationStock(in);
        }

        @Override
        public MedicationStock[] newArray(int size) {
            return new MedicationStock[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass part first, then these fields in the order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelableUtils.writeLong(dest, id);
        ParcelableUtils.writeString(dest, medication);
        ParcelableUtils.writeString(dest, medicationUnits);
        ParcelableUtils.writeDouble(dest, currentLevel);
        ParcelableUtils.writeDouble(dest, warningLevel);
        ParcelableUtils.writeDouble(dest, lastRefillLevel);
        ParcelableUtils.writeLong(dest, lastRefillAt);
        ParcelableUtils.writeDouble(dest, dismisedLevel);
        ParcelableUtils.writeBoolean(dest, enabled);
    }

    public static final String ARG_STOCK = "arg_stock";
}
