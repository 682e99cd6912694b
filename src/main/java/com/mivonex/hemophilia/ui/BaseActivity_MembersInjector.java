/*
 * Sets BaseActivity's alarm manager and network system fields from two providers. injectMembers
 * asks each provider once and writes through the static setters, which other code can also call
 * directly with values it already holds.
 */
package com.mivonex.hemophilia.ui;

import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<AppAlarmManager> alarmManagerProvider;
    private final Provider<NetworkSystem> networkSystemProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(BaseActivity baseActivity) {
        // The alarm manager is set before the network system, and each injectMembers call asks
        // both providers again.
        injectAlarmManager(baseActivity, this.alarmManagerProvider.get());
        injectNetworkSystem(baseActivity, this.networkSystemProvider.get());
    }

    public BaseActivity_MembersInjector(Provider<AppAlarmManager> alarmManagerProvider, Provider<NetworkSystem> networkSystemProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
        this.networkSystemProvider = networkSystemProvider;
    }

    /**
     * The return type is the MembersInjector interface, so callers see only injectMembers.
     */
    public static MembersInjector<BaseActivity> create(Provider<AppAlarmManager> alarmManagerProvider, Provider<NetworkSystem> networkSystemProvider) {
        return new BaseActivity_MembersInjector(alarmManagerProvider, networkSystemProvider);
    }

    public static void injectAlarmManager(BaseActivity baseActivity, AppAlarmManager appAlarmManager) {
        // Writes the field directly, so the field must not be private to BaseActivity.
        baseActivity.alarmManager = appAlarmManager;
    }

    public static void injectNetworkSystem(BaseActivity baseActivity, NetworkSystem networkSystem) {
        baseActivity.networkSystem = networkSystem;
    }
}
