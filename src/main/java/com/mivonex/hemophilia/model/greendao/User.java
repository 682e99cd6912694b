/*
 * Holds one person's profile as a Parcelable built on BaseUser. UserDao stores it in the USER
 * table and rebuilds it from a row through the twelve-argument constructor. Parcelling is split
 * between the two classes: BaseUser writes and reads its own fields first, then this class appends
 * firstName and lastName. The private Parcel constructor reads them back in that same order.
 * update copies another BaseUser into this one, and getDisplayName joins the name fields through
 * the shared formatter.
 */
package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivonex.hemophilia.model.BaseUser;
import com.mivonex.hemophilia.utils.FormatUtilsKt;

/**
 * A person known to the app without being a contact: message senders and recipients, search
 * results and feed interlocutors. Keyed by username.
 */
public class User extends BaseUser {

    /**
     * Parcelable needs this creator. createFromParcel goes through the private Parcel constructor,
     * so any field added to writeToParcel must also be read there.
     */
    public static final Parcelable.Creator<User> CREATOR =
            new Parcelable.Creator<User>() {
                @Override
                public User createFromParcel(Parcel in) {
                    return new User(in);
                }

                @Override
                public User[] newArray(int size) {
                    return new User[size];
                }
            };

    /**
     * UserDao uses this as the primary key, so it must be set before the user is stored.
     */
    private String username;
    private long updatedAt;
    private String fullName;
    private String firstName;
    private String lastName;
    private String type;
    private String avatar;
    private String thumb;
    private String function;
    private String organization;
    private String guardian;
    /**
     * Boxed so that unknown stays distinct from false; UserDao writes null as a NULL column and
     * reads it back as null.
     */
    private Boolean allowMessages;

    public User() {
    }

    public User(String username) {
        this.username = username;
    }

    /**
     * Parameters follow this order, not the table's column order. UserDao.readEntity passes first
     * and last name right after fullName, even though their columns come last.
     */
    public User(String username,
                long updatedAt,
                String fullName,
                String firstName,
                String lastName,
                String type,
                String avatar,
                String thumb,
                String function,
                String organization,
                String guardian,
                Boolean allowMessages) {
        this.username = username;
        this.updatedAt = updatedAt;
        this.fullName = fullName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.type = type;
        this.avatar = avatar;
        this.thumb = thumb;
        this.function = function;
        this.organization = organization;
        this.guardian = guardian;
        this.allowMessages = allowMessages;
    }

    /**
     * Reads the BaseUser fields, then firstName and lastName, in writeToParcel's order.
     */
    private User(Parcel in) {
        // The parcel is read strictly in sequence, so the base fields must be consumed before the
        // two names.
        super(in);
        firstName = in.readString();
        lastName = in.readString();
    }

    public String getDisplayName() {
        // All three name fields go to the shared formatter, which chooses how to combine them; any
        // of them may be null.
        return FormatUtilsKt.getFirstNameAndLastNameFormated(firstName, lastName, fullName);
    }

    @Override
    public Boolean getAllowMessages() {
        return allowMessages;
    }

    @Override
    public void setAllowMessages(Boolean allowMessages) {
        this.allowMessages = allowMessages;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public String getFunction() {
        return function;
    }

    @Override
    public void setFunction(String function) {
        this.function = function;
    }

    @Override
    public String getGuardian() {
        return guardian;
    }

    @Override
    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String getOrganization() {
        return organization;
    }

    @Override
    public void setOrganization(String organization) {
        this.organization = organization;
    }

    @Override
    public String getThumb() {
        return thumb;
    }

    @Override
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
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
    public String getUsername() {
        return username;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * BaseUser copies the shared fields; first and last name are copied here when the source has
     * them.
     */
    @Override
    public <T extends BaseUser> void update(T that) {
        super.update(that);
        // Both names are assigned exactly as the source returns them, so a source whose names are
        // null clears them here as well.
        this.firstName = that.getFirstName();
        this.lastName = that.getLastName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be read at the same position in the private Parcel constructor,
        // or every later read is shifted.
        super.writeToParcel(dest, flags);
        dest.writeString(firstName);
        dest.writeString(lastName);
    }
}
