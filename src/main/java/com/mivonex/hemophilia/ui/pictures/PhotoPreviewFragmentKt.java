/*
 * Holds the private argument key for a photo preview parameter.
 */
package com.mivonex.hemophilia.ui.pictures;

public final class PhotoPreviewFragmentKt {

    private static final String ARG_PARAM_PHOTO = "ARG_PARAM_PHOTO";

}
