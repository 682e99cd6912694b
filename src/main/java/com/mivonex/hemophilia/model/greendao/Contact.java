/*
 * Holds one contact of a signed-in user on top of the BaseUser profile fields. It adds the owner's
 * username, a care-team status string, the flags myPhi and theirPhi, and an upload status. The
 * status is kept as a raw string and interpreted on each read through TEAM_STATUS.fromString.
 * Local deletion is expressed through the status as well: marking a contact deleted sets it to
 * NONE. Contacts are looked up by the pair of owner and contact username, passed around as
 * Parcelables and merged from other users through update, and writeToParcel and the Parcel
 * constructor must handle the extra fields in the same order.
 */
package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivonex.hemophilia.model.BaseUser;
import com.mivonex.hemophilia.utils.FormatUtilsKt;
import com.mivonex.hemophilia.utils.ParcelableUtils;

import java.util.Objects;

public class Contact extends BaseUser {

    /**
     * Each constant holds the lowercase string stored in status; NONE holds the empty string.
     */
    public enum TEAM_STATUS {
        NONE(""),
        PENDING("pending"),
        ACCEPTED("accepted"),
        REQUESTED("requested");

        private final String value;

        TEAM_STATUS(String value) {
            this.value = value;
        }

        /**
         * Static accessor for a constant's string, used by update to reset status to the value of
         * NONE.
         */
        static String getValue(TEAM_STATUS teamStatus) {
            return teamStatus.value;
        }

        /**
         * Matches case-insensitively against the STATUS_ constants. For example, 'Accepted' gives
         * ACCEPTED, while null, an empty string or unmatched text such as 'declined' gives NONE.
         */
        public static TEAM_STATUS fromString(String status) {
            if (status != null && !status.isEmpty()) {
                if (status.equalsIgnoreCase(STATUS_ACCEPTED)) {
                    return ACCEPTED;
                } else if (status.equalsIgnoreCase(STATUS_PENDING)) {
                    return PENDING;
                } else if (status.equalsIgnoreCase(STATUS_REQUESTED)) {
                    return REQUESTED;
                } else {
                    return NONE;
                }
            }
            return NONE;
        }

        /**
         * Returns the stored string rather than the constant name, so setTeamStatus writes
         * 'accepted', not 'ACCEPTED'.
         */
        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * These hold the same strings as the enum values, and fromString compares against them, so an
     * enum value and its constant here must change together.
     */
    private static final String STATUS_NONE = "";
    private static final String STATUS_ACCEPTED = "accepted";
    private static final String STATUS_PENDING = "pending";
    private static final String STATUS_REQUESTED = "requested";

    /**
     * True for null, empty or whitespace-only text such as '  '.
     */
    private static boolean isNullOrBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Returns null for a null or empty username without querying. Otherwise it finds the row whose
     * owner and contact username both match. No match yields null, and greenDAO's unique() fails
     * if more than one row matches. forCurrentThread gives a query instance that can be used on
     * the calling thread.
     */
    public static Contact loadFromDb(ContactDao dao, String username, String myUsername) {
        if (username == null || username.isEmpty()) {
            return null;
        }
        return dao.queryBuilder()
                .where(ContactDao.Properties.MyUsername.eq(myUsername),
                        ContactDao.Properties.Username.eq(username))
                .build()
                .forCurrentThread()
                .unique();
    }

    public static final String TYPE = "contact";

    private long updatedAt;

    private String username;

    private String fullName;

    private String firstName;

    private String lastName;

    private String type;

    private String avatar;

    private String thumb;

    private String function;

    private String organization;

    private String guardian;

    private String myUsername;

    /**
     * Raw team status text. Read it through getTeamStatus, which maps unknown values to NONE.
     */
    private String status;

    private boolean myPhi;
    private boolean theirPhi;
    private int uploadStatus;
    /**
     * Boxed so that it can stay null, its default, until it is set.
     */
    private Boolean allowMessages = null;

    public static final Parcelable.Creator<Contact> CREATOR =
            new Parcelable.Creator<Contact>() {
                @Override
                public Contact createFromParcel(Parcel in) {
                    return new Contact(in);
                }

                @Override
                public Contact[] newArray(int size) {
                    return new Contact[size];
                }
            };

    public Contact() {
    }

    /**
     * Assigns every field as given. Unlike setTeamStatus(String), this stores status without
     * normalizing, so 'ACCEPTED' stays uppercase here, although getTeamStatus still reads it as
     * ACCEPTED.
     */
    public Contact(String username,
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
                   String myUsername,
                   String status,
                   boolean myPhi,
                   boolean theirPhi,
                   int uploadStatus,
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
        this.myUsername = myUsername;
        this.status = status;
        this.myPhi = myPhi;
        this.theirPhi = theirPhi;
        this.uploadStatus = uploadStatus;
        this.allowMessages = allowMessages;
    }

    /**
     * Reads in the order writeToParcel writes: superclass data, owner username, status, upload
     * status, then the two flags.
     */
    private Contact(Parcel in) {
        super(in);
        myUsername = in.readString();
        // Status passes through fromString, so it is stored normalized. An empty string from the
        // writer becomes NONE.
        setTeamStatus(TEAM_STATUS.fromString(ParcelableUtils.readString(in)));
        uploadStatus = ParcelableUtils.readIntOrDefault(in, 0);
        // Each flag is one byte, 1 for true; any other byte reads as false.
        myPhi = in.readByte() == 1;
        theirPhi = in.readByte() == 1;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Only ACCEPTED counts as being in the team. PENDING is reported by hasRequestedCareTeam, and
     * REQUESTED by neither method.
     */
    public boolean isInMyTeam() {
        return getTeamStatus() == TEAM_STATUS.ACCEPTED;
    }

    public boolean hasRequestedCareTeam() {
        return getTeamStatus() == TEAM_STATUS.PENDING;
    }

    /**
     * True only when uploadStatus is exactly 5.
     */
    public boolean isSynchronized() {
        return this.getUploadStatus() == 5;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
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
        return this.username;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDisplayName() {
        return FormatUtilsKt.getFirstNameAndLastNameFormated(firstName, lastName, fullName);
    }

    /**
     * Joins function and organization with a comma when both are non-empty; for example, 'Nurse'
     * and 'Clinic' give 'Nurse, Clinic'. With only one present, that one is returned alone, and
     * with neither the result is ''. TextUtils.isEmpty treats null and '' as empty but counts
     * whitespace as present.
     */
    public String getRole() {
        boolean hasFunction = !TextUtils.isEmpty(function);
        boolean hasOrganization = !TextUtils.isEmpty(organization);
        if (hasFunction == false && hasOrganization == false) {
            return "";
        } else if (hasFunction == false) {
            return organization;
        } else if (hasOrganization == false) {
            return function;
        }

        return getFunction() + ", " + getOrganization();
    }

    @Override
    public String getFullName() {
        return this.fullName;
    }

    @Override
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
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
    public String getThumb() {
        return thumb;
    }

    @Override
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public String getFunction() {
        return this.function;
    }

    @Override
    public void setFunction(String function) {
        this.function = function;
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
    public String getGuardian() {
        return guardian;
    }

    @Override
    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    @Override
    public Boolean getAllowMessages() {
        return allowMessages;
    }

    @Override
    public void setAllowMessages(Boolean allowMessages) {
        this.allowMessages = allowMessages;
    }

    /**
     * Concatenates contact and owner usernames with no separator, so 'ann' and 'bob' give
     * 'annbob'. A null part appears as 'null'.
     */
    public String getIdentifierKey() {
        return this.username + this.myUsername;
    }

    /**
     * Deletion has no field of its own. Passing true sets status to NONE, and passing false leaves
     * status unchanged.
     */
    public void setIsDeletedLocally(boolean value) {
        if (value) {
            setTeamStatus(TEAM_STATUS.NONE);
        }
    }

    /**
     * True whenever status parses to NONE. That includes a null, empty or unrecognized status, not
     * only a contact marked deleted.
     */
    public boolean getIsDeletedLocally() {
        return getTeamStatus() == TEAM_STATUS.NONE;
    }

    public String getMyUsername() {
        return this.myUsername;
    }

    public void setMyUsername(String myUsername) {
        this.myUsername = myUsername;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Parses status on every call; nothing is cached.
     */
    public TEAM_STATUS getTeamStatus() {
        return TEAM_STATUS.fromString(this.status);
    }

    public void setTeamStatus(TEAM_STATUS teamStatus) {
        this.status = teamStatus.toString();
    }

    /**
     * Normalizes its input: 'Pending' is stored as 'pending', and unknown text is stored as ''.
     */
    public void setTeamStatus(String status) {
        this.status = TEAM_STATUS.fromString(status).toString();
    }

    public boolean getMyPhi() {
        return myPhi;
    }

    public void setMyPhi(boolean myPhi) {
        this.myPhi = myPhi;
    }

    public boolean getTheirPhi() {
        return theirPhi;
    }

    public void setTheirPhi(boolean theirPhi) {
        this.theirPhi = theirPhi;
    }

    /**
     * Copies the shared profile fields into a User, with updatedAt set to 0. The owner username,
     * status, flags and upload status are dropped.
     */
    public User toUser() {
        return new User(
                username,
                0L,
                fullName,
                firstName,
                lastName,
                type,
                avatar,
                thumb,
                function,
                organization,
                guardian,
                allowMessages
        );
    }

    /**
     * A null or empty type defaults to PATIENT; otherwise Account.ACCOUNT_TYPE.fromString decides.
     */
    @Override
    public Account.ACCOUNT_TYPE getUserType() {
        if (!TextUtils.isEmpty(getType())) {
            return Account.ACCOUNT_TYPE.fromString(getType());
        }

        return Account.ACCOUNT_TYPE.PATIENT;
    }

    /**
     * Returns false for null. It compares the timestamp, usernames, status, flags, names, avatar,
     * function, organization and upload status. Type, thumb, guardian and allowMessages are not
     * compared, so contacts that differ only in those count as the same.
     */
    public boolean areContentsTheSame(Contact otherContact) {
        if (otherContact == null) {
            return false;
        }

        return this.updatedAt == otherContact.updatedAt &&
                Objects.equals(this.username, otherContact.username) &&
                Objects.equals(this.myUsername, otherContact.myUsername) &&
                Objects.equals(this.status, otherContact.status) &&
                this.myPhi == otherContact.myPhi &&
                this.theirPhi == otherContact.theirPhi &&
                Objects.equals(this.avatar, otherContact.avatar) &&
                Objects.equals(this.fullName, otherContact.fullName) &&
                Objects.equals(this.firstName, otherContact.firstName) &&
                Objects.equals(this.lastName, otherContact.lastName) &&
                Objects.equals(this.function, otherContact.function) &&
                Objects.equals(this.organization, otherContact.organization) &&
                this.uploadStatus == otherContact.uploadStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Superclass data goes first, matching the Parcel constructor. A null status is written as the
     * empty string, so the reader gets NONE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(myUsername);
        ParcelableUtils.writeString(dest, status == null ? STATUS_NONE : status);
        ParcelableUtils.writeInt(dest, getUploadStatus());
        dest.writeByte((byte) (myPhi ? 1 : 0));
        dest.writeByte((byte) (theirPhi ? 1 : 0));
    }

    /**
     * Base fields are copied first. From another Contact, status and both flags are copied; from
     * any other BaseUser they are reset to NONE and false. The owner username and upload status
     * are left unchanged in both cases.
     */
    @Override
    public <T extends BaseUser> void update(T user) {
        super.update(user);
        if (user instanceof Contact) {
            Contact contact = (Contact) user;

            this.status = contact.getStatus();
            this.myPhi = contact.getMyPhi();
            this.theirPhi = contact.getTheirPhi();
        } else {
            this.status = TEAM_STATUS.getValue(TEAM_STATUS.NONE);
            this.myPhi = false;
            this.theirPhi = false;
        }
    }

}
