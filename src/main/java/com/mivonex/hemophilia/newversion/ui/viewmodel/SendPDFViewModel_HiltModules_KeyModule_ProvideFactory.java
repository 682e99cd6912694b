/*
 * Supplies the true flag from SendPDFViewModel_HiltModules.KeyModule as a boxed Boolean, through
 * one shared factory instance.
 */
package com.mivonex.hemophilia.newversion.ui.viewmodel;

import dagger.internal.Factory;

public final class SendPDFViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static SendPDFViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return SendPDFViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The holder class delays building the shared instance until create first runs, and JVM class
     * initialization builds it only once.
     */
    private static final class InstanceHolder {
        private static final SendPDFViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendPDFViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
