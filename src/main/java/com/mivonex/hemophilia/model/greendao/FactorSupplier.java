/*
 * Holds one medication supplier row and carries it between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order,
 * because each read takes the next value that was written. CREATOR is what the platform calls to
 * rebuild an instance. The id is the local database row id: FactorSupplierDao sets it after
 * insert, and isPersisted tests it. update copies every other field from another instance, so a
 * fresh copy can be merged into a stored row without changing its key.
 */
package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivonex.hemophilia.utils.ParcelableUtils;

import java.util.Calendar;

/**
 * Entity mapped to table "FACTOR_SUPPLIER": whom a user asks for medication refills. `current`
 * marks the supplier used by default.
 */
public class FactorSupplier implements Parcelable {

    /**
     * Required by the Parcelable contract; createFromParcel hands off to the private constructor,
     * which reads fields in writeToParcel's order.
     */
    public static final Parcelable.Creator<FactorSupplier> CREATOR = new Parcelable.Creator<FactorSupplier>() {
        @Override
        public FactorSupplier createFromParcel(Parcel in) {
            return new FactorSupplier(in);
        }

        @Override
        public FactorSupplier[] newArray(int size) {
            return new FactorSupplier[size];
        }
    };

    /**
     * Null until the row is inserted; FactorSupplierDao then sets it from the SQLite row id.
     */
    private Long id;
    private Integer platformId;
    private String username;
    /**
     * Primitive, so it is never null and maps to the NOT NULL UPDATED_AT column; constructors that
     * don't take it leave it at 0.
     */
    private long updatedAt;
    private String fullName;
    private String email;
    /**
     * Nullable: null is stored as a NULL column, which is distinct from false.
     */
    private Boolean current;
    private String organization;
    private String avatar;
    private String thumb;
    private String alias;
    private String phoneNumber;
    private String function;

    public FactorSupplier() {
    }

    public FactorSupplier(Long id) {
        this.id = id;
    }

    /**
     * The arguments are in the same order as the columns that FactorSupplierDao.readEntity passes.
     */
    public FactorSupplier(Long id, Integer platformId, String username, long updatedAt, String fullName, String email,
                          Boolean current, String organization, String avatar, String thumb, String alias,
                          String phoneNumber, String function) {
        this.id = id;
        this.platformId = platformId;
        this.username = username;
        this.updatedAt = updatedAt;
        this.fullName = fullName;
        this.email = email;
        this.current = current;
        this.organization = organization;
        this.avatar = avatar;
        this.thumb = thumb;
        this.alias = alias;
        this.phoneNumber = phoneNumber;
        this.function = function;
    }

    /**
     * Reads in writeToParcel's order.
     */
    private FactorSupplier(Parcel in) {
        id = ParcelableUtils.readLong(in);
        platformId = ParcelableUtils.readInt(in);
        username = ParcelableUtils.readString(in);
        // updatedAt is a primitive long, so it is read with a default of 0 rather than as a
        // nullable value like the fields around it.
        updatedAt = ParcelableUtils.readLongOrDefault(in, 0);
        fullName = ParcelableUtils.readString(in);
        email = ParcelableUtils.readString(in);
        current = ParcelableUtils.readBoolean(in);
        organization = ParcelableUtils.readString(in);
        avatar = ParcelableUtils.readString(in);
        thumb = ParcelableUtils.readString(in);
        alias = ParcelableUtils.readString(in);
        phoneNumber = ParcelableUtils.readString(in);
        function = ParcelableUtils.readString(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.writeLong(dest, id);
        ParcelableUtils.writeInt(dest, platformId);
        ParcelableUtils.writeString(dest, username);
        ParcelableUtils.writeLong(dest, updatedAt);
        ParcelableUtils.writeString(dest, fullName);
        ParcelableUtils.writeString(dest, email);
        ParcelableUtils.writeBoolean(dest, current);
        ParcelableUtils.writeString(dest, organization);
        ParcelableUtils.writeString(dest, avatar);
        ParcelableUtils.writeString(dest, thumb);
        ParcelableUtils.writeString(dest, alias);
        ParcelableUtils.writeString(dest, phoneNumber);
        ParcelableUtils.writeString(dest, function);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public boolean isPersisted() {
        // True once the DAO has inserted the row or loaded it from the table, since both set id.
        return id != null;
    }

    /**
     * Null, zero and negative ids count as none.
     */
    public boolean hasPlatformId() {
        // Example: null gives false, 0 gives false and 42 gives true; the null check comes first
        // so unboxing never throws.
        return platformId != null && platformId > 0;
    }

    /**
     * Stored in whole seconds.
     */
    public void touchTimestamps() {
        // Integer division truncates the milliseconds: 1,234,567 ms becomes 1,234 s.
        updatedAt = Calendar.getInstance().getTimeInMillis() / 1000;
    }

    /**
     * Takes the server's copy of the fields; the local row id is kept.
     */
    public void update(FactorSupplier that) {
        // id is not copied, so after this call the object keeps its own row id and a DAO update
        // writes over the same row.
        platformId = that.platformId;
        username = that.username;
        updatedAt = that.updatedAt;
        fullName = that.fullName;
        email = that.email;
        current = that.current;
        organization = that.organization;
        avatar = that.avatar;
        thumb = that.thumb;
        alias = that.alias;
        phoneNumber = that.phoneNumber;
        function = that.function;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getCurrent() {
        return current;
    }

    public void setCurrent(Boolean current) {
        this.current = current;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}
