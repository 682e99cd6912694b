package com.mivonex.hemophilia.model.treatment;

import java.util.List;

/**
 * Treatment schedule record; each of the three recurrence shapes has its own getter, setter and
 * is-check.
 */
public interface ITreatment {

    String getType();
    void setType(String type);

    String getFrequency();
    void setFrequency(String frequency);

    String getMedication();
    void setMedication(String medication);

    String getMedicationUnits();
    void setMedicationUnits(String medicationUnits);

    String getNotes();
    void setNotes(String notes);

    /**
     * The declared start date is stored separately from the start date; both are strings.
     */
    String getDeclaredStartDate();
    void setDeclaredStartDate(String startDate);

    String getStartDate();
    void setStartDate(String startDate);

    boolean getReminders();
    void setReminders(boolean reminders);

    TreatmentModel.EveryDays getEveryDays();
    void setEveryDays(TreatmentModel.EveryDays everyDays);

    TreatmentModel.DaysOfWeek getDaysOfWeek();
    void setDaysOfWeek(TreatmentModel.DaysOfWeek daysOfWeek);

    TreatmentModel.DaysOfMonth getDaysOfMonth();
    void setDaysOfMonth(TreatmentModel.DaysOfMonth daysOfMonth);

    /**
     * Weekday and weekend dose times are kept as two separate lists.
     */
    List<String> getWeekdayTimes();
    void setWeekdayTimes(List<String> weekdayTimes);

    List<String> getWeekendTimes();
    void setWeekendTimes(List<String> weekendTimes);

    /**
     * Boxed Long, so a treatment may have no next run time.
     */
    Long getNextRunAt();
    void setNextRunAt(Long nextRunAt);

    boolean isLocalDeleted();
    void setLocalDeleted(boolean deleted);

    boolean hasLocalId();
    Long getLocalId();
    void setLocalId(Long localId);

    boolean hasRemoteId();
    Integer getRemoteId();
    void setRemoteId(Integer remoteId);

    String getUsername();
    void setUsername(String username);

    /**
     * Read-only here: the interface has no setter for the treatment key.
     */
    Long getTreatmentKey();

    boolean isOnDemand();
    boolean isOnDemandOrNull();

    boolean isEveryXDays();
    boolean isDaysOfWeek();
    boolean isDaysOfMonth();
}
