package com.mivonex.hemophilia;
import com.mivonex.hemophilia.feed.viewmodel.FeedViewModel;
import com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvidePrioritizeTreatmentsUseCaseFactory;
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel;
import com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel;
import com.mivonex.hemophilia.ocr.viewmodel.OcrViewModel;
import com.mivonex.hemophilia.ui.account.viewmodel.EditAccountViewModel;
import com.mivonex.hemophilia.ui.alarms.viewmodel.AlarmLandingViewModel;
import com.mivonex.hemophilia.ui.bleed.EditBleedViewModel;
import com.mivonex.hemophilia.ui.bleed.bodyparts.BleedLocationViewModel;
import com.mivonex.hemophilia.ui.calendar.CalendarViewModel;
import com.mivonex.hemophilia.ui.calendar.viewmodel.SearchCalendarViewModel;
import com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel;
import com.mivonex.hemophilia.ui.infusion.EditInfusionViewModel;
import com.mivonex.hemophilia.ui.injectionSite.viewmodel.InjectionSiteViewModel;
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
import com.mivonex.hemophilia.ui.treatment.viewmodel.DependentAccountViewModel;
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel;
import com.mivonex.hemophilia.ui.trustcenter.viewmodel.TrustCenterViewModel;
import com.mivonex.hemophilia.ui.widget.viewmodel.WidgetInfusionLogViewModel;

/**
 * Holds the wiring for app-wide dependencies. Each view model is built from dependencies taken
 * from a SingletonCImpl.
 */
public final class DaggerMainApplication_HiltComponents_SingletonC {

  /**
   * Builds view models only through the SingletonCImpl it was given, so every view model built
   * here shares that one set of app-wide dependencies.
   */
  private static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    /**
     * The argument is stored as given. A null here would only show up later, as a
     * NullPointerException on the first get() that touches it.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImplParam) {
      this.singletonCImpl = singletonCImplParam;
    }

    // Builds the view model that belongs to the given id.
    private static final class SwitchingProvider<T> implements E3.f_2 {
      /**
       * Every case in get() reads its dependencies from this reference at the moment get() runs,
       * not when the provider is created.
       */
      private final SingletonCImpl singletonCImpl;

      /**
       * Selects the branch in get(). Valid values are 0 to 30, one per view model, in alphabetical
       * order of simple class name. Any other value fails only when get() is called, not at
       * construction.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImplParam, int idParam) {
        this.singletonCImpl = singletonCImplParam;
        this.id = idParam;
      }

      /**
       * The cast to T is unchecked. A provider created with one id but typed as another view model
       * class passes here and fails with ClassCastException at the caller's assignment.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each call builds a new view model, and nothing here keeps or reuses one. Fields ending
        // in Provider are read through get() on every call. Helpers ending in Of are called again
        // for each view model built.
        switch (id) {
          case 0: // com.mivonex.hemophilia.ui.alarms.viewmodel.AlarmLandingViewModel
          // Arguments follow the constructor's parameter order. If a constructor gains, loses or
          // reorders a parameter, the matching line here must change the same way or compilation
          // fails.
          return (T) new AlarmLandingViewModel(singletonCImpl.getProvideTreatmentsRepositoryProvider.get());

          case 1: // com.mivonex.hemophilia.ui.bleed.bodyparts.BleedLocationViewModel
          // Takes no dependencies, so this branch never touches singletonCImpl.
          return (T) new BleedLocationViewModel();

          case 2: // com.mivonex.hemophilia.ui.calendar.CalendarViewModel
          return (T) new CalendarViewModel(singletonCImpl.getProvideCalendarRepositoryProvider.get(), singletonCImpl.coroutineContextProvider.get());

          case 3: // com.mivonex.hemophilia.ui.people.ContactsViewModel
          return (T) new ContactsViewModel(singletonCImpl.getProvideUsersRepositoryProvider.get(), singletonCImpl.getProvideAccountRepositoryProvider.get(), singletonCImpl.coroutineContextProvider.get());

          case 4: // com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel
          // The first argument is built from applicationContextModule rather than read from a
          // Provider field. The database-deletion use case is created fresh for this view model.
          return (T) new CredentialsViewModel(dagger.hilt.android.internal.modules.b_2.a(singletonCImpl.applicationContextModule), singletonCImpl.legacyNetworkDataSourceProvider.get(), singletonCImpl.legacyDiskDataSourceProvider.get(), singletonCImpl.getProvidePreferencesManagerProvider.get(), singletonCImpl.myWorkManagerProvider.get(), singletonCImpl.deleteDatabaseUseCaseOf(), singletonCImpl.firebaseAnalyticsProvider.get());

          case 5: // com.mivonex.hemophilia.ui.treatment.viewmodel.DependentAccountViewModel
          return (T) new DependentAccountViewModel(singletonCImpl.legacyRepositoryProvider.get());

          case 6: // com.mivonex.hemophilia.ui.account.viewmodel.EditAccountViewModel
          // All four use cases and the preferences manager come from Of helpers. They are
          // therefore built anew each time this view model is built, while the treatments
          // repository comes through its Provider.
          return (T) new EditAccountViewModel(singletonCImpl.deleteAccountUseCaseOf(), singletonCImpl.updateAccountUseCaseOf(), singletonCImpl.updateWidgetUseCaseOf(), singletonCImpl.preferencesManagerOf(), singletonCImpl.getProvideTreatmentsRepositoryProvider.get());

          case 7: // com.mivonex.hemophilia.ui.bleed.EditBleedViewModel
          // The edit view models for bleeds, infusions, notes and skipped entries share the same
          // leading dependencies: health records, local event bus, feed repository, application
          // scope and coroutine context. EditInfusionViewModel also takes the treatments
          // repository and the widget use case, placed between them.
          return (T) new EditBleedViewModel(singletonCImpl.healthRecordsRepositoryProvider.get(), singletonCImpl.localEventBusProvider.get(), singletonCImpl.newFeedRepositoryProvider.get(), singletonCImpl.getProvideApplicationScopeProvider.get(), singletonCImpl.coroutineContextProvider.get());

          case 8: // com.mivonex.hemophilia.ui.infusion.EditInfusionViewModel
          return (T) new EditInfusionViewModel(singletonCImpl.healthRecordsRepositoryProvider.get(), singletonCImpl.getProvideTreatmentsRepositoryProvider.get(), singletonCImpl.updateWidgetUseCaseOf(), singletonCImpl.newFeedRepositoryProvider.get(), singletonCImpl.localEventBusProvider.get(), singletonCImpl.getProvideApplicationScopeProvider.get(), singletonCImpl.coroutineContextProvider.get());

          case 9: // com.mivonex.hemophilia.ui.notes.EditNoteViewModel
          return (T) new EditNoteViewModel(singletonCImpl.healthRecordsRepositoryProvider.get(), singletonCImpl.localEventBusProvider.get(), singletonCImpl.newFeedRepositoryProvider.get(), singletonCImpl.getProvideApplicationScopeProvider.get(), singletonCImpl.coroutineContextProvider.get());

          case 10: // com.mivonex.hemophilia.ui.skipped.EditSkippedViewModel
          return (T) new EditSkippedViewModel(singletonCImpl.healthRecordsRepositoryProvider.get(), singletonCImpl.localEventBusProvider.get(), singletonCImpl.newFeedRepositoryProvider.get(), singletonCImpl.getProvideApplicationScopeProvider.get(), singletonCImpl.coroutineContextProvider.get());

          case 11: // com.mivonex.hemophilia.feed.viewmodel.FeedViewModel
          return (T) new FeedViewModel(singletonCImpl.newFeedRepositoryProvider.get(), singletonCImpl.uploadPendingHealthRecordsUseCaseOf(), singletonCImpl.coroutineContextProvider.get());

          case 12: // com.mivonex.hemophilia.ui.injectionSite.viewmodel.InjectionSiteViewModel
          return (T) new InjectionSiteViewModel(singletonCImpl.healthRecordsRepositoryProvider.get());

          case 13: // com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel
          // The prioritize-treatments use case is built through the module's static factory
          // method, using the module instance that getUseCaseModule() returns. It is not read from
          // a Provider field.
          return (T) new InternalActionsViewModel(singletonCImpl.getProvideTreatmentsRepositoryProvider.get(), singletonCImpl.legacyNetworkDataSourceProvider.get(), UseCaseModule_ProvidePrioritizeTreatmentsUseCaseFactory.providePrioritizeTreatmentsUseCase(singletonCImpl.getUseCaseModule()));

          case 14: // com.mivonex.hemophilia.ui.people.MessagesViewModel
          return (T) new MessagesViewModel(singletonCImpl.messagesRepositoryProvider.get(), singletonCImpl.getProvideUsersRepositoryProvider.get(), singletonCImpl.coroutineContextProvider.get());

          case 15: // com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel
          return (T) new NotificationIconViewModel(singletonCImpl.notificationsRepositoryProvider.get(), singletonCImpl.coroutineContextProvider.get());

          case 16: // com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsSettingsViewModel
          return (T) new NotificationsSettingsViewModel(singletonCImpl.getNotificationsSettingsRepositoryProvider.get(), singletonCImpl.coroutineContextProvider.get());

          case 17: // com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsViewModel
          return (T) new NotificationsViewModel(singletonCImpl.notificationsRepositoryProvider.get(), singletonCImpl.coroutineContextProvider.get());

          case 18: // com.mivonex.hemophilia.ocr.viewmodel.OcrViewModel
          // Takes no dependencies.
          return (T) new OcrViewModel();

          case 19: // com.mivonex.hemophilia.ui.physical.viewmodel.PhysicalViewModel
          return (T) new PhysicalViewModel(singletonCImpl.getProvidePARepositoryProvider.get());

          case 20: // com.mivonex.hemophilia.ui.medicationResources.viewmodel.ResourcesViewModel
          return (T) new ResourcesViewModel(singletonCImpl.getProvidePreferencesManagerProvider.get());

          case 21: // com.mivonex.hemophilia.ui.people.viewmodel.ScanPeopleViewModel
          return (T) new ScanPeopleViewModel(singletonCImpl.getProvideUsersRepositoryProvider.get());

          case 22: // com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel
          return (T) new ScanViewModel(singletonCImpl.getProvideScanRepositoryProvider.get(), singletonCImpl.coroutineContextProvider.get());

          case 23: // com.mivonex.hemophilia.ui.calendar.viewmodel.SearchCalendarViewModel
          // Mixes a Provider-backed repository with a use case built on each call. Only the use
          // case is new per view model.
          return (T) new SearchCalendarViewModel(singletonCImpl.healthRecordsRepositoryProvider.get(), singletonCImpl.getAllHealthRecordsToLocalUseCaseOf());

          case 24: // com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel
          return (T) new SendPDFViewModel(singletonCImpl.getProvideSendPDFRepositoryProvider.get(), singletonCImpl.getProvidePreferencesManagerProvider.get());

          case 25: // com.mivonex.hemophilia.ui.menu.viewmodel.SideMenuViewModel
          return (T) new SideMenuViewModel(singletonCImpl.getProvideAccountRepositoryProvider.get(), singletonCImpl.getProvidePreferencesManagerProvider.get());

          case 26: // com.mivonex.hemophilia.ui.splash.SplashViewModel
          return (T) new SplashViewModel(singletonCImpl.initializeAppUseCaseOf(), singletonCImpl.coroutineContextProvider.get());

          case 27: // com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel
          return (T) new SurveysViewModel(singletonCImpl.getProvideSurveyRepositoryProvider.get(), singletonCImpl.getProvideAccountRepositoryProvider.get(), singletonCImpl.getProvideApplicationScopeProvider.get());

          case 28: // com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
          // Has the longest argument list: twelve dependencies. Create, update and delete use
          // cases for both treatments and lab tests are each built fresh for every view model.
          return (T) new TreatmentViewModel(singletonCImpl.getProvideTreatmentsRepositoryProvider.get(), singletonCImpl.labTestRepositoryProvider.get(), singletonCImpl.getProvideUsersRepositoryProvider.get(), singletonCImpl.legacyRepositoryProvider.get(), singletonCImpl.createTreatmentUseCaseOf(), singletonCImpl.deleteTreatmentUseCaseOf(), singletonCImpl.updateTreatmentUseCaseOf(), singletonCImpl.createLabTestUseCaseOf(), singletonCImpl.updateLabTestUseCaseOf(), singletonCImpl.deleteLabTestUseCaseOf(), singletonCImpl.updateWidgetUseCaseOf(), singletonCImpl.getProvidePreferencesManagerProvider.get());

          case 29: // com.mivonex.hemophilia.ui.trustcenter.viewmodel.TrustCenterViewModel
          // Takes no dependencies.
          return (T) new TrustCenterViewModel();

          case 30: // com.mivonex.hemophilia.ui.widget.viewmodel.WidgetInfusionLogViewModel
          // Uses preferencesManagerOf(), as EditAccountViewModel does, while other view models
          // read the preferences manager from its Provider field.
          return (T) new WidgetInfusionLogViewModel(singletonCImpl.getProvideTreatmentsRepositoryProvider.get(), singletonCImpl.updateWidgetUseCaseOf(), singletonCImpl.preferencesManagerOf());

          // Reached only for an id outside 0 to 30. The id is carried in the error so the failing
          // value appears in the stack trace.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Holds each view model's fully qualified class name as a string. Every string matches the
     * class named in the corresponding switch comment. Moving or renaming a view model needs its
     * string here updated to the new name.
     */
    private static final class LazyClassKeyProvider {
      /**
       * These fields are static but not final, so any code in this file can reassign them.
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
    }
  }
}
