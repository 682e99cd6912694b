package com.mivonex.hemophilia;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.mivonex.hemophilia.feed.activities.FeedActivity;
import com.mivonex.hemophilia.feed.activities.HistorialActivity;
import com.mivonex.hemophilia.feed.viewmodel.FeedViewModel_HiltModules;
import com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel_HiltModules;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule_ProvideNotificationDialogFragmentFactory;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.newversion.ui.base.BaseBackActivity;
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel_HiltModules;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyCheckerActivity;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyCheckerActivity_MembersInjector;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyListActivity;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel_HiltModules;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.SurveyDetailActivity;
import com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel_HiltModules;
import com.mivonex.hemophilia.ocr.viewmodel.OcrViewModel_HiltModules;
import com.mivonex.hemophilia.ui.BaseFormActivity;
import com.mivonex.hemophilia.ui.BaseNavigationActivity;
import com.mivonex.hemophilia.ui.BaseNavigationActivity_MembersInjector;
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity;
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity;
import com.mivonex.hemophilia.ui.account.viewmodel.EditAccountViewModel_HiltModules;
import com.mivonex.hemophilia.ui.alarms.AlarmLandingActivity;
import com.mivonex.hemophilia.ui.alarms.viewmodel.AlarmLandingViewModel_HiltModules;
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity;
import com.mivonex.hemophilia.ui.bleed.EditBleedViewModel_HiltModules;
import com.mivonex.hemophilia.ui.bleed.bodyparts.BleedLocationViewModel_HiltModules;
import com.mivonex.hemophilia.ui.calendar.CalendarActivity;
import com.mivonex.hemophilia.ui.calendar.CalendarViewModel_HiltModules;
import com.mivonex.hemophilia.ui.calendar.SearchCalendarActivity;
import com.mivonex.hemophilia.ui.calendar.viewmodel.SearchCalendarViewModel_HiltModules;
import com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity;
import com.mivonex.hemophilia.ui.infusion.EditInfusionViewModel_HiltModules;
import com.mivonex.hemophilia.ui.injectionSite.InjectionSiteActivity;
import com.mivonex.hemophilia.ui.injectionSite.viewmodel.InjectionSiteViewModel_HiltModules;
import com.mivonex.hemophilia.ui.inventory.EditInventoryNewActivity;
import com.mivonex.hemophilia.ui.inventory.InventoryNewActivity;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsActivity;
import com.mivonex.hemophilia.ui.legal.PrivacyActivity;
import com.mivonex.hemophilia.ui.legal.TermsOfUseActivity;
import com.mivonex.hemophilia.ui.legal.TermsOfUseActivity_MembersInjector;
import com.mivonex.hemophilia.ui.login.LoginActivity;
import com.mivonex.hemophilia.ui.login.LoginStepActivity;
import com.mivonex.hemophilia.ui.login.RegisterStepActivity;
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.medicationResources.activity.ResourcesActivity;
import com.mivonex.hemophilia.ui.medicationResources.viewmodel.ResourcesViewModel_HiltModules;
import com.mivonex.hemophilia.ui.menu.viewmodel.SideMenuViewModel_HiltModules;
import com.mivonex.hemophilia.ui.notes.EditNoteViewModel_HiltModules;
import com.mivonex.hemophilia.ui.notes.EditNotesActivity;
import com.mivonex.hemophilia.ui.notifications.NotificationsActivity;
import com.mivonex.hemophilia.ui.notifications.NotificationsSettingsActivity;
import com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsSettingsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.people.ContactsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.people.ConversationActivity;
import com.mivonex.hemophilia.ui.people.MessagesActivity;
import com.mivonex.hemophilia.ui.people.MessagesViewModel_HiltModules;
import com.mivonex.hemophilia.ui.people.NewPeopleActivity;
import com.mivonex.hemophilia.ui.people.ProfileActivity;
import com.mivonex.hemophilia.ui.people.ScanPeopleActivity;
import com.mivonex.hemophilia.ui.people.viewmodel.ScanPeopleViewModel_HiltModules;
import com.mivonex.hemophilia.ui.physical.PhysicalActivity;
import com.mivonex.hemophilia.ui.physical.viewmodel.PhysicalViewModel_HiltModules;
import com.mivonex.hemophilia.ui.settings.SettingsActivity;
import com.mivonex.hemophilia.ui.settings.SettingsActivity_MembersInjector;
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity;
import com.mivonex.hemophilia.ui.skipped.EditSkippedViewModel_HiltModules;
import com.mivonex.hemophilia.ui.splash.SplashActivity;
import com.mivonex.hemophilia.ui.splash.SplashActivity_MembersInjector;
import com.mivonex.hemophilia.ui.splash.SplashViewModel_HiltModules;
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity;
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity_MembersInjector;
import com.mivonex.hemophilia.ui.treatment.viewmodel.DependentAccountViewModel_HiltModules;
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel_HiltModules;
import com.mivonex.hemophilia.ui.trustcenter.TrustCenterActivity;
import com.mivonex.hemophilia.ui.trustcenter.viewmodel.TrustCenterViewModel_HiltModules;
import com.mivonex.hemophilia.ui.widget.viewmodel.WidgetInfusionLogViewModel_HiltModules;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;

import com.mivonex.hemophilia.FragmentComponentBuilder;
import com.mivonex.hemophilia.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;
import kotlinx.coroutines.CoroutineScope;

public final class DaggerMainApplication_HiltComponents_SingletonC
{
	/**
	 * Activity-level component. Each instance keeps its parent singleton and retained components
	 * and reads every dependency through them. Public inject methods pass the activity to private
	 * helpers that set its fields.
	 */
	private static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC
	{
		/**
		 * Self-reference handed to child component builders, so they hold the same activity
		 * component that created them.
		 */
		private final ActivityCImpl activityCImpl = this;
		private final SingletonCImpl singletonCImpl;
		private final ActivityRetainedCImpl activityRetainedCImpl;

		/**
		 * Sets the BaseNavigationActivity fields first, then the SettingsActivity fields. Returns
		 * the same activity it was given, so callers may drop the result.
		 */
		@CanIgnoreReturnValue
		private SettingsActivity injectSettingsActivity2(SettingsActivity activity)
		{
			// The cast narrows the provider's result to the field type. A binding of the wrong
			// type fails here with ClassCastException, not at compile time.
			BaseNavigationActivity_MembersInjector.injectPreferencesManager(activity, (IPreferencesManager)SingletonCImpl.preferencesManagerProvider(singletonCImpl).get());
			BaseNavigationActivity_MembersInjector.injectNetworkSystem(activity, (NetworkSystem)SingletonCImpl.networkSystemProvider(singletonCImpl).get());
			// The alarm manager comes from a method call, not a provider, so this line runs that
			// method once for each injected activity.
			BaseNavigationActivity_MembersInjector.injectAlarmManager(activity, singletonCImpl.getAlarmManager());
			BaseNavigationActivity_MembersInjector.injectMyWorkManager(activity, (IMyWorkManager)SingletonCImpl.myWorkManagerProvider(singletonCImpl).get());
			// The use case comes from logOutUseCaseOf on every injection, not from a held
			// provider.
			SettingsActivity_MembersInjector.injectUseCase(activity, SingletonCImpl.logOutUseCaseOf(singletonCImpl));
			// The coroutine scope comes from the singleton component's provider, so its lifetime
			// is not tied to this activity.
			SettingsActivity_MembersInjector.injectExternalScope(activity, (CoroutineScope)SingletonCImpl.externalScopeProvider(singletonCImpl).get());
			return activity;
		}

		@CanIgnoreReturnValue
		private SplashActivity injectSplashActivity2(SplashActivity activity)
		{
			// SplashActivity receives only the preferences manager, set through its own members
			// injector.
			SplashActivity_MembersInjector.injectPreferencesManager(activity, (IPreferencesManager)SingletonCImpl.preferencesManagerProvider(singletonCImpl).get());
			return activity;
		}

		@CanIgnoreReturnValue
		private SurveyCheckerActivity injectSurveyCheckerActivity2(SurveyCheckerActivity activity)
		{
			SurveyCheckerActivity_MembersInjector.injectPreferencesManager(activity, (IPreferencesManager)SingletonCImpl.preferencesManagerProvider(singletonCImpl).get());
			return activity;
		}

		@CanIgnoreReturnValue
		private TermsOfUseActivity injectTermsOfUseActivity2(TermsOfUseActivity activity)
		{
			// Unlike the other activities here, the preferences manager comes from
			// preferencesManagerOf, not from preferencesManagerProvider.
			TermsOfUseActivity_MembersInjector.injectPreferencesManager(activity, SingletonCImpl.preferencesManagerOf(singletonCImpl));
			return activity;
		}

		@CanIgnoreReturnValue
		private TreatmentActivity injectTreatmentActivity2(TreatmentActivity activity)
		{
			// These four lines repeat the BaseNavigationActivity block in injectSettingsActivity2.
			// A new base-class dependency has to be added to each helper that has this block.
			BaseNavigationActivity_MembersInjector.injectPreferencesManager(activity, (IPreferencesManager)SingletonCImpl.preferencesManagerProvider(singletonCImpl).get());
			BaseNavigationActivity_MembersInjector.injectNetworkSystem(activity, (NetworkSystem)SingletonCImpl.networkSystemProvider(singletonCImpl).get());
			BaseNavigationActivity_MembersInjector.injectAlarmManager(activity, singletonCImpl.getAlarmManager());
			BaseNavigationActivity_MembersInjector.injectMyWorkManager(activity, (IMyWorkManager)SingletonCImpl.myWorkManagerProvider(singletonCImpl).get());
			// The permissions dialog comes from the UtilsModule provide method on every injection,
			// using the module instance held by the singleton component.
			TreatmentActivity_MembersInjector.injectPermissionsDialog(activity, UtilsModule_ProvideNotificationDialogFragmentFactory.provideNotificationDialogFragment(SingletonCImpl.getUtilsModule(singletonCImpl)));
			return activity;
		}

		/**
		 * TrustCenterActivity only receives the BaseNavigationActivity fields and none of its own.
		 */
		@CanIgnoreReturnValue
		private TrustCenterActivity injectTrustCenterActivity2(TrustCenterActivity activity)
		{
			BaseNavigationActivity_MembersInjector.injectPreferencesManager(activity, (IPreferencesManager)SingletonCImpl.preferencesManagerProvider(singletonCImpl).get());
			BaseNavigationActivity_MembersInjector.injectNetworkSystem(activity, (NetworkSystem)SingletonCImpl.networkSystemProvider(singletonCImpl).get());
			BaseNavigationActivity_MembersInjector.injectAlarmManager(activity, singletonCImpl.getAlarmManager());
			BaseNavigationActivity_MembersInjector.injectMyWorkManager(activity, (IMyWorkManager)SingletonCImpl.myWorkManagerProvider(singletonCImpl).get());
			return activity;
		}

		@Override
		public FragmentComponentBuilder fragmentComponentBuilder()
		{
			// The fragment builder gets all three ancestors, so fragment bindings can resolve
			// against the singleton, retained and activity graphs. Every call returns a new
			// builder.
			return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
		}

		@Override
		public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
		{
			// Hilt's view model factory gets the key map and a fresh ViewModelCBuilder on every
			// call. A view model class missing from getViewModelKeys() is not served by this
			// factory, even if its module exists.
			return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
		}

		public ViewModelComponentBuilder getViewModelComponentBuilder()
		{
			// Only the singleton and retained components are passed, never activityCImpl. View
			// models built here can therefore depend on singleton or retained bindings but not on
			// anything bound to this activity instance.
			return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
		}

		public Map<Class<?>, Boolean> getViewModelKeys()
		{
			// Keys are class-name strings rather than Class objects, and LazyClassKeyMap maps each
			// Class lookup to its name. Each view model class is therefore loaded only when it is
			// asked for. The capacity hint of 31 matches the entries below. It is only a sizing
			// hint, so a new view model should add one put and raise the number.
			// ImmutableMap.Builder.build() throws IllegalArgumentException if two puts share a
			// key.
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
		 * The public entry points required by the activity component pass straight to the private
		 * helpers above. The helper's return value is ignored.
		 */
		@Override
		public void injectAlarmLandingActivity(AlarmLandingActivity activity)
		{
			injectAlarmLandingActivity2(activity);
		}

		/**
		 * The body is empty because nothing is injected into this activity. The override must
		 * stay, because the component contract declares an inject method for it.
		 */
		@Override
		public void injectBaseBackActivity(BaseBackActivity activity)
		{
		}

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
		 * Empty for the same reason. This activity's fields are left for the activity itself to
		 * set.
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

		@Override
		public void injectNewPeopleActivity(NewPeopleActivity activity)
		{
			injectNewPeopleActivity2(activity);
		}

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

		@Override
		public void injectScanPeopleActivity(ScanPeopleActivity activity)
		{
		}

		@Override
		public void injectSearchCalendarActivity(SearchCalendarActivity activity)
		{
		}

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
		 * Nothing is injected into the survey detail activity. An added injected field needs a
		 * helper here.
		 */
		@Override
		public void injectSurveyDetailActivity(SurveyDetailActivity activity)
		{
		}

		@Override
		public void injectSurveyListActivity(SurveyListActivity activity)
		{
		}
	}

}
