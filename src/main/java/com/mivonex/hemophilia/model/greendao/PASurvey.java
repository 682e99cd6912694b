/*
 * A mutable holder for one survey record whose fields are all nullable wrapper types. PASurveyDao
 * stores it with the survey date string as primary key and builds instances through the
 * ten-argument constructor, whose argument order matches the table's column order. touchTimestamps
 * sets `timestamp` to the current time in whole seconds. getPersisted and isPersisted return the
 * same field, as do getIsDeletedLocally and isDeletedLocally.
 */
package com.mivonex.hemophilia.model.greendao;

import java.util.Calendar;

public class PASurvey {
    private Integer platformId;
    /**
     * This is the database key in PASurveyDao; an insert fails if it is null.
     */
    private String surveyDate;
    private String username;
    private String surveyAnswers;
    private String exerciseDate;
    private String completed_at;
    private Long timestamp;
    private Integer uploadStatus;
    /**
     * Each Boolean has three states: true, false, or null for unknown; the DAO keeps null as SQL
     * NULL.
     */
    private Boolean isPersisted;
    private Boolean isDeletedLocally;

    /**
     * Argument order matches the PA_SURVEY columns; PASurveyDao.readEntity depends on it.
     */
    public PASurvey(Integer platformId, String surveyDate, String username, String surveyAnswers, String exerciseDate, String completed_at, Long timestamp, Integer uploadStatus, Boolean isPersisted, Boolean isDeletedLocally) {
        this.platformId = platformId;
        this.surveyDate = surveyDate;
        this.username = username;
        this.surveyAnswers = surveyAnswers;
        this.exerciseDate = exerciseDate;
        this.completed_at = completed_at;
        this.timestamp = timestamp;
        this.uploadStatus = uploadStatus;
        this.isPersisted = isPersisted;
        this.isDeletedLocally = isDeletedLocally;
    }

    public String getCompleted_at() {
        return this.completed_at;
    }

    public String getExerciseDate() {
        return this.exerciseDate;
    }

    public Boolean getIsDeletedLocally() {
        return this.isDeletedLocally;
    }

    public Boolean getPersisted() {
        return this.isPersisted;
    }

    public Integer getPlatformId() {
        return this.platformId;
    }

    public String getSurveyAnswers() {
        return this.surveyAnswers;
    }

    public String getSurveyDate() {
        return this.surveyDate;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public Integer getUploadStatus() {
        return this.uploadStatus;
    }

    public String getUsername() {
        return username;
    }

    /**
     * True only when the platform id is set; nothing else is checked.
     */
    public boolean hasPlatformId() {
        return getPlatformId() != null;
    }

    public Boolean isDeletedLocally() {
        return this.isDeletedLocally;
    }

    public Boolean isPersisted() {
        return this.isPersisted;
    }

    public void setCompleted_at(String completed_at) {
        this.completed_at = completed_at;
    }

    public void setExerciseDate(String exerciseDate) {
        this.exerciseDate = exerciseDate;
    }

    public void setIsDeletedLocally(Boolean isDeletedLocally) {
        this.isDeletedLocally = isDeletedLocally;
    }

    public void setPersisted(Boolean isPersisted) {
        this.isPersisted = isPersisted;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public void setSurveyAnswers(String surveyAnswers) {
        this.surveyAnswers = surveyAnswers;
    }

    public void setSurveyDate(String surveyDate) {
        this.surveyDate = surveyDate;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void touchTimestamps() {
        // Integer division turns epoch milliseconds into whole seconds and drops the remainder, so
        // 1234567 ms gives 1234.
        this.setTimestamp(Calendar.getInstance().getTimeInMillis() / 1000L);
    }
}
