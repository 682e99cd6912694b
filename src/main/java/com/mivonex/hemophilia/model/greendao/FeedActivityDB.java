/*
 * Holds one cached feed post row as a plain mutable object that FeedActivityDBDao reads and
 * writes; the id also serves as the table's primary key.
 */
package com.mivonex.hemophilia.model.greendao;

/**
 * Entity mapped to table "FEED_ACTIVITY_DB": one feed post, keyed by the server's feed id. The
 * whole post is kept as JSON in feedJson; the other columns are there for queries.
 */
public class FeedActivityDB {

    /**
     * Key column ID; when it is null at insert, SQLite assigns a row id and the DAO writes it
     * back.
     */
    private Long id;
    private String userName;
    /**
     * Nullable Boolean, stored as INTEGER 1 or 0, or as NULL when unset.
     */
    private Boolean isFromLocal;
    private String recordId;
    private String recordType;
    private String feedJson;
    /**
     * Nullable; null is stored as NULL rather than 0.
     */
    private Integer priority;

    public FeedActivityDB() {
    }

    public FeedActivityDB(Long id) {
        this.id = id;
    }

    /**
     * The arguments are in the same order as the columns that FeedActivityDBDao.readEntity passes.
     */
    public FeedActivityDB(Long id, String userName, Boolean isFromLocal, String recordId, String recordType,
                          String feedJson, Integer priority) {
        this.id = id;
        this.userName = userName;
        this.isFromLocal = isFromLocal;
        this.recordId = recordId;
        this.recordType = recordType;
        this.feedJson = feedJson;
        this.priority = priority;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getIsFromLocal() {
        return isFromLocal;
    }

    public void setIsFromLocal(Boolean isFromLocal) {
        this.isFromLocal = isFromLocal;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getFeedJson() {
        return feedJson;
    }

    public void setFeedJson(String feedJson) {
        this.feedJson = feedJson;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
