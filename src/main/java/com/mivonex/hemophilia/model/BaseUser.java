/*
 * Defines a user profile as abstract getters and setters that subclasses back with storage, and
 * builds shared behaviour on top of them. That behaviour covers Parcel reading and writing,
 * copying from another user, content comparison and a few derived values. The Parcel constructor
 * and writeToParcel handle the same ten fields in the same order, username first and the
 * allow-messages flag last.
 */
package com.mivonex.hemophilia.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.utils.ParcelableUtils;

import java.util.Calendar;
import java.util.Objects;

public abstract class BaseUser implements Parcelable {
    protected BaseUser() {
    }

    public abstract Boolean getAllowMessages();

    public abstract String getAvatar();

    public abstract String getFullName();

    public abstract String getFunction();

    public abstract String getGuardian();

    public abstract String getOrganization();

    public abstract String getThumb();

    public abstract String getType();

    public abstract long getUpdatedAt();

    public abstract String getUsername();

    public abstract void setAllowMessages(Boolean allowMessages);

    public abstract void setAvatar(String avatar);

    public abstract void setFullName(String fullName);

    public abstract void setFunction(String function);

    public abstract void setGuardian(String guardian);

    public abstract void setOrganization(String organization);

    public abstract void setThumb(String thumb);

    public abstract void setType(String type);

    public abstract void setUpdatedAt(long updatedAt);

    public abstract void setUsername(String username);

    public abstract String getLastName();

    public abstract String getFirstName();

    /**
     * Stores the enum as its toString text. getUserType later parses that text with
     * ACCOUNT_TYPE.fromString.
     */
    public final void setType(Account.ACCOUNT_TYPE type_user) {
        setType(type_user.toString());
    }

    /**
     * The reads follow the exact order in which writeToParcel writes. Changing one side alone
     * shifts every later field.
     */
    protected BaseUser(Parcel in) {
        setUsername(ParcelableUtils.readString(in));
        setUpdatedAt(ParcelableUtils.readLong(in));
        setFullName(ParcelableUtils.readString(in));
        setType(ParcelableUtils.readString(in));
        setAvatar(ParcelableUtils.readString(in));
        setThumb(ParcelableUtils.readString(in));
        setFunction(ParcelableUtils.readString(in));
        setOrganization(ParcelableUtils.readString(in));
        setGuardian(ParcelableUtils.readString(in));
        setAllowMessages(ParcelableUtils.readBoolean(in));
    }

    private boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Prefers a non-empty thumb, then a non-empty avatar, and returns null when both are null or
     * empty. For example, thumb "" with avatar "a.png" gives "a.png".
     */
    public String getDisplayableAvatarUrl() {
        if (!isEmpty(getThumb())) {
            return getThumb();
        }
        if (isEmpty(getAvatar())) {
            return null;
        }
        return getAvatar();
    }

    /**
     * Actions go to the guardian when one is set, otherwise to the user's own username.
     */
    public String getActionsRecipient() {
        if (isEmpty(getGuardian())) {
            return getUsername();
        }
        return getGuardian();
    }

    /**
     * Only a null username counts as not persisted; an empty string still counts as persisted.
     */
    public boolean isPersisted() {
        return getUsername() != null;
    }

    /**
     * Stores the current time in whole seconds, dropping milliseconds; for example, 1234567 ms
     * becomes 1234.
     */
    public void touchTimestamps() {
        setUpdatedAt(Calendar.getInstance().getTimeInMillis() / 1000);
    }

    /**
     * Copies all ten profile fields from that, the same set the parcel code handles, overwriting
     * this user's values including username.
     */
    public <T extends BaseUser> void update(T that) {
        setUpdatedAt(that.getUpdatedAt());
        setUsername(that.getUsername());
        setFullName(that.getFullName());
        setType(that.getType());
        setAvatar(that.getAvatar());
        setThumb(that.getThumb());
        setFunction(that.getFunction());
        setOrganization(that.getOrganization());
        setGuardian(that.getGuardian());
        setAllowMessages(that.getAllowMessages());
    }

    public boolean isProfessional() {
        // Goes through getUserType, so a missing type counts as PATIENT and is never professional.
        return getUserType().equals(Account.ACCOUNT_TYPE.PROFESSIONAL);
    }

    /**
     * A null or empty type defaults to PATIENT; any other text goes to ACCOUNT_TYPE.fromString.
     */
    public Account.ACCOUNT_TYPE getUserType() {
        if (!TextUtils.isEmpty(getType())) {
            return Account.ACCOUNT_TYPE.fromString(getType());
        }
        return Account.ACCOUNT_TYPE.PATIENT;
    }

    /**
     * Returns true when the type is null, empty or exactly "User" (case-sensitive), and false for
     * any other type.
     */
    public boolean isBrandOrOrg() {
        if (!isEmpty(getType())) {
            if (getType().equals("User")) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requires the same runtime class, then compares all ten fields with null-tolerant equality.
     * Instances of different subclasses therefore never match, even with equal values.
     */
    public boolean areContentsTheSame(BaseUser that) {
        if (getClass() != that.getClass()) {
            return false;
        }
        return Objects.equals(getGuardian(), that.getGuardian()) && Objects.equals(getFullName(), that.getFullName()) && getUpdatedAt() == that.getUpdatedAt() && Objects.equals(getUsername(), that.getUsername()) && Objects.equals(getAvatar(), that.getAvatar()) && Objects.equals(getThumb(), that.getThumb()) && Objects.equals(getFunction(), that.getFunction()) && Objects.equals(getOrganization(), that.getOrganization()) && Objects.equals(getType(), that.getType()) && Objects.equals(getAllowMessages(), that.getAllowMessages());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableUtils.writeString(dest, getUsername());
        ParcelableUtils.writeLong(dest, getUpdatedAt());
        ParcelableUtils.writeString(dest, getFullName());
        ParcelableUtils.writeString(dest, getType());
        ParcelableUtils.writeString(dest, getAvatar());
        ParcelableUtils.writeString(dest, getThumb());
        ParcelableUtils.writeString(dest, getFunction());
        ParcelableUtils.writeString(dest, getOrganization());
        ParcelableUtils.writeString(dest, getGuardian());
        ParcelableUtils.writeBoolean(dest, getAllowMessages());
    }
}
