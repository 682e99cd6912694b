package com.mivonex.hemophilia;

import android.app.Activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.mivonex.hemophilia.feed.activities.FeedActivity;
import com.mivonex.hemophilia.feed.activities.FeedActivity_MembersInjector;
import com.mivonex.hemophilia.feed.activities.HistorialActivity;
import com.mivonex.hemophilia.feed.activities.HistorialActivity_MembersInjector;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvideNotificationDialogFragmentFactory;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.newversion.ui.base.BaseActivity;
import com.mivonex.hemophilia.ui.BaseActivity_MembersInjector;
import com.mivonex.hemophilia.ui.BaseFormActivity;
import com.mivonex.hemophilia.ui.BaseNavigationActivity;
import com.mivonex.hemophilia.ui.BaseNavigationActivity_MembersInjector;
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity;
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity_MembersInjector;
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity;
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity_MembersInjector;
import com.mivonex.hemophilia.ui.alarms.AlarmLandingActivity;
import com.mivonex.hemophilia.ui.alarms.AlarmLandingActivity_MembersInjector;
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity;
import com.mivonex.hemophilia.ui.calendar.CalendarActivity;
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity;
import com.mivonex.hemophilia.ui.injectionSite.InjectionSiteActivity;
import com.mivonex.hemophilia.ui.injectionSite.InjectionSiteActivity_MembersInjector;
import com.mivonex.hemophilia.ui.inventory.InventoryNewActivity;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsActivity;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsActivity_MembersInjector;
import com.mivonex.hemophilia.ui.legal.PrivacyActivity;
import com.mivonex.hemophilia.ui.legal.PrivacyActivity_MembersInjector;
import com.mivonex.hemophilia.ui.login.LoginActivity;
import com.mivonex.hemophilia.ui.login.LoginActivity_MembersInjector;
import com.mivonex.hemophilia.ui.login.LoginStepActivity;
import com.mivonex.hemophilia.ui.login.LoginStepActivity_MembersInjector;
import com.mivonex.hemophilia.ui.login.RegisterStepActivity;
import com.mivonex.hemophilia.ui.login.RegisterStepActivity_MembersInjector;
import com.mivonex.hemophilia.ui.medicationResources.activity.ResourcesActivity;
import com.mivonex.hemophilia.ui.notes.EditNotesActivity;
import com.mivonex.hemophilia.ui.people.ConversationActivity;
import com.mivonex.hemophilia.ui.people.ConversationActivity_MembersInjector;
import com.mivonex.hemophilia.ui.people.MessagesActivity;
import com.mivonex.hemophilia.ui.people.NewPeopleActivity;
import com.mivonex.hemophilia.ui.people.NewPeopleActivity_MembersInjector;
import com.mivonex.hemophilia.ui.people.ProfileActivity;
import com.mivonex.hemophilia.ui.physical.PhysicalActivity;
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity;
import com.mivonex.hemophilia.ui.skipped.EditSkippedViewModel;
import com.mivonex.hemophilia.ui.splash.SplashViewModel;
import com.mivonex.hemophilia.ui.treatment.viewmodel.DependentAccountViewModel;
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel;
import com.mivonex.hemophilia.ui.trustcenter.viewmodel.TrustCenterViewModel;
import com.mivonex.hemophilia.ui.widget.viewmodel.WidgetInfusionLogViewModel;
import com.mivonex.hemophilia.utils.GoogleApiClient;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

/**
 * Generated component graph for the application. The activity component below fills fields on
 * activities after the framework has already created them. Every dependency it hands out is taken
 * from the singleton component.
 */
public final class DaggerMainApplication_HiltComponents_SingletonC {
  private static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
    /**
     * Holds one field per view model, named after that class's fully qualified name with dots
     * replaced by underscores and 2 appended. Renaming or moving one of these view models changes
     * the name its field must carry.
     */
    private static final class LazyClassKeyProvider {
      EditSkippedViewModel com_mivonex_hemophilia_ui_skipped_EditSkippedViewModel2;

      SplashViewModel com_mivonex_hemophilia_ui_splash_SplashViewModel2;

      DependentAccountViewModel com_mivonex_hemophilia_ui_treatment_viewmodel_DependentAccountViewModel2;

      TreatmentViewModel com_mivonex_hemophilia_ui_treatment_viewmodel_TreatmentViewModel2;

      TrustCenterViewModel com_mivonex_hemophilia_ui_trustcenter_viewmodel_TrustCenterViewModel2;

      WidgetInfusionLogViewModel com_mivonex_hemophilia_ui_widget_viewmodel_WidgetInfusionLogViewModel2;
    }
  }

  private static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    // Nothing is injected into the new-version base activity.
    @Override
    public void injectBaseActivity(BaseActivity activity) {
    }

    /**
     * Keeps references to the singleton and retained components. Every injector below reads its
     * dependencies through singletonCImpl.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * This overload takes the ui package's BaseActivity, not the new-version BaseActivity whose
     * injector above is empty. Java picks the overload from the argument's static type, so a
     * caller holding the new-version type never reaches injectBaseActivity2.
     */
    @Override
    public void injectBaseActivity(com.mivonex.hemophilia.ui.BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    /**
     * The instance is returned only so calls can be chained. Its fields are written in place, so
     * callers may discard the result.
     */
    @CanIgnoreReturnValue
    private CalendarActivity injectCalendarActivity2(CalendarActivity instance) {
      // Each dependency is fetched through a provider accessor on the singleton component and cast
      // to the field's declared type. If a binding produced some other type, the cast would throw
      // ClassCastException here during injection, not later when the field is first used.
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      // The alarm manager comes from a plain method on the singleton component rather than a
      // provider accessor, unlike the other three members.
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PrivacyActivity injectPrivacyActivity2(PrivacyActivity instance) {
      PrivacyActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditSkippedActivity injectEditSkippedActivity2(EditSkippedActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FeedActivity injectFeedActivity2(FeedActivity instance) {
      // Members declared on the navigation base class are injected before the members FeedActivity
      // declares itself, following the class hierarchy from the top down.
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      // FeedActivity's preferences manager is set twice: once into the field declared on
      // BaseNavigationActivity and once into FeedActivity's own field. Each comes from a separate
      // get() on the same provider, so whether both fields hold one instance depends on how that
      // provider is scoped.
      FeedActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      // The dialog fragment is built by calling the module's provide method directly with the
      // singleton's module object, not through a provider. This component keeps nothing between
      // injections, so each injected FeedActivity triggers its own module call.
      FeedActivity_MembersInjector.injectPermissionsDialog(instance, UtilsModule_ProvideNotificationDialogFragmentFactory.provideNotificationDialogFragment(SingletonCImpl.utilsModuleOf(singletonCImpl)));
      return instance;
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LoginStepActivity injectLoginStepActivity2(LoginStepActivity instance) {
      LoginStepActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RegisterStepActivity injectRegisterStepActivity2(RegisterStepActivity instance) {
      RegisterStepActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AlarmLandingActivity injectAlarmLandingActivity2(AlarmLandingActivity instance) {
      // This activity gets the two ui BaseActivity members first and then its own preferences
      // manager. It does not receive the work manager that navigation activities get.
      BaseActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      AlarmLandingActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PhysicalActivity injectPhysicalActivity2(PhysicalActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private com.mivonex.hemophilia.ui.BaseActivity injectBaseActivity2(
        com.mivonex.hemophilia.ui.BaseActivity instance) {
      BaseActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileActivity injectProfileActivity2(ProfileActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditNotesActivity injectEditNotesActivity2(EditNotesActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private OrderRefillsActivity injectOrderRefillsActivity2(OrderRefillsActivity instance) {
      // Same pattern as the alarm landing screen: BaseActivity members first, then this activity's
      // own preferences manager field.
      BaseActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      OrderRefillsActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ResourcesActivity injectResourcesActivity2(ResourcesActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BaseFormActivity injectBaseFormActivity2(BaseFormActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BaseNavigationActivity injectBaseNavigationActivity2(BaseNavigationActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BaseWizardProgressActivity injectBaseWizardProgressActivity2(
        BaseWizardProgressActivity instance) {
      // Only the preferences manager is injected, through the wizard base class's own injector
      // rather than a navigation one.
      BaseWizardProgressActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ConversationActivity injectConversationActivity2(ConversationActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      // ConversationActivity also receives a notification manager, read straight from the
      // singleton component rather than through a provider.
      ConversationActivity_MembersInjector.injectMNotificationManager(instance, SingletonCImpl.notificationManagerCompatOf(singletonCImpl));
      return instance;
    }

    @CanIgnoreReturnValue
    private EditBleedActivity injectEditBleedActivity2(EditBleedActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditAccountNewActivity injectEditAccountNewActivity2(EditAccountNewActivity instance) {
      BaseActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      EditAccountNewActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditInfusionActivity injectEditInfusionActivity2(EditInfusionActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HistorialActivity injectHistorialActivity2(HistorialActivity instance) {
      BaseActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      HistorialActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private InjectionSiteActivity injectInjectionSiteActivity2(InjectionSiteActivity instance) {
      InjectionSiteActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private InventoryNewActivity injectInventoryNewActivity2(InventoryNewActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private MessagesActivity injectMessagesActivity2(MessagesActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private NewPeopleActivity injectNewPeopleActivity2(NewPeopleActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.preferencesManagerProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) SingletonCImpl.networkSystemProviderOf(singletonCImpl).get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProviderOf(singletonCImpl).get());
      // NewPeopleActivity also receives the GoogleApiClient from the singleton provider, after the
      // four navigation base-class members.
      NewPeopleActivity_MembersInjector.injectMGoogleApiClient(instance, (GoogleApiClient) SingletonCImpl.googleApiClientProviderOf(singletonCImpl).get());
      return instance;
    }
  }
}
