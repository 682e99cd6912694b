package com.mivonex.hemophilia.model.interfaces;

import android.os.Parcelable;

/**
 * Base interface for all classes that should be synchronizable with remote server.
 */
public interface ISynchronizable extends Parcelable {
    /**
     * Returns the user of this entity.
     * @return user of this entity
     */
    String getUsername();

    /**
     * Sets the user for this entity.
     */
    void setUsername(String username);

    /**
     * Returns the date when the entity took place.
     * @return date when the entity took place
     */
    long getHappenedAt();

    /**
     * Sets the date when the entity took place.
     */
    void setHappenedAt(long happenedAt);

    /**
     * Returns the date when the entity was updated.
     * @return date when the entity was updated
     */
    long getUpdatedAt();

    /**
     * Sets the date when the entity was updated.
     */
    void setUpdatedAt(long updatedAt);

    /**
     * Local deletion flag, kept apart from the upload status and platform ID below. The getter and
     * setter share the IsDeletedLocally name, so renaming one means renaming the other.
     */
    boolean getIsDeletedLocally();
    void setIsDeletedLocally(boolean isDeletedLocally);

    /**
     * Returns true when the entity has a platform ID.
     * @return true when the entity has a platform ID.
     */
    boolean hasPlatformId();

    /**
     * Returns the ID of the entity in the remote platform server.
     * @return ID of this entity in the remote platform server
     */
    Integer getPlatformId();

    /**
     * Sets the ID of this entity in the remote platform server.
     */
    void setPlatformId(Integer platformId);

    /**
     * Kept separate from hasPlatformId() and isSynchronized(). This interface does not define how
     * the three relate, so each implementation decides what counts as being in remote.
     */
    boolean isInRemote();

    /**
     * Returns the upload status of the entity to the remote platform.
     * @return status of entity used to determine when it should be sent to the remote platform
     */
    int getUploadStatus();

    /**
     * Sets the upload status of the entity to the remote platform.
     */
    void setUploadStatus(final int uploadStatus);

    /**
     * Returns true when the entity does not need to be sent to the remote platform.
     * @return true when the entity does not need to be sent to the remote platform
     */
    boolean isSynchronized();

    /**
     * General update function. Copy a representation of an object containing some fields that
     * will overwrite the corresponding fields of this entity.
     * @param other an object containing only the fields to update
     */
    <T> boolean updateWith(final T other);
}
