/*
 * Holds one medication schedule, or one complementary treatment, as a flat record: medication,
 * units, type, frequency, times, run timestamps, reminder flag and notes. The weekday and weekend
 * times and the three frequency details are kept as JSON strings, so they can be stored and
 * parcelled as plain text. The getters for the frequency details parse those strings with Gson on
 * first use and cache the result, while their setters write the object and its JSON together.
 * updateWith copies another instance's fields in and drops the caches. writeToParcel and the
 * private Parcel constructor must handle fields in exactly the same order.
 */
package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.mivonex.hemophilia.async.alarms.alarmLibrary.model.IHealthReminder;
import com.mivonex.hemophilia.model.MHSynchronizable;
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable;
import com.mivonex.hemophilia.model.treatment.FrequencyType;
import com.mivonex.hemophilia.model.treatment.ITreatment;
import com.mivonex.hemophilia.model.treatment.TreatmentModel;
import com.mivonex.hemophilia.model.treatment.TreatmentType;
import com.mivonex.hemophilia.utils.MedicationUtils;
import com.mivonex.hemophilia.utils.ParcelableUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Each frequency detail exists twice, as a JSON string and as a cached object, and the typed
 * setters keep the two in step. The raw-string setters and updateWith write only the string, so
 * any code that writes a string must also clear or ignore the cache.
 */
public class Treatment extends MHSynchronizable implements IHealthDisplayable, IHealthReminder, Cloneable, ITreatment {


    /**
     * These literals are used only by the getIs* family of frequency checks, which also count a
     * null frequency as a match; the is* family compares against FrequencyType raw values instead.
     */
    public static final String DAYS_OF_MONTH = "days_of_month";
    public static final String DAYS_OF_WEEK = "days_of_week";
    public static final String EVERY_DAYS = "every_days";
    public static final String FREQUENCY_ONDEMAND = "ondemand";

    private Long id;
    private long createdAt;
    private long updatedAt;
    private int uploadStatus;
    private boolean isDeletedLocally;
    private String username;
    private Integer platformId;

    private String medication;
    private String medicationUnits;
    private String frequency;
    private String type;


    //JSON formated List<String>
    private String weekdayTimesSerialized;
    //JSON formated List<String>
    private String weekendTimesSerialized;
    private String startDate;
    private Long lastRunAtMillis; // null if never ran, a long timestamp otherwise.
    /**
     * Nullable, so a schedule with no computed next run keeps null here; getNextRunAtInMillis
     * unboxes it and throws NullPointerException in that case.
     */
    private Long nextRunAtMillis;
    private boolean isSnoozed;
    //This is a serialization of EveryDays.java
    private String everyDaysSerialized;
    //This is a serialization of DaysOfWeek.java
    private String daysOfWeekSerialized;
    private boolean reminders;
    private String notes;

    /**
     * JSON form of TreatmentModel.DaysOfMonth; it is written and read last in the parcel, after
     * declaredStartDate.
     */
    private String daysOfMonthSerialized;

    private String declaredStartDate;



    /**
     * Lazily filled caches of the three serialized fields; they are not parcelled, so after
     * unparcelling they start null and are parsed again on first access.
     */
    private TreatmentModel.EveryDays everyDays;
    private TreatmentModel.DaysOfWeek daysOfWeek;
    private TreatmentModel.DaysOfMonth daysOfMonth;


    public Treatment() {
    }

    public Treatment(Long id) {
        this.id = id;
    }

    /**
     * reminders is a boxed Boolean assigned to a primitive field, so passing null throws
     * NullPointerException during construction.
     */
    public Treatment(Long id, long createdAt, long updatedAt, int uploadStatus, boolean isDeletedLocally, String username, Integer platformId, String medication, String medicationUnits, String frequency, String type, String weekdayTimesSerialized, String weekendTimesSerialized, String startDate, Long lastRunAtMillis, Long nextRunAtMillis, boolean isSnoozed, String everyDaysSerialized, String daysOfWeekSerialized, Boolean reminders, String notes, String declaredStartDate, String daysOfMonthSerialized) {
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.uploadStatus = uploadStatus;
        this.isDeletedLocally = isDeletedLocally;
        this.username = username;
        this.platformId = platformId;
        this.medication = medication;
        this.medicationUnits = medicationUnits;
        this.frequency = frequency;
        this.type = type;
        this.weekdayTimesSerialized = weekdayTimesSerialized;
        this.weekendTimesSerialized = weekendTimesSerialized;
        this.startDate = startDate;
        this.lastRunAtMillis = lastRunAtMillis;
        this.nextRunAtMillis = nextRunAtMillis;
        this.isSnoozed = isSnoozed;
        this.everyDaysSerialized = everyDaysSerialized;
        this.daysOfWeekSerialized = daysOfWeekSerialized;
        this.reminders = reminders;
        this.notes = notes;
        this.declaredStartDate = declaredStartDate;
        this.daysOfMonthSerialized = daysOfMonthSerialized;
    }

    @Override
    public void setDeclaredStartDate(String startDate) {
        this.declaredStartDate = startDate;
    }


    /**
     * Gson turns a null list into the JSON text null, and serializedTimesToList later reads that
     * text back as null rather than as an empty list.
     */
    private String listToSerialized(List<String> list) {
        return new Gson().toJson(list);

    }

    /**
     * Parses a JSON array of strings, for example ["08:00","20:00"] into a two-element list; a
     * null or empty string yields a new empty ArrayList, so callers get an empty list rather than
     * null in those cases.
     */
    private List<String> serializedTimesToList(final String serializedTimes) {
        List<String> times;
        if (serializedTimes == null || serializedTimes.isEmpty()) {
            times = new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the generic List<String> type at runtime,
            // which Gson needs to build a list of strings.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            times = new Gson().fromJson(serializedTimes, listType);
        }

        return times;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creation time
     */
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public TreatmentModel.DaysOfMonth getDaysOfMonth() {
        // Returns the cached object when present; when the serialized string is null Gson returns
        // null, nothing is cached, and the next call parses again.
        if (daysOfMonth != null) {
            return daysOfMonth;
        }

        try {
            daysOfMonth = new Gson().fromJson(daysOfMonthSerialized, TreatmentModel.DaysOfMonth.class);
            return daysOfMonth;
        } catch (JsonParseException jpe) {
            jpe.printStackTrace();
            return null;
        }
    }

    public String getDaysOfMonthSerialized() {
        return daysOfMonthSerialized;
    }

    @Override
    public TreatmentModel.DaysOfWeek getDaysOfWeek() {
        if (daysOfWeek != null) {
            return daysOfWeek;
        }

        try {
            daysOfWeek = new Gson().fromJson(daysOfWeekSerialized, TreatmentModel.DaysOfWeek.class);
            return daysOfWeek;
        } catch (JsonParseException jpe) {
            jpe.printStackTrace();
            return null;
        }
    }

    public String getDaysOfWeekSerialized() {
        return daysOfWeekSerialized;
    }

    @Override
    public String getDeclaredStartDate() {
        return declaredStartDate;
    }

    /**
     * Return the enum of the display type for this object
     * The goal is to avoid using if(instanceof)
     *
     * @return the display type for this object
     */
    @Override
    public DisplayType getDisplayTypeEnum() {
        // A null or unrecognised type falls through to RegularReminderSchedule; ITT and
        // COMPLEMENTARY are the only values that choose another display.
        if (TreatmentType.ITT.getRawValue().equals(type)) {
            return DisplayType.IttReminderSchedule;
        } else if (TreatmentType.COMPLEMENTARY.getRawValue().equals(type)) {
            return DisplayType.OtherTreatment;
        } else {
            return DisplayType.RegularReminderSchedule;
        }
    }

    @Override
    public String getDisplayTypeName() {
        return type;
    }

    @Override
    public TreatmentModel.EveryDays getEveryDays() {
        if (everyDays != null) {
            return everyDays;
        }

        try {
            everyDays = new Gson().fromJson(everyDaysSerialized, TreatmentModel.EveryDays.class);
            return everyDays;
        } catch (JsonParseException jpe) {
            jpe.printStackTrace();
            return null;
        }
    }

    public String getEveryDaysSerialized() {
        return everyDaysSerialized;
    }

    @Override
    public String getFrequency() {
        return this.frequency;
    }

    /**
     * Creation time
     */
    @Override
    public long getHappenedAt() {
        return getCreatedAt();
    }

    /**
     * @return true if the person as wanted reminders and it's not on demand, false otherwise
     */
    public boolean getHasAlarms() {
        // isOnDemand compares against FrequencyType, so a null frequency counts as not on-demand
        // here, and reminders=true with a null frequency gives true.
        return getReminders() && !isOnDemand();
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * @return id that you can safely use for the IntentReceiver intents
     */
    public int getIdForAlarmManager() {
        // Alarm ids come from the local database id, so the record must be saved and have its id
        // before an alarm is scheduled.
        if (id == null) {
            throw new IllegalStateException("Object must be persisted first");
        }

        // intValue keeps the low 32 bits, so an id above Integer.MAX_VALUE wraps; for example
        // 2147483648 becomes -2147483648.
        return id.intValue();
    }

    /**
     * id that you can safely use to reference this object in Notifications
     */
    public int getIdForNotification() {
        return getIdForAlarmManager();
    }

    /**
     * Return 0 for on-demand.
     *
     * @return the interval, 0 for on-demand
     */
    public Integer getInterval() {
        // The order matters because the getIs* checks treat null as a match: a null frequency
        // returns 0 here before reaching the days-of-week branch. A days_of_week frequency gives
        // 7.
        if (getIsOnDemandOrNull())
            return 0;
        if (getIsDaysOfWeek())
            return 7;

        // For every_days the interval comes from the parsed EveryDays. If parsing yields null,
        // control falls past the days-of-month test, which is false for every_days, and the method
        // returns 0.
        if (getIsEveryXDays()) {
            TreatmentModel.EveryDays everyDays = getEveryDays();
            if (everyDays != null)
                return everyDays.getInterval();
        }
        if (getIsDaysOfMonth())
            throw new UnsupportedOperationException("TODO(): What is the interval ... ?");
        return 0;
    }

    public boolean getIsDaysOfMonth() {
        // True for a null frequency as well as for days_of_month; isDaysOfMonth is the variant
        // that is false for null.
        return this.frequency == null || DAYS_OF_MONTH.equals(this.frequency);
    }

    public boolean getIsDaysOfWeek() {
        return this.frequency == null || DAYS_OF_WEEK.equals(this.frequency);
    }

    @Override
    public boolean getIsDeletedLocally() {
        return isDeletedLocally;
    }

    public boolean getIsEveryXDays() {
        return this.frequency == null || EVERY_DAYS.equals(this.frequency);
    }

    /**
     * @return true if the frequency is on-demand
     */
    public boolean getIsOnDemand() {
        return FREQUENCY_ONDEMAND.equals(this.frequency);
    }

    /**
     * Same result as isOnDemandOrNull, but compared against this class's constant rather than
     * FrequencyType.
     */
    public boolean getIsOnDemandOrNull() {
        return this.frequency == null || FREQUENCY_ONDEMAND.equals(this.frequency);
    }

    public boolean getIsSnoozed() {
        return isSnoozed;
    }

    @Override
    public String getItemType() {
        return "schedule";
    }

    public Long getLastRunAtMillis() {
        return lastRunAtMillis;
    }

    @Override
    public Long getLocalId() {
        return this.getId();
    }

    @Override
    public String getMedication() {
        return medication;
    }

    @Override
    public String getMedicationUnits() {
        return medicationUnits;
    }

    @Override
    public Long getNextRunAt() {
        return getNextRunAtMillis();
    }

    /**
     * Retrieve the next calculated time for this treatment
     *
     * @return the timestamp when this treatment is next scheduled to run
     */
    public long getNextRunAtInMillis() {
        // The field is a Long and the return type is a primitive long, so this throws
        // NullPointerException while nextRunAtMillis is null.
        return nextRunAtMillis;
    }

    /**
     * Retrieve the next calculated time for this treatment
     *
     * @return the timestamp when this treatment is next scheduled to run
     */
    public Long getNextRunAtMillis() {
        return nextRunAtMillis;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    @Override
    public Integer getPlatformId() {
        return this.platformId;
    }

    @Override
    public boolean getReminders() {
        return this.reminders;
    }

    /**
     * Same as getPlatformId
     */
    @Override
    public Integer getRemoteId() {
        return getPlatformId();
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    /**
     * @return the treatment ID
     */
    @Override
    public Long getTreatmentKey() {
        return getId();
    }

    @Override
    public String getType() {
        return this.type;
    }

    public String getUnitsKey() {
        return MedicationUtils.toUnitsKey(medicationUnits);
    }

    /**
     * Amend time
     */
    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Retrieve the upload status
     */
    @Override
    public int getUploadStatus() {
        return uploadStatus;
    }

    @Override
    public String getUsername() {
        return this.username;
    }

    /**
     * Which times this happens on weekdays
     *
     * @return the times this happens on weekdays
     */
    @Override
    public List<String> getWeekdayTimes() {
        // Parses on every call and returns a new list, so editing the result changes nothing
        // stored; pass the edited list to setWeekdayTimes to keep it.
        return serializedTimesToList(weekdayTimesSerialized);
    }

    public String getWeekdayTimesSerialized() {
        return weekdayTimesSerialized;
    }

    /**
     * Which times this happens on weekends
     *
     * @return empty if this doesn't apply or you haven't asked for it
     */
    @Override
    public List<String> getWeekendTimes() {
        return serializedTimesToList(weekendTimesSerialized);
    }

    public String getWeekendTimesSerialized() {
        return weekendTimesSerialized;
    }

    @Override
    public boolean hasLocalId() {
        return this.getId() != null;
    }

    @Override
    public boolean hasNote() {
        return this.notes != null && !this.notes.isEmpty();
    }

    /**
     * @return false: Schedules don't have Pictures.
     */
    @Override
    public boolean hasPictures() {
        return false;
    }

    @Override
    public boolean hasRemoteId() {
        return getPlatformId() != null;
    }


    @Override
    public boolean isDaysOfMonth() {
        // The is* family matches only the exact FrequencyType raw value, so each of these four
        // checks is false for a null frequency.
        return FrequencyType.DAYS_OF_MONTH.getRawValue().equals(frequency);
    }

    @Override
    public boolean isDaysOfWeek() {
        return FrequencyType.DAYS_OF_WEEK.getRawValue().equals(frequency);
    }

    @Override
    public boolean isEveryXDays() {
        return FrequencyType.EVERY_DAYS.getRawValue().equals(frequency);
    }

    @Override
    public boolean isLocalDeleted() {
        return isDeletedLocally;
    }

    @Override
    public boolean isOnDemand() {
        return FrequencyType.ONDEMAND.getRawValue().equals(frequency);
    }

    @Override
    public boolean isOnDemandOrNull() {
        // Unlike isOnDemand, this also accepts a null frequency, matching getIsOnDemandOrNull.
        return this.frequency == null || getIsOnDemand();
    }

    @Override
    public boolean isPersisted() {
        return id != null;
    }


    /**
     * Pushes the next run to one hour from now
     */
    @Deprecated
    public void later() {
        // 1000 * 60 * 60 is 3,600,000 ms, which fits in int, so the product does not overflow
        // before it is widened to long.
        long OneHour = 1000 * 60 * 60;
        nextRunAtMillis = System.currentTimeMillis() + OneHour;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setDaysOfMonth(TreatmentModel.DaysOfMonth daysOfMonth) {
        Gson gson = new Gson();

        // The cache is set before the string so that getDaysOfMonth returns this instance without
        // re-parsing; null clears both the cache and the stored JSON.
        this.daysOfMonth = daysOfMonth;

        if (daysOfMonth == null) {
            this.daysOfMonthSerialized = null;
        } else {
            daysOfMonthSerialized = gson.toJson(daysOfMonth, TreatmentModel.DaysOfMonth.class);
        }
    }

    /**
     * Writes only the string, so a DaysOfMonth already cached by getDaysOfMonth keeps being
     * returned until the cache is cleared, as updateWith does.
     */
    public void setDaysOfMonthSerialized(String daysOfMonthSerialized) {
        this.daysOfMonthSerialized = daysOfMonthSerialized;
    }

    @Override
    public void setDaysOfWeek(TreatmentModel.DaysOfWeek daysOfWeek) {
        Gson gson = new Gson();

        this.daysOfWeek = daysOfWeek;

        if (daysOfWeek == null) {
            this.daysOfWeekSerialized = null;
        } else {
            // Serializing with the explicit class keeps the JSON in the exact form that
            // getDaysOfWeek parses back with the same class.
            this.daysOfWeekSerialized = gson.toJson(daysOfWeek, TreatmentModel.DaysOfWeek.class);
        }
    }

    /**
     * Like the other raw-string setters, this leaves any cached DaysOfWeek in place.
     */
    public void setDaysOfWeekSerialized(String daysOfWeekSerialized) {
        this.daysOfWeekSerialized = daysOfWeekSerialized;
    }

    @Override
    public void setEveryDays(TreatmentModel.EveryDays everyDays) {
        Gson gson = new Gson();

        this.everyDays = everyDays;

        if (everyDays == null) {
            this.everyDaysSerialized = null;
        } else {
            this.everyDaysSerialized = gson.toJson(everyDays, TreatmentModel.EveryDays.class);
        }
    }

    /**
     * Leaves any cached EveryDays in place, so getEveryDays and getInterval may still use the old
     * value.
     */
    public void setEveryDaysSerialized(String everyDaysSerialized) {
        this.everyDaysSerialized = everyDaysSerialized;
    }

    @Override
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * Creation time
     */
    @Override
    public void setHappenedAt(long createdAt) {
        setCreatedAt(createdAt);
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setIsDeletedLocally(boolean isDeletedLocally) {
        this.isDeletedLocally = isDeletedLocally;
    }

    public void setIsSnoozed(boolean snoozed) {
        isSnoozed = snoozed;
    }

    public void setLastRunAtMillis(Long lastRunAtMillis) {
        this.lastRunAtMillis = lastRunAtMillis;
    }

    @Override
    public void setLocalDeleted(boolean isDeleted) {
        this.isDeletedLocally = isDeleted;
    }

    @Override
    public void setLocalId(Long localId) {
        setId(localId);
    }

    @Override
    public void setMedication(String medication) {
        this.medication = medication;
    }

    @Override
    public void setMedicationUnits(String medicationUnits) {
        this.medicationUnits = medicationUnits;
    }

    @Override
    public void setNextRunAt(Long nextRunAt) {
        setNextRunAtMillis(nextRunAt);
    }

    public void setNextRunAtInMillis(Long nextRunAtInMillis) {
        this.nextRunAtMillis = nextRunAtInMillis;
    }

    public void setNextRunAtMillis(Long nextRunAtMillis) {
        this.nextRunAtMillis = nextRunAtMillis;
    }

    @Override
    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public void setPlatformId(Integer remoteId) {
        this.platformId = remoteId;
    }

    @Override
    public void setReminders(boolean reminders) {
        this.reminders = reminders;
    }

    /**
     * Same as setPlatformId
     */
    @Override
    public void setRemoteId(Integer remoteId) {
        setPlatformId(remoteId);
    }

    @Override
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Amend time
     */
    @Override
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void setWeekdayTimes(List<String> times) {
        // Stores the list as a JSON array string; the list itself is not kept, so later changes to
        // it are not seen.
        this.weekdayTimesSerialized = listToSerialized(times);
    }

    public void setWeekdayTimesSerialized(String weekdayTimesSerialized) {
        this.weekdayTimesSerialized = weekdayTimesSerialized;
    }

    @Override
    public void setWeekendTimes(List<String> times) {
        this.weekendTimesSerialized = listToSerialized(times);
    }
    public void setWeekendTimesSerialized(String weekendTimesSerialized) {
        this.weekendTimesSerialized = weekendTimesSerialized;
    }


    /**
     * @return true if all the fields were indeed written to or if they all match, false otherwise
     */
    @Override
    public <T> boolean updateWith(T changedObject) {
        // Passing the same instance returns true at once, and anything that is not a Treatment
        // returns false with nothing changed.
        if (this == changedObject) {
            return true;
        }

        if (changedObject instanceof Treatment == false)
            return false;

        Treatment treatment = (Treatment) changedObject;

        // Only the shared synchronisation state goes through the superclass. id is never copied,
        // so the receiving instance keeps its own local identity.
        this.updateFromMHSynchronizable(treatment);
        this.createdAt = treatment.createdAt;
        this.updatedAt = treatment.updatedAt;

        this.type = treatment.type;
        this.medication = treatment.medication;
        this.medicationUnits = treatment.medicationUnits;
        this.frequency = treatment.frequency;

        this.weekdayTimesSerialized = treatment.weekdayTimesSerialized;
        this.weekendTimesSerialized = treatment.weekendTimesSerialized;
        this.startDate = treatment.startDate;
        this.nextRunAtMillis = treatment.nextRunAtMillis;
        // An incoming null last-run time keeps the existing value, so a merge never forgets that
        // this schedule has already run; every other field here is overwritten even when null.
        if (treatment.lastRunAtMillis != null)
            this.lastRunAtMillis = treatment.lastRunAtMillis;

        // Only the JSON strings are copied; the caches are cleared below so the next getter call
        // parses these new strings instead of returning the old objects.
        this.everyDaysSerialized = treatment.everyDaysSerialized;
        this.daysOfWeekSerialized = treatment.daysOfWeekSerialized;
        this.daysOfMonthSerialized = treatment.daysOfMonthSerialized;

        this.reminders = treatment.reminders;

        this.notes = treatment.notes;

        this.declaredStartDate = treatment.declaredStartDate;


        //Clear cached objects so they are deserialized again
        this.everyDays = null;
        this.daysOfWeek = null;
        this.daysOfMonth = null;

        // Returns true for any Treatment argument, since every field is written unconditionally.
        return true;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state is written first, and the private Parcel constructor reads it first
        // too, so both sides must keep this exact field sequence.
        super.writeToParcel(dest, flags);

        ParcelableUtils.writeLong(dest, id);
        ParcelableUtils.writeString(dest, medication);

        ParcelableUtils.writeString(dest, medicationUnits);

        ParcelableUtils.writeString(dest, frequency);
        ParcelableUtils.writeString(dest, type);

        ParcelableUtils.writeString(dest, weekdayTimesSerialized);
        ParcelableUtils.writeString(dest, weekendTimesSerialized);
        ParcelableUtils.writeString(dest, startDate);
        ParcelableUtils.writeLong(dest, lastRunAtMillis);
        ParcelableUtils.writeLong(dest, nextRunAtMillis);

        // Booleans are written as a single byte, 1 or 0, because they go straight to the Parcel
        // rather than through ParcelableUtils.
        dest.writeByte((byte) (isSnoozed ? 1 : 0));

        ParcelableUtils.writeString(dest, everyDaysSerialized);
        ParcelableUtils.writeString(dest, daysOfWeekSerialized);
        dest.writeByte((byte) (reminders ? 1 : 0));
        ParcelableUtils.writeString(dest, notes);
        ParcelableUtils.writeString(dest, declaredStartDate);
        ParcelableUtils.writeString(dest, daysOfMonthSerialized);
    }

    private Treatment(Parcel in) {
        // Reads the fields in the same order writeToParcel writes them. Adding a field means
        // adding it at the same position in both methods, or every later value is read from the
        // wrong slot.
        super(in);

        this.id = ParcelableUtils.readLong(in);
        this.medication = ParcelableUtils.readString(in);
        this.medicationUnits = ParcelableUtils.readString(in);
        this.frequency = ParcelableUtils.readString(in);
        this.type = ParcelableUtils.readString(in);

        this.weekdayTimesSerialized = ParcelableUtils.readString(in);
        this.weekendTimesSerialized = ParcelableUtils.readString(in);
        this.startDate = ParcelableUtils.readString(in);
        this.lastRunAtMillis = ParcelableUtils.readLong(in);
        this.nextRunAtMillis = ParcelableUtils.readLong(in);

        // Any non-zero byte reads back as true, which matches the 1 written for true.
        this.isSnoozed = in.readByte() != 0;

        this.everyDaysSerialized = ParcelableUtils.readString(in);
        this.daysOfWeekSerialized = ParcelableUtils.readString(in);
        this.reminders = in.readByte() != 0;
        this.notes = ParcelableUtils.readString(in);
        this.declaredStartDate = ParcelableUtils.readString(in);
        this.daysOfMonthSerialized = ParcelableUtils.readString(in);
    }

    /**
     * Android uses this Creator to rebuild Treatment instances and arrays from a Parcel through
     * the private constructor.
     */
    public static final Parcelable.Creator<Treatment> CREATOR = new Parcelable.Creator<Treatment>() {
        @Override
        public Treatment createFromParcel(Parcel in) {
            return new Treatment(in);
        }

        @Override
        public Treatment[] newArray(int size) {
            return new Treatment[size];
        }
    };
}
