package com.mivonex.hemophilia;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.mivonex.hemophilia.feed.fragment.HistorialBleedFragment;
import com.mivonex.hemophilia.feed.fragment.HistorialBleedFragment_MembersInjector;
import com.mivonex.hemophilia.feed.fragment.HistorialInfusionFragment;
import com.mivonex.hemophilia.feed.fragment.HistorialInfusionFragment_MembersInjector;
import com.mivonex.hemophilia.feed.fragment.ListFeedFragment;
import com.mivonex.hemophilia.feed.fragment.ListFeedFragment_MembersInjector;
import com.mivonex.hemophilia.feed.viewmodel.FeedViewModel;
import com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.newversion.ui.base.BaseFragment;
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel;
import com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel;
import com.mivonex.hemophilia.ocr.viewmodel.OcrViewModel;
import com.mivonex.hemophilia.ui.account.fragments.EditAccountNewFragment;
import com.mivonex.hemophilia.ui.account.fragments.EditAccountNewFragment_MembersInjector;
import com.mivonex.hemophilia.ui.account.viewmodel.EditAccountViewModel;
import com.mivonex.hemophilia.ui.alarms.viewmodel.AlarmLandingViewModel;
import com.mivonex.hemophilia.ui.bleed.EditBleedFragment;
import com.mivonex.hemophilia.ui.bleed.EditBleedFragment_MembersInjector;
import com.mivonex.hemophilia.ui.bleed.EditBleedViewModel;
import com.mivonex.hemophilia.ui.bleed.bodyparts.BleedLocationViewModel;
import com.mivonex.hemophilia.ui.calendar.CalendarViewModel;
import com.mivonex.hemophilia.ui.calendar.viewmodel.SearchCalendarViewModel;
import com.mivonex.hemophilia.ui.feed.fragment.InternalActionsViewPagerFragment;
import com.mivonex.hemophilia.ui.feed.fragment.InternalActionsViewPagerFragment_MembersInjector;
import com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel;
import com.mivonex.hemophilia.ui.infusion.EditInfusionFragment;
import com.mivonex.hemophilia.ui.infusion.EditInfusionFragment_MembersInjector;
import com.mivonex.hemophilia.ui.infusion.EditInfusionViewModel;
import com.mivonex.hemophilia.ui.injectionSite.viewmodel.InjectionSiteViewModel;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsAddSupplierFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsAddSupplierFragment_MembersInjector;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsAskRefillFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsAskRefillFragment_MembersInjector;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsListSuppliersFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsListSuppliersFragment_MembersInjector;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsSupplierDetailsFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsSupplierDetailsFragment_MembersInjector;
import com.mivonex.hemophilia.ui.legal.TermsOfUseActivity;
import com.mivonex.hemophilia.ui.login.LoginStep1Fragment;
import com.mivonex.hemophilia.ui.login.LoginStep1Fragment_MembersInjector;
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel;
import com.mivonex.hemophilia.ui.medicationResources.viewmodel.ResourcesViewModel;
import com.mivonex.hemophilia.ui.menu.viewmodel.SideMenuViewModel;
import com.mivonex.hemophilia.ui.notes.EditNoteViewModel;
import com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsSettingsViewModel;
import com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsViewModel;
import com.mivonex.hemophilia.ui.people.ContactsViewModel;
import com.mivonex.hemophilia.ui.people.MessagesViewModel;
import com.mivonex.hemophilia.ui.people.viewmodel.ScanPeopleViewModel;
import com.mivonex.hemophilia.ui.physical.viewmodel.PhysicalViewModel;
import com.mivonex.hemophilia.ui.skipped.EditSkippedViewModel;
import com.mivonex.hemophilia.ui.splash.SplashViewModel;
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity;
import com.mivonex.hemophilia.ui.treatment.fragments.EditTreatmentFragment;
import com.mivonex.hemophilia.ui.treatment.fragments.EditTreatmentFragment_MembersInjector;
import com.mivonex.hemophilia.ui.treatment.viewmodel.DependentAccountViewModel;
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel;
import com.mivonex.hemophilia.ui.trustcenter.TrustCenterActivity;
import com.mivonex.hemophilia.ui.trustcenter.viewmodel.TrustCenterViewModel;
import com.mivonex.hemophilia.ui.widget.WidgetInfusionLogActivity;
import com.mivonex.hemophilia.ui.widget.viewmodel.WidgetInfusionLogViewModel;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Holds the component implementations as a chain of scopes: singleton, activity-retained,
 * activity, then fragment or view. Each nested component keeps a reference to every ancestor so
 * its bindings can reach those of the wider scopes.
 */
public final class DaggerMainApplication_HiltComponents_SingletonC {
  private static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
    /**
     * Self-reference handed to child builders, such as the one in viewComponentBuilder, so they
     * can keep this activity component as their parent without passing this by hand.
     */
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public void injectTermsOfUseActivity(TermsOfUseActivity termsOfUseActivity) {
      // The public entry point only forwards to the private two-suffixed method. Field injection
      // for this activity belongs there, not here.
      injectTermsOfUseActivity2(termsOfUseActivity);
    }

    @Override
    public void injectTreatmentActivity(TreatmentActivity treatmentActivity) {
      injectTreatmentActivity2(treatmentActivity);
    }

    @Override
    public void injectTrustCenterActivity(TrustCenterActivity trustCenterActivity) {
      injectTrustCenterActivity2(trustCenterActivity);
    }

    /**
     * Empty on purpose: nothing is injected into WidgetInfusionLogActivity. Its view model is
     * still listed under LazyClassKeyProvider, so a new injected field here needs a matching
     * injector call.
     */
    @Override
    public void injectWidgetInfusionLogActivity(WidgetInfusionLogActivity widgetInfusionLogActivity) {
    }

    /**
     * Returns a new builder on each call. The view component it builds shares this activity's
     * singleton, retained and activity components, not copies of them.
     */
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    // Class-name keys of the view models, paired with fields that keep their types.
    private static final class LazyClassKeyProvider {
      /**
       * The key must equal the view model's fully qualified class name character for character. If
       * a class is moved or renamed and its key is left alone, the key no longer names that class.
       */
      static String com_mivonex_hemophilia_feed_viewmodel_FeedViewModel = "com.mivonex.hemophilia.feed.viewmodel.FeedViewModel";

      static String com_mivonex_hemophilia_feed_viewmodel_NotificationIconViewModel = "com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel";

      static String com_mivonex_hemophilia_newversion_ui_scanComponent_ScanViewModel = "com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel";

      static String com_mivonex_hemophilia_newversion_ui_survey_surveyActiveList_viewmodel_SurveysViewModel = "com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel";

      static String com_mivonex_hemophilia_newversion_ui_viewmodel_SendPDFViewModel = "com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel";

      static String com_mivonex_hemophilia_ocr_viewmodel_OcrViewModel = "com.mivonex.hemophilia.ocr.viewmodel.OcrViewModel";

      static String com_mivonex_hemophilia_ui_account_viewmodel_EditAccountViewModel = "com.mivonex.hemophilia.ui.account.viewmodel.EditAccountViewModel";

      static String com_mivonex_hemophilia_ui_alarms_viewmodel_AlarmLandingViewModel = "com.mivonex.hemophilia.ui.alarms.viewmodel.AlarmLandingViewModel";

      static String com_mivonex_hemophilia_ui_bleed_EditBleedViewModel = "com.mivonex.hemophilia.ui.bleed.EditBleedViewModel";

      static String com_mivonex_hemophilia_ui_bleed_bodyparts_BleedLocationViewModel = "com.mivonex.hemophilia.ui.bleed.bodyparts.BleedLocationViewModel";

      static String com_mivonex_hemophilia_ui_calendar_CalendarViewModel = "com.mivonex.hemophilia.ui.calendar.CalendarViewModel";

      static String com_mivonex_hemophilia_ui_calendar_viewmodel_SearchCalendarViewModel = "com.mivonex.hemophilia.ui.calendar.viewmodel.SearchCalendarViewModel";

      static String com_mivonex_hemophilia_ui_feed_viewmodel_InternalActionsViewModel = "com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel";

      static String com_mivonex_hemophilia_ui_infusion_EditInfusionViewModel = "com.mivonex.hemophilia.ui.infusion.EditInfusionViewModel";

      static String com_mivonex_hemophilia_ui_injectionSite_viewmodel_InjectionSiteViewModel = "com.mivonex.hemophilia.ui.injectionSite.viewmodel.InjectionSiteViewModel";

      static String com_mivonex_hemophilia_ui_login_viewmodel_CredentialsViewModel = "com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel";

      static String com_mivonex_hemophilia_ui_medicationResources_viewmodel_ResourcesViewModel = "com.mivonex.hemophilia.ui.medicationResources.viewmodel.ResourcesViewModel";

      static String com_mivonex_hemophilia_ui_menu_viewmodel_SideMenuViewModel = "com.mivonex.hemophilia.ui.menu.viewmodel.SideMenuViewModel";

      static String com_mivonex_hemophilia_ui_notes_EditNoteViewModel = "com.mivonex.hemophilia.ui.notes.EditNoteViewModel";

      static String com_mivonex_hemophilia_ui_notifications_viewmodel_NotificationsSettingsViewModel = "com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsSettingsViewModel";

      static String com_mivonex_hemophilia_ui_notifications_viewmodel_NotificationsViewModel = "com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsViewModel";

      static String com_mivonex_hemophilia_ui_people_ContactsViewModel = "com.mivonex.hemophilia.ui.people.ContactsViewModel";

      static String com_mivonex_hemophilia_ui_people_MessagesViewModel = "com.mivonex.hemophilia.ui.people.MessagesViewModel";

      static String com_mivonex_hemophilia_ui_people_viewmodel_ScanPeopleViewModel = "com.mivonex.hemophilia.ui.people.viewmodel.ScanPeopleViewModel";

      static String com_mivonex_hemophilia_ui_physical_viewmodel_PhysicalViewModel = "com.mivonex.hemophilia.ui.physical.viewmodel.PhysicalViewModel";

      static String com_mivonex_hemophilia_ui_skipped_EditSkippedViewModel = "com.mivonex.hemophilia.ui.skipped.EditSkippedViewModel";

      static String com_mivonex_hemophilia_ui_splash_SplashViewModel = "com.mivonex.hemophilia.ui.splash.SplashViewModel";

      static String com_mivonex_hemophilia_ui_treatment_viewmodel_DependentAccountViewModel = "com.mivonex.hemophilia.ui.treatment.viewmodel.DependentAccountViewModel";

      static String com_mivonex_hemophilia_ui_treatment_viewmodel_TreatmentViewModel = "com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel";

      static String com_mivonex_hemophilia_ui_trustcenter_viewmodel_TrustCenterViewModel = "com.mivonex.hemophilia.ui.trustcenter.viewmodel.TrustCenterViewModel";

      static String com_mivonex_hemophilia_ui_widget_viewmodel_WidgetInfusionLogViewModel = "com.mivonex.hemophilia.ui.widget.viewmodel.WidgetInfusionLogViewModel";

      /**
       * One typed field per string key above, named with a trailing 2. Because each field names
       * its class directly, deleting or moving a view model breaks compilation here instead of
       * leaving a stale string key.
       */
      FeedViewModel com_mivonex_hemophilia_feed_viewmodel_FeedViewModel2;

      NotificationIconViewModel com_mivonex_hemophilia_feed_viewmodel_NotificationIconViewModel2;

      ScanViewModel com_mivonex_hemophilia_newversion_ui_scanComponent_ScanViewModel2;

      SurveysViewModel com_mivonex_hemophilia_newversion_ui_survey_surveyActiveList_viewmodel_SurveysViewModel2;

      SendPDFViewModel com_mivonex_hemophilia_newversion_ui_viewmodel_SendPDFViewModel2;

      OcrViewModel com_mivonex_hemophilia_ocr_viewmodel_OcrViewModel2;

      EditAccountViewModel com_mivonex_hemophilia_ui_account_viewmodel_EditAccountViewModel2;

      AlarmLandingViewModel com_mivonex_hemophilia_ui_alarms_viewmodel_AlarmLandingViewModel2;

      EditBleedViewModel com_mivonex_hemophilia_ui_bleed_EditBleedViewModel2;

      BleedLocationViewModel com_mivonex_hemophilia_ui_bleed_bodyparts_BleedLocationViewModel2;

      CalendarViewModel com_mivonex_hemophilia_ui_calendar_CalendarViewModel2;

      SearchCalendarViewModel com_mivonex_hemophilia_ui_calendar_viewmodel_SearchCalendarViewModel2;

      InternalActionsViewModel com_mivonex_hemophilia_ui_feed_viewmodel_InternalActionsViewModel2;

      EditInfusionViewModel com_mivonex_hemophilia_ui_infusion_EditInfusionViewModel2;

      InjectionSiteViewModel com_mivonex_hemophilia_ui_injectionSite_viewmodel_InjectionSiteViewModel2;

      CredentialsViewModel com_mivonex_hemophilia_ui_login_viewmodel_CredentialsViewModel2;

      ResourcesViewModel com_mivonex_hemophilia_ui_medicationResources_viewmodel_ResourcesViewModel2;

      SideMenuViewModel com_mivonex_hemophilia_ui_menu_viewmodel_SideMenuViewModel2;

      EditNoteViewModel com_mivonex_hemophilia_ui_notes_EditNoteViewModel2;

      NotificationsSettingsViewModel com_mivonex_hemophilia_ui_notifications_viewmodel_NotificationsSettingsViewModel2;

      NotificationsViewModel com_mivonex_hemophilia_ui_notifications_viewmodel_NotificationsViewModel2;

      ContactsViewModel com_mivonex_hemophilia_ui_people_ContactsViewModel2;

      MessagesViewModel com_mivonex_hemophilia_ui_people_MessagesViewModel2;

      ScanPeopleViewModel com_mivonex_hemophilia_ui_people_viewmodel_ScanPeopleViewModel2;

      PhysicalViewModel com_mivonex_hemophilia_ui_physical_viewmodel_PhysicalViewModel2;

      EditSkippedViewModel com_mivonex_hemophilia_ui_skipped_EditSkippedViewModel2;

      SplashViewModel com_mivonex_hemophilia_ui_splash_SplashViewModel2;

      DependentAccountViewModel com_mivonex_hemophilia_ui_treatment_viewmodel_DependentAccountViewModel2;

      TreatmentViewModel com_mivonex_hemophilia_ui_treatment_viewmodel_TreatmentViewModel2;

      TrustCenterViewModel com_mivonex_hemophilia_ui_trustcenter_viewmodel_TrustCenterViewModel2;

      WidgetInfusionLogViewModel com_mivonex_hemophilia_ui_widget_viewmodel_WidgetInfusionLogViewModel2;
    }
  }

  /**
   * Fragment-level component. It holds all three ancestors so fragment fields can draw on
   * singleton-scoped objects such as the preferences and work managers.
   */
  private static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {
    /**
     * Same self-reference pattern as activityCImpl. It gives child builders a parent pointer.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * This overload takes the newversion.ui.base BaseFragment. The overload below takes
     * ui.common.BaseFragment. The two share a simple name, so the fully qualified type is the only
     * thing that keeps them apart. Both inject nothing.
     */
    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
    }

    /**
     * The Fragment argument is taken but not stored. The component only keeps its three parent
     * components.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragment) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectBaseFragment(com.mivonex.hemophilia.ui.common.BaseFragment baseFragment) {
    }

    /**
     * Returns the same instance it was given, so callers may ignore the result. The annotation
     * keeps that from being flagged.
     */
    @CanIgnoreReturnValue
    private EditAccountNewFragment injectEditAccountNewFragment2(EditAccountNewFragment instance) {
      // Pulls the preferences manager from the singleton component's provider on each call. The
      // cast narrows the provider's result to the interface type the fragment's field expects.
      EditAccountNewFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditBleedFragment injectEditBleedFragment2(EditBleedFragment instance) {
      // Unlike the other fragments, this one gets its preferences manager through
      // preferencesManagerOf rather than through the provider, and without a cast. Changing either
      // path affects only the fragments that use it.
      EditBleedFragment_MembersInjector.injectSharedPreferencesManager(instance, SingletonCImpl.preferencesManagerOf(singletonCImpl));
      return instance;
    }

    @CanIgnoreReturnValue
    private EditInfusionFragment injectEditInfusionFragment2(EditInfusionFragment instance) {
      EditInfusionFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditTreatmentFragment injectEditTreatmentFragment2(EditTreatmentFragment instance) {
      EditTreatmentFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HistorialBleedFragment injectHistorialBleedFragment2(HistorialBleedFragment instance) {
      HistorialBleedFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HistorialInfusionFragment injectHistorialInfusionFragment2(HistorialInfusionFragment instance) {
      HistorialInfusionFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private InternalActionsViewPagerFragment injectInternalActionsViewPagerFragment2(
        InternalActionsViewPagerFragment instance) {
      // Same preferences-manager injection as the other fragments. It is the only member this
      // injector sets on InternalActionsViewPagerFragment.
      InternalActionsViewPagerFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ListFeedFragment injectListFeedFragment2(ListFeedFragment instance) {
      ListFeedFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      // ListFeedFragment is the only fragment here that also takes the synchronization work
      // manager. It comes from the singleton component's myWorkManagerProvider and is cast to
      // IMyWorkManager. The two injections do not depend on each other, so their order is free.
      ListFeedFragment_MembersInjector.injectSynchronizationWorkManager(instance, (IMyWorkManager) SingletonCImpl.myWorkManagerProvider(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LoginStep1Fragment injectLoginStep1Fragment2(LoginStep1Fragment instance) {
      LoginStep1Fragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private OrderRefillsAddSupplierFragment injectOrderRefillsAddSupplierFragment2(
        OrderRefillsAddSupplierFragment instance) {
      // Each order-refills fragment gets only the preferences manager. A new field on any of them
      // needs its own injector call added to that method.
      OrderRefillsAddSupplierFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private OrderRefillsAskRefillFragment injectOrderRefillsAskRefillFragment2(
        OrderRefillsAskRefillFragment instance) {
      OrderRefillsAskRefillFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private OrderRefillsListSuppliersFragment injectOrderRefillsListSuppliersFragment2(
        OrderRefillsListSuppliersFragment instance) {
      OrderRefillsListSuppliersFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    @CanIgnoreReturnValue
    private OrderRefillsSupplierDetailsFragment injectOrderRefillsSupplierDetailsFragment2(
        OrderRefillsSupplierDetailsFragment instance) {
      OrderRefillsSupplierDetailsFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }
  }

  /**
   * View-level component. It keeps the singleton, retained and activity components so views can
   * use bindings from every enclosing scope.
   */
  private static final class ViewCImpl extends MainApplication_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The View argument is not stored. Only the parent components are kept.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View view) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }
}
