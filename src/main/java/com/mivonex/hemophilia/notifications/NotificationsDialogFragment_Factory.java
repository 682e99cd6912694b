/*
 * Creates NotificationsDialogFragment, which needs no dependencies. create returns one shared
 * factory, while get and newInstance make a new fragment on each call.
 */
package com.mivonex.hemophilia.notifications;

import dagger.internal.Factory;

public final class NotificationsDialogFragment_Factory implements Factory<NotificationsDialogFragment> {

    /**
     * Lazy holder, so the shared factory is built on the first create call.
     */
    private static final class InstanceHolder {
        private static final NotificationsDialogFragment_Factory INSTANCE = new NotificationsDialogFragment_Factory();
    }

    @Override
    public NotificationsDialogFragment get() {
        return newInstance();
    }

    public static NotificationsDialogFragment_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NotificationsDialogFragment newInstance() {
        return new NotificationsDialogFragment();
    }
}
