/*
 * Gives access to a record's Photo list: reading, replacing and clearing it, plus the loaded
 * subset and the unpersisted subset.
 */
package com.mivonex.hemophilia.model.interfaces;

import com.mivonex.hemophilia.model.greendao.Photo;

import java.util.List;

public interface IPhotoContainer {
    List<Photo> getPictures();
    void setPictures(List<Photo> pictures);
    void clearPictures();

    List<Photo> collectLoadedPhotos();
    List<Photo> getUnpersistedPictures();

}
