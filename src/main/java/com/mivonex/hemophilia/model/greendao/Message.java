/*
 * Holds one chat message, both as a row of the MESSAGE table and as a Parcelable passed between
 * components. MessageDao builds instances through the column-order constructor or the setters, and
 * writes them back through the getters, so getCreatedAt's fallback is the value that gets stored.
 * The sender and recipient users load lazily through the DaoSession that MessageDao.attachEntity
 * injects. Each relation caches its user together with the key it was resolved for. updateWith
 * merges a fresher copy into this instance, and areContentsTheSame compares only a chosen subset
 * of fields.
 */
package com.mivonex.hemophilia.model.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivonex.hemophilia.model.MHSynchronizable;
import com.mivonex.hemophilia.utils.ParcelableUtils;

import java.util.List;
import java.util.Objects;

/**
 * A message between two usernames. The sender and recipient users are to-one relations on
 * userFromId and userToId: read from the USER table when the message is attached to a session,
 * otherwise the objects set on it are returned.
 */
public class Message extends MHSynchronizable {
    public static final String TYPE = "message";
    /**
     * Required by the Parcelable contract: createFromParcel hands over to the private Parcel
     * constructor, so the read order and the write order both live in this class.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    /**
     * Local SQLite row id, null until the row is inserted; isPersisted checks this, and
     * MessageDao.updateKeyAfterInsert sets it.
     */
    private Long id;
    /**
     * Zero means unset; getCreatedAt then reports happenedAt instead.
     */
    private long createdAt;
    private long updatedAt;
    private int uploadStatus;
    private boolean isDeletedLocally;
    private String username;
    private long happenedAt;
    /**
     * Server-side id; MessageDao declares its column UNIQUE, so two stored messages cannot share
     * the same non-null value.
     */
    private Integer platformId;
    /**
     * Sender and recipient usernames as plain text; isSentToUser matches against to, not against
     * the user objects.
     */
    private String from;
    private String to;
    private String text;
    private boolean read;
    /**
     * Keys into USER by username; the user getters load by these, and setUser_from and setUser_to
     * overwrite them with the given user's username.
     */
    private String userFromId;
    private String userToId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached sender; user_from__resolvedKey holds the userFromId it was resolved for, so changing
     * userFromId triggers a fresh load on the next getter call.
     */
    private User user_from;
    private String user_from__resolvedKey;

    /**
     * Cached recipient, tracked against userToId in the same way as the sender.
     */
    private User user_to;
    private String user_to__resolvedKey;

    public Message() {
    }

    public Message(Long id) {
        this.id = id;
    }

    /**
     * Column-order constructor that MessageDao.readEntity calls with cursor columns 0 to 13; the
     * cached users start null and load on first access.
     */
    public Message(Long id, long createdAt, long updatedAt, int uploadStatus, boolean isDeletedLocally,
                   String username, long happenedAt, Integer platformId, String from, String to, String text,
                   boolean read, String userFromId, String userToId) {
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.uploadStatus = uploadStatus;
        this.isDeletedLocally = isDeletedLocally;
        this.username = username;
        this.happenedAt = happenedAt;
        this.platformId = platformId;
        this.from = from;
        this.to = to;
        this.text = text;
        this.read = read;
        this.userFromId = userFromId;
        this.userToId = userToId;
    }

    /**
     * Reads in writeToParcel's order: superclass state, id, createdAt, from, to, text, read, the
     * two user ids and the two users.
     */
    private Message(Parcel in) {
        // Superclass state comes first because writeToParcel writes it first; reordering any read
        // here shifts every later field.
        super(in);
        this.id = ParcelableUtils.readLong(in);
        this.createdAt = ParcelableUtils.readLongOrDefault(in, 0);
        this.from = ParcelableUtils.readString(in);
        this.to = ParcelableUtils.readString(in);
        this.text = ParcelableUtils.readString(in);
        // The read flag travels as one byte, 1 for true and 0 for false, mirroring writeToParcel.
        this.read = in.readByte() == (byte) 1;
        this.userFromId = ParcelableUtils.readString(in);
        this.userToId = ParcelableUtils.readString(in);
        // The users come after the ids and are read with User's class loader so the concrete type
        // can be recreated.
        this.user_from = in.readParcelable(User.class.getClassLoader());
        this.user_to = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelableUtils.writeLong(dest, this.id);
        // Writes getCreatedAt() rather than the field: with createdAt 0 and happenedAt 1000, the
        // value written is 1000.
        dest.writeLong(getCreatedAt());
        ParcelableUtils.writeString(dest, this.from);
        ParcelableUtils.writeString(dest, this.to);
        ParcelableUtils.writeString(dest, this.text);
        dest.writeByte((byte) (this.read ? 1 : 0));
        ParcelableUtils.writeString(dest, this.userFromId);
        ParcelableUtils.writeString(dest, this.userToId);
        dest.writeParcelable(this.user_from, flags);
        dest.writeParcelable(this.user_to, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public String getItemType() {
        return TYPE;
    }

    /**
     * The other party of the message for a viewer holding the given usernames: the sender when the
     * message was sent to one of them, otherwise the recipient.
     */
    public User getInterlocutor(List<String> grantedUsernames) {
        // A null or empty list makes isSentToUser false, so the recipient is returned; the result
        // can be null when no user is set and none can be loaded.
        if (isSentToUser(grantedUsernames)) {
            return getUser_from();
        }
        return getUser_to();
    }

    public boolean isSentToUser(List<String> usernames) {
        // False when the list or the recipient is null; contains uses String.equals, so the match
        // is exact and case-sensitive.
        return usernames != null && this.to != null && usernames.contains(this.to);
    }

    /**
     * Falls back to happenedAt while no creation time was set, so conversations sort by the time
     * of the message.
     */
    public long getCreatedAt() {
        // Example: createdAt 0 and happenedAt 1500 gives 1500, while any positive createdAt wins;
        // a negative createdAt also falls back.
        return this.createdAt > 0 ? this.createdAt : this.happenedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getHappenedAt() {
        return this.happenedAt;
    }

    public void setHappenedAt(long happenedAt) {
        this.happenedAt = happenedAt;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsDeletedLocally() {
        return this.isDeletedLocally;
    }

    public void setIsDeletedLocally(boolean isDeletedLocally) {
        this.isDeletedLocally = isDeletedLocally;
    }

    public Integer getPlatformId() {
        return this.platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public boolean getRead() {
        return this.read;
    }

    /**
     * Same flag as getRead; MessageDao uses getRead.
     */
    public boolean isRead() {
        return this.read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTo() {
        return this.to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getUploadStatus() {
        return this.uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getUserFromId() {
        return this.userFromId;
    }

    public void setUserFromId(String userFromId) {
        this.userFromId = userFromId;
    }

    public String getUserToId() {
        return this.userToId;
    }

    public void setUserToId(String userToId) {
        this.userToId = userToId;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser_from() {
        // The key is read once, so the check and the load use the same value.
        String __key = this.userFromId;
        // Loads only when a session is attached, the id is set, and the cache was resolved for no
        // key or a different one; otherwise the cached object is returned as is, which may be null
        // or one set through setUser_from.
        if (daoSession != null && __key != null
                && (user_from__resolvedKey == null || !user_from__resolvedKey.equals(__key))) {
            // The load runs outside the lock; two threads may both load, and the later assignment
            // under the lock wins.
            User user_fromNew = daoSession.getUserDao().load(__key);
            synchronized (this) {
                // A missing USER row keeps any user already held, yet the key is still marked
                // resolved, so the lookup is not retried until userFromId changes.
                if (user_fromNew != null) {
                    user_from = user_fromNew;
                }
                user_from__resolvedKey = __key;
            }
        }
        return user_from;
    }

    public void setUser_from(User user_from) {
        synchronized (this) {
            this.user_from = user_from;
            // A null user leaves userFromId unchanged; the resolved key then equals that id, so
            // getUser_from returns null without reloading until the id changes.
            userFromId = user_from == null ? userFromId : user_from.getUsername();
            user_from__resolvedKey = userFromId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public User getUser_to() {
        String __key = this.userToId;
        // Same rule as getUser_from, keyed by userToId.
        if (daoSession != null && __key != null
                && (user_to__resolvedKey == null || !user_to__resolvedKey.equals(__key))) {
            User user_toNew = daoSession.getUserDao().load(__key);
            synchronized (this) {
                if (user_toNew != null) {
                    user_to = user_toNew;
                }
                user_to__resolvedKey = __key;
            }
        }
        return user_to;
    }

    public void setUser_to(User user_to) {
        synchronized (this) {
            this.user_to = user_to;
            // As in setUser_from, a null user keeps userToId and marks it resolved.
            userToId = user_to == null ? userToId : user_to.getUsername();
            user_to__resolvedKey = userToId;
        }
    }

    @Override
    public boolean isPersisted() {
        // True once a row id exists, whether the message was loaded from the table or just
        // inserted.
        return this.id != null;
    }

    /**
     * Same message as shown: the server id, times, parties, text and read flag are compared. The
     * users and the local state are not.
     */
    public boolean areContentsTheSame(Message other) {
        if (other == null) {
            return false;
        }
        // platformId, from, to and text use Objects.equals, so two nulls count as equal.
        return Objects.equals(this.platformId, other.platformId)
                && this.happenedAt == other.happenedAt
                && this.updatedAt == other.updatedAt
                && Objects.equals(this.from, other.from)
                && Objects.equals(this.to, other.to)
                && Objects.equals(this.text, other.text)
                && this.read == other.read;
    }

    /**
     * Copies the synchronizable state and the message fields. The users are copied only when the
     * other message has them.
     */
    @Override
    public <T> boolean updateWith(T other) {
        // Returns true for itself without copying anything, and false for any non-Message, leaving
        // this instance untouched.
        if (this == other) return true;
        if (!(other instanceof Message)) return false;

        Message oMessage = (Message) other;

        // This method never assigns id itself; the user ids change only through setUser_from and
        // setUser_to below.
        updateFromMHSynchronizable(oMessage);
        this.from = oMessage.from;
        this.to = oMessage.to;
        this.text = oMessage.text;
        this.read = oMessage.read;
        // A zero createdAt on the other message does not erase a known one: this 500 with other 0
        // keeps 500, and other 700 gives 700.
        if (oMessage.createdAt > 0) {
            this.createdAt = oMessage.createdAt;
        }
        // setUser_from also rewrites userFromId to the user's username and marks it resolved; a
        // null user on the other side keeps this one's.
        if (oMessage.user_from != null) {
            setUser_from(oMessage.user_from);
        }
        if (oMessage.user_to != null) {
            setUser_to(oMessage.user_to);
        }
        return true;
    }
}
