/*
 * Declares two ways to get a local File: from a URL, or from a Uri plus a number.
 */
package com.mivonex.hemophilia.newversion.utils.disk;

import android.net.Uri;

import java.io.File;

public interface IDeviceFileSystem {
    File downloadToFile(String url);

    File saveToTempFile(Uri uri, int number);
}
