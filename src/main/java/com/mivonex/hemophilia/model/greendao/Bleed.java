/*
 * A bleed health record that holds bleed details, an optional infusion (medication, amount, units,
 * lot) and a list of product lots, and travels between Android components as a Parcelable. Product
 * lots are a list in memory but move as a Gson JSON string, both through the full-field
 * constructor and through the parcel, via deserializeProductLot and serializeProductLot. Photos
 * sit in two lists: pictures, which getPictures refuses to return while null, and
 * unpersistedPictures, which hasPictures and collectLoadedPhotos combine with it. A non-null
 * followupOf makes the record a follow-up, which picks its subtype string and display type.
 * updateWith copies another Bleed's fields into this one.
 */
package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivonex.hemophilia.model.HealthRecordWithPhotos;
import com.mivonex.hemophilia.model.ProductLot;
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable;
import com.mivonex.hemophilia.model.interfaces.ILotNumberContainer;
import com.mivonex.hemophilia.utils.LotNumbersParser;
import com.mivonex.hemophilia.utils.ParcelableUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Bleed extends HealthRecordWithPhotos implements ILotNumberContainer {

    private Long id;
    private Double amount;
    private Integer followupOf;
    private String notes;
    private String medication;
    private String medicationUnits;
    private String lot;
    private String severity;
    private String reason;
    private String userProvidedReason;
    private String body;
    private long createdAt;
    private long updatedAt;
    private int uploadStatus;
    private boolean isDeletedLocally;
    private String username;
    private long happenedAt;
    private Integer platformId;
    /**
     * Null means the relation is not loaded: getPictures throws in that state, while hasPictures
     * and collectLoadedPhotos treat it as empty, and clearPictures puts it back to null.
     */
    private List<Photo> pictures;
    private String activityType;
    /**
     * Starts as an empty list; the constructors that receive a non-empty JSON string replace it
     * with the list Gson builds, while clearInfusion and updateWith change it in place.
     */
    public List<ProductLot> productLot = new ArrayList<>();
    public static final String TYPE = "bleed";
    /**
     * Concatenation gives "bleedFollowup", the subtype returned for follow-up records.
     */
    public static final String TYPE_FOLLOWUP = TYPE + "Followup";
    public static final String TYPE_REGULAR = TYPE;
    /**
     * Final and initialised here, so it is never null; the parcel constructor fills it in place
     * and updateWith appends the source's entries to it rather than replacing them.
     */
    public final ArrayList<Photo> unpersistedPictures = new ArrayList<>();

    /**
     * Ordinals serve as positions, MILD 0, MODERATE 1, SEVERE 2, so reordering the constants
     * changes what getOrdinalName and positionOf map to.
     */
    public enum SEVERITY {
        MILD, MODERATE, SEVERE;

        /**
         * Linear search by ordinal, e.g. 1 gives "MODERATE"; an out-of-range value such as 3 or -1
         * gives null.
         */
        public static String getOrdinalName(int ord) {
            for (SEVERITY severity : values()) {
                if (severity.ordinal() == ord) return severity.toString();
            }
            return null;
        }

        /**
         * Case-insensitive match on the constant name, e.g. "severe" gives 2; null, empty or
         * unknown names give -1.
         */
        public static int positionOf(String name) {
            if (TextUtils.isEmpty(name)) return -1;
            for (SEVERITY severity : values()) {
                if (severity.toString().equalsIgnoreCase(name)) {
                    return severity.ordinal();
                }
            }
            return -1;
        }
    }

    public Bleed() {
    }

    /**
     * Appends a new lot built from the parts; existing entries with the same lot are not merged.
     */
    public void addProductLot(String lot, Double amount, String medicationUnits, String medication) {
        ProductLot productLotItem = new ProductLot(lot, amount, medicationUnits, medication);
        productLot.add(productLotItem);
    }

    @Override
    public ArrayList<Photo> getUnpersistedPictures() {
        return unpersistedPictures;
    }

    public void addProductLot(ProductLot lot) {
        productLot.add(lot);
    }

    /**
     * Only the id is set, so pictures stays null and getPictures throws until setPictures is
     * called.
     */
    public Bleed(Long id) {
        this.id = id;
    }

    /**
     * productLot arrives as a JSON string; null or empty leaves the in-memory list empty. Pictures
     * are not set here.
     */
    public Bleed(Long id, long createdAt, long updatedAt, int uploadStatus, boolean isDeletedLocally, String username,
                 long happenedAt, String notes, Integer platformId, String medication, String medicationUnits,
                 String lot, String reason, String userProvidedReason, Double amount, String severity, String body,
                 Integer followupOf, String productLot, String activityType) {

        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.uploadStatus = uploadStatus;
        this.isDeletedLocally = isDeletedLocally;
        this.username = username;
        this.happenedAt = happenedAt;
        this.notes = notes;
        this.platformId = platformId;
        this.medication = medication;
        this.medicationUnits = medicationUnits;
        this.lot = lot;
        this.reason = reason;
        this.userProvidedReason = userProvidedReason;
        this.amount = amount;
        this.severity = severity;
        this.body = body;
        this.followupOf = followupOf;
        if ((productLot != null) && (!productLot.isEmpty())) {
            this.productLot = deserializeProductLot(productLot);
        } else {
            this.productLot.clear();
        }
        this.activityType = activityType;
    }

    public ArrayList<ProductLot> deserializeProductLot(String productLot) {
        if ((productLot == null) || (productLot.isEmpty())) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic element type at runtime; without it
        // Gson would build the list from generic maps instead of ProductLot objects.
        Type type = new TypeToken<ArrayList<ProductLot>>() {
        }.getType();
        return (ArrayList<ProductLot>) new Gson().fromJson(productLot, type);
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, after super(in) consumes what
     * the base class wrote first; any change to one side must be mirrored on the other.
     */
    private Bleed(Parcel in) {
        super(in);
        id = ParcelableUtils.readLong(in);
        amount = ParcelableUtils.readDouble(in);
        followupOf = ParcelableUtils.readInt(in);
        medication = ParcelableUtils.readString(in);
        medicationUnits = ParcelableUtils.readString(in);
        lot = ParcelableUtils.readString(in);
        severity = ParcelableUtils.readString(in);
        reason = ParcelableUtils.readString(in);
        body = ParcelableUtils.readString(in);
        // readTypedList fills an existing list, so one is allocated first; after unparceling,
        // pictures is therefore non-null and getPictures does not throw.
        pictures = new ArrayList<>();
        in.readTypedList(pictures, Photo.CREATOR);
        in.readTypedList(unpersistedPictures, Photo.CREATOR);
        // This is the JSON written by serializeProductLot; an empty list arrives as "[]", which is
        // non-empty and so goes through Gson, yielding an empty list.
        String productLot = ParcelableUtils.readString(in);
        if ((productLot != null) && (!productLot.isEmpty())) {
            this.productLot = deserializeProductLot(productLot);
        } else {
            this.productLot.clear();
        }
        activityType = ParcelableUtils.readString(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelableUtils.writeLong(dest, id);
        ParcelableUtils.writeDouble(dest, amount);
        ParcelableUtils.writeInt(dest, followupOf);
        ParcelableUtils.writeString(dest, medication);
        ParcelableUtils.writeString(dest, medicationUnits);
        ParcelableUtils.writeString(dest, lot);
        ParcelableUtils.writeString(dest, severity);
        ParcelableUtils.writeString(dest, reason);
        ParcelableUtils.writeString(dest, body);
        dest.writeTypedList(pictures);
        dest.writeTypedList(unpersistedPictures);
        ParcelableUtils.writeString(dest, serializeProductLot());
        ParcelableUtils.writeString(dest, activityType);
    }

    /**
     * Builds a JSON array from the current product lots with a new Gson instance on each call.
     */
    public String serializeProductLot() {
        return new Gson().toJson(productLot);
    }

    public static final Parcelable.Creator<Bleed> CREATOR = new Parcelable.Creator<Bleed>() {
        @Override
        public Bleed createFromParcel(Parcel in) {
            return new Bleed(in);
        }

        @Override
        public Bleed[] newArray(int size) {
            return new Bleed[size];
        }
    };

    /**
     * Clears only the infusion fields and product lots; severity, reason, body and notes stay, and
     * hasInfusion becomes false.
     */
    public void clearInfusion() {
        medication = null;
        amount = null;
        medicationUnits = null;
        lot = null;
        productLot.clear();
    }

    /**
     * When one list is empty the other live list is returned itself, so changing the result
     * changes this record. Only when both hold photos is a new list built, persisted ones first,
     * e.g. 2 and 1 give a new list of 3.
     */
    @Override
    public List<Photo> collectLoadedPhotos() {
        if (pictures == null || pictures.isEmpty()) {
            return unpersistedPictures;
        }
        if (unpersistedPictures == null || unpersistedPictures.isEmpty()) {
            return pictures;
        }
        List<Photo> result = new ArrayList<>(pictures.size() + unpersistedPictures.size());
        result.addAll(pictures);
        result.addAll(unpersistedPictures);
        return result;

    }

    /**
     * After this, getPictures throws until setPictures is called again.
     */
    @Override
    public void clearPictures() {
        pictures = null;
        unpersistedPictures.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActivityType() {
        return activityType;
    }

    public Double getAmount() {
        return amount;
    }

    /**
     * A null amount is reported as 0.0 instead of null.
     */
    public Double getAmountValue() {
        return amount == null ? 0 : amount;
    }

    public String getBody() {
        return body;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public IHealthDisplayable.DisplayType getDisplayTypeEnum() {
        return isFollowUpBleed() ? IHealthDisplayable.DisplayType.FollowupBleed : IHealthDisplayable.DisplayType.Bleed;
    }

    @Override
    public String getDisplayTypeName() {
        return getItemSubtype();
    }

    public Integer getFollowupOf() {
        return followupOf;
    }

    @Override
    public long getHappenedAt() {
        return happenedAt;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public boolean getIsDeletedLocally() {
        return isDeletedLocally;
    }

    /**
     * A set followupOf gives "bleedFollowup", otherwise "bleed".
     */
    public String getItemSubtype() {
        return isFollowUpBleed() ? TYPE_FOLLOWUP : TYPE_REGULAR;
    }

    @Override
    public String getItemType() {
        return TYPE;
    }

    public String getLot() {
        return lot;
    }

    @Override
    public String[] getLotNumbers() {
        // The single lot string is split by LotNumbersParser; setLotNumber joins an array back the
        // same way.
        return LotNumbersParser.INSTANCE.parse(lot);
    }

    public String getMedication() {
        return medication;
    }

    public String getMedicationUnits() {
        return medicationUnits;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    @Override
    public List<Photo> getPictures() {
        if (pictures == null) {
            throw new IllegalStateException("`pictures` relation not loaded use setPictures before");
        }
        return pictures;
    }

    @Override
    public Integer getPlatformId() {
        return platformId;
    }

    public String getReason() {
        return reason;
    }

    public String getSeverity() {
        return severity;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int getUploadStatus() {
        return uploadStatus;
    }

    public String getUserProvidedReason() {
        return userProvidedReason;
    }

    @Override
    public String getUsername() {
        return username;
    }

    /**
     * Only a positive amount counts: null, 0 or a negative value give false. hasDose applies the
     * same rule.
     */
    public boolean hasAmount() {
        return amount != null && amount > 0;
    }

    public boolean hasBody() {
        return !TextUtils.isEmpty(body);
    }

    public boolean hasDose() {
        return amount != null && amount > 0;
    }

    /**
     * Needs both a medication and a positive amount, e.g. a medication with amount 0 gives false.
     */
    public boolean hasInfusion() {
        return (medication != null) && (amount != null && amount > 0);
    }

    @Override
    public boolean hasNote() {
        return notes != null && !notes.isEmpty();
    }

    @Override
    public boolean hasPictures() {
        return (pictures != null && !pictures.isEmpty()) || (unpersistedPictures != null && !unpersistedPictures.isEmpty());
    }

    public boolean hasReason() {
        return !TextUtils.isEmpty(reason);
    }

    public boolean hasSeverity() {
        return !TextUtils.isEmpty(severity);
    }

    public boolean isFollowUpBleed() {
        return followupOf != null;
    }

    @Override
    public boolean isPersisted() {
        return this.id != null;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setFollowupOf(Integer followupOf) {
        this.followupOf = followupOf;
    }

    @Override
    public void setHappenedAt(long happenedAt) {
        this.happenedAt = happenedAt;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A null infusion changes nothing. Otherwise happenedAt and notes are always copied, even when
     * the infusion's notes are null.
     */
    public void setInfusion(Infusion infusion) {
        if (infusion == null) {
            return;
        }
        this.happenedAt = infusion.getHappenedAt();
        this.notes = infusion.getNotes();

        // Medication, amount and lot are copied only as a complete positive-dose infusion;
        // otherwise all three are cleared. medicationUnits and productLot are left untouched
        // either way.
        if (infusion.getMedication() != null && infusion.getAmount() != null && infusion.getAmount() > 0) {
            this.amount = infusion.getAmount();
            this.medication = infusion.getMedication();
            this.lot = infusion.getLot();
        } else {
            this.amount = null;
            this.medication = null;
            this.lot = null;
        }
    }

    @Override
    public void setIsDeletedLocally(boolean isDeletedLocally) {
        this.isDeletedLocally = isDeletedLocally;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    @Override
    public void setLotNumber(String[] lotNumbers) {
        // Joins the array into the single lot string that getLotNumbers parses back.
        this.lot = LotNumbersParser.INSTANCE.toString(lotNumbers);
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public void setMedicationUnits(String medicationUnits) {
        this.medicationUnits = medicationUnits;
    }

    @Override
    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public void setPictures(List<Photo> pictures) {
        this.pictures = pictures;
    }

    @Override
    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    @Override
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUserProvidedReason(String userProvidedReason) {
        this.userProvidedReason = userProvidedReason;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public boolean shouldTriggerAlarmSyncAfterUpdate() {
        // Same positive-amount rule as hasAmount.
        return amount != null && amount > 0;
    }

    @Override
    public <T> boolean updateWith(T object) {

        // Passing the same instance reports success without copying; any non-Bleed argument
        // returns false and changes nothing.
        if (this == object) {
            return true;
        }

        if (object instanceof Bleed) {
            final Bleed bleed = (Bleed) object;
            updateFromMHSynchronizable(bleed);
            this.amount = bleed.amount;
            // The net effect is that followupOf always ends equal to the source's, e.g. 5 with a
            // source of null becomes null; equal values skip the assignment.
            if (this.followupOf == null || !this.followupOf.equals(bleed.followupOf)) {
                this.followupOf = bleed.followupOf;
            }
            this.notes = bleed.notes;
            this.medication = bleed.medication;
            this.medicationUnits = bleed.medicationUnits;
            this.lot = bleed.lot;
            this.severity = bleed.severity;
            this.reason = bleed.reason;
            this.body = bleed.body;
            // An unsaved source leaves this record's id in place, so merging an unsaved copy keeps
            // the stored identity.
            if (bleed.isPersisted()) {
                this.id = bleed.id;
            }
            // Clearing and refilling keeps the same list object; the ProductLot entries themselves
            // are shared with the source, not copied.
            this.productLot.clear();
            this.productLot.addAll(bleed.productLot);
            this.activityType = bleed.activityType;
            // Appended, not replaced, while pictures is not touched at all.
            this.unpersistedPictures.addAll(bleed.unpersistedPictures);
            return true;
        }
        return false;
    }

    /**
     * Delegates to updateWith, with the same results and return value.
     */
    public boolean updateWithStrict(Bleed bleed) {
        return updateWith(bleed);
    }

}
