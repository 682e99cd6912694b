/*
 * Plain two-field row object for FEED_ACTIVITY_DELETED, read and written by
 * FeedActivityDeletedDao; id is both the hidden post's id and the table key.
 */
package com.mivonex.hemophilia.model.greendao;

/**
 * Entity mapped to table "FEED_ACTIVITY_DELETED": marks a feed post, by its id, as hidden by the
 * user.
 */
public class FeedActivityDeleted {

    /**
     * If this is null at insert, SQLite picks a new row id in its place.
     */
    private Long id;
    private String userName;

    public FeedActivityDeleted() {
    }

    public FeedActivityDeleted(Long id) {
        this.id = id;
    }

    public FeedActivityDeleted(Long id, String userName) {
        this.id = id;
        this.userName = userName;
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
}
