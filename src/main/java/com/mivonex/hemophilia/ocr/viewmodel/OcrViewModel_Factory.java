/*
 * Makes OcrViewModel instances with no arguments. create hands out one shared factory, and each
 * get builds a new view model.
 */
package com.mivonex.hemophilia.ocr.viewmodel;

import dagger.internal.Factory;

public final class OcrViewModel_Factory implements Factory<OcrViewModel> {

    private static final class InstanceHolder {
        private static final OcrViewModel_Factory INSTANCE = new OcrViewModel_Factory();
    }

    @Override
    public OcrViewModel get() {
        return newInstance();
    }

    public static OcrViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OcrViewModel newInstance() {
        return new OcrViewModel();
    }
}
