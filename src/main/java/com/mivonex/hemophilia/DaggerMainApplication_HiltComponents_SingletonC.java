/*
 * Builds the application's dependency graph and fills fields on Android objects the framework
 * creates: the application, two receivers, a widget provider, a messaging service, activities,
 * fragments, view models and three background workers. SingletonCImpl holds each shared object
 * behind a lazily filled provider field, and each field is backed by one numbered case of a
 * switch. Private helper methods build short-lived use cases and data sources anew on each call.
 * Narrower components come from builders in a fixed chain: activity-retained from singleton,
 * activity from activity-retained, fragment or view from activity, and view-with-fragment from
 * fragment. Almost everything they inject is read from the singleton, so nothing can be injected
 * until that component has been built with an application context module.
 */
package com.mivonex.hemophilia;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivonex.hemophilia.async.activityrecognition.ExerciseRecognitionApiConnection;
import com.mivonex.hemophilia.async.alarms.AlarmsBroadcastReceiver;
import com.mivonex.hemophilia.async.alarms.AlarmsBroadcastReceiver_MembersInjector;
import com.mivonex.hemophilia.async.alarms.NotificationDisplayer;
import com.mivonex.hemophilia.async.alarms.RebootTimeReceiver;
import com.mivonex.hemophilia.async.alarms.RebootTimeReceiver_MembersInjector;
import com.mivonex.hemophilia.async.alarms.ScheduleAlarmsWorker;
import com.mivonex.hemophilia.async.alarms.ScheduleAlarmsWorker_AssistedFactory;
import com.mivonex.hemophilia.async.push.FCMListenerService;
import com.mivonex.hemophilia.async.push.FCMListenerService_MembersInjector;
import com.mivonex.hemophilia.async.push.FirebaseInterface;
import com.mivonex.hemophilia.broadcast.ILocalEventBus;
import com.mivonex.hemophilia.async.widget.WidgetPlannedDoseWorker;
import com.mivonex.hemophilia.async.widget.WidgetPlannedDoseWorker_AssistedFactory;
import com.mivonex.hemophilia.domain.account.CleanupUseCase;
import com.mivonex.hemophilia.domain.account.DeleteAccountUseCase;
import com.mivonex.hemophilia.domain.account.DeleteDatabaseUseCase;
import com.mivonex.hemophilia.domain.account.LogOutUseCase;
import com.mivonex.hemophilia.domain.account.NotificationAccountReceivedUseCase;
import com.mivonex.hemophilia.domain.account.UpdateAccountUseCase;
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;
import com.mivonex.hemophilia.domain.alarms.ProgramAlarmOnBootUseCase;
import com.mivonex.hemophilia.domain.healthrecords.GetAllHealthRecordsToLocalUseCase;
import com.mivonex.hemophilia.domain.healthrecords.UploadPendingHealthRecordsUseCase;
import com.mivonex.hemophilia.domain.labtest.CreateLabTestUseCase;
import com.mivonex.hemophilia.domain.labtest.DeleteLabTestUseCase;
import com.mivonex.hemophilia.domain.labtest.UpdateLabTestUseCase;
import com.mivonex.hemophilia.domain.medicationcodes.GetMedicationCodesUseCase;
import com.mivonex.hemophilia.domain.splash.InitializeAppUseCase;
import com.mivonex.hemophilia.domain.treatments.CreateTreatmentUseCase;
import com.mivonex.hemophilia.domain.treatments.DeleteTreatmentUseCase;
import com.mivonex.hemophilia.domain.treatments.UpdateTreatmentUseCase;
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase;
import com.mivonex.hemophilia.feed.activities.FeedActivity;
import com.mivonex.hemophilia.feed.activities.FeedActivity_MembersInjector;
import com.mivonex.hemophilia.feed.activities.HistorialActivity;
import com.mivonex.hemophilia.feed.activities.HistorialActivity_MembersInjector;
import com.mivonex.hemophilia.feed.fragment.ExternalActionsViewPagerFragment;
import com.mivonex.hemophilia.feed.fragment.HistorialBleedFragment;
import com.mivonex.hemophilia.feed.fragment.HistorialBleedFragment_MembersInjector;
import com.mivonex.hemophilia.feed.fragment.HistorialInfusionFragment;
import com.mivonex.hemophilia.feed.fragment.HistorialInfusionFragment_MembersInjector;
import com.mivonex.hemophilia.feed.fragment.ListFeedFragment;
import com.mivonex.hemophilia.feed.fragment.ListFeedFragment_MembersInjector;
import com.mivonex.hemophilia.feed.viewmodel.FeedViewModel;
import com.mivonex.hemophilia.feed.viewmodel.FeedViewModel_HiltModules;
import com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel;
import com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel_HiltModules;
import com.mivonex.hemophilia.newversion.app.di.module.AlarmModule;
import com.mivonex.hemophilia.newversion.app.di.module.AlarmModule_ProvidesAppAlarmManagerFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideAlarmManagerFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideApiAvailabilityFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideApplicationScopeFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideFirebaseAnalyticsFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideFirebaseInterfaceFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideGoogleExerciseRecognitionAPIConnectionFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideLocationSystemFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideMyWorkManagerFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideNetworkSystemFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideNotificationDisplayerFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvideNotificationManagerCompatFactory;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule_ProvidePushGcmSupportFactory;
import com.mivonex.hemophilia.newversion.app.di.module.DataModule;
import com.mivonex.hemophilia.newversion.app.di.module.DataModule_ProvideLegacyDiskDataSourceFactory;
import com.mivonex.hemophilia.newversion.app.di.module.DataModule_ProvideLegacyNetworkDataSourceFactory;
import com.mivonex.hemophilia.newversion.app.di.module.DataModule_ProvideMivonexApiFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideAccountRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideCalendarRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideHealthRecordsRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideLabTestRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideLegacyRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideMessagesRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideNewFeedRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideNotificationsRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideNotificationsSettingsRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvidePARepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideScanRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideSendPDFRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideSurveyRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideTreatmentsRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideUsersRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule_ProvideWidgetRepositoryFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideCleanupUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideCreateLabTestUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideCreateTreatmentsUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideDeleteAccountUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideDeleteDatabaseUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideDeleteLabTestUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideDeleteTreatmentsUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideGetAllHealthRecordsToLocalUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideGetMedicationCodesUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideInitializeAppUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideLogOutUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideNotificationAccountReceivedUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvidePrioritizeTreatmentsUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideProgramAlarmOnBootUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideUpdateAccountUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideUpdateLabTestUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideUpdateTreatmentsUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideUpdateWidgetUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule_ProvideUploadPendingHealthRecordsUseCaseFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvideCoroutineContextFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvideCoroutineDispatcherFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvideDeviceFileSystemFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvideLocalEventBusFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvideNotificationDialogFragmentFactory;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvidePreferencesManagerFactory;
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;
import com.mivonex.hemophilia.newversion.data.repository.CalendarRepository;
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository;
import com.mivonex.hemophilia.newversion.data.repository.MessagesRepository;
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository;
import com.mivonex.hemophilia.newversion.data.repository.NotificationsRepository;
import com.mivonex.hemophilia.newversion.data.repository.NotificationsSettingsRepository;
import com.mivonex.hemophilia.newversion.data.repository.PARepository;
import com.mivonex.hemophilia.newversion.data.repository.ScanRepository;
import com.mivonex.hemophilia.newversion.data.repository.SendPDFRepository;
import com.mivonex.hemophilia.newversion.data.repository.SurveyRepository;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.newversion.data.repository.UsersRepository;
import com.mivonex.hemophilia.newversion.data.repository.WidgetRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.LegacyDiskDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.LegacyNetworkDataSource;
import com.mivonex.hemophilia.newversion.data.source.network_migration.MivonexApi;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.newversion.data.worker.SynchronizationWorker;
import com.mivonex.hemophilia.newversion.data.worker.SynchronizationWorker_AssistedFactory;
import com.mivonex.hemophilia.newversion.ui.base.BaseActivity;
import com.mivonex.hemophilia.newversion.ui.base.BaseBackActivity;
import com.mivonex.hemophilia.newversion.ui.base.BaseFragment;
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel;
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel_HiltModules;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyActiveListFragment;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyCheckerActivity;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyCheckerActivity_MembersInjector;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyListActivity;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel_HiltModules;
import com.mivonex.hemophilia.newversion.ui.survey.surveyCompletedList.SurveyCompletedListFragment;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.SurveyDetailActivity;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.finalFragment.QuestionFinalFragment;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.instructionsFragment.InstructionsFragment;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.pageFragment.PageFragment;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.QuestionFragment;
import com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel;
import com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel_HiltModules;
import com.mivonex.hemophilia.newversion.utils.disk.IDeviceFileSystem;
import com.mivonex.hemophilia.newversion.utils.network.INetworkSystem;
import com.mivonex.hemophilia.ocr.viewmodel.OcrViewModel;
import com.mivonex.hemophilia.ocr.viewmodel.OcrViewModel_HiltModules;
import com.mivonex.hemophilia.ui.BaseActivity_MembersInjector;
import com.mivonex.hemophilia.ui.BaseFormActivity;
import com.mivonex.hemophilia.ui.BaseNavigationActivity;
import com.mivonex.hemophilia.ui.BaseNavigationActivity_MembersInjector;
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity;
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity_MembersInjector;
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity;
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity_MembersInjector;
import com.mivonex.hemophilia.ui.account.fragments.EditAccountNewFragment;
import com.mivonex.hemophilia.ui.account.fragments.EditAccountNewFragment_MembersInjector;
import com.mivonex.hemophilia.ui.account.viewmodel.EditAccountViewModel;
import com.mivonex.hemophilia.ui.account.viewmodel.EditAccountViewModel_HiltModules;
import com.mivonex.hemophilia.ui.alarms.AlarmLandingActivity;
import com.mivonex.hemophilia.ui.alarms.AlarmLandingActivity_MembersInjector;
import com.mivonex.hemophilia.ui.alarms.viewmodel.AlarmLandingViewModel;
import com.mivonex.hemophilia.ui.alarms.viewmodel.AlarmLandingViewModel_HiltModules;
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity;
import com.mivonex.hemophilia.ui.bleed.EditBleedFragment;
import com.mivonex.hemophilia.ui.bleed.EditBleedFragment_MembersInjector;
import com.mivonex.hemophilia.ui.bleed.EditBleedViewModel;
import com.mivonex.hemophilia.ui.bleed.EditBleedViewModel_HiltModules;
import com.mivonex.hemophilia.ui.bleed.bodyparts.BleedLocationViewModel;
import com.mivonex.hemophilia.ui.bleed.bodyparts.BleedLocationViewModel_HiltModules;
import com.mivonex.hemophilia.ui.calendar.CalendarActivity;
import com.mivonex.hemophilia.ui.calendar.CalendarViewModel;
import com.mivonex.hemophilia.ui.calendar.CalendarViewModel_HiltModules;
import com.mivonex.hemophilia.ui.calendar.SearchCalendarActivity;
import com.mivonex.hemophilia.ui.calendar.viewmodel.SearchCalendarViewModel;
import com.mivonex.hemophilia.ui.calendar.viewmodel.SearchCalendarViewModel_HiltModules;
import com.mivonex.hemophilia.ui.feed.fragment.InternalActionsViewPagerFragment;
import com.mivonex.hemophilia.ui.feed.fragment.InternalActionsViewPagerFragment_MembersInjector;
import com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel;
import com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity;
import com.mivonex.hemophilia.ui.infusion.EditInfusionFragment;
import com.mivonex.hemophilia.ui.infusion.EditInfusionFragment_MembersInjector;
import com.mivonex.hemophilia.ui.infusion.EditInfusionViewModel;
import com.mivonex.hemophilia.ui.infusion.EditInfusionViewModel_HiltModules;
import com.mivonex.hemophilia.ui.injectionSite.InjectionSiteActivity;
import com.mivonex.hemophilia.ui.injectionSite.InjectionSiteActivity_MembersInjector;
import com.mivonex.hemophilia.ui.injectionSite.viewmodel.InjectionSiteViewModel;
import com.mivonex.hemophilia.ui.injectionSite.viewmodel.InjectionSiteViewModel_HiltModules;
import com.mivonex.hemophilia.ui.inventory.EditInventoryNewActivity;
import com.mivonex.hemophilia.ui.inventory.EditInventoryStockFragment;
import com.mivonex.hemophilia.ui.inventory.EditInventoryWarningFragment;
import com.mivonex.hemophilia.ui.inventory.InventoryNewActivity;
import com.mivonex.hemophilia.ui.inventory.InventoryNewMedicationFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsActivity;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsActivity_MembersInjector;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsAddSupplierFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsAddSupplierFragment_MembersInjector;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsAskRefillFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsAskRefillFragment_MembersInjector;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsListSuppliersFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsListSuppliersFragment_MembersInjector;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsSupplierDetailsFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsSupplierDetailsFragment_MembersInjector;
import com.mivonex.hemophilia.ui.legal.PrivacyActivity;
import com.mivonex.hemophilia.ui.legal.PrivacyActivity_MembersInjector;
import com.mivonex.hemophilia.ui.legal.TermsOfUseActivity;
import com.mivonex.hemophilia.ui.legal.TermsOfUseActivity_MembersInjector;
import com.mivonex.hemophilia.ui.login.LoginActivity;
import com.mivonex.hemophilia.ui.login.LoginActivity_MembersInjector;
import com.mivonex.hemophilia.ui.login.LoginFragment;
import com.mivonex.hemophilia.ui.login.LoginStep1Fragment;
import com.mivonex.hemophilia.ui.login.LoginStep1Fragment_MembersInjector;
import com.mivonex.hemophilia.ui.login.LoginStep2Fragment;
import com.mivonex.hemophilia.ui.login.LoginStepActivity;
import com.mivonex.hemophilia.ui.login.LoginStepActivity_MembersInjector;
import com.mivonex.hemophilia.ui.login.RegisterStepActivity;
import com.mivonex.hemophilia.ui.login.RegisterStepActivity_MembersInjector;
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel;
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.medicationResources.activity.ResourcesActivity;
import com.mivonex.hemophilia.ui.medicationResources.fragment.MedicationResourcesFragment;
import com.mivonex.hemophilia.ui.medicationResources.viewmodel.ResourcesViewModel;
import com.mivonex.hemophilia.ui.medicationResources.viewmodel.ResourcesViewModel_HiltModules;
import com.mivonex.hemophilia.ui.menu.SideMenuFragment;
import com.mivonex.hemophilia.ui.menu.SideMenuFragment_MembersInjector;
import com.mivonex.hemophilia.ui.menu.viewmodel.SideMenuViewModel;
import com.mivonex.hemophilia.ui.menu.viewmodel.SideMenuViewModel_HiltModules;
import com.mivonex.hemophilia.ui.notes.EditNoteViewModel;
import com.mivonex.hemophilia.ui.notes.EditNoteViewModel_HiltModules;
import com.mivonex.hemophilia.ui.notes.EditNotesActivity;
import com.mivonex.hemophilia.ui.notes.EditNotesFragment;
import com.mivonex.hemophilia.ui.notifications.NotificationsActivity;
import com.mivonex.hemophilia.ui.notifications.NotificationsSettingsActivity;
import com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsSettingsViewModel;
import com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsSettingsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsViewModel;
import com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.people.ContactsViewModel;
import com.mivonex.hemophilia.ui.people.ContactsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.people.ConversationActivity;
import com.mivonex.hemophilia.ui.people.ConversationActivity_MembersInjector;
import com.mivonex.hemophilia.ui.people.MessagesActivity;
import com.mivonex.hemophilia.ui.people.MessagesViewModel;
import com.mivonex.hemophilia.ui.people.MessagesViewModel_HiltModules;
import com.mivonex.hemophilia.ui.people.NewPeopleActivity;
import com.mivonex.hemophilia.ui.people.NewPeopleActivity_MembersInjector;
import com.mivonex.hemophilia.ui.people.ProfileActivity;
import com.mivonex.hemophilia.ui.people.ScanPeopleActivity;
import com.mivonex.hemophilia.ui.people.viewmodel.ScanPeopleViewModel;
import com.mivonex.hemophilia.ui.people.viewmodel.ScanPeopleViewModel_HiltModules;
import com.mivonex.hemophilia.ui.physical.PhysicalActivity;
import com.mivonex.hemophilia.ui.physical.viewmodel.PhysicalViewModel;
import com.mivonex.hemophilia.ui.physical.viewmodel.PhysicalViewModel_HiltModules;
import com.mivonex.hemophilia.ui.settings.SettingsActivity;
import com.mivonex.hemophilia.ui.settings.SettingsActivity_MembersInjector;
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity;
import com.mivonex.hemophilia.ui.skipped.EditSkippedViewModel;
import com.mivonex.hemophilia.ui.skipped.EditSkippedViewModel_HiltModules;
import com.mivonex.hemophilia.ui.splash.SplashActivity;
import com.mivonex.hemophilia.ui.splash.SplashActivity_MembersInjector;
import com.mivonex.hemophilia.ui.splash.SplashViewModel;
import com.mivonex.hemophilia.ui.splash.SplashViewModel_HiltModules;
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity;
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity_MembersInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep0DependentNameFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep0InhibitorsFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep10AddAnotherDependantFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep11ConnectHTCFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep12TrustCenterFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep12TrustCenterFragment_MembersInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep1_1ITIFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep2MedicationFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep3FrequencyFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep3FrequencyFragment_MembersInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep5DoseFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep6DailyDoseFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep7TimeFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep7TimeFragment_MembersInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep8StartDateFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep8StartDateFragment_MembersInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep8_2LabDateFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep8_2LabDateFragment_MembersInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep9LastFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStepDaysOfMonthDoseFragment;
import com.mivonex.hemophilia.ui.treatment.TreatmentStepDaysOfMonthResumeFragment;
import com.mivonex.hemophilia.ui.treatment.fragments.EditTreatmentFragment;
import com.mivonex.hemophilia.ui.treatment.fragments.EditTreatmentFragment_MembersInjector;
import com.mivonex.hemophilia.ui.treatment.fragments.TreatmentsFragment;
import com.mivonex.hemophilia.ui.treatment.viewmodel.DependentAccountViewModel;
import com.mivonex.hemophilia.ui.treatment.viewmodel.DependentAccountViewModel_HiltModules;
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel;
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel_HiltModules;
import com.mivonex.hemophilia.ui.trustcenter.TrustCenterActivity;
import com.mivonex.hemophilia.ui.trustcenter.viewmodel.TrustCenterViewModel;
import com.mivonex.hemophilia.ui.trustcenter.viewmodel.TrustCenterViewModel_HiltModules;
import com.mivonex.hemophilia.ui.widget.InfusionLogWidgetProvider;
import com.mivonex.hemophilia.ui.widget.InfusionLogWidgetProvider_MembersInjector;
import com.mivonex.hemophilia.ui.widget.WidgetInfusionLogActivity;
import com.mivonex.hemophilia.ui.widget.viewmodel.WidgetInfusionLogViewModel;
import com.mivonex.hemophilia.ui.widget.viewmodel.WidgetInfusionLogViewModel_HiltModules;
import com.mivonex.hemophilia.utils.GoogleApiClient;
import com.mivonex.hemophilia.utils.ILocationSystem;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;
import com.mivonex.hemophilia.utils.PreferencesManager;
import com.mivonex.hemophilia.utils.PushGcmSupport;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Generated component graph for the application, with the builders of the nested component
 * scopes. The component implementations form a chain of scopes: singleton, activity-retained,
 * activity, then fragment or view. Each nested component keeps a reference to every ancestor so
 * its bindings can reach those of the wider scopes. The activity and fragment components fill
 * fields on objects the framework has already created; every dependency they hand out, and every
 * view model built here, is taken from the singleton component.
 *
 * <p>The unchecked and rawtypes entries cover the raw provider casts and the (T) casts in get().
 * The Kotlin entries allow references to Kotlin-internal declarations from Java.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMainApplication_HiltComponents_SingletonC {
  // Private, and nothing in this class creates an instance, so the outer class serves only as a
  // namespace for the builder and the nested components. The only way in from outside is
  // builder().
  private DaggerMainApplication_HiltComponents_SingletonC() {
  }

  // Returns a new, empty Builder on each call. The caller must pass an ApplicationContextModule
  // before build(), or build() fails.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the seven modules of the singleton component. Only the application context module has
  // a setter; the other six fields are private with no way to set them, so build() fills them with
  // default instances.
  public static final class Builder {
    private AlarmModule alarmModule;

    private AndroidModule androidModule;

    /**
     * The one module with no default. It supplies the Context and the Application used by almost
     * every binding, and build() rejects a builder that never received it.
     */
    private ApplicationContextModule applicationContextModule;

    private DataModule dataModule;

    private RepositoryModule repositoryModule;

    private UseCaseModule useCaseModule;

    private UtilsModule utilsModule;

    private Builder() {
    }

    /**
     * Stores the module and returns this for chaining. A null argument throws NullPointerException
     * here through checkNotNull, instead of surfacing later in build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fills each missing module with a new instance, checks the required one, and hands all seven
     * to a new SingletonCImpl, which wires every provider in its constructor. A second call on the
     * same builder reuses the module objects already stored in these fields, but it creates a
     * second SingletonCImpl with its own provider caches, so its objects are separate from the
     * first graph's.
     */
    public MainApplication_HiltComponents.SingletonC build() {
      // There is no setter for this module, so on the first build() this branch always runs. The
      // same pattern repeats for the android, data, repository, use-case and utils modules.
      if (alarmModule == null) {
        this.alarmModule = new AlarmModule();
      }
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when the setter was never
      // called. The alarm and android modules created just above stay assigned to the builder even
      // when this check fails.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      // The argument order follows the SingletonCImpl constructor: alarm, android, application
      // context, data, repository, use case, utils. The constructor stores them and then calls
      // initialize().
      return new SingletonCImpl(alarmModule, androidModule, applicationContextModule, dataModule, repositoryModule, useCaseModule, utilsModule);
    }
  }

  // Builder for the component of a view that sits inside a fragment. It captures all four
  // enclosing components when the fragment component creates it, and it needs one View before
  // building.
  private static final class ViewWithFragmentCBuilder implements MainApplication_HiltComponents.ViewWithFragmentC.ViewWithFragmentCBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Null until view() is called. Both build methods reject the builder while it is still null.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Rejects a null view at once with NullPointerException and returns this, so the call can
     * chain straight into build().
     */
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Returns the same component as buildViewWithFragmentC(), typed as the framework's
     * ViewWithFragmentComponent interface.
     */
    public ViewWithFragmentComponent build() {
      return buildViewWithFragmentC();
    }

    /**
     * Throws IllegalStateException if no view was set. Otherwise each call creates a new component
     * for the current view, so calling view() again and then building gives a second, independent
     * component.
     */
    public MainApplication_HiltComponents.ViewWithFragmentC buildViewWithFragmentC() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Component for a view inside a fragment. It stores its four parent components and declares no
  // injection methods here, so it fills no fields itself.
  private static final class ViewWithFragmentCImpl extends MainApplication_HiltComponents.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Builder for one fragment's component, created by an activity component through
  // fragmentComponentBuilder(). The fragment must be set before build().
  private static final class FragmentCBuilder implements MainApplication_HiltComponents.FragmentC.FragmentCBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Null until fragment() is called. The fragment is checked here before the component is
     * created.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * A null fragment throws NullPointerException immediately. Otherwise the fragment is stored
     * and the builder is returned for chaining.
     */
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException when fragment() was never called. Each successful call returns
     * a new FragmentCImpl tied to the same singleton, retained and activity parents.
     */
    @Override
    public MainApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for a view attached directly to an activity. With no fragment parent, it holds three
  // ancestors instead of four.
  private static final class ViewCBuilder implements MainApplication_HiltComponents.ViewC.ViewCBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * A null view throws NullPointerException here. Otherwise the view is stored for buildViewC().
     */
    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Returns the component from buildViewC(), typed as the framework's ViewComponent interface.
     */
    public ViewComponent build() {
      return buildViewC();
    }

    /**
     * Throws IllegalStateException if view() was never called. Otherwise each call gives a new
     * ViewCImpl with the same three parents.
     */
    public MainApplication_HiltComponents.ViewC buildViewC() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Created by an activity-retained component. It takes only the current activity, so successive
  // activity components built from the same retained component all share that retained parent.
  private static final class ActivityCBuilder implements MainApplication_HiltComponents.ActivityC.ActivityCBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * A null activity throws NullPointerException at once. The builder is returned so build() can
     * follow.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if no activity was set. Each call creates a new ActivityCImpl
     * over the stored singleton and retained components.
     */
    @Override
    public MainApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Collects the two inputs a view-model component requires, a SavedStateHandle and a
  // ViewModelLifecycle. Both must be set, in any order, before build().
  private static final class ViewModelCBuilder implements MainApplication_HiltComponents.ViewModelC.ViewModelCBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Null is rejected with NullPointerException. The handle is stored for build() to check.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Same null check as the handle setter. Setting it twice keeps only the last lifecycle.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * The handle is checked before the lifecycle, so when both are missing the
     * IllegalStateException names SavedStateHandle. When both are present, a new ViewModelCImpl is
     * returned.
     */
    @Override
    public MainApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Built straight from the singleton component, because a service has no activity or retained
  // parent.
  private static final class ServiceCBuilder implements MainApplication_HiltComponents.ServiceC.ServiceCBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * A null service throws NullPointerException here. Otherwise the builder is returned for
     * chaining.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException if service() was never called. Each call gives a new
     * ServiceCImpl over the one singleton component.
     */
    @Override
    public MainApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Builder for the component that sits between the singleton and the activity components. It
  // needs a SavedStateHandleHolder before build().
  private static final class ActivityRetainedCBuilder implements MainApplication_HiltComponents.ActivityRetainedC.ActivityRetainedCBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * A null holder throws NullPointerException at once. The holder is stored for build() to
     * check.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Throws IllegalStateException when the holder is missing. Otherwise each call creates a new
     * retained component with its own lifecycle cache.
     */
    @Override
    public MainApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Fragment-level component. It holds all three ancestors so fragment fields can draw on
   * singleton-scoped objects such as the preferences and work managers. Component for one
   * fragment: it holds the singleton, activity-retained and activity components it was built
   * from, so its bindings can reach all three of those scopes.
   */
  private static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {
    /**
     * Same self-reference pattern as activityCImpl. It gives child builders a parent pointer.
     * Self-reference so that child components built here, such as the view-with-fragment
     * component, get this exact fragment component as their parent.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Every object this component injects is read from here. The activity component is used for
     * the view-model factory, and the retained component is passed on to child builders.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Overload for the base fragment in the newversion package. It injects nothing, so calling it
     * leaves the fragment unchanged.
     */
    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
    }

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragment) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Overload for the base fragment in ui.common, also empty. Java chooses between the two
     * overloads by the argument's static type.
     */
    @Override
    public void injectBaseFragment(com.mivonex.hemophilia.ui.common.BaseFragment baseFragment) {
    }

    @CanIgnoreReturnValue
    private EditAccountNewFragment injectEditAccountNewFragment2(EditAccountNewFragment instance) {
      EditAccountNewFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Fills the one field this fragment has here. preferencesManager() constructs a new
     * PreferencesManager on every call, so each EditBleedFragment receives its own object rather
     * than the shared one the edit-infusion fragment gets.
     */
    @CanIgnoreReturnValue
    private EditBleedFragment injectEditBleedFragment2(EditBleedFragment instance) {
      // Unlike the other fragments, this one gets its preferences manager through
      // preferencesManager() rather than through the provider, and without a cast. Changing either
      // path affects only the fragments that use it.
      EditBleedFragment_MembersInjector.injectSharedPreferencesManager(instance, singletonCImpl.preferencesManager());
      return instance;
    }

    /**
     * Called only from injectEditInfusionFragment. It gives the fragment the shared preferences
     * manager, the same object held by providePreferencesManagerProvider.
     */
    @CanIgnoreReturnValue
    private EditInfusionFragment injectEditInfusionFragment2(EditInfusionFragment instance) {
      EditInfusionFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Same one-field shape as the edit-account helper. The cast to IPreferencesManager runs at
     * injection time, so a binding of another type would fail here.
     */
    @CanIgnoreReturnValue
    private EditTreatmentFragment injectEditTreatmentFragment2(EditTreatmentFragment instance) {
      EditTreatmentFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * The history fragment for bleeds receives the shared preferences manager and nothing else
     * here.
     */
    @CanIgnoreReturnValue
    private HistorialBleedFragment injectHistorialBleedFragment2(HistorialBleedFragment instance) {
      HistorialBleedFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Mirrors the bleed history helper for infusions, with the same single shared preferences
     * field.
     */
    @CanIgnoreReturnValue
    private HistorialInfusionFragment injectHistorialInfusionFragment2(HistorialInfusionFragment instance) {
      HistorialInfusionFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Only the preferences manager is set. The fragment receives the same DoubleCheck instance as
     * the activities that host it.
     */
    @CanIgnoreReturnValue
    private InternalActionsViewPagerFragment injectInternalActionsViewPagerFragment2(
        InternalActionsViewPagerFragment instance) {
      InternalActionsViewPagerFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Injects two singletons, the preferences manager and the synchronization work manager. Both
     * are cached by DoubleCheck, so this fragment sees the same objects that the navigation
     * activities and the reboot receiver receive.
     */
    @CanIgnoreReturnValue
    private ListFeedFragment injectListFeedFragment2(ListFeedFragment instance) {
      ListFeedFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      // ListFeedFragment is the only fragment here that also takes the synchronization work
      // manager. It comes from the singleton component's provideMyWorkManagerProvider and is cast to
      // IMyWorkManager. The two injections do not depend on each other, so their order is free.
      ListFeedFragment_MembersInjector.injectSynchronizationWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * The first login step fragment gets only the shared preferences manager. The second step
     * fragment has no fields filled here.
     */
    @CanIgnoreReturnValue
    private LoginStep1Fragment injectLoginStep1Fragment2(LoginStep1Fragment instance) {
      LoginStep1Fragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Only the preferences manager is set for the add-supplier step of the refill flow.
     */
    @CanIgnoreReturnValue
    private OrderRefillsAddSupplierFragment injectOrderRefillsAddSupplierFragment2(
        OrderRefillsAddSupplierFragment instance) {
      OrderRefillsAddSupplierFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Same single shared preferences field, for the ask-refill step.
     */
    @CanIgnoreReturnValue
    private OrderRefillsAskRefillFragment injectOrderRefillsAskRefillFragment2(
        OrderRefillsAskRefillFragment instance) {
      OrderRefillsAskRefillFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * The supplier list fragment receives the shared preferences manager.
     */
    @CanIgnoreReturnValue
    private OrderRefillsListSuppliersFragment injectOrderRefillsListSuppliersFragment2(
        OrderRefillsListSuppliersFragment instance) {
      OrderRefillsListSuppliersFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * The supplier detail fragment receives the shared preferences manager, like the other refill
     * fragments.
     */
    @CanIgnoreReturnValue
    private OrderRefillsSupplierDetailsFragment injectOrderRefillsSupplierDetailsFragment2(
        OrderRefillsSupplierDetailsFragment instance) {
      OrderRefillsSupplierDetailsFragment_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * The side menu fragment gets the shared preferences manager. Its view model, built
     * separately, takes the same preferences object together with the account repository.
     */
    @CanIgnoreReturnValue
    private SideMenuFragment injectSideMenuFragment2(SideMenuFragment instance) {
      SideMenuFragment_MembersInjector.injectPreferencesManager(instance,
          (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Trust-center step of the treatment wizard. Only the preferences manager is set.
     */
    @CanIgnoreReturnValue
    private TreatmentStep12TrustCenterFragment injectTreatmentStep12TrustCenterFragment2(
        TreatmentStep12TrustCenterFragment instance) {
      TreatmentStep12TrustCenterFragment_MembersInjector.injectPreferencesManager(instance,
          (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * The frequency step is one of five treatment wizard fragments with members filled here. The
     * other steps have empty inject methods.
     */
    @CanIgnoreReturnValue
    private TreatmentStep3FrequencyFragment injectTreatmentStep3FrequencyFragment2(
        TreatmentStep3FrequencyFragment instance) {
      TreatmentStep3FrequencyFragment_MembersInjector.injectPreferencesManager(instance,
          (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * The time step takes the shared preferences manager, the same object as the other wizard
     * steps.
     */
    @CanIgnoreReturnValue
    private TreatmentStep7TimeFragment injectTreatmentStep7TimeFragment2(
        TreatmentStep7TimeFragment instance) {
      TreatmentStep7TimeFragment_MembersInjector.injectPreferencesManager(instance,
          (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * The start-date step gets the shared preferences manager.
     */
    @CanIgnoreReturnValue
    private TreatmentStep8StartDateFragment injectTreatmentStep8StartDateFragment2(
        TreatmentStep8StartDateFragment instance) {
      TreatmentStep8StartDateFragment_MembersInjector.injectPreferencesManager(instance,
          (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * The lab-date step gets the same single shared field as the start-date step.
     */
    @CanIgnoreReturnValue
    private TreatmentStep8_2LabDateFragment injectTreatmentStep8_2LabDateFragment2(
        TreatmentStep8_2LabDateFragment instance) {
      TreatmentStep8_2LabDateFragment_MembersInjector.injectPreferencesManager(instance,
          (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Delegates to the activity component, so a fragment's view models use the same 31-entry key
     * set as its activity's. Each call still produces a new factory and a new ViewModelCBuilder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Public entry point declared by the fragment component type. It forwards to the private
     * helper and discards the returned instance.
     */
    @Override
    public void injectEditAccountNewFragment(EditAccountNewFragment editAccountNewFragment) {
      injectEditAccountNewFragment2(editAccountNewFragment);
    }

    /**
     * Forwards to the helper that uses preferencesManager() rather than the shared provider.
     */
    @Override
    public void injectEditBleedFragment(EditBleedFragment editBleedFragment) {
      injectEditBleedFragment2(editBleedFragment);
    }

    @Override
    public void injectEditInfusionFragment(EditInfusionFragment editInfusionFragment) {
      injectEditInfusionFragment2(editInfusionFragment);
    }

    /**
     * No members are bound for this fragment in this graph, so the call returns without touching
     * it.
     */
    @Override
    public void injectEditInventoryStockFragment(EditInventoryStockFragment editInventoryStockFragment) {
    }

    /**
     * Empty. The warning fragment receives nothing from this component.
     */
    @Override
    public void injectEditInventoryWarningFragment(
        EditInventoryWarningFragment editInventoryWarningFragment) {
    }

    /**
     * Empty. The notes fragment has no injected fields here, even though EditNotesActivity gets
     * the four navigation members.
     */
    @Override
    public void injectEditNotesFragment(EditNotesFragment editNotesFragment) {
    }

    @Override
    public void injectEditTreatmentFragment(EditTreatmentFragment editTreatmentFragment) {
      injectEditTreatmentFragment2(editTreatmentFragment);
    }

    /**
     * Empty. Compare with injectInternalActionsViewPagerFragment below, which does set the
     * preferences manager.
     */
    @Override
    public void injectExternalActionsViewPagerFragment(
        ExternalActionsViewPagerFragment externalActionsViewPagerFragment) {
    }

    @Override
    public void injectHistorialBleedFragment(HistorialBleedFragment historialBleedFragment) {
      injectHistorialBleedFragment2(historialBleedFragment);
    }

    @Override
    public void injectHistorialInfusionFragment(HistorialInfusionFragment historialInfusionFragment) {
      injectHistorialInfusionFragment2(historialInfusionFragment);
    }

    /**
     * Empty, like the other survey detail fragments (page, question and final question).
     */
    @Override
    public void injectInstructionsFragment(InstructionsFragment instructionsFragment) {
    }

    @Override
    public void injectInternalActionsViewPagerFragment(
        InternalActionsViewPagerFragment internalActionsViewPagerFragment) {
      injectInternalActionsViewPagerFragment2(internalActionsViewPagerFragment);
    }

    @Override
    public void injectInventoryNewMedicationFragment(
        InventoryNewMedicationFragment inventoryNewMedicationFragment) {
    }

    /**
     * Forwards to the only fragment helper that sets two members.
     */
    @Override
    public void injectListFeedFragment(ListFeedFragment listFeedFragment) {
      injectListFeedFragment2(listFeedFragment);
    }

    /**
     * Empty. The login fragment and the second login step receive nothing here.
     */
    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
    }

    @Override
    public void injectLoginStep1Fragment(LoginStep1Fragment loginStep1Fragment) {
      injectLoginStep1Fragment2(loginStep1Fragment);
    }

    @Override
    public void injectLoginStep2Fragment(LoginStep2Fragment loginStep2Fragment) {
    }

    /**
     * Empty. The resources fragment gets nothing here, while its host activity receives the four
     * navigation members.
     */
    @Override
    public void injectMedicationResourcesFragment(
        MedicationResourcesFragment medicationResourcesFragment) {
    }

    @Override
    public void injectOrderRefillsAddSupplierFragment(
        OrderRefillsAddSupplierFragment orderRefillsAddSupplierFragment) {
      injectOrderRefillsAddSupplierFragment2(orderRefillsAddSupplierFragment);
    }

    @Override
    public void injectOrderRefillsAskRefillFragment(
        OrderRefillsAskRefillFragment orderRefillsAskRefillFragment) {
      injectOrderRefillsAskRefillFragment2(orderRefillsAskRefillFragment);
    }

    @Override
    public void injectOrderRefillsListSuppliersFragment(
        OrderRefillsListSuppliersFragment orderRefillsListSuppliersFragment) {
      injectOrderRefillsListSuppliersFragment2(orderRefillsListSuppliersFragment);
    }

    @Override
    public void injectOrderRefillsSupplierDetailsFragment(
        OrderRefillsSupplierDetailsFragment orderRefillsSupplierDetailsFragment) {
      injectOrderRefillsSupplierDetailsFragment2(orderRefillsSupplierDetailsFragment);
    }

    @Override
    public void injectPageFragment(PageFragment pageFragment) {
    }

    @Override
    public void injectQuestionFinalFragment(QuestionFinalFragment questionFinalFragment) {
    }

    @Override
    public void injectQuestionFragment(QuestionFragment questionFragment) {
    }

    @Override
    public void injectSideMenuFragment(SideMenuFragment sideMenuFragment) {
      injectSideMenuFragment2(sideMenuFragment);
    }

    /**
     * Empty, as is the completed-list counterpart below.
     */
    @Override
    public void injectSurveyActiveListFragment(SurveyActiveListFragment surveyActiveListFragment) {
    }

    @Override
    public void injectSurveyCompletedListFragment(
        SurveyCompletedListFragment surveyCompletedListFragment) {
    }

    /**
     * Empty. Of the treatment wizard fragments, only the frequency, time, start-date, lab-date and
     * trust-center steps have members filled.
     */
    @Override
    public void injectTreatmentStep0DependentNameFragment(
        TreatmentStep0DependentNameFragment treatmentStep0DependentNameFragment) {
    }

    @Override
    public void injectTreatmentStep0InhibitorsFragment(
        TreatmentStep0InhibitorsFragment treatmentStep0InhibitorsFragment) {
    }

    @Override
    public void injectTreatmentStep10AddAnotherDependantFragment(
        TreatmentStep10AddAnotherDependantFragment treatmentStep10AddAnotherDependantFragment) {
    }

    @Override
    public void injectTreatmentStep11ConnectHTCFragment(
        TreatmentStep11ConnectHTCFragment treatmentStep11ConnectHTCFragment) {
    }

    @Override
    public void injectTreatmentStep12TrustCenterFragment(
        TreatmentStep12TrustCenterFragment treatmentStep12TrustCenterFragment) {
      injectTreatmentStep12TrustCenterFragment2(treatmentStep12TrustCenterFragment);
    }

    @Override
    public void injectTreatmentStep1_1ITIFragment(
        TreatmentStep1_1ITIFragment treatmentStep1_1ITIFragment) {
    }

    @Override
    public void injectTreatmentStep2MedicationFragment(
        TreatmentStep2MedicationFragment treatmentStep2MedicationFragment) {
    }

    @Override
    public void injectTreatmentStep3FrequencyFragment(
        TreatmentStep3FrequencyFragment treatmentStep3FrequencyFragment) {
      injectTreatmentStep3FrequencyFragment2(treatmentStep3FrequencyFragment);
    }

    @Override
    public void injectTreatmentStep5DoseFragment(
        TreatmentStep5DoseFragment treatmentStep5DoseFragment) {
    }

    @Override
    public void injectTreatmentStep6DailyDoseFragment(
        TreatmentStep6DailyDoseFragment treatmentStep6DailyDoseFragment) {
    }

    @Override
    public void injectTreatmentStep7TimeFragment(TreatmentStep7TimeFragment treatmentStep7TimeFragment) {
      injectTreatmentStep7TimeFragment2(treatmentStep7TimeFragment);
    }

    @Override
    public void injectTreatmentStep8StartDateFragment(
        TreatmentStep8StartDateFragment treatmentStep8StartDateFragment) {
      injectTreatmentStep8StartDateFragment2(treatmentStep8StartDateFragment);
    }

    @Override
    public void injectTreatmentStep8_2LabDateFragment(
        TreatmentStep8_2LabDateFragment treatmentStep8_2LabDateFragment) {
      injectTreatmentStep8_2LabDateFragment2(treatmentStep8_2LabDateFragment);
    }

    @Override
    public void injectTreatmentStep9LastFragment(TreatmentStep9LastFragment treatmentStep9LastFragment) {
    }

    @Override
    public void injectTreatmentStepDaysOfMonthDoseFragment(
        TreatmentStepDaysOfMonthDoseFragment treatmentStepDaysOfMonthDoseFragment) {
    }

    @Override
    public void injectTreatmentStepDaysOfMonthResumeFragment(
        TreatmentStepDaysOfMonthResumeFragment treatmentStepDaysOfMonthResumeFragment) {
    }

    /**
     * Empty. The treatments list fragment receives nothing from this component.
     */
    @Override
    public void injectTreatmentsFragment(TreatmentsFragment treatmentsFragment) {
    }

    /**
     * Passes this fragment component, through its self-reference, as the new builder's parent.
     * Each call returns a new builder with no view set.
     */
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Component for a view placed directly in an activity. It keeps its three parents and declares
  // no injection methods here.
  private static final class ViewCImpl extends MainApplication_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View view) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  // Component for one activity. Its injection helpers copy singletons into activity fields grouped
  // by base class: BaseNavigationActivity subclasses get four members, older BaseActivity
  // subclasses get two, and some activities get only their own fields. It also supplies the
  // view-model key set and the builders for fragment and view components.
  private static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference handed to child component builders, so they hold the same activity
     * component that created them. Self-reference handed to child builders, such as the one in
     * viewComponentBuilder, so they can keep this activity component as their parent without
     * passing this by hand.
     */
    private final ActivityCImpl activityCImpl = this;

    // Nothing is injected into the new-version base activity.
    @Override
    public void injectBaseActivity(BaseActivity activity) {
    }

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Overload for the older base activity in the ui package, chosen by static type. It sets the
     * alarm manager and the network system.
     */
    @Override
    public void injectBaseActivity(com.mivonex.hemophilia.ui.BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    /**
     * Fills the four members CalendarActivity inherits from BaseNavigationActivity, and none of
     * its own. Each injection gets a new AppAlarmManager, while the preferences manager, network
     * system and work manager are shared singletons.
     */
    @CanIgnoreReturnValue
    private CalendarActivity injectCalendarActivity2(CalendarActivity instance) {
      // Each dependency is fetched through a provider field of the singleton component and cast
      // to the field's declared type. If a binding produced some other type, the cast would throw
      // ClassCastException here during injection, not later when the field is first used.
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      // The alarm manager comes from a plain method on the singleton component rather than a
      // provider field, unlike the other three members.
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * Only the activity's own preferences field is set. No base-class injector runs for this
     * activity here.
     */
    @CanIgnoreReturnValue
    private PrivacyActivity injectPrivacyActivity2(PrivacyActivity instance) {
      PrivacyActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Receives the four base navigation members and nothing specific to the skipped-dose screen.
     */
    @CanIgnoreReturnValue
    private EditSkippedActivity injectEditSkippedActivity2(EditSkippedActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * Base navigation members first, then FeedActivity's own. Its own preferences field and the
     * inherited one both receive the same DoubleCheck instance. The permissions dialog is produced
     * by a fresh static factory call on each injection, so two FeedActivity instances get the
     * results of separate calls.
     */
    @CanIgnoreReturnValue
    private FeedActivity injectFeedActivity2(FeedActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      FeedActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      FeedActivity_MembersInjector.injectPermissionsDialog(instance, UtilsModule_ProvideNotificationDialogFragmentFactory.provideNotificationDialogFragment(singletonCImpl.utilsModule));
      return instance;
    }

    /**
     * Only LoginActivity's own preferences field is set. The network system and alarm manager are
     * not injected for this activity.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Same as the login activity: one shared preferences field.
     */
    @CanIgnoreReturnValue
    private LoginStepActivity injectLoginStepActivity2(LoginStepActivity instance) {
      LoginStepActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Only the network system is set. It is the concrete NetworkSystem of case 27, not the
     * INetworkSystem of case 4 that the legacy network data source uses.
     */
    @CanIgnoreReturnValue
    private RegisterStepActivity injectRegisterStepActivity2(RegisterStepActivity instance) {
      RegisterStepActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      return instance;
    }

    /**
     * Uses the older BaseActivity injector for the alarm manager and network system, then sets the
     * activity's own preferences field from the shared provider.
     */
    @CanIgnoreReturnValue
    private AlarmLandingActivity injectAlarmLandingActivity2(AlarmLandingActivity instance) {
      BaseActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      AlarmLandingActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Four base navigation members. The physical view model, built separately, takes the PA
     * repository.
     */
    @CanIgnoreReturnValue
    private PhysicalActivity injectPhysicalActivity2(PhysicalActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * Fills the two fields the older base activity declares. The alarm manager is a new
     * AppAlarmManager from getAlarmManager(), and the network system is the shared case 27 object.
     */
    @CanIgnoreReturnValue
    private com.mivonex.hemophilia.ui.BaseActivity injectBaseActivity2(
        com.mivonex.hemophilia.ui.BaseActivity instance) {
      BaseActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      return instance;
    }

    /**
     * Four base navigation members, set in the same order as for the calendar activity.
     */
    @CanIgnoreReturnValue
    private ProfileActivity injectProfileActivity2(ProfileActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * The notes activity gets the four navigation members, while its fragment receives nothing.
     */
    @CanIgnoreReturnValue
    private EditNotesActivity injectEditNotesActivity2(EditNotesActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * Older base activity members, then the activity's own preferences field. The refill fragments
     * hosted here also get the same shared preferences object.
     */
    @CanIgnoreReturnValue
    private OrderRefillsActivity injectOrderRefillsActivity2(OrderRefillsActivity instance) {
      BaseActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      OrderRefillsActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Four base navigation members and no fields of its own.
     */
    @CanIgnoreReturnValue
    private ResourcesActivity injectResourcesActivity2(ResourcesActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * BaseFormActivity is passed to BaseNavigationActivity's injector, so it receives the same
     * four members as any navigation activity.
     */
    @CanIgnoreReturnValue
    private BaseFormActivity injectBaseFormActivity2(BaseFormActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * The plain navigation base: preferences, network system, a new alarm manager and the shared
     * work manager.
     */
    @CanIgnoreReturnValue
    private BaseNavigationActivity injectBaseNavigationActivity2(BaseNavigationActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * Only the wizard base's own preferences field. No navigation or older base members are set
     * here.
     */
    @CanIgnoreReturnValue
    private BaseWizardProgressActivity injectBaseWizardProgressActivity2(
        BaseWizardProgressActivity instance) {
      BaseWizardProgressActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Four navigation members, plus a NotificationManagerCompat that notificationManagerCompat()
     * builds through the android module on each injection.
     */
    @CanIgnoreReturnValue
    private ConversationActivity injectConversationActivity2(ConversationActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      ConversationActivity_MembersInjector.injectMNotificationManager(instance, singletonCImpl.notificationManagerCompat());
      return instance;
    }

    /**
     * Four navigation members. EditBleedFragment, hosted by this activity, takes a separately
     * built preferences manager.
     */
    @CanIgnoreReturnValue
    private EditBleedActivity injectEditBleedActivity2(EditBleedActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * Older base activity members, then its own preferences field. The edit-account fragment is
     * filled separately with the same shared preferences object.
     */
    @CanIgnoreReturnValue
    private EditAccountNewActivity injectEditAccountNewActivity2(EditAccountNewActivity instance) {
      BaseActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      EditAccountNewActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Four navigation members, like the bleed edit activity.
     */
    @CanIgnoreReturnValue
    private EditInfusionActivity injectEditInfusionActivity2(EditInfusionActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * Alarm manager and network system through the older base injector, then its own shared
     * preferences field.
     */
    @CanIgnoreReturnValue
    private HistorialActivity injectHistorialActivity2(HistorialActivity instance) {
      BaseActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      HistorialActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Only its own preferences field. No base-class members are set here.
     */
    @CanIgnoreReturnValue
    private InjectionSiteActivity injectInjectionSiteActivity2(InjectionSiteActivity instance) {
      InjectionSiteActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Four navigation members. The inventory fragments it may host receive nothing here.
     */
    @CanIgnoreReturnValue
    private InventoryNewActivity injectInventoryNewActivity2(InventoryNewActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * Four navigation members. The messages view model is built separately with the messages and
     * users repositories.
     */
    @CanIgnoreReturnValue
    private MessagesActivity injectMessagesActivity2(MessagesActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      return instance;
    }

    /**
     * Four navigation members, plus the GoogleApiClient cached by case 22, which is also the
     * object returned by getGoogleApiClient().
     */
    @CanIgnoreReturnValue
    private NewPeopleActivity injectNewPeopleActivity2(NewPeopleActivity instance) {
      BaseNavigationActivity_MembersInjector.injectPreferencesManager(instance, (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());
      BaseNavigationActivity_MembersInjector.injectNetworkSystem(instance, (NetworkSystem) singletonCImpl.networkSystemProvider.get());
      BaseNavigationActivity_MembersInjector.injectAlarmManager(instance, singletonCImpl.getAlarmManager());
      BaseNavigationActivity_MembersInjector.injectMyWorkManager(instance, (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get());
      NewPeopleActivity_MembersInjector.injectMGoogleApiClient(instance, (GoogleApiClient) singletonCImpl.provideApiAvailabilityProvider.get());
      return instance;
    }


		/**
		 * Four navigation members, then the log-out use case and the application coroutine scope.
		 * The scope comes from case 29 through DoubleCheck, so it is the same scope the edit view
		 * models and SurveysViewModel receive.
		 */
		@CanIgnoreReturnValue
		private SettingsActivity injectSettingsActivity2(SettingsActivity activity)
		{
			BaseNavigationActivity_MembersInjector.injectPreferencesManager(activity, (IPreferencesManager)singletonCImpl.providePreferencesManagerProvider.get());
			BaseNavigationActivity_MembersInjector.injectNetworkSystem(activity, (NetworkSystem)singletonCImpl.networkSystemProvider.get());
			BaseNavigationActivity_MembersInjector.injectAlarmManager(activity, singletonCImpl.getAlarmManager());
			BaseNavigationActivity_MembersInjector.injectMyWorkManager(activity, (IMyWorkManager)singletonCImpl.provideMyWorkManagerProvider.get());
			// The use case comes from logOutUseCase() on every injection, not from a held
			// provider.
			SettingsActivity_MembersInjector.injectUseCase(activity, singletonCImpl.logOutUseCase());
			SettingsActivity_MembersInjector.injectExternalScope(activity, (CoroutineScope)singletonCImpl.provideApplicationScopeProvider.get());
			return activity;
		}

		/**
		 * Only the splash activity's preferences field is set. The startup work runs through
		 * SplashViewModel's own use case.
		 */
		@CanIgnoreReturnValue
		private SplashActivity injectSplashActivity2(SplashActivity activity)
		{
			SplashActivity_MembersInjector.injectPreferencesManager(activity, (IPreferencesManager)singletonCImpl.providePreferencesManagerProvider.get());
			return activity;
		}

		/**
		 * One shared preferences field, like the splash activity.
		 */
		@CanIgnoreReturnValue
		private SurveyCheckerActivity injectSurveyCheckerActivity2(SurveyCheckerActivity activity)
		{
			SurveyCheckerActivity_MembersInjector.injectPreferencesManager(activity, (IPreferencesManager)singletonCImpl.providePreferencesManagerProvider.get());
			return activity;
		}

		/**
		 * One preferences field, filled from a method that constructs a new PreferencesManager on
		 * each call.
		 */
		@CanIgnoreReturnValue
		private TermsOfUseActivity injectTermsOfUseActivity2(TermsOfUseActivity activity)
		{
			// Unlike the other activities here, the preferences manager comes from
			// preferencesManager(), not from providePreferencesManagerProvider.
			TermsOfUseActivity_MembersInjector.injectPreferencesManager(activity, singletonCImpl.preferencesManager());
			return activity;
		}

		/**
		 * Four navigation members, plus a permissions dialog from a fresh call to the utils
		 * module's static factory, as for FeedActivity.
		 */
		@CanIgnoreReturnValue
		private TreatmentActivity injectTreatmentActivity2(TreatmentActivity activity)
		{
			BaseNavigationActivity_MembersInjector.injectPreferencesManager(activity, (IPreferencesManager)singletonCImpl.providePreferencesManagerProvider.get());
			BaseNavigationActivity_MembersInjector.injectNetworkSystem(activity, (NetworkSystem)singletonCImpl.networkSystemProvider.get());
			BaseNavigationActivity_MembersInjector.injectAlarmManager(activity, singletonCImpl.getAlarmManager());
			BaseNavigationActivity_MembersInjector.injectMyWorkManager(activity, (IMyWorkManager)singletonCImpl.provideMyWorkManagerProvider.get());
			TreatmentActivity_MembersInjector.injectPermissionsDialog(activity, UtilsModule_ProvideNotificationDialogFragmentFactory.provideNotificationDialogFragment(singletonCImpl.utilsModule));
			return activity;
		}

		/**
		 * Four navigation members and nothing specific to the trust center.
		 */
		@CanIgnoreReturnValue
		private TrustCenterActivity injectTrustCenterActivity2(TrustCenterActivity activity)
		{
			BaseNavigationActivity_MembersInjector.injectPreferencesManager(activity, (IPreferencesManager)singletonCImpl.providePreferencesManagerProvider.get());
			BaseNavigationActivity_MembersInjector.injectNetworkSystem(activity, (NetworkSystem)singletonCImpl.networkSystemProvider.get());
			BaseNavigationActivity_MembersInjector.injectAlarmManager(activity, singletonCImpl.getAlarmManager());
			BaseNavigationActivity_MembersInjector.injectMyWorkManager(activity, (IMyWorkManager)singletonCImpl.provideMyWorkManagerProvider.get());
			return activity;
		}

		/**
		 * Each call returns a new FragmentComponentBuilder that records this activity component
		 * and its retained parent for the fragment component it will create.
		 */
		@Override
		public FragmentComponentBuilder fragmentComponentBuilder()
		{
			return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
		}

		/**
		 * Combines the 31-entry key map with a new ViewModelCBuilder. That builder holds only the
		 * singleton and retained components, not this activity component, so view models built
		 * through it have no path to activity-level objects.
		 */
		@Override
		public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
		{
			return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
		}

		/**
		 * Returns the same kind of builder that getHiltInternalFactoryFactory creates. Each call
		 * gives a new, unfilled builder.
		 */
		public ViewModelComponentBuilder getViewModelComponentBuilder()
		{
			return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
		}

		/**
		 * Builds a class-keyed map of the 31 view models this graph can construct, rebuilt on
		 * every call. Keys are class-name strings wrapped by LazyClassKeyMap, which matches a
		 * Class key by its name. Guava's builder throws IllegalArgumentException at build() if a
		 * key repeats. When adding a view model, keep these keys aligned with the entries in
		 * ViewModelCImpl.getHiltViewModelMap.
		 */
		public Map<Class<?>, Boolean> getViewModelKeys()
		{
			return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(31)
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_alarms_viewmodel_AlarmLandingViewModel, AlarmLandingViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_bleed_bodyparts_BleedLocationViewModel, BleedLocationViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_calendar_CalendarViewModel, CalendarViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_people_ContactsViewModel, ContactsViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_login_viewmodel_CredentialsViewModel, CredentialsViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_treatment_viewmodel_DependentAccountViewModel, DependentAccountViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_account_viewmodel_EditAccountViewModel, EditAccountViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_bleed_EditBleedViewModel, EditBleedViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_infusion_EditInfusionViewModel, EditInfusionViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_notes_EditNoteViewModel, EditNoteViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_skipped_EditSkippedViewModel, EditSkippedViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_feed_viewmodel_FeedViewModel, FeedViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_injectionSite_viewmodel_InjectionSiteViewModel, InjectionSiteViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_feed_viewmodel_InternalActionsViewModel, InternalActionsViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_people_MessagesViewModel, MessagesViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_feed_viewmodel_NotificationIconViewModel, NotificationIconViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_notifications_viewmodel_NotificationsSettingsViewModel, NotificationsSettingsViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_notifications_viewmodel_NotificationsViewModel, NotificationsViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ocr_viewmodel_OcrViewModel, OcrViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_physical_viewmodel_PhysicalViewModel, PhysicalViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_medicationResources_viewmodel_ResourcesViewModel, ResourcesViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_people_viewmodel_ScanPeopleViewModel, ScanPeopleViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_newversion_ui_scanComponent_ScanViewModel, ScanViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_calendar_viewmodel_SearchCalendarViewModel, SearchCalendarViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_newversion_ui_viewmodel_SendPDFViewModel, SendPDFViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_menu_viewmodel_SideMenuViewModel, SideMenuViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_splash_SplashViewModel, SplashViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_newversion_ui_survey_surveyActiveList_viewmodel_SurveysViewModel, SurveysViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_treatment_viewmodel_TreatmentViewModel, TreatmentViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_trustcenter_viewmodel_TrustCenterViewModel, TrustCenterViewModel_HiltModules.KeyModule.provide())
					.put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_widget_viewmodel_WidgetInfusionLogViewModel, WidgetInfusionLogViewModel_HiltModules.KeyModule.provide())
					.build());
		}

		/**
		 * Public entry point for this activity type. It forwards to the private helper and drops
		 * the returned instance.
		 */
		@Override
		public void injectAlarmLandingActivity(AlarmLandingActivity activity)
		{
			injectAlarmLandingActivity2(activity);
		}

		/**
		 * Empty. The back-button base activity receives nothing here.
		 */
		@Override
		public void injectBaseBackActivity(BaseBackActivity activity)
		{
		}

		/**
		 * Forwards to the helper that treats the form activity as a navigation activity.
		 */
		@Override
		public void injectBaseFormActivity(BaseFormActivity activity)
		{
			injectBaseFormActivity2(activity);
		}

		@Override
		public void injectBaseNavigationActivity(BaseNavigationActivity activity)
		{
			injectBaseNavigationActivity2(activity);
		}

		@Override
		public void injectBaseWizardProgressActivity(BaseWizardProgressActivity activity)
		{
			injectBaseWizardProgressActivity2(activity);
		}

		@Override
		public void injectCalendarActivity(CalendarActivity activity)
		{
			injectCalendarActivity2(activity);
		}

		@Override
		public void injectConversationActivity(ConversationActivity activity)
		{
			injectConversationActivity2(activity);
		}

		@Override
		public void injectEditAccountNewActivity(EditAccountNewActivity activity)
		{
			injectEditAccountNewActivity2(activity);
		}

		@Override
		public void injectEditBleedActivity(EditBleedActivity activity)
		{
			injectEditBleedActivity2(activity);
		}

		@Override
		public void injectEditInfusionActivity(EditInfusionActivity activity)
		{
			injectEditInfusionActivity2(activity);
		}

		/**
		 * Empty. Compare with injectInventoryNewActivity, which receives the four navigation
		 * members.
		 */
		@Override
		public void injectEditInventoryNewActivity(EditInventoryNewActivity activity)
		{
		}

		@Override
		public void injectEditNotesActivity(EditNotesActivity activity)
		{
			injectEditNotesActivity2(activity);
		}

		@Override
		public void injectEditSkippedActivity(EditSkippedActivity activity)
		{
			injectEditSkippedActivity2(activity);
		}

		@Override
		public void injectFeedActivity(FeedActivity activity)
		{
			injectFeedActivity2(activity);
		}

		/**
		 * Forwards to the helper built on the older BaseActivity injector.
		 */
		@Override
		public void injectHistorialActivity(HistorialActivity activity)
		{
			injectHistorialActivity2(activity);
		}

		@Override
		public void injectInjectionSiteActivity(InjectionSiteActivity activity)
		{
			injectInjectionSiteActivity2(activity);
		}

		@Override
		public void injectInventoryNewActivity(InventoryNewActivity activity)
		{
			injectInventoryNewActivity2(activity);
		}

		@Override
		public void injectLoginActivity(LoginActivity activity)
		{
			injectLoginActivity2(activity);
		}

		@Override
		public void injectLoginStepActivity(LoginStepActivity activity)
		{
			injectLoginStepActivity2(activity);
		}

		@Override
		public void injectMessagesActivity(MessagesActivity activity)
		{
			injectMessagesActivity2(activity);
		}

		/**
		 * Forwards to the only activity helper that injects the GoogleApiClient.
		 */
		@Override
		public void injectNewPeopleActivity(NewPeopleActivity activity)
		{
			injectNewPeopleActivity2(activity);
		}

		/**
		 * Empty, as is the notifications settings entry below.
		 */
		@Override
		public void injectNotificationsActivity(NotificationsActivity activity)
		{
		}

		@Override
		public void injectNotificationsSettingsActivity(NotificationsSettingsActivity activity)
		{
		}

		@Override
		public void injectOrderRefillsActivity(OrderRefillsActivity activity)
		{
			injectOrderRefillsActivity2(activity);
		}

		@Override
		public void injectPhysicalActivity(PhysicalActivity activity)
		{
			injectPhysicalActivity2(activity);
		}

		@Override
		public void injectPrivacyActivity(PrivacyActivity activity)
		{
			injectPrivacyActivity2(activity);
		}

		@Override
		public void injectProfileActivity(ProfileActivity activity)
		{
			injectProfileActivity2(activity);
		}

		@Override
		public void injectRegisterStepActivity(RegisterStepActivity activity)
		{
			injectRegisterStepActivity2(activity);
		}

		@Override
		public void injectResourcesActivity(ResourcesActivity activity)
		{
			injectResourcesActivity2(activity);
		}

		/**
		 * Empty. Its view model is built separately with the users repository.
		 */
		@Override
		public void injectScanPeopleActivity(ScanPeopleActivity activity)
		{
		}

		/**
		 * Empty. The search view model is built separately, with a fresh health-records use case.
		 */
		@Override
		public void injectSearchCalendarActivity(SearchCalendarActivity activity)
		{
		}

		/**
		 * Forwards to the helper that also injects the log-out use case, so a new LogOutUseCase is
		 * assembled each time a SettingsActivity is injected.
		 */
		@Override
		public void injectSettingsActivity(SettingsActivity activity)
		{
			injectSettingsActivity2(activity);
		}

		@Override
		public void injectSplashActivity(SplashActivity activity)
		{
			injectSplashActivity2(activity);
		}

		@Override
		public void injectSurveyCheckerActivity(SurveyCheckerActivity activity)
		{
			injectSurveyCheckerActivity2(activity);
		}

		/**
		 * Empty. The survey detail and survey list activities receive nothing here.
		 */
		@Override
		public void injectSurveyDetailActivity(SurveyDetailActivity activity)
		{
		}

		@Override
		public void injectSurveyListActivity(SurveyListActivity activity)
		{
		}

    @Override
    public void injectTermsOfUseActivity(TermsOfUseActivity termsOfUseActivity) {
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
     * Empty. The widget log view model is built separately with a fresh widget use case.
     */
    @Override
    public void injectWidgetInfusionLogActivity(WidgetInfusionLogActivity widgetInfusionLogActivity) {
    }

    /**
     * Each call returns a new ViewCBuilder that records this activity component as the parent of
     * the view component it will build.
     */
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    // Class-name keys of the view models, paired with fields that keep their types.
    private static final class LazyClassKeyProvider {
      /**
       * Each string is a fully qualified class name used as a map key. A typo would still compile,
       * but the key would no longer match the class's name, and that view model would drop out of
       * the key map.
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

      EditSkippedViewModel com_mivonex_hemophilia_ui_skipped_EditSkippedViewModel2;

      SplashViewModel com_mivonex_hemophilia_ui_splash_SplashViewModel2;

      DependentAccountViewModel com_mivonex_hemophilia_ui_treatment_viewmodel_DependentAccountViewModel2;

      TreatmentViewModel com_mivonex_hemophilia_ui_treatment_viewmodel_TreatmentViewModel2;

      TrustCenterViewModel com_mivonex_hemophilia_ui_trustcenter_viewmodel_TrustCenterViewModel2;

      WidgetInfusionLogViewModel com_mivonex_hemophilia_ui_widget_viewmodel_WidgetInfusionLogViewModel2;
    }
  }

  // Component made for view-model construction. Its one useful output is a class-to-provider map,
  // and each provider builds a new view model from singleton bindings.
  private static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
    /**
     * The only parent this component stores. Every view-model dependency below is read through it.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * The singleton argument is stored as given; no binding here uses the others. A null here
     * would only show up later, as a NullPointerException on the first get() that touches it.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImplParam,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      this.singletonCImpl = singletonCImplParam;
    }

    // Builds the view model that belongs to the given id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Case label selected in get(). It must be the number paired with the same class in
       * getHiltViewModelMap.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImplParam, int idParam) {
        this.singletonCImpl = singletonCImplParam;
        this.id = idParam;
      }

      /**
       * Ids outside 0 to 30 throw AssertionError carrying the id. The (T) cast is unchecked, so a
       * case that built the wrong view model would only fail where a caller casts the result.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each call builds a new view model, and nothing here keeps or reuses one. Fields ending
        // in Provider are read through get() on every call. Helper methods such as
        // updateWidgetUseCase() are called again for each view model built.
        switch (id) {
          // Takes only the shared treatments repository of singleton case 7.
          case 0: // com.mivonex.hemophilia.ui.alarms.viewmodel.AlarmLandingViewModel
          return (T) new AlarmLandingViewModel(singletonCImpl.provideTreatmentsRepositoryProvider.get());

          // No dependencies. Each get() still returns a new instance.
          case 1: // com.mivonex.hemophilia.ui.bleed.bodyparts.BleedLocationViewModel
          return (T) new BleedLocationViewModel();

          // Calendar repository from case 30 and coroutine context from case 31, both shared
          // across view models.
          case 2: // com.mivonex.hemophilia.ui.calendar.CalendarViewModel
          return (T) new CalendarViewModel(singletonCImpl.provideCalendarRepositoryProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          // Users and account repositories plus the shared coroutine context, in that order.
          case 3: // com.mivonex.hemophilia.ui.people.ContactsViewModel
          return (T) new ContactsViewModel(singletonCImpl.provideUsersRepositoryProvider.get(), singletonCImpl.provideAccountRepositoryProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          // Seven arguments: the Application straight from the context module, the provider-held
          // network and disk sources (cases 1 and 6), the shared preferences and work managers, a
          // fresh DeleteDatabaseUseCase, and analytics. The order must match the constructor.
          case 4: // com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel
          return (T) new CredentialsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), singletonCImpl.provideLegacyDiskDataSourceProvider.get(), singletonCImpl.providePreferencesManagerProvider.get(), singletonCImpl.provideMyWorkManagerProvider.get(), singletonCImpl.deleteDatabaseUseCase(), singletonCImpl.provideFirebaseAnalyticsProvider.get());

          // Only the legacy repository of case 11, which itself wraps the shared data sources,
          // preferences and analytics.
          case 5: // com.mivonex.hemophilia.ui.treatment.viewmodel.DependentAccountViewModel
          return (T) new DependentAccountViewModel(singletonCImpl.provideLegacyRepositoryProvider.get());

          case 6: // com.mivonex.hemophilia.ui.account.viewmodel.EditAccountViewModel
          // All four use cases and the preferences manager come from helper methods. They are
          // therefore built anew each time this view model is built, while the treatments
          // repository comes through its Provider.
          return (T) new EditAccountViewModel(singletonCImpl.deleteAccountUseCase(), singletonCImpl.updateAccountUseCase(), singletonCImpl.updateWidgetUseCase(), singletonCImpl.preferencesManager(), singletonCImpl.provideTreatmentsRepositoryProvider.get());

          // Five arguments. EditBleedViewModel, EditNoteViewModel and EditSkippedViewModel receive
          // the same five bindings in the same order: health records, event bus, feed repository,
          // application scope, coroutine context.
          case 7: // com.mivonex.hemophilia.ui.bleed.EditBleedViewModel
          return (T) new EditBleedViewModel(singletonCImpl.provideHealthRecordsRepositoryProvider.get(), singletonCImpl.provideLocalEventBusProvider.get(), singletonCImpl.provideNewFeedRepositoryProvider.get(), singletonCImpl.provideApplicationScopeProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          // Seven arguments. It is the edit-view-model set with the treatments repository and a
          // fresh UpdateWidgetUseCase inserted second and third.
          case 8: // com.mivonex.hemophilia.ui.infusion.EditInfusionViewModel
          return (T) new EditInfusionViewModel(singletonCImpl.provideHealthRecordsRepositoryProvider.get(), singletonCImpl.provideTreatmentsRepositoryProvider.get(), singletonCImpl.updateWidgetUseCase(), singletonCImpl.provideNewFeedRepositoryProvider.get(), singletonCImpl.provideLocalEventBusProvider.get(), singletonCImpl.provideApplicationScopeProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          // Same five shared inputs as EditBleedViewModel, in the same order.
          case 9: // com.mivonex.hemophilia.ui.notes.EditNoteViewModel
          return (T) new EditNoteViewModel(singletonCImpl.provideHealthRecordsRepositoryProvider.get(), singletonCImpl.provideLocalEventBusProvider.get(), singletonCImpl.provideNewFeedRepositoryProvider.get(), singletonCImpl.provideApplicationScopeProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          // Same five shared inputs again. The skipped-dose view model sees the same event bus
          // instance as the bleed and note ones.
          case 10: // com.mivonex.hemophilia.ui.skipped.EditSkippedViewModel
          return (T) new EditSkippedViewModel(singletonCImpl.provideHealthRecordsRepositoryProvider.get(), singletonCImpl.provideLocalEventBusProvider.get(), singletonCImpl.provideNewFeedRepositoryProvider.get(), singletonCImpl.provideApplicationScopeProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          // uploadPendingHealthRecordsUseCase() builds a new use case around a new
          // LegacyDiskDataSource, so this view model's use case does not hold the disk source of
          // case 6.
          case 11: // com.mivonex.hemophilia.feed.viewmodel.FeedViewModel
          return (T) new FeedViewModel(singletonCImpl.provideNewFeedRepositoryProvider.get(), singletonCImpl.uploadPendingHealthRecordsUseCase(), singletonCImpl.provideCoroutineContextProvider.get());

          // Only the shared health-records repository.
          case 12: // com.mivonex.hemophilia.ui.injectionSite.viewmodel.InjectionSiteViewModel
          return (T) new InjectionSiteViewModel(singletonCImpl.provideHealthRecordsRepositoryProvider.get());

          case 13: // com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel
          // The prioritize-treatments use case is built through the module's static factory
          // method, using the component's useCaseModule instance. It is not read from
          // a Provider field.
          return (T) new InternalActionsViewModel(singletonCImpl.provideTreatmentsRepositoryProvider.get(), singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), UseCaseModule_ProvidePrioritizeTreatmentsUseCaseFactory.providePrioritizeTreatmentsUseCase(singletonCImpl.useCaseModule));

          // Messages repository from case 35, users repository from case 32, then the coroutine
          // context.
          case 14: // com.mivonex.hemophilia.ui.people.MessagesViewModel
          return (T) new MessagesViewModel(singletonCImpl.provideMessagesRepositoryProvider.get(), singletonCImpl.provideUsersRepositoryProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          // This and NotificationsViewModel take the same two arguments, so both read the single
          // NotificationsRepository held by case 25.
          case 15: // com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel
          return (T) new NotificationIconViewModel(singletonCImpl.provideNotificationsRepositoryProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          // Settings repository from case 17, which gets its preferences from preferencesManager()
          // rather than the shared provider.
          case 16: // com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsSettingsViewModel
          return (T) new NotificationsSettingsViewModel(singletonCImpl.provideNotificationsSettingsRepositoryProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          case 17: // com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsViewModel
          return (T) new NotificationsViewModel(singletonCImpl.provideNotificationsRepositoryProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          // No dependencies, like the bleed location and trust center view models.
          case 18: // com.mivonex.hemophilia.ocr.viewmodel.OcrViewModel
          return (T) new OcrViewModel();

          // Takes only the PA repository of case 14.
          case 19: // com.mivonex.hemophilia.ui.physical.viewmodel.PhysicalViewModel
          return (T) new PhysicalViewModel(singletonCImpl.providePARepositoryProvider.get());

          // Takes only the shared preferences manager.
          case 20: // com.mivonex.hemophilia.ui.medicationResources.viewmodel.ResourcesViewModel
          return (T) new ResourcesViewModel(singletonCImpl.providePreferencesManagerProvider.get());

          // Takes only the users repository.
          case 21: // com.mivonex.hemophilia.ui.people.viewmodel.ScanPeopleViewModel
          return (T) new ScanPeopleViewModel(singletonCImpl.provideUsersRepositoryProvider.get());

          // Scan repository from case 36 and the shared coroutine context.
          case 22: // com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel
          return (T) new ScanViewModel(singletonCImpl.provideScanRepositoryProvider.get(), singletonCImpl.provideCoroutineContextProvider.get());

          // getAllHealthRecordsToLocalUseCase() builds a new use case on each call, but it wraps
          // the same shared health-records repository that is also passed as the first argument.
          case 23: // com.mivonex.hemophilia.ui.calendar.viewmodel.SearchCalendarViewModel
          return (T) new SearchCalendarViewModel(singletonCImpl.provideHealthRecordsRepositoryProvider.get(), singletonCImpl.getAllHealthRecordsToLocalUseCase());

          // SendPDF repository from case 37 plus the shared preferences manager, which that
          // repository also holds.
          case 24: // com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel
          return (T) new SendPDFViewModel(singletonCImpl.provideSendPDFRepositoryProvider.get(), singletonCImpl.providePreferencesManagerProvider.get());

          // Account repository and shared preferences, in that order.
          case 25: // com.mivonex.hemophilia.ui.menu.viewmodel.SideMenuViewModel
          return (T) new SideMenuViewModel(singletonCImpl.provideAccountRepositoryProvider.get(), singletonCImpl.providePreferencesManagerProvider.get());

          // initializeAppUseCase() assembles nine dependencies on each call, including a new
          // AppAlarmManager and new legacy data sources. Each SplashViewModel therefore gets its
          // own use case.
          case 26: // com.mivonex.hemophilia.ui.splash.SplashViewModel
          return (T) new SplashViewModel(singletonCImpl.initializeAppUseCase(), singletonCImpl.provideCoroutineContextProvider.get());

          // Survey and account repositories plus the application scope, the same scope
          // SettingsActivity receives.
          case 27: // com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel
          return (T) new SurveysViewModel(singletonCImpl.provideSurveyRepositoryProvider.get(), singletonCImpl.provideAccountRepositoryProvider.get(), singletonCImpl.provideApplicationScopeProvider.get());

          // Twelve arguments: four shared repositories, six fresh treatment and lab-test use
          // cases, a fresh UpdateWidgetUseCase and the shared preferences manager. The three
          // treatment use cases all hold the single IAppAlarmManager of case 8.
          case 28: // com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
          return (T) new TreatmentViewModel(singletonCImpl.provideTreatmentsRepositoryProvider.get(), singletonCImpl.provideLabTestRepositoryProvider.get(), singletonCImpl.provideUsersRepositoryProvider.get(), singletonCImpl.provideLegacyRepositoryProvider.get(), singletonCImpl.createTreatmentUseCase(), singletonCImpl.deleteTreatmentUseCase(), singletonCImpl.updateTreatmentUseCase(), singletonCImpl.createLabTestUseCase(), singletonCImpl.updateLabTestUseCase(), singletonCImpl.deleteLabTestUseCase(), singletonCImpl.updateWidgetUseCase(), singletonCImpl.providePreferencesManagerProvider.get());

          // No dependencies. A new instance is returned on each get().
          case 29: // com.mivonex.hemophilia.ui.trustcenter.viewmodel.TrustCenterViewModel
          return (T) new TrustCenterViewModel();

          case 30: // com.mivonex.hemophilia.ui.widget.viewmodel.WidgetInfusionLogViewModel
          // Uses preferencesManager(), as EditAccountViewModel does, while other view models
          // read the preferences manager from its Provider field.
          return (T) new WidgetInfusionLogViewModel(singletonCImpl.provideTreatmentsRepositoryProvider.get(), singletonCImpl.updateWidgetUseCase(), singletonCImpl.preferencesManager());

          // Reached only for an id not listed above. The error carries the id, so a mismatched map
          // entry shows up at the first request for that view model.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Second copy of the 31 class-name keys, used by getHiltViewModelMap. The activity component's
     * copy feeds getViewModelKeys, so renaming a view model means editing both.
     */
    private static final class LazyClassKeyProvider {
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

      EditSkippedViewModel com_mivonex_hemophilia_ui_skipped_EditSkippedViewModel2;

      SplashViewModel com_mivonex_hemophilia_ui_splash_SplashViewModel2;

      DependentAccountViewModel com_mivonex_hemophilia_ui_treatment_viewmodel_DependentAccountViewModel2;

      TreatmentViewModel com_mivonex_hemophilia_ui_treatment_viewmodel_TreatmentViewModel2;

      TrustCenterViewModel com_mivonex_hemophilia_ui_trustcenter_viewmodel_TrustCenterViewModel2;

      WidgetInfusionLogViewModel com_mivonex_hemophilia_ui_widget_viewmodel_WidgetInfusionLogViewModel2;
    }

    /**
     * Pairs each view-model class with a new SwitchingProvider whose id selects its case in get().
     * For example, the EditBleedViewModel key gets id 7, and case 7 constructs EditBleedViewModel.
     * A new map and new providers are made per call, and no provider caches its view model.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(31)
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_alarms_viewmodel_AlarmLandingViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 0))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_bleed_bodyparts_BleedLocationViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 1))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_calendar_CalendarViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 2))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_people_ContactsViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 3))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_login_viewmodel_CredentialsViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 4))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_treatment_viewmodel_DependentAccountViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 5))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_account_viewmodel_EditAccountViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 6))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_bleed_EditBleedViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 7))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_infusion_EditInfusionViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 8))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_notes_EditNoteViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 9))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_skipped_EditSkippedViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 10))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_feed_viewmodel_FeedViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 11))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_injectionSite_viewmodel_InjectionSiteViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 12))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_feed_viewmodel_InternalActionsViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 13))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_people_MessagesViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 14))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_feed_viewmodel_NotificationIconViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 15))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_notifications_viewmodel_NotificationsSettingsViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 16))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_notifications_viewmodel_NotificationsViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 17))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ocr_viewmodel_OcrViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 18))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_physical_viewmodel_PhysicalViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 19))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_medicationResources_viewmodel_ResourcesViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 20))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_people_viewmodel_ScanPeopleViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 21))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_newversion_ui_scanComponent_ScanViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 22))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_calendar_viewmodel_SearchCalendarViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 23))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_newversion_ui_viewmodel_SendPDFViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 24))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_menu_viewmodel_SideMenuViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 25))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_splash_SplashViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 26))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_newversion_ui_survey_surveyActiveList_viewmodel_SurveysViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 27))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_treatment_viewmodel_TreatmentViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 28))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_trustcenter_viewmodel_TrustCenterViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 29))
          .put(LazyClassKeyProvider.com_mivonex_hemophilia_ui_widget_viewmodel_WidgetInfusionLogViewModel, new SwitchingProvider<ViewModel>(singletonCImpl, 30))
          .build());
    }

    /**
     * Returns an empty map, so no view model in this graph is built with assisted arguments.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }
  }

  // Component between the singleton and the activity components. Every activity component built
  // from it shares this one object, and it holds one lazily created ActivityRetainedLifecycle.
  private static final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so this retained component hands out one lifecycle object, created
     * on the first request.
     */
    private final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    /**
     * Each call returns a new builder that links the next activity component to this retained
     * component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle through Hilt's lifecycle module factory, and later
     * calls return that same object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  // Component for a service. Of the service types here, only FCMListenerService is injected, and
  // all of its members come from the singleton.
  private static final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service service) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Public entry point. It forwards to the helper and drops the returned service.
     */
    @Override
    public void injectFCMListenerService(FCMListenerService fCMListenerService) {
      injectFCMListenerService2(fCMListenerService);
    }

    /**
     * Six members. The legacy repository, the disk source, and the treatments and account
     * repositories are shared singletons. The account-received use case is built fresh per
     * injection, and the preferences manager is the shared one. Unlike the activity helpers, these
     * provider values are passed without an explicit cast.
     */
    @CanIgnoreReturnValue
    private FCMListenerService injectFCMListenerService2(FCMListenerService instance) {
      FCMListenerService_MembersInjector.injectRepository(instance, singletonCImpl.provideLegacyRepositoryProvider.get());
      FCMListenerService_MembersInjector.injectDiskDataSource(instance, singletonCImpl.provideLegacyDiskDataSourceProvider.get());
      FCMListenerService_MembersInjector.injectTreatmentsRepository(instance, singletonCImpl.provideTreatmentsRepositoryProvider.get());
      FCMListenerService_MembersInjector.injectAccountRepository(instance, singletonCImpl.provideAccountRepositoryProvider.get());
      FCMListenerService_MembersInjector.injectNotificationAccountReceivedUseCase(instance, singletonCImpl.notificationAccountReceivedUseCase());
      FCMListenerService_MembersInjector.injectPreferencesManager(instance, singletonCImpl.providePreferencesManagerProvider.get());
      return instance;
    }
  }

  /**
   * Singleton-level component. Every binding in the switch below is built from its modules plus
   * the application context.
   * Application-wide component. Bindings reached through a Provider field come from that provider.
   * Bindings built by a private method, or by a getter that does not use a provider, are created
   * anew on each call, so two callers never share them.
   */
  private static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {

    /**
     * Supplies the Context, and for CredentialsViewModel the Application, to most bindings. The
     * context factory reads this module on every call.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * These module fields are final and passed to the static factory methods, so the component
     * uses the same module objects for its whole life.
     */
    private final AndroidModule androidModule;

    private final UseCaseModule useCaseModule;

    private final AlarmModule alarmModule;

    private final DataModule dataModule;

    private final RepositoryModule repositoryModule;

    private final UtilsModule utilsModule;

    /**
     * Field initializers run before the constructor body, so this is already set when initialize()
     * passes it to every SwitchingProvider. Children and providers reach the provider fields
     * through it.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Not final, because initialize() assigns it after the constructor stores the modules. Like
     * every provider field below, it is null until that call, and the first get() creates and
     * caches its object.
     */
    private Provider<IPreferencesManager> providePreferencesManagerProvider;

    private Provider<CoroutineContext> provideCoroutineContextProvider;

    private Provider<CoroutineScope> provideApplicationScopeProvider;

    private Provider<MivonexApi> provideMivonexApiProvider;

    /**
     * Fully qualified in the declaration, but it is the same GoogleApiClient type that case 22
     * produces and NewPeopleActivity receives.
     */
    private Provider<com.mivonex.hemophilia.utils.GoogleApiClient> provideApiAvailabilityProvider;

    private Provider<ILocationSystem> provideLocationSystemProvider;

    /**
     * The INetworkSystem of case 4, used by the legacy network data sources. Activities read
     * networkSystemProvider instead.
     */
    private Provider<INetworkSystem> provideNetworkSystemProvider;

    private Provider<ILegacyNetworkDataSource> provideLegacyNetworkDataSourceProvider;

    private Provider<ILegacyDiskDataSource> provideLegacyDiskDataSourceProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<IMyWorkManager> provideMyWorkManagerProvider;

    private Provider<FirebaseInterface> provideFirebaseInterfaceProvider;

    /**
     * One of three worker factory providers wrapped in SingleCheck rather than DoubleCheck. The
     * other two are for synchronization and widget-planned-dose workers.
     */
    private Provider<ScheduleAlarmsWorker_AssistedFactory> scheduleAlarmsWorker_AssistedFactoryProvider;

    private Provider<SynchronizationWorker_AssistedFactory> synchronizationWorker_AssistedFactoryProvider;

    private Provider<WidgetPlannedDoseWorker_AssistedFactory> widgetPlannedDoseWorker_AssistedFactoryProvider;

    private Provider<ExerciseRecognitionApiConnection> provideGoogleExerciseRecognitionAPIConnectionProvider;

    private Provider<LegacyRepository> provideLegacyRepositoryProvider;

    private Provider<MessagesRepository> provideMessagesRepositoryProvider;

    private Provider<NewFeedRepository> provideNewFeedRepositoryProvider;

    private Provider<AccountRepository> provideAccountRepositoryProvider;

    private Provider<LabTestRepository> provideLabTestRepositoryProvider;

    private Provider<TreatmentsRepository> provideTreatmentsRepositoryProvider;

    private Provider<WidgetRepository> provideWidgetRepositoryProvider;

    private Provider<NotificationsRepository> provideNotificationsRepositoryProvider;

    private Provider<HealthRecordsRepository> provideHealthRecordsRepositoryProvider;

    private Provider<CoroutineDispatcher> provideCoroutineDispatcherProvider;

    private Provider<NotificationDisplayer> provideNotificationDisplayerProvider;

    private Provider<IDeviceFileSystem> provideDeviceFileSystemProvider;

    private Provider<PushGcmSupport> providePushGcmSupportProvider;

    private Provider<ILocalEventBus> provideLocalEventBusProvider;

    private Provider<IAppAlarmManager> providesAppAlarmManagerProvider;

    private Provider<PARepository> providePARepositoryProvider;

    private Provider<NotificationsSettingsRepository> provideNotificationsSettingsRepositoryProvider;

    /**
     * Concrete NetworkSystem from case 27, built with its constructor. This is the object injected
     * into activities, distinct from the INetworkSystem field above.
     */
    private Provider<NetworkSystem> networkSystemProvider;

    private Provider<CalendarRepository> provideCalendarRepositoryProvider;

    private Provider<UsersRepository> provideUsersRepositoryProvider;

    private Provider<ScanRepository> provideScanRepositoryProvider;

    private Provider<SendPDFRepository> provideSendPDFRepositoryProvider;

    private Provider<SurveyRepository> provideSurveyRepositoryProvider;

    /**
     * Stores the seven modules, then wires the providers. initialize() only wraps providers, so no
     * binding is created during construction; the first get() on a provider field builds its
     * object.
     */
    private SingletonCImpl(AlarmModule alarmModuleParam, AndroidModule androidModuleParam,
        ApplicationContextModule applicationContextModuleParam, DataModule dataModuleParam,
        RepositoryModule repositoryModuleParam, UseCaseModule useCaseModuleParam,
        UtilsModule utilsModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.androidModule = androidModuleParam;
      this.useCaseModule = useCaseModuleParam;
      this.alarmModule = alarmModuleParam;
      this.dataModule = dataModuleParam;
      this.repositoryModule = repositoryModuleParam;
      this.utilsModule = utilsModuleParam;
      initialize();
    }

    /**
     * Wraps one SwitchingProvider per binding, ids 0 to 38, each matching its case in
     * SwitchingProvider.get(). DoubleCheck caches the first result with locking, so every caller
     * shares it. The three worker assisted factories (ids 0, 10, 20) use SingleCheck, which caches
     * without locking, so a race can build more than one. No get() happens here, so the assignment
     * order only needs every field set before first use.
     */
    private void initialize() {
      this.scheduleAlarmsWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ScheduleAlarmsWorker_AssistedFactory>(singletonCImpl, 0));
      this.provideLegacyNetworkDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ILegacyNetworkDataSource>(singletonCImpl, 1));
      this.provideMivonexApiProvider = DoubleCheck.provider(new SwitchingProvider<MivonexApi>(singletonCImpl, 2));
      this.providePreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<IPreferencesManager>(singletonCImpl, 3));
      this.provideNetworkSystemProvider = DoubleCheck.provider(new SwitchingProvider<INetworkSystem>(singletonCImpl, 4));
      this.provideLocationSystemProvider = DoubleCheck.provider(new SwitchingProvider<ILocationSystem>(singletonCImpl, 5));
      this.provideLegacyDiskDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ILegacyDiskDataSource>(singletonCImpl, 6));
      this.provideTreatmentsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TreatmentsRepository>(singletonCImpl, 7));
      this.providesAppAlarmManagerProvider = DoubleCheck.provider(new SwitchingProvider<IAppAlarmManager>(singletonCImpl, 8));
      this.provideNotificationDisplayerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationDisplayer>(singletonCImpl, 9));
      this.synchronizationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SynchronizationWorker_AssistedFactory>(singletonCImpl, 10));
      this.provideLegacyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LegacyRepository>(singletonCImpl, 11));
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 12));
      this.provideLabTestRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LabTestRepository>(singletonCImpl, 13));
      this.providePARepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PARepository>(singletonCImpl, 14));
      this.provideHealthRecordsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HealthRecordsRepository>(singletonCImpl, 15));
      this.provideDeviceFileSystemProvider = DoubleCheck.provider(new SwitchingProvider<IDeviceFileSystem>(singletonCImpl, 16));
      this.provideNotificationsSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsSettingsRepository>(singletonCImpl, 17));
      this.provideMyWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<IMyWorkManager>(singletonCImpl, 18));
      this.providePushGcmSupportProvider = DoubleCheck.provider(new SwitchingProvider<PushGcmSupport>(singletonCImpl, 19));
      this.widgetPlannedDoseWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WidgetPlannedDoseWorker_AssistedFactory>(singletonCImpl, 20));
      this.provideCoroutineDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 21));
      this.provideApiAvailabilityProvider = DoubleCheck.provider(new SwitchingProvider<GoogleApiClient>(singletonCImpl, 22));
      this.provideFirebaseInterfaceProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseInterface>(singletonCImpl, 23));
      this.provideGoogleExerciseRecognitionAPIConnectionProvider = DoubleCheck.provider(new SwitchingProvider<ExerciseRecognitionApiConnection>(singletonCImpl, 24));
      this.provideNotificationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsRepository>(singletonCImpl, 25));
      this.provideWidgetRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WidgetRepository>(singletonCImpl, 26));
      this.networkSystemProvider = DoubleCheck.provider(new SwitchingProvider<NetworkSystem>(singletonCImpl, 27));
      this.provideAccountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepository>(singletonCImpl, 28));
      this.provideApplicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 29));
      this.provideCalendarRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CalendarRepository>(singletonCImpl, 30));
      this.provideCoroutineContextProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineContext>(singletonCImpl, 31));
      this.provideUsersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UsersRepository>(singletonCImpl, 32));
      this.provideLocalEventBusProvider = DoubleCheck.provider(new SwitchingProvider<ILocalEventBus>(singletonCImpl, 33));
      this.provideNewFeedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NewFeedRepository>(singletonCImpl, 34));
      this.provideMessagesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MessagesRepository>(singletonCImpl, 35));
      this.provideScanRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ScanRepository>(singletonCImpl, 36));
      this.provideSendPDFRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SendPDFRepository>(singletonCImpl, 37));
      this.provideSurveyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SurveyRepository>(singletonCImpl, 38));
    }

    /**
     * Asks the android module for the platform AlarmManager with the application context on each
     * call. getAlarmManager() and case 8 each call this separately.
     */
    private AlarmManager alarmManager() {
      return AndroidModule_ProvideAlarmManagerFactory.provideAlarmManager(androidModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * A new use case per call, built from the module and the context only. It is reached from
     * CredentialsViewModel directly, and from log-out and the synchronization worker through
     * getCleanupUseCase().
     */
    private DeleteDatabaseUseCase deleteDatabaseUseCase() {
      return UseCaseModule_ProvideDeleteDatabaseUseCaseFactory.provideDeleteDatabaseUseCase(useCaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Wraps the three-entry worker map in a HiltWorkerFactory. Each application injection builds a
     * new factory over the same cached providers.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Uses fresh LegacyDiskDataSource and LegacyNetworkDataSource objects, passed disk first,
     * rather than the provider-held ones of cases 6 and 1. Only the synchronization worker factory
     * calls it.
     */
    private GetMedicationCodesUseCase getMedicationCodesUseCase() {
      return UseCaseModule_ProvideGetMedicationCodesUseCaseFactory.provideGetMedicationCodesUseCase(useCaseModule, legacyDiskDataSource(), legacyNetworkDataSource());
    }

    /**
     * Fresh per call around the shared account repository. Only EditAccountViewModel uses it.
     */
    private DeleteAccountUseCase deleteAccountUseCase() {
      return UseCaseModule_ProvideDeleteAccountUseCaseFactory.provideDeleteAccountUseCase(useCaseModule, provideAccountRepositoryProvider.get());
    }

    /**
     * Three shared inputs (health records, preferences, application scope) in a new use case.
     * SearchCalendarViewModel is its only caller.
     */
    private GetAllHealthRecordsToLocalUseCase getAllHealthRecordsToLocalUseCase() {
      return UseCaseModule_ProvideGetAllHealthRecordsToLocalUseCaseFactory.provideGetAllHealthRecordsToLocalUseCase(useCaseModule, provideHealthRecordsRepositoryProvider.get(), providePreferencesManagerProvider.get(), provideApplicationScopeProvider.get());
    }

    /**
     * Create, delete and update treatment use cases each take the shared treatments repository and
     * the shared IAppAlarmManager of case 8. Only the use case object itself is new.
     */
    private CreateTreatmentUseCase createTreatmentUseCase() {
      return UseCaseModule_ProvideCreateTreatmentsUseCaseFactory.provideCreateTreatmentsUseCase(useCaseModule, provideTreatmentsRepositoryProvider.get(), providesAppAlarmManagerProvider.get());
    }

    /**
     * Same two shared inputs as the create use case.
     */
    private DeleteTreatmentUseCase deleteTreatmentUseCase() {
      return UseCaseModule_ProvideDeleteTreatmentsUseCaseFactory.provideDeleteTreatmentsUseCase(useCaseModule, provideTreatmentsRepositoryProvider.get(), providesAppAlarmManagerProvider.get());
    }

    /**
     * The three lab-test use cases each wrap the shared lab-test repository of case 13 and nothing
     * else.
     */
    private CreateLabTestUseCase createLabTestUseCase() {
      return UseCaseModule_ProvideCreateLabTestUseCaseFactory.provideCreateLabTestUseCase(useCaseModule, provideLabTestRepositoryProvider.get());
    }

    /**
     * Same single input as the create lab-test use case.
     */
    private DeleteLabTestUseCase deleteLabTestUseCase() {
      return UseCaseModule_ProvideDeleteLabTestUseCaseFactory.provideDeleteLabTestUseCase(useCaseModule, provideLabTestRepositoryProvider.get());
    }

    /**
     * Nine dependencies. The context, preferences, analytics, work manager, push support and scope
     * are shared or constant, but the network and disk sources and the AppAlarmManager are new
     * objects on each call.
     */
    private InitializeAppUseCase initializeAppUseCase() {
      return UseCaseModule_ProvideInitializeAppUseCaseFactory.provideInitializeAppUseCase(useCaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), providePreferencesManagerProvider.get(), legacyNetworkDataSource(), legacyDiskDataSource(), getAlarmManager(), provideFirebaseAnalyticsProvider.get(), provideMyWorkManagerProvider.get(), providePushGcmSupportProvider.get(), provideApplicationScopeProvider.get());
    }

    /**
     * Sets the application's worker factory, the only member the application receives here, so
     * WorkManager can look up the three assisted worker factories.
     */
    @CanIgnoreReturnValue
    private MainApplication injectMainApplication2(MainApplication mainApplication) {
      MainApplication_MembersInjector.injectWorkerFactory(mainApplication, hiltWorkerFactory());
      return mainApplication;
    }

    /**
     * Two shared singletons: the preferences manager and the work manager, the same DoubleCheck
     * instances that activities receive.
     */
    @CanIgnoreReturnValue
    private RebootTimeReceiver injectRebootTimeReceiver2(RebootTimeReceiver rebootTimeReceiver) {
      RebootTimeReceiver_MembersInjector.injectPreferencesManager(rebootTimeReceiver, providePreferencesManagerProvider.get());
      RebootTimeReceiver_MembersInjector.injectSynchronizationWorkManager(rebootTimeReceiver, provideMyWorkManagerProvider.get());
      return rebootTimeReceiver;
    }

    /**
     * Five members. The alarm manager is a new AppAlarmManager from getAlarmManager(), and the
     * widget use case is built fresh. The disk source, notification displayer and preferences
     * manager are shared.
     */
    @CanIgnoreReturnValue
    private AlarmsBroadcastReceiver injectAlarmsBroadcastReceiver2(AlarmsBroadcastReceiver alarmsBroadcastReceiver) {
      AlarmsBroadcastReceiver_MembersInjector.injectAppAlarmManager(alarmsBroadcastReceiver, getAlarmManager());
      AlarmsBroadcastReceiver_MembersInjector.injectDiskDataSource(alarmsBroadcastReceiver, provideLegacyDiskDataSourceProvider.get());
      AlarmsBroadcastReceiver_MembersInjector.injectNotificationDisplayer(alarmsBroadcastReceiver, provideNotificationDisplayerProvider.get());
      AlarmsBroadcastReceiver_MembersInjector.injectPreferencesManager(alarmsBroadcastReceiver, providePreferencesManagerProvider.get());
      AlarmsBroadcastReceiver_MembersInjector.injectUpdateWidgetUseCase(alarmsBroadcastReceiver, updateWidgetUseCase());
      return alarmsBroadcastReceiver;
    }

    /**
     * Three shared repositories, plus a new PreferencesManager from preferencesManager(). Its
     * preferences object is therefore a different instance from the one
     * providePreferencesManagerProvider holds.
     */
    @CanIgnoreReturnValue
    private InfusionLogWidgetProvider injectInfusionLogWidgetProvider2(
        InfusionLogWidgetProvider infusionLogWidgetProvider) {
      InfusionLogWidgetProvider_MembersInjector.injectTreatmentsRepository(infusionLogWidgetProvider, provideTreatmentsRepositoryProvider.get());
      InfusionLogWidgetProvider_MembersInjector.injectWidgetRepository(infusionLogWidgetProvider, provideWidgetRepositoryProvider.get());
      InfusionLogWidgetProvider_MembersInjector.injectHealthRecordsRepository(infusionLogWidgetProvider, provideHealthRecordsRepositoryProvider.get());
      InfusionLogWidgetProvider_MembersInjector.injectSharedPreferencesManager(infusionLogWidgetProvider, preferencesManager());
      return infusionLogWidgetProvider;
    }

    /**
     * Returns an empty immutable set on every call, so no value is bound for this Hilt flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    // Worker class names mapped to the providers of their assisted factories.
    @SuppressWarnings("unchecked")
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // ImmutableMap.of with three pairs, which throws IllegalArgumentException if a key repeats.
      // The raw casts turn each specific factory provider into a provider of
      // WorkerAssistedFactory, a conversion Java generics will not make directly. Each key must
      // equal its worker's fully qualified class name for the lookup to find it.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.mivonex.hemophilia.async.alarms.ScheduleAlarmsWorker", ((javax.inject.Provider) scheduleAlarmsWorker_AssistedFactoryProvider), "com.mivonex.hemophilia.newversion.data.worker.SynchronizationWorker", ((javax.inject.Provider) synchronizationWorker_AssistedFactoryProvider), "com.mivonex.hemophilia.async.widget.WidgetPlannedDoseWorker", ((javax.inject.Provider) widgetPlannedDoseWorker_AssistedFactoryProvider));
    }

    /**
     * Fresh per call, built from the shared account repository, the shared preferences manager and
     * the context. Only the FCM service injection uses it.
     */
    private NotificationAccountReceivedUseCase notificationAccountReceivedUseCase() {
      return UseCaseModule_ProvideNotificationAccountReceivedUseCaseFactory.provideNotificationAccountReceivedUseCase(useCaseModule, provideAccountRepositoryProvider.get(), providePreferencesManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Built through the android module on each call. ConversationActivity and case 9 each get
     * their own result.
     */
    private NotificationManagerCompat notificationManagerCompat() {
      return AndroidModule_ProvideNotificationManagerCompatFactory.provideNotificationManagerCompat(androidModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Four shared dependencies wrapped in a new use case. Each ScheduleAlarmsWorker that the
     * factory creates gets its own.
     */
    private ProgramAlarmOnBootUseCase programAlarmOnBootUseCase() {
      return UseCaseModule_ProvideProgramAlarmOnBootUseCaseFactory.provideProgramAlarmOnBootUseCase(useCaseModule, provideTreatmentsRepositoryProvider.get(), providesAppAlarmManagerProvider.get(), provideNotificationDisplayerProvider.get(), providePreferencesManagerProvider.get());
    }

    /**
     * A new use case over a new LegacyDiskDataSource, the shared health-records repository and the
     * application scope. FeedViewModel is its only caller.
     */
    private UploadPendingHealthRecordsUseCase uploadPendingHealthRecordsUseCase() {
      return UseCaseModule_ProvideUploadPendingHealthRecordsUseCaseFactory.provideUploadPendingHealthRecordsUseCase(useCaseModule, legacyDiskDataSource(), provideHealthRecordsRepositoryProvider.get(), provideApplicationScopeProvider.get());
    }

    /**
     * Fresh per call. Used by the EditAccount, EditInfusion, Treatment and WidgetInfusionLog view
     * models, the alarms receiver and logOutUseCase. Each gets its own instance around the same
     * context, preferences manager and treatments repository.
     */
    private UpdateWidgetUseCase updateWidgetUseCase() {
      return UseCaseModule_ProvideUpdateWidgetUseCaseFactory.provideUpdateWidgetUseCase(useCaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), providePreferencesManagerProvider.get(), provideTreatmentsRepositoryProvider.get());
    }

    /**
     * Constructs a PreferencesManager with the application context on every call, instead of using
     * the UtilsModule binding of case 3. Callers are EditBleedFragment, TermsOfUseActivity, the
     * EditAccount and WidgetInfusionLog view models, the widget provider, case 17 and the widget
     * worker factory.
     */
    private PreferencesManager preferencesManager() {
      return new PreferencesManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * A chain of fresh objects. One call builds a LogOutUseCase, an UpdateWidgetUseCase, a
     * CleanupUseCase and, inside that, a DeleteDatabaseUseCase, which is four new objects. The
     * account repository, the IAppAlarmManager and the other dependencies of those use cases are
     * shared singletons.
     */
    private LogOutUseCase logOutUseCase() {
      return UseCaseModule_ProvideLogOutUseCaseFactory.provideLogOutUseCase(useCaseModule, provideAccountRepositoryProvider.get(), providesAppAlarmManagerProvider.get(), updateWidgetUseCase(), getCleanupUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Called by getMedicationCodesUseCase, initializeAppUseCase and
     * uploadPendingHealthRecordsUseCase.
     */
    private LegacyDiskDataSource legacyDiskDataSource() {
      // New instance per call; getDiskDataSource(), the receivers and the provider-built bindings
      // get the provider-held disk source.
      return new LegacyDiskDataSource(providePreferencesManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Calls the constructor directly with the same five inputs that case 1 passes to the data
     * module, in a different order: api, network system, location, preferences, context. Each call
     * is a new object, separate from the one provideLegacyNetworkDataSourceProvider caches.
     */
    private LegacyNetworkDataSource legacyNetworkDataSource() {
      return new LegacyNetworkDataSource(provideMivonexApiProvider.get(), provideNetworkSystemProvider.get(), provideLocationSystemProvider.get(), providePreferencesManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Lab-test update use case over the shared lab-test repository. It is new per
     * TreatmentViewModel.
     */
    private UpdateLabTestUseCase updateLabTestUseCase() {
      return UseCaseModule_ProvideUpdateLabTestUseCaseFactory.provideUpdateLabTestUseCase(useCaseModule, provideLabTestRepositoryProvider.get());
    }

    /**
     * Account update use case over the shared account repository. EditAccountViewModel is its only
     * caller.
     */
    private UpdateAccountUseCase updateAccountUseCase() {
      return UseCaseModule_ProvideUpdateAccountUseCaseFactory.provideUpdateAccountUseCase(useCaseModule, provideAccountRepositoryProvider.get());
    }

    /**
     * Takes the same two shared inputs as create and delete, so all three treatment use cases
     * program alarms through one IAppAlarmManager.
     */
    private UpdateTreatmentUseCase updateTreatmentUseCase() {
      return UseCaseModule_ProvideUpdateTreatmentsUseCaseFactory.provideUpdateTreatmentsUseCase(useCaseModule, provideTreatmentsRepositoryProvider.get(), providesAppAlarmManagerProvider.get());
    }

    /**
     * Public entry point called for the application. It forwards to the helper that sets the
     * worker factory.
     */
    @Override
    public void injectMainApplication(MainApplication mainApplication) {
      injectMainApplication2(mainApplication);
    }

    /**
     * Forwards to the helper that sets the preferences and work managers.
     */
    @Override
    public void injectRebootTimeReceiver(RebootTimeReceiver rebootTimeReceiver) {
      injectRebootTimeReceiver2(rebootTimeReceiver);
    }

    /**
     * Forwards to the five-member alarms receiver helper.
     */
    @Override
    public void injectAlarmsBroadcastReceiver(AlarmsBroadcastReceiver alarmsBroadcastReceiver) {
      injectAlarmsBroadcastReceiver2(alarmsBroadcastReceiver);
    }

    /**
     * Forwards to the widget provider helper.
     */
    @Override
    public void injectInfusionLogWidgetProvider(InfusionLogWidgetProvider infusionLogWidgetProvider) {
      injectInfusionLogWidgetProvider2(infusionLogWidgetProvider);
    }

    /**
     * Returns the shared disk source of case 6, so callers of this accessor see the same object as
     * the repositories. The first caller triggers its creation, along with the preferences
     * manager.
     */
    @Override
    public ILegacyDiskDataSource getDiskDataSource() {
      return provideLegacyDiskDataSourceProvider.get();
    }

    /**
     * Returns the cached push support of case 19, the same object passed to the synchronization
     * worker and the cleanup use case.
     */
    @Override
    public PushGcmSupport getPushGcmSupport() {
      return providePushGcmSupportProvider.get();
    }

    /**
     * Returns the shared network data source of case 1. A first call also creates the API,
     * network, location and preferences bindings it depends on.
     */
    @Override
    public ILegacyNetworkDataSource getNetworkDataSource() {
      return provideLegacyNetworkDataSourceProvider.get();
    }

    /**
     * Returns the work manager of case 18, the same object the navigation activities,
     * ListFeedFragment and the reboot receiver receive.
     */
    @Override
    public IMyWorkManager getMyWorkManager() {
      return provideMyWorkManagerProvider.get();
    }

    /**
     * Returns the UtilsModule preferences manager of case 3, not the separately constructed one
     * from preferencesManager().
     */
    @Override
    public IPreferencesManager getPreferencesManager() {
      return providePreferencesManagerProvider.get();
    }

    /**
     * Builds a new AppAlarmManager on every call from the context, alarmManager() and the shared
     * dispatcher of case 21. Activities, the alarms receiver, initializeAppUseCase and the
     * schedule-alarms worker all come through here, so each gets its own wrapper, while the use
     * cases share the single IAppAlarmManager of case 8.
     */
    @Override
    public AppAlarmManager getAlarmManager() {
      return new AppAlarmManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), alarmManager(), provideCoroutineDispatcherProvider.get());
    }

    /**
     * Returns the GoogleApiClient cached by case 22.
     */
    @Override
    public com.mivonex.hemophilia.utils.GoogleApiClient getGoogleApiClient() {
      return provideApiAvailabilityProvider.get();
    }

    /**
     * Returns the exercise-recognition connection cached by case 24. It is built by the android
     * module with no context argument.
     */
    @Override
    public ExerciseRecognitionApiConnection getExerciseRecognitionApiConnection() {
      return provideGoogleExerciseRecognitionAPIConnectionProvider.get();
    }

    /**
     * Returns the Firebase interface cached by case 23.
     */
    @Override
    public FirebaseInterface getFirebaseInterface() {
      return provideFirebaseInterfaceProvider.get();
    }

    /**
     * Seven dependencies. deleteDatabaseUseCase() is fresh on each call, and the rest are shared.
     * logOutUseCase and every SynchronizationWorker creation call it, so each gets its own cleanup
     * object.
     */
    @Override
    public CleanupUseCase getCleanupUseCase() {
      return UseCaseModule_ProvideCleanupUseCaseFactory.provideCleanupUseCase(useCaseModule, providesAppAlarmManagerProvider.get(), providePreferencesManagerProvider.get(), providePushGcmSupportProvider.get(), provideMyWorkManagerProvider.get(), deleteDatabaseUseCase(), provideNotificationsRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Returns the analytics instance of case 12, the same object the legacy repository and
     * CredentialsViewModel hold.
     */
    @Override
    public FirebaseAnalytics getFirebaseAnalytics() {
      return provideFirebaseAnalyticsProvider.get();
    }

    /**
     * Each call gives a new ServiceCBuilder tied to this component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Each call gives a new retained-component builder. Every retained component built from it
     * creates its own lifecycle cache.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Holds only the component and an integer id, and the id tells one provider of this class
     * apart from another.
     * One provider class serves every binding in this component, and the id picks which one.
     * Adding a binding means adding a case here and creating the provider with that number.
     * Renumbering a case without changing its creator silently builds a different type.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Component whose provider fields this provider reads on each get(). The reads happen at
       * call time, so the providers work only after initialize() has finished.
       */
      private final SingletonCImpl singletonCImpl;

      /**
       * Chooses the case in get(). The number is fixed by the matching line in initialize().
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Ids run from 0 to 38, and any other value throws AssertionError with the id. Each case
       * normally runs once per component, because its DoubleCheck or SingleCheck wrapper caches
       * the result.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // get() itself keeps nothing and builds a new object on each call. Its dependencies come
        // from the component's provider fields, so those fields decide whether a dependency is
        // shared between bindings or built again.
        switch (id) {
          // An anonymous factory object. Each create() builds a new ScheduleAlarmsWorker from
          // WorkManager's context and parameters, plus the shared legacy data sources, a fresh
          // ProgramAlarmOnBootUseCase and a fresh AppAlarmManager.
          case 0: // com.mivonex.hemophilia.async.alarms.ScheduleAlarmsWorker_AssistedFactory 
          return (T) new ScheduleAlarmsWorker_AssistedFactory() {
            @Override
            public ScheduleAlarmsWorker create(Context context, WorkerParameters parameters) {
              return new ScheduleAlarmsWorker(context, parameters, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get(), singletonCImpl.programAlarmOnBootUseCase(), singletonCImpl.getAlarmManager());
            }
          };

          // For example, the first request for the treatments repository reaches this case, which
          // asks for the API (case 2), preferences (case 3), network system (case 4) and location
          // system (case 5). Case 6 then reuses the cached preferences, so one call creates six
          // objects before case 7 finishes.
          case 1: // com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource 
          return (T) DataModule_ProvideLegacyNetworkDataSourceFactory.provideLegacyNetworkDataSource(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (MivonexApi) singletonCImpl.provideMivonexApiProvider.get(), (INetworkSystem) singletonCImpl.provideNetworkSystemProvider.get(), (ILocationSystem) singletonCImpl.provideLocationSystemProvider.get(), (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());

          // Needs only the context and the shared preferences manager, so case 3 is created first
          // on the API's first use.
          case 2: // com.mivonex.hemophilia.newversion.data.source.network_migration.MivonexApi 
          return (T) DataModule_ProvideMivonexApiFactory.provideMivonexApi(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());

          // The root of most bindings. It needs only the context, so creating it never calls into
          // another provider.
          case 3: // com.mivonex.hemophilia.utils.IPreferencesManager 
          return (T) UtilsModule_ProvidePreferencesManagerFactory.providePreferencesManager(singletonCImpl.utilsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The INetworkSystem handed to the legacy network data source, built by the android
          // module from the context.
          case 4: // com.mivonex.hemophilia.newversion.utils.network.INetworkSystem 
          return (T) AndroidModule_ProvideNetworkSystemFactory.provideNetworkSystem(singletonCImpl.androidModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The location system, needed only by the legacy network data source.
          case 5: // com.mivonex.hemophilia.utils.ILocationSystem 
          return (T) AndroidModule_ProvideLocationSystemFactory.provideLocationSystem(singletonCImpl.androidModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Built from the context and the shared preferences manager. All repositories that take
          // a disk source receive this one cached object.
          case 6: // com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource 
          return (T) DataModule_ProvideLegacyDiskDataSourceFactory.provideLegacyDiskDataSource(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());

          // Treatments repository over the shared network and disk sources. Most repositories
          // below take this same pair, so they all work on one instance of each data source.
          case 7: // com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository 
          return (T) RepositoryModule_ProvideTreatmentsRepositoryFactory.provideTreatmentsRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get());

          // Wraps the platform alarm manager from alarmManager() together with the application
          // context. The ScheduleAlarmsWorker factory reaches alarms through getAlarmManager()
          // rather than through this case.
          case 8:
          // Cached, so the create, update and delete treatment use cases and the cleanup, log-out
          // and program-on-boot use cases all share this one object.
          return (T) AlarmModule_ProvidesAppAlarmManagerFactory.providesAppAlarmManager(singletonCImpl.alarmModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.alarmManager());

          // The notification compat manager comes from notificationManagerCompat() rather than
          // from a provider in this switch.
          case 9:
          // Cached, so the alarms receiver and the program-on-boot use case share one displayer.
          // The NotificationManagerCompat inside it comes from a separate call to
          // notificationManagerCompat(), not from the call made for ConversationActivity.
          return (T) AndroidModule_ProvideNotificationDisplayerFactory.provideNotificationDisplayer(singletonCImpl.androidModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.notificationManagerCompat());

          // An anonymous factory whose create() passes fifteen constructor arguments. Every
          // create() also builds a fresh cleanup use case and a fresh medication codes use case,
          // while all repositories are shared.
          case 10: // com.mivonex.hemophilia.newversion.data.worker.SynchronizationWorker_AssistedFactory 
          return (T) new SynchronizationWorker_AssistedFactory() {
            @Override
            public SynchronizationWorker create(Context context, WorkerParameters parameters) {
              // Argument order must match the SynchronizationWorker constructor exactly. Several
              // parameters are repositories built from the same two data sources, and swapping two
              // same-typed arguments would still compile. The cleanup use case comes from an
              // instance method and the medication codes use case from a helper method, so neither
              // goes through this switch.
              return new SynchronizationWorker(context, parameters, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get(), (LegacyRepository) singletonCImpl.provideLegacyRepositoryProvider.get(), (TreatmentsRepository) singletonCImpl.provideTreatmentsRepositoryProvider.get(), (LabTestRepository) singletonCImpl.provideLabTestRepositoryProvider.get(), (PARepository) singletonCImpl.providePARepositoryProvider.get(), (HealthRecordsRepository) singletonCImpl.provideHealthRecordsRepositoryProvider.get(), (NotificationsSettingsRepository) singletonCImpl.provideNotificationsSettingsRepositoryProvider.get(), (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get(), (IMyWorkManager) singletonCImpl.provideMyWorkManagerProvider.get(), (PushGcmSupport) singletonCImpl.providePushGcmSupportProvider.get(), singletonCImpl.getCleanupUseCase(), singletonCImpl.getMedicationCodesUseCase());
            }
          };

          // Legacy repository over the shared data sources, preferences and analytics. Its first
          // creation also creates case 12 if nothing has yet.
          case 11: // com.mivonex.hemophilia.newversion.data.repository.LegacyRepository 
          return (T) RepositoryModule_ProvideLegacyRepositoryFactory.provideLegacyRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get(), (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get(), (FirebaseAnalytics) singletonCImpl.provideFirebaseAnalyticsProvider.get());

          // Analytics from the android module and the context, shared by the legacy repository,
          // CredentialsViewModel and getFirebaseAnalytics().
          case 12: // com.google.firebase.analytics.FirebaseAnalytics 
          return (T) AndroidModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(singletonCImpl.androidModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Lab-test repository over the shared network and disk pair.
          case 13: // com.mivonex.hemophilia.newversion.data.repository.LabTestRepository 
          return (T) RepositoryModule_ProvideLabTestRepositoryFactory.provideLabTestRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get());

          // PA repository over the same pair. PhysicalViewModel and the synchronization worker
          // hold this one instance.
          case 14: // com.mivonex.hemophilia.newversion.data.repository.PARepository 
          return (T) RepositoryModule_ProvidePARepositoryFactory.providePARepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get());

          // Also depends on the device file system of case 16, so the first health-records request
          // creates case 16 as well.
          case 15: // com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository 
          return (T) RepositoryModule_ProvideHealthRecordsRepositoryFactory.provideHealthRecordsRepository(singletonCImpl.repositoryModule, (IDeviceFileSystem) singletonCImpl.provideDeviceFileSystemProvider.get(), (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get());

          // Device file system from the utils module and the context, used only by the
          // health-records repository.
          case 16: // com.mivonex.hemophilia.newversion.utils.disk.IDeviceFileSystem 
          return (T) UtilsModule_ProvideDeviceFileSystemFactory.provideDeviceFileSystem(singletonCImpl.utilsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Preferences arrive through preferencesManager() rather than through the provider that
          // cases 1, 2 and 6 use. Whether this repository sees the same instance as those cases
          // depends on that helper.
          case 17: // com.mivonex.hemophilia.newversion.data.repository.NotificationsSettingsRepository 
          return (T) RepositoryModule_ProvideNotificationsSettingsRepositoryFactory.provideNotificationsSettingsRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), singletonCImpl.preferencesManager());

          // Work manager from the android module and the context, shared by activities, fragments,
          // receivers, the cleanup use case and workers.
          case 18: // com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager 
          return (T) AndroidModule_ProvideMyWorkManagerFactory.provideMyWorkManager(singletonCImpl.androidModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Push support from the android module and the context, shared by the app-initialize and
          // cleanup use cases and the synchronization worker.
          case 19: // com.mivonex.hemophilia.utils.PushGcmSupport 
          return (T) AndroidModule_ProvidePushGcmSupportFactory.providePushGcmSupport(singletonCImpl.androidModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // An anonymous factory whose create() adds three injected dependencies to WorkManager's
          // context and parameters.
          case 20: // com.mivonex.hemophilia.async.widget.WidgetPlannedDoseWorker_AssistedFactory 
          return (T) new WidgetPlannedDoseWorker_AssistedFactory() {
            @Override
            public WidgetPlannedDoseWorker create(Context context, WorkerParameters parameters) {
              // Preferences come through preferencesManager(), as in case 17. The dispatcher is
              // cast to CoroutineDispatcher from the case 21 binding, so changing that binding's type breaks this
              // cast at runtime, not at compile time.
              return new WidgetPlannedDoseWorker(context, parameters, (TreatmentsRepository) singletonCImpl.provideTreatmentsRepositoryProvider.get(), singletonCImpl.preferencesManager(), (CoroutineDispatcher) singletonCImpl.provideCoroutineDispatcherProvider.get());
            }
          };

          // Dispatcher from the utils module with no inputs, shared by getAlarmManager() and the
          // widget worker.
          case 21:
          return (T) UtilsModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher(singletonCImpl.utilsModule);

          // The android module builds it without a context. NewPeopleActivity and
          // getGoogleApiClient() both read this cached object.
          case 22:
          return (T) AndroidModule_ProvideApiAvailabilityFactory.provideApiAvailability(singletonCImpl.androidModule);

          // Firebase interface from the android module alone. Only getFirebaseInterface() exposes
          // it.
          case 23:
          return (T) AndroidModule_ProvideFirebaseInterfaceFactory.provideFirebaseInterface(singletonCImpl.androidModule);

          // Exercise-recognition connection from the android module alone. Only
          // getExerciseRecognitionApiConnection() exposes it.
          case 24:
          return (T) AndroidModule_ProvideGoogleExerciseRecognitionAPIConnectionFactory.provideGoogleExerciseRecognitionAPIConnection(singletonCImpl.androidModule);

          // Needs only the network data source. The two notification view models share the result.
          case 25:
          return (T) RepositoryModule_ProvideNotificationsRepositoryFactory.provideNotificationsRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get());

          // Widget repository over the network source and the shared preferences manager. Only the
          // widget provider receives it.
          case 26:
          return (T) RepositoryModule_ProvideWidgetRepositoryFactory.provideWidgetRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());

          // Built by the NetworkSystem constructor rather than a module method. This concrete type
          // is what activities receive, separate from the INetworkSystem of case 4.
          case 27: // com.mivonex.hemophilia.utils.NetworkSystem 
          return (T) new NetworkSystem(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Account repository over the shared data sources, preferences and the context. The
          // account use cases and several view models hold this instance.
          case 28:
          return (T) RepositoryModule_ProvideAccountRepositoryFactory.provideAccountRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get(), (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Application-wide coroutine scope from the android module with no inputs, shared by
          // view models, SettingsActivity and several use cases.
          case 29:
          return (T) AndroidModule_ProvideApplicationScopeFactory.provideApplicationScope(singletonCImpl.androidModule);

          // Calendar repository over the network and disk pair. Only CalendarViewModel takes it.
          case 30:
          return (T) RepositoryModule_ProvideCalendarRepositoryFactory.provideCalendarRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get());

          // Coroutine context from the utils module with no inputs. Most view models take this
          // same object as their last argument.
          case 31:
          return (T) UtilsModule_ProvideCoroutineContextFactory.provideCoroutineContext(singletonCImpl.utilsModule);

          // Users repository over the network and disk pair, shared by the contacts, messages,
          // scan-people and treatment view models.
          case 32:
          return (T) RepositoryModule_ProvideUsersRepositoryFactory.provideUsersRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get());

          // Event bus from the utils module and the context. The edit view models share this one
          // bus.
          case 33:
          return (T) UtilsModule_ProvideLocalEventBusFactory.provideLocalEventBus(singletonCImpl.utilsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Feed repository over the network and disk pair, shared by FeedViewModel and the edit
          // view models.
          case 34:
          return (T) RepositoryModule_ProvideNewFeedRepositoryFactory.provideNewFeedRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get());

          // Messages repository over the network and disk pair. Only MessagesViewModel takes it.
          case 35:
          return (T) RepositoryModule_ProvideMessagesRepositoryFactory.provideMessagesRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get());

          // Scan repository over the context, the network source and the disk source.
          case 36:
          return (T) RepositoryModule_ProvideScanRepositoryFactory.provideScanRepository(singletonCImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (ILegacyDiskDataSource) singletonCImpl.provideLegacyDiskDataSourceProvider.get());

          // SendPDF repository over the network source and the shared preferences manager.
          case 37:
          return (T) RepositoryModule_ProvideSendPDFRepositoryFactory.provideSendPDFRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get(), (IPreferencesManager) singletonCImpl.providePreferencesManagerProvider.get());

          // Survey repository over the network source alone. Only SurveysViewModel takes it.
          case 38:
          return (T) RepositoryModule_ProvideSurveyRepositoryFactory.provideSurveyRepository(singletonCImpl.repositoryModule, (ILegacyNetworkDataSource) singletonCImpl.provideLegacyNetworkDataSourceProvider.get());

          // Reached only for an id with no case. That happens only if initialize() and this switch
          // fall out of step, and the error carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
