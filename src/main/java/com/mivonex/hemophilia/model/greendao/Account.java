/*
 * Holds a user's account profile as a synchronizable model: identity, names, account type, avatar,
 * demographic answers and sync bookkeeping, with Parcelable support for passing it between Android
 * components. Weight is stored as one string, a number and a unit separated by a space, and
 * helpers split it back into a value and a localized unit. Gender, account type and weight unit
 * are kept as plain strings, and nested enums translate between API values, localized labels and
 * user input. updateWith copies another Account's profile fields onto this one, then hands
 * base-class state to updateFromMHSynchronizable.
 */
package com.mivonex.hemophilia.model.greendao;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.Community;
import com.mivonex.hemophilia.model.MHSynchronizable;
import com.mivonex.hemophilia.utils.FormatUtilsKt;
import com.mivonex.hemophilia.utils.ParcelableUtils;
import com.mivonex.hemophilia.utils.WeightUtils;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class Account extends MHSynchronizable {

    /**
     * Returned by getItemType as this model's item type.
     */
    private static final String TYPE = "account";
    private Long id;
    private long createdAt;
    private long updatedAt;
    private int uploadStatus;
    private Long lastSyncInMillis;
    private boolean isDeletedLocally;
    private String username;
    private String fullName;
    private String firstName;
    private String lastName;
    private String type;
    private boolean visible;
    private String email;
    private String avatar;
    private String avatarThumb;
    /**
     * Kept outside the full constructor's columns but still parceled and copied by updateWith;
     * hasSelectedAvatar tests it for non-empty text.
     */
    public String selectedAvatarUri;
    private String timezone;
    private boolean beta;
    private String gender;
    private String community;
    /**
     * Stored as the number, one space, then the unit text, as built by setWeight(Context,
     * CharSequence, CharSequence); the parsing helpers rely on that space.
     */
    private String weight;
    /**
     * Zero is treated as "not given" by getUserYearOfBirth, the completeness checks and
     * setUserYearOfBirth.
     */
    private int yearOfBirth;
    /**
     * Three states: null means unanswered, and the parcel format keeps that apart from false.
     */
    private Boolean inhibitors;
    private String locale;
    private String country;
    private boolean isTrackingExercise;
    private String emergencyNumber;

    /**
     * Left null until set; getGrantedAccounts hides the null behind an empty list.
     */
    private List<String> grantedAccounts = null;

    /**
     * Rebuilds an Account through the private Parcel constructor, so the read order there must
     * match writeToParcel.
     */
    public final static Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
    public static final String TYPE_FAMILIAR = "familiar";
    public static final String TYPE_DEPENDANT = "dependant";
    /**
     * Formats with at most one decimal and no trailing zero, e.g. 70.0 gives "70" and 68.4 gives
     * "68.4"; the separator follows the default locale.
     */
    private static final DecimalFormat WEIGHT_FORMAT = new DecimalFormat("0.#");
    public static final String TYPE_PATIENT = "patient";
    public static final String TYPE_PROFESSIONAL = "professional";

    public enum ACCOUNT_TYPE {
        PATIENT(TYPE_PATIENT), FAMILIAR(TYPE_FAMILIAR), DEPENDANT(TYPE_DEPENDANT),
        PROFESSIONAL(TYPE_PROFESSIONAL);

        final String value;

        ACCOUNT_TYPE(String value) {
            this.value = value;
        }

        /**
         * Matches case-insensitively; any other text, "patient" included, falls through to
         * PATIENT. The text must not be null.
         */
        public static ACCOUNT_TYPE fromString(String text) {
            if (text.equalsIgnoreCase(TYPE_FAMILIAR)) {
                return FAMILIAR;
            } else if (text.equalsIgnoreCase(TYPE_DEPENDANT)) {
                return DEPENDANT;
            } else if (text.equalsIgnoreCase(TYPE_PROFESSIONAL)) {
                return PROFESSIONAL;
            }

            return PATIENT;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Each constant carries its one-letter API code, and EMPTY carries an empty string.
     */
    public enum GENDER {
        MALE("M"),
        FEMALE("F"),
        DECLINE("D"),
        EMPTY("");


        private final String value;

        GENDER(String value) {
            this.value = value;
        }

        /**
         * Accepts either the API code or the localized label, ignoring case; e.g. "f" or the
         * localized word for female both give FEMALE. Null, empty or unmatched text gives EMPTY.
         */
        public static GENDER fromString(Context context, String text) {
            if (text != null && !text.isEmpty()) {
                if (text.equalsIgnoreCase(MALE.toString()) || text.equalsIgnoreCase(context.getString(R.string.male))) {
                    return MALE;
                } else if (text.equalsIgnoreCase(FEMALE.toString()) || text.equalsIgnoreCase(context.getString(R.string.female))) {
                    return FEMALE;
                } else if (text.equalsIgnoreCase(DECLINE.toString()) || text.equalsIgnoreCase(context.getString(R.string.decline_to_specify))) {
                    return DECLINE;
                }
            }

            return EMPTY;
        }

        public String toApiString() {
            return this.toString();
        }

        /**
         * EMPTY maps to R.string.empty, so an unknown gender still resolves to a string resource.
         */
        public int getLocalizedStringRes() {
            if (equals(MALE)) return R.string.male;
            if (equals(FEMALE)) return R.string.female;
            if (equals(DECLINE)) return R.string.decline_to_specify;
            return R.string.empty;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public enum WEIGHT_UNIT {
        POUND("lb"), KILOGRAM("kg");

        public final String value;

        WEIGHT_UNIT(String value) {
            this.value = value;
        }

        /**
         * Only text equal to "lb", ignoring case, gives POUND; every other non-null text falls
         * back to KILOGRAM.
         */
        public static WEIGHT_UNIT fromString(String text) {
            if (text.equalsIgnoreCase(POUND.toString())) {
                return POUND;
            }
            return KILOGRAM;
        }

        public int getAbbreviationResId() {
            if (equals(POUND)) return R.string.lb;
            return R.string.kg;
        }

        /**
         * This resource is the unit text that setWeight(Context, ...) appends after the number;
         * getAbbreviationResId is the one used for display.
         */
        public int getAPIResId() {
            if (equals(POUND)) return R.string.pound;
            return R.string.kilogram;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public Account(Long id) {
        this.id = id;
    }

    /**
     * Returns the first space-separated token only when a unit follows it; e.g. "70 kg" gives
     * "70", while "70" alone or an empty weight gives null.
     */
    private String getWeightValue() {
        if (!TextUtils.isEmpty(this.weight)) {
            String[] weightTokens = this.weight.split(" ");
            if (weightTokens.length > 1) {
                return weightTokens[0];
            }
        }

        return null;
    }


    /**
     * Clears the weight when either part is empty. Otherwise it maps the unit through
     * WEIGHT_UNIT.fromString, so any unit other than "lb" is saved with the kilogram text. The
     * number itself is stored unchecked.
     */
    public void setWeight(final Context context, final CharSequence userWeight, final CharSequence unit) {
        if (TextUtils.isEmpty(userWeight) || TextUtils.isEmpty(unit)) {
            this.weight = null;
        } else {
            final WEIGHT_UNIT weightUnits = WEIGHT_UNIT.fromString(unit.toString());
            setWeight(userWeight + " " + context.getString(weightUnits.getAPIResId()));
        }
    }

    public Account() {
    }

    /**
     * Sets every persisted column; selectedAvatarUri and grantedAccounts are not among them and
     * keep their defaults.
     */
    public Account(Long id, long createdAt, long updatedAt, int uploadStatus, boolean isDeletedLocally, String username, String fullName, String firstName, String lastName, String type, boolean visible, String email, String avatar, String avatarThumb, String timezone, Long lastSyncInMillis, boolean beta,
                   String gender, String community, String weight, int yearOfBirth, Boolean inhibitors, String locale,
                   String country, boolean isTrackingExercise, String emergencyNumber) {
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.uploadStatus = uploadStatus;
        this.isDeletedLocally = isDeletedLocally;
        this.username = username;
        this.fullName = fullName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.type = type;
        this.visible = visible;
        this.email = email;
        this.avatar = avatar;
        this.avatarThumb = avatarThumb;
        this.timezone = timezone;
        this.lastSyncInMillis = lastSyncInMillis;
        this.beta = beta;
        this.gender = gender;
        this.community = community;
        this.weight = weight;
        this.yearOfBirth = yearOfBirth;
        this.inhibitors = inhibitors;
        this.locale = locale;
        this.country = country;
        this.isTrackingExercise = isTrackingExercise;
        this.emergencyNumber = emergencyNumber;
    }

    /**
     * Reads base-class state first, then each field in exactly the order writeToParcel writes it;
     * adding or moving a field means changing both methods together.
     */
    private Account(Parcel in) {
        super(in);

        this.id = ParcelableUtils.readLong(in);
        this.type = ParcelableUtils.readString(in);
        this.username = ParcelableUtils.readString(in);
        this.email = ParcelableUtils.readString(in);
        this.fullName = ParcelableUtils.readString(in);
        this.avatar = ParcelableUtils.readString(in);
        this.avatarThumb = ParcelableUtils.readString(in);
        this.timezone = ParcelableUtils.readString(in);
        this.gender = ParcelableUtils.readString(in);
        this.community = ParcelableUtils.readString(in);
        this.weight = ParcelableUtils.readString(in);
        this.yearOfBirth = ParcelableUtils.readIntOrDefault(in, -1);
        this.country = ParcelableUtils.readString(in);
        this.locale = ParcelableUtils.readString(in);

        // The array length must match the two-byte array writeToParcel writes. The first byte
        // flags presence; when it is 0, inhibitors stays null.
        byte[] b = new byte[2];
        in.readByteArray(b);

        if (b[0] != 0) {
            this.inhibitors = b[1] == 1 ? true : false;
        }

        // Booleans travel as single bytes, with 1 meaning true.
        this.visible = in.readByte() == 1;
        this.beta = in.readByte() == 1;
        this.selectedAvatarUri = ParcelableUtils.readString(in);
        this.isTrackingExercise = in.readByte() == 1;
        this.emergencyNumber = ParcelableUtils.readString(in);
        this.grantedAccounts = ParcelableUtils.readStringList(in);
        this.firstName = ParcelableUtils.readString(in);
        this.lastName = ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class state goes first so the Parcel constructor can hand it back to super(in)
        // before reading this class's fields.
        super.writeToParcel(dest, flags);

        ParcelableUtils.writeLong(dest, this.id);

        ParcelableUtils.writeString(dest, this.type);
        ParcelableUtils.writeString(dest, this.username);
        ParcelableUtils.writeString(dest, this.email);
        ParcelableUtils.writeString(dest, this.fullName);
        ParcelableUtils.writeString(dest, this.avatar);
        ParcelableUtils.writeString(dest, this.avatarThumb);
        ParcelableUtils.writeString(dest, this.timezone);
        ParcelableUtils.writeString(dest, this.gender);
        ParcelableUtils.writeString(dest, this.community);
        ParcelableUtils.writeString(dest, this.weight);
        ParcelableUtils.writeInt(dest, this.yearOfBirth);
        ParcelableUtils.writeString(dest, this.country);
        ParcelableUtils.writeString(dest, this.locale);

        // Encodes the nullable Boolean as {present, value}: null gives {0, 0}, false gives {1, 0}
        // and true gives {1, 1}.
        byte boolByteValue = (byte) (inhibitors == null ? 0 : 1);
        byte boolStatusValue = (byte) ((inhibitors != null && inhibitors) ? 1 : 0);
        byte[] barr = {boolByteValue, boolStatusValue};
        dest.writeByteArray(barr);

        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeByte((byte) (this.beta ? 1 : 0));
        ParcelableUtils.writeString(dest, selectedAvatarUri);
        dest.writeByte((byte) (this.isTrackingExercise ? 1 : 0));
        ParcelableUtils.writeString(dest, emergencyNumber);
        // Goes through the getter, so a null list is written as an empty one.
        ParcelableUtils.writeStringList(dest, getGrantedAccounts());
        ParcelableUtils.writeString(dest, firstName);
        ParcelableUtils.writeString(dest, lastName);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public boolean getBeta() {
        return beta;
    }

    public String getCommunity() {
        return community;
    }

    public String getCountry() {
        return country;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Builds the name from firstName and lastName, with fullName also passed to the formatter.
     */
    public String getDisplayName() {
        return FormatUtilsKt.getFirstNameAndLastNameFormated(firstName, lastName, fullName);
    }

    public String getEmail() {
        return email;
    }

    public String getEmergencyNumber() {
        return emergencyNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Uses only the given strength and the string template, not any field of this account.
     */
    public CharSequence getFormattedProfileStrength(Context context, final int strength) {
        return context.getString(R.string.profile_percentage_completeness_repl, String.valueOf(strength));
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    @NonNull
    public List<String> getGrantedAccounts() {
        // Never null; when nothing was set, callers get the immutable shared empty list, which
        // rejects additions.
        return grantedAccounts == null? Collections.<String>emptyList() : grantedAccounts;
    }

    /**
     * The happened-at time is createdAt itself, and setHappenedAt writes the same field.
     */
    @Override
    public long getHappenedAt() {
        return createdAt;
    }

    @Override
    public Long getId() {
        return id;
    }

    public Boolean getInhibitors() {
        return inhibitors;
    }

    @Override
    public boolean getIsDeletedLocally() {
        return isDeletedLocally;
    }

    public boolean getIsTrackingExercise() {
        return isTrackingExercise;
    }

    @Override
    public String getItemType() {
        return TYPE;
    }

    public String getLastName() {
        return lastName;
    }

    public Long getLastSyncInMillis() {
        return lastSyncInMillis;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Turns the stored API community value into its localized label through Community.Companion.
     */
    public String getLocalizedCommunity(Context context) {
        return Community.Companion.apiToLocalized(context, community);
    }

    /**
     * Returns "" for an empty gender. Otherwise it resolves the stored value through
     * GENDER.fromString, which also accepts localized labels, and shows the matching resource
     * string.
     */
    public CharSequence getLocalizedGender(Context context) {
        if (TextUtils.isEmpty(gender)) {
            return "";
        }
        return context.getString(GENDER.fromString(context, gender).getLocalizedStringRes());
    }

    /**
     * Parses the number part and reformats it with WEIGHT_FORMAT; e.g. "70.0 kg" gives "70". A
     * weight with no unit token gives "". A number part that does not parse returns the whole
     * stored weight string unchanged.
     */
    public String getLocalizedWeightValue() {
        final String weightValue = getWeightValue();
        if (weightValue == null || weightValue.isEmpty()) {
            return "";
        } else {
            try {
                final float weight = Float.valueOf(weightValue);
                return WEIGHT_FORMAT.format(weight);
            } catch (NumberFormatException ignore) {
                return this.weight;
            }
        }
    }

    /**
     * There is no platform id for accounts; setPlatformId ignores its argument, so this stays
     * null.
     */
    @Override
    public Integer getPlatformId() {
        return null;
    }

    /**
     * Each of the four demographic fields counts for 25 points; e.g. missing weight and gender
     * gives 100 - 2 * 25 = 50, so results range from 0 to 100 in steps of 25.
     */
    public int getPorcentProfileFilled() {
        int missingFields = 0;

        if (TextUtils.isEmpty(community)) {
            missingFields += 1;
        }

        if (TextUtils.isEmpty(weight)) {
            missingFields += 1;
        }

        if (TextUtils.isEmpty(gender)) {
            missingFields += 1;
        }

        if (yearOfBirth == 0) {
            missingFields += 1;
        }
        return 100 - (missingFields * 25);
    }

    public String getTimezone() {
        return timezone;
    }

    public String getType() {
        return type;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Shows an unset year (0) as empty text for form fields.
     */
    public String getUserYearOfBirth() {
        if (yearOfBirth == 0) {
            return "";
        }

        return String.valueOf(yearOfBirth);
    }

    @Override
    public String getUsername() {
        return username;
    }

    public boolean getVisible() {
        return visible;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Uses the unit stored after the space when there is one; otherwise it falls back to the
     * default abbreviation WeightUtils gives for the context.
     */
    public String getWeightUnitsLocalized(Context context) {
        if (!TextUtils.isEmpty(this.weight)) {
            String[] weightTokens = this.weight.split(" ");
            if (weightTokens.length > 1) {
                WEIGHT_UNIT weightUnits = WEIGHT_UNIT.fromString(weightTokens[1]);
                return context.getString(weightUnits.getAbbreviationResId());
            }
        }

        return WeightUtils.getWeightAbbreviation(context).toString();
    }

    public int getYearOfBirth() {
        return yearOfBirth;
    }

    /**
     * True only when all four demographic fields are filled; with hasEmptyDemographicData, a
     * partly filled profile makes both false.
     */
    public boolean hasCompleteDemographicData() {
        return !TextUtils.isEmpty(community) && !TextUtils.isEmpty(weight) && !TextUtils.isEmpty(gender) && yearOfBirth != 0;
    }

    public boolean hasEmptyDemographicData() {
        return TextUtils.isEmpty(community) && TextUtils.isEmpty(weight) && TextUtils.isEmpty(gender) && yearOfBirth == 0;
    }

    public boolean hasSelectedAvatar() {
        return !TextUtils.isEmpty(selectedAvatarUri);
    }

    /**
     * A null type is never dependant; the check ignores case, so "dependant" matches the enum name
     * "DEPENDANT".
     */
    public boolean isDependantAccount() {
        if (type == null) {
            return false;
        }

        return type.equalsIgnoreCase(ACCOUNT_TYPE.DEPENDANT.name());
    }

    public boolean isFamiliarAccount() {
        if (type == null) {
            return false;
        }

        return type.equalsIgnoreCase(ACCOUNT_TYPE.FAMILIAR.name());
    }

    public boolean isIndividualAccount() {
        if (type == null) {
            return false;
        }

        return type.equalsIgnoreCase(ACCOUNT_TYPE.PATIENT.name());
    }

    /**
     * Any non-null type other than dependant counts as main, unrecognized strings included; a null
     * type does not.
     */
    public boolean isMainAccount() {
        if (type == null) {
            return false;
        }

        return !type.equalsIgnoreCase(ACCOUNT_TYPE.DEPENDANT.name());
    }

    /**
     * An id is assigned only once the row is stored, so null means not yet persisted.
     */
    @Override
    public boolean isPersisted() {
        return id != null;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public void setBeta(boolean beta) {
        this.beta = beta;
    }


    public void setCommunity(String community) {
        this.community = community;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmergencyNumber(String emergencyNumber) {
        this.emergencyNumber = emergencyNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrantedAccounts(List<String> grantedAccounts) {
        this.grantedAccounts =  grantedAccounts;
    }

    @Override
    public void setHappenedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setInhibitors(Boolean inhibitors) {
        this.inhibitors = inhibitors;
    }

    @Override
    public void setIsDeletedLocally(boolean isDeletedLocally) {
        this.isDeletedLocally = isDeletedLocally;
    }

    public void setIsTrackingExercise(boolean isTrackingExercise) {
        this.isTrackingExercise = isTrackingExercise;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastSyncInMillis(Long lastSyncInMillis) {
        this.lastSyncInMillis = lastSyncInMillis;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public void setPlatformId(Integer platformId) {

    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Converts a localized label chosen by the user back into the API community value before
     * storing it.
     */
    public void setUserCommunity(Context context,String submittedCommunity) {
        this.community = Community.Companion.localizedToApi(context, submittedCommunity);
    }

    /**
     * Stores the API code for a submitted code or label; unrecognized or empty input stores ""
     * through EMPTY.
     */
    public void setUserGender(Context context, String submittedGender) {
        this.gender = GENDER.fromString(context, submittedGender).toApiString();
    }

    /**
     * Empty or unparseable input stores 0, meaning unset; e.g. "1990" stores 1990, but " 1990"
     * with a leading space fails to parse and stores 0. No range is checked.
     */
    public void setUserYearOfBirth(String yearOfBirth) {
        if (TextUtils.isEmpty(yearOfBirth)) {
            this.yearOfBirth = 0;
            return;
        }

        try {
            this.yearOfBirth = Integer.valueOf(yearOfBirth);
        } catch (NumberFormatException nfe) {
            this.yearOfBirth = 0;
        }
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setYearOfBirth(int yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    /**
     * The context is not used; this is the same as updateWith.
     */
    public <T> boolean update(Context context, T item) {
        return updateWith(item);
    }

    /**
     * Returns true without copying when given this same instance, and false with no changes for
     * anything that is not an Account. This method does not itself touch id, username, createdAt,
     * updatedAt, uploadStatus, lastSyncInMillis or isDeletedLocally.
     */
    @Override
    public <T> boolean updateWith(T item) {
        if (this == item) {
            return true;
        }

        if (item instanceof Account) {
            Account account = (Account) item;


            this.type = account.type;
            this.visible = account.visible;
            this.email = account.email;
            this.fullName = account.fullName;
            this.avatar = account.avatar;
            this.avatarThumb = account.avatarThumb;
            this.timezone = account.timezone;
            this.selectedAvatarUri = account.selectedAvatarUri;
            this.beta = account.beta;
            this.community = account.community;
            this.weight = account.weight;
            this.gender = account.gender;
            this.yearOfBirth = account.yearOfBirth;
            this.locale = account.locale;
            this.country = account.country;
            this.inhibitors = account.inhibitors;
            this.isTrackingExercise = account.isTrackingExercise;
            this.emergencyNumber = account.emergencyNumber;
            // Assigns the other account's list reference, so both accounts then share one list
            // object.
            this.grantedAccounts = account.grantedAccounts;
            this.firstName = account.firstName;
            this.lastName = account.lastName;

            // Runs after the profile fields so the base class can copy its own synchronization
            // state from the same source.
            updateFromMHSynchronizable(account);

            return true;
        }

        return false;
    }
}
