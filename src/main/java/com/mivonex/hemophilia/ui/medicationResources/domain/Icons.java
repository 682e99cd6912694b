/*
 * Read-only holder for one icon in four formats. With no setters, the fields stay null unless they
 * are filled reflectively, for example by deserialization.
 */
package com.mivonex.hemophilia.ui.medicationResources.domain;

public final class Icons {
    private String android;
    private String ios;
    private String png;
    private String svg;

    public final String getAndroid() {
        return this.android;
    }

    public final String getSvg() {
        return this.svg;
    }

    public final String getPng() {
        return this.png;
    }

    public final String getIos() {
        return this.ios;
    }
}
