/*
 * Declares the Dagger component tree that Hilt uses to inject this app, with one nested type per
 * scope and a builder for each subcomponent. SingletonC is the root; each child's builder is
 * reached from its parent through a builder entry point. SingletonC leads to ActivityRetainedC and
 * ServiceC, ActivityRetainedC to ActivityC, ActivityC to FragmentC and ViewC, and FragmentC to
 * ViewWithFragmentC. Each component lists the injector interfaces of the Android classes it fills,
 * so a class can only receive bindings visible at its own level or above. View-model bindings are
 * split between ActivityRetainedC and ViewModelC.
 */
package com.mivonex.hemophilia;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.mivonex.hemophilia.async.alarms.AlarmsBroadcastReceiver_GeneratedInjector;
import com.mivonex.hemophilia.async.alarms.RebootTimeReceiver_GeneratedInjector;
import com.mivonex.hemophilia.async.alarms.ScheduleAlarmsWorker_HiltModule;
import com.mivonex.hemophilia.async.push.FCMListenerService_GeneratedInjector;
import com.mivonex.hemophilia.async.widget.WidgetPlannedDoseWorker_HiltModule;
import com.mivonex.hemophilia.feed.activities.FeedActivity_GeneratedInjector;
import com.mivonex.hemophilia.feed.activities.HistorialActivity_GeneratedInjector;
import com.mivonex.hemophilia.feed.fragment.ExternalActionsViewPagerFragment_GeneratedInjector;
import com.mivonex.hemophilia.feed.fragment.HistorialBleedFragment_GeneratedInjector;
import com.mivonex.hemophilia.feed.fragment.HistorialInfusionFragment_GeneratedInjector;
import com.mivonex.hemophilia.feed.fragment.ListFeedFragment_GeneratedInjector;
import com.mivonex.hemophilia.feed.viewmodel.FeedViewModel_HiltModules;
import com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel_HiltModules;
import com.mivonex.hemophilia.newversion.app.di.module.AlarmModule;
import com.mivonex.hemophilia.newversion.app.di.module.AndroidModule;
import com.mivonex.hemophilia.newversion.app.di.module.DataModule;
import com.mivonex.hemophilia.newversion.app.di.module.RepositoryModule;
import com.mivonex.hemophilia.newversion.app.di.module.UseCaseModule;
import com.mivonex.hemophilia.newversion.app.di.module.UtilsModule;
import com.mivonex.hemophilia.newversion.app.di.provider.InitializerEntryPoint;
import com.mivonex.hemophilia.newversion.data.worker.SynchronizationWorker_HiltModule;
import com.mivonex.hemophilia.newversion.ui.base.BaseActivity_GeneratedInjector;
import com.mivonex.hemophilia.newversion.ui.base.BaseBackActivity_GeneratedInjector;
import com.mivonex.hemophilia.newversion.ui.base.BaseFragment_GeneratedInjector;
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel_HiltModules;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyActiveListFragment_GeneratedInjector;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyCheckerActivity_GeneratedInjector;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyListActivity_GeneratedInjector;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.viewmodel.SurveysViewModel_HiltModules;
import com.mivonex.hemophilia.newversion.ui.survey.surveyCompletedList.SurveyCompletedListFragment_GeneratedInjector;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.SurveyDetailActivity_GeneratedInjector;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.finalFragment.QuestionFinalFragment_GeneratedInjector;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.instructionsFragment.InstructionsFragment_GeneratedInjector;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.pageFragment.PageFragment_GeneratedInjector;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.QuestionFragment_GeneratedInjector;
import com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel_HiltModules;
import com.mivonex.hemophilia.ocr.viewmodel.OcrViewModel_HiltModules;
import com.mivonex.hemophilia.ui.BaseFormActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.BaseNavigationActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.BaseWizardProgressActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.account.fragments.EditAccountNewFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.account.viewmodel.EditAccountViewModel_HiltModules;
import com.mivonex.hemophilia.ui.alarms.AlarmLandingActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.alarms.viewmodel.AlarmLandingViewModel_HiltModules;
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.bleed.EditBleedFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.bleed.EditBleedViewModel_HiltModules;
import com.mivonex.hemophilia.ui.bleed.bodyparts.BleedLocationViewModel_HiltModules;
import com.mivonex.hemophilia.ui.calendar.CalendarActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.calendar.CalendarViewModel_HiltModules;
import com.mivonex.hemophilia.ui.calendar.SearchCalendarActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.calendar.viewmodel.SearchCalendarViewModel_HiltModules;
import com.mivonex.hemophilia.ui.feed.fragment.InternalActionsViewPagerFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.infusion.EditInfusionFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.infusion.EditInfusionViewModel_HiltModules;
import com.mivonex.hemophilia.ui.injectionSite.InjectionSiteActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.injectionSite.viewmodel.InjectionSiteViewModel_HiltModules;
import com.mivonex.hemophilia.ui.inventory.EditInventoryNewActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.inventory.EditInventoryStockFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.inventory.EditInventoryWarningFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.inventory.InventoryNewActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.inventory.InventoryNewMedicationFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsAddSupplierFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsAskRefillFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsListSuppliersFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsSupplierDetailsFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.legal.PrivacyActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.legal.TermsOfUseActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.login.LoginActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.login.LoginFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.login.LoginStep1Fragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.login.LoginStep2Fragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.login.LoginStepActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.login.RegisterStepActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.login.viewmodel.CredentialsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.medicationResources.activity.ResourcesActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.medicationResources.fragment.MedicationResourcesFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.medicationResources.viewmodel.ResourcesViewModel_HiltModules;
import com.mivonex.hemophilia.ui.menu.SideMenuFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.menu.viewmodel.SideMenuViewModel_HiltModules;
import com.mivonex.hemophilia.ui.notes.EditNoteViewModel_HiltModules;
import com.mivonex.hemophilia.ui.notes.EditNotesActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.notes.EditNotesFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.notifications.NotificationsActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.notifications.NotificationsSettingsActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsSettingsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.notifications.viewmodel.NotificationsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.people.ContactsViewModel_HiltModules;
import com.mivonex.hemophilia.ui.people.ConversationActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.people.MessagesActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.people.MessagesViewModel_HiltModules;
import com.mivonex.hemophilia.ui.people.NewPeopleActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.people.ProfileActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.people.ScanPeopleActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.people.viewmodel.ScanPeopleViewModel_HiltModules;
import com.mivonex.hemophilia.ui.physical.PhysicalActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.physical.viewmodel.PhysicalViewModel_HiltModules;
import com.mivonex.hemophilia.ui.settings.SettingsActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.skipped.EditSkippedViewModel_HiltModules;
import com.mivonex.hemophilia.ui.splash.SplashActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.splash.SplashViewModel_HiltModules;
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep0DependentNameFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep0InhibitorsFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep10AddAnotherDependantFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep11ConnectHTCFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep12TrustCenterFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep1_1ITIFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep2MedicationFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep3FrequencyFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep5DoseFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep6DailyDoseFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep7TimeFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep8StartDateFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep8_2LabDateFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStep9LastFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStepDaysOfMonthDoseFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.TreatmentStepDaysOfMonthResumeFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.fragments.EditTreatmentFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.fragments.TreatmentsFragment_GeneratedInjector;
import com.mivonex.hemophilia.ui.treatment.viewmodel.DependentAccountViewModel_HiltModules;
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel_HiltModules;
import com.mivonex.hemophilia.ui.trustcenter.TrustCenterActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.trustcenter.viewmodel.TrustCenterViewModel_HiltModules;
import com.mivonex.hemophilia.ui.widget.InfusionLogWidgetProvider_GeneratedInjector;
import com.mivonex.hemophilia.ui.widget.WidgetInfusionLogActivity_GeneratedInjector;
import com.mivonex.hemophilia.ui.widget.viewmodel.WidgetInfusionLogViewModel_HiltModules;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

// This class lists all the components and holds their builders
public final class MainApplication_HiltComponents {
    /**
     * The constructor is private so the outer class cannot be instantiated; it only serves as a
     * namespace for the nested component, builder and module types below.
     */
    private MainApplication_HiltComponents() {

    }

    @Component(
            modules = {
                    AlarmModule.class,
                    AndroidModule.class,
                    ApplicationContextModule.class,
                    DataModule.class,
                    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                    HiltWrapper_WorkerFactoryModule.class,
                    SingletonModule.class,
                    SingletonBindingModule.class,
                    RepositoryModule.class,
                    ScheduleAlarmsWorker_HiltModule.class,
                    SynchronizationWorker_HiltModule.class,
                    UseCaseModule.class,
                    UtilsModule.class,
                    WidgetPlannedDoseWorker_HiltModule.class
            }
    )
    @Singleton
    public abstract static class SingletonC implements MainApplication_GeneratedInjector,
            AlarmsBroadcastReceiver_GeneratedInjector,
            RebootTimeReceiver_GeneratedInjector,
            InitializerEntryPoint,
            InfusionLogWidgetProvider_GeneratedInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {
    }

    /**
     * Empty module interface that appears in the SingletonC module list; it declares no members,
     * so it adds no bindings by itself.
     */
    interface SingletonModule {
    }

    /**
     * Also empty, and also listed on SingletonC. Any singleton-level binding added here would
     * become visible to every component in the tree.
     */
    interface SingletonBindingModule {
    }

    @Subcomponent(
            modules = FragmentModule.class
    )
    public abstract static class FragmentC implements ExternalActionsViewPagerFragment_GeneratedInjector,
            HistorialBleedFragment_GeneratedInjector,
            HistorialInfusionFragment_GeneratedInjector,
            ListFeedFragment_GeneratedInjector,
            BaseFragment_GeneratedInjector,
            SurveyActiveListFragment_GeneratedInjector,
            SurveyCompletedListFragment_GeneratedInjector,
            QuestionFinalFragment_GeneratedInjector,
            InstructionsFragment_GeneratedInjector,
            PageFragment_GeneratedInjector,
            QuestionFragment_GeneratedInjector,
            EditAccountNewFragment_GeneratedInjector,
            EditBleedFragment_GeneratedInjector,
            com.mivonex.hemophilia.ui.common.BaseFragment_GeneratedInjector,
            InternalActionsViewPagerFragment_GeneratedInjector,
            EditInfusionFragment_GeneratedInjector,
            EditInventoryStockFragment_GeneratedInjector,
            EditInventoryWarningFragment_GeneratedInjector,
            InventoryNewMedicationFragment_GeneratedInjector,
            OrderRefillsAddSupplierFragment_GeneratedInjector,
            OrderRefillsAskRefillFragment_GeneratedInjector,
            OrderRefillsListSuppliersFragment_GeneratedInjector,
            OrderRefillsSupplierDetailsFragment_GeneratedInjector,
            LoginFragment_GeneratedInjector,
            LoginStep1Fragment_GeneratedInjector,
            LoginStep2Fragment_GeneratedInjector,
            MedicationResourcesFragment_GeneratedInjector,
            SideMenuFragment_GeneratedInjector,
            EditNotesFragment_GeneratedInjector,
            TreatmentStep0DependentNameFragment_GeneratedInjector,
            TreatmentStep0InhibitorsFragment_GeneratedInjector,
            TreatmentStep10AddAnotherDependantFragment_GeneratedInjector,
            TreatmentStep11ConnectHTCFragment_GeneratedInjector,
            TreatmentStep12TrustCenterFragment_GeneratedInjector,
            TreatmentStep1_1ITIFragment_GeneratedInjector,
            TreatmentStep2MedicationFragment_GeneratedInjector,
            TreatmentStep3FrequencyFragment_GeneratedInjector,
            TreatmentStep5DoseFragment_GeneratedInjector,
            TreatmentStep6DailyDoseFragment_GeneratedInjector,
            TreatmentStep7TimeFragment_GeneratedInjector,
            TreatmentStep8StartDateFragment_GeneratedInjector,
            TreatmentStep8_2LabDateFragment_GeneratedInjector,
            TreatmentStep9LastFragment_GeneratedInjector,
            TreatmentStepDaysOfMonthDoseFragment_GeneratedInjector,
            TreatmentStepDaysOfMonthResumeFragment_GeneratedInjector,
            EditTreatmentFragment_GeneratedInjector,
            TreatmentsFragment_GeneratedInjector,
            FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent {

        // Builder that Hilt's fragment component manager obtains from the parent ActivityC. It
        // must receive the Fragment instance before build() is called.
        interface FragmentCBuilder extends FragmentComponentBuilder {
            @Override
            FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
        }
    }

    /**
     * Empty module interface named in the FragmentC module list; it contributes no bindings.
     */
    interface FragmentModule {
    }

    /**
     * Component for views whose context comes from a fragment. It is created through
     * ViewWithFragmentComponentBuilderEntryPoint on FragmentC, so such views can reach
     * fragment-level bindings as well as activity and singleton ones. It lists no modules of its
     * own.
     */
    @Subcomponent
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
            GeneratedComponent {
        /**
         * Builder for ViewWithFragmentC. The View is the only input it needs before build().
         */
        interface ViewWithFragmentCBuilder extends ViewWithFragmentComponentBuilder {
            @Override
            ViewWithFragmentComponentBuilder view(@BindsInstance View view);
        }
    }

    /**
     * Component for views created directly in an activity context. It is built through
     * ViewComponentBuilderEntryPoint on ActivityC, so it sees activity-level bindings but none
     * from FragmentC.
     */
    @Subcomponent
    public abstract static class ViewC implements ViewComponent,
            GeneratedComponent {
        /**
         * Builder for ViewC. It takes the View and then build() creates the component.
         */
        interface ViewCBuilder extends ViewComponentBuilder {
            /**
             * The View is bound as an instance, so anything injected in ViewC that asks for a View
             * receives the one handed to this call.
             */
            @Override
            ViewComponentBuilder view(@BindsInstance View view);
        }
    }

    /**
     * Activity-level component, built from ActivityRetainedC through
     * ActivityComponentBuilderEntryPoint each time an injected activity is created. It installs
     * Hilt's activity module and the default view-model factory module, which is what the
     * DefaultViewModelFactories.ActivityEntryPoint below reads. The app's own activity injectors
     * are listed after those modules. The two BaseActivity injectors come from different packages;
     * the ui one is spelled out in full because the newversion.ui.base one owns the imported
     * simple name. This component also exposes the builders for FragmentC and ViewC, which makes
     * it the parent of both.
     */
    @Subcomponent(
            modules = {
                    HiltWrapper_ActivityModule.class,
                    HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
                    ActivityCModule.class,
                    ActivityEntryPointModule.class
            }
    )
    public abstract static class ActivityC implements FeedActivity_GeneratedInjector,
            HistorialActivity_GeneratedInjector,
            BaseActivity_GeneratedInjector,
            BaseBackActivity_GeneratedInjector,
            SurveyCheckerActivity_GeneratedInjector,
            SurveyListActivity_GeneratedInjector,
            SurveyDetailActivity_GeneratedInjector,
            com.mivonex.hemophilia.ui.BaseActivity_GeneratedInjector,
            BaseFormActivity_GeneratedInjector,
            BaseNavigationActivity_GeneratedInjector,
            BaseWizardProgressActivity_GeneratedInjector,
            EditAccountNewActivity_GeneratedInjector,
            AlarmLandingActivity_GeneratedInjector,
            EditBleedActivity_GeneratedInjector,
            CalendarActivity_GeneratedInjector,
            SearchCalendarActivity_GeneratedInjector,
            EditInfusionActivity_GeneratedInjector,
            InjectionSiteActivity_GeneratedInjector,
            EditInventoryNewActivity_GeneratedInjector,
            InventoryNewActivity_GeneratedInjector,
            OrderRefillsActivity_GeneratedInjector,
            PrivacyActivity_GeneratedInjector,
            TermsOfUseActivity_GeneratedInjector,
            LoginActivity_GeneratedInjector,
            LoginStepActivity_GeneratedInjector,
            RegisterStepActivity_GeneratedInjector,
            ResourcesActivity_GeneratedInjector,
            EditNotesActivity_GeneratedInjector,
            NotificationsActivity_GeneratedInjector,
            NotificationsSettingsActivity_GeneratedInjector,
            ConversationActivity_GeneratedInjector,
            MessagesActivity_GeneratedInjector,
            NewPeopleActivity_GeneratedInjector,
            ProfileActivity_GeneratedInjector,
            ScanPeopleActivity_GeneratedInjector,
            PhysicalActivity_GeneratedInjector,
            SettingsActivity_GeneratedInjector,
            EditSkippedActivity_GeneratedInjector,
            SplashActivity_GeneratedInjector,
            TreatmentActivity_GeneratedInjector,
            TrustCenterActivity_GeneratedInjector,
            WidgetInfusionLogActivity_GeneratedInjector,
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent {
        // Builder that Hilt's activity component manager gets from ActivityRetainedC. The Activity
        // must be supplied before build().
        interface ActivityCBuilder extends ActivityComponentBuilder {
            @Override
            ActivityComponentBuilder activity(@BindsInstance Activity activity);
        }
    }

    /**
     * Empty module interface listed on ActivityC; it declares no bindings.
     */
    interface ActivityEntryPointModule {
    }

    /**
     * Also empty and also listed on ActivityC. Any binding placed here would be visible to every
     * activity in the injector list above and to all of their fragments and views.
     */
    interface ActivityCModule {
    }

    /**
     * Component built for each Hilt view model, holding that view model's dependencies. Each
     * BindsModule in this list contributes one view model class to the map that
     * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. A view model missing here
     * cannot be created by Hilt's factory, even when its key is present on ActivityRetainedC.
     * HiltWrapper_HiltViewModelFactory_ViewModelModule supplies the factory-side bindings that
     * this map relies on.
     */
    @Subcomponent(
            modules = {
                    AlarmLandingViewModel_HiltModules.BindsModule.class,
                    BleedLocationViewModel_HiltModules.BindsModule.class,
                    CalendarViewModel_HiltModules.BindsModule.class,
                    ContactsViewModel_HiltModules.BindsModule.class,
                    CredentialsViewModel_HiltModules.BindsModule.class,
                    DependentAccountViewModel_HiltModules.BindsModule.class,
                    EditAccountViewModel_HiltModules.BindsModule.class,
                    EditBleedViewModel_HiltModules.BindsModule.class,
                    EditInfusionViewModel_HiltModules.BindsModule.class,
                    EditNoteViewModel_HiltModules.BindsModule.class,
                    EditSkippedViewModel_HiltModules.BindsModule.class,
                    FeedViewModel_HiltModules.BindsModule.class,
                    HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
                    InjectionSiteViewModel_HiltModules.BindsModule.class,
                    InternalActionsViewModel_HiltModules.BindsModule.class,
                    MessagesViewModel_HiltModules.BindsModule.class,
                    NotificationIconViewModel_HiltModules.BindsModule.class,
                    NotificationsSettingsViewModel_HiltModules.BindsModule.class,
                    NotificationsViewModel_HiltModules.BindsModule.class,
                    OcrViewModel_HiltModules.BindsModule.class,
                    PhysicalViewModel_HiltModules.BindsModule.class,
                    ResourcesViewModel_HiltModules.BindsModule.class,
                    ScanPeopleViewModel_HiltModules.BindsModule.class,
                    ScanViewModel_HiltModules.BindsModule.class,
                    SearchCalendarViewModel_HiltModules.BindsModule.class,
                    SendPDFViewModel_HiltModules.BindsModule.class,
                    SideMenuViewModel_HiltModules.BindsModule.class,
                    SplashViewModel_HiltModules.BindsModule.class,
                    SurveysViewModel_HiltModules.BindsModule.class,
                    TreatmentViewModel_HiltModules.BindsModule.class,
                    TrustCenterViewModel_HiltModules.BindsModule.class,
                    WidgetInfusionLogViewModel_HiltModules.BindsModule.class
            }
    )
    public abstract static class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
        // Builder for ViewModelC. Both instance setters below have to be called before build(),
        // because the component binds both values for the view model's dependencies.
        interface ViewModelCBuilder extends ViewModelComponentBuilder {
            /**
             * Binds the SavedStateHandle of the view model being created, so a view model that
             * injects a SavedStateHandle receives the handle for its own saved state.
             */
            @Override
            ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle savedStateHandle);

            /**
             * Binds the ViewModelLifecycle of the view model being created. This lets dependencies
             * inside ViewModelC register callbacks that run when that view model is cleared.
             */
            @Override
            ViewModelComponentBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle viewModelLifecycle);
        }
    }

    /**
     * Component that outlives single activity instances; Hilt keeps one per activity across
     * configuration changes. The KeyModule entries pair with the BindsModule entries on
     * ViewModelC, and each view model needs both to be created by Hilt. The keys say which classes
     * Hilt's factory may handle for activities and fragments under this component. The lifecycle
     * and SavedStateHandle wrapper modules provide the retained lifecycle and the saved-state
     * support that activity-level view-model creation depends on.
     */
    @Subcomponent(
            modules = {
                    AlarmLandingViewModel_HiltModules.KeyModule.class,
                    BleedLocationViewModel_HiltModules.KeyModule.class,
                    CalendarViewModel_HiltModules.KeyModule.class,
                    ContactsViewModel_HiltModules.KeyModule.class,
                    CredentialsViewModel_HiltModules.KeyModule.class,
                    DependentAccountViewModel_HiltModules.KeyModule.class,
                    EditAccountViewModel_HiltModules.KeyModule.class,
                    EditBleedViewModel_HiltModules.KeyModule.class,
                    EditInfusionViewModel_HiltModules.KeyModule.class,
                    EditNoteViewModel_HiltModules.KeyModule.class,
                    EditSkippedViewModel_HiltModules.KeyModule.class,
                    FeedViewModel_HiltModules.KeyModule.class,
                    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    HiltWrapper_SavedStateHandleModule.class,
                    InjectionSiteViewModel_HiltModules.KeyModule.class,
                    InternalActionsViewModel_HiltModules.KeyModule.class,
                    ActivityRetainedKeysModule.class,
                    ActivityRetainedCModule.class,
                    MessagesViewModel_HiltModules.KeyModule.class,
                    NotificationIconViewModel_HiltModules.KeyModule.class,
                    NotificationsSettingsViewModel_HiltModules.KeyModule.class,
                    NotificationsViewModel_HiltModules.KeyModule.class,
                    OcrViewModel_HiltModules.KeyModule.class,
                    PhysicalViewModel_HiltModules.KeyModule.class,
                    ResourcesViewModel_HiltModules.KeyModule.class,
                    ScanPeopleViewModel_HiltModules.KeyModule.class,
                    ScanViewModel_HiltModules.KeyModule.class,
                    SearchCalendarViewModel_HiltModules.KeyModule.class,
                    SendPDFViewModel_HiltModules.KeyModule.class,
                    SideMenuViewModel_HiltModules.KeyModule.class,
                    SplashViewModel_HiltModules.KeyModule.class,
                    SurveysViewModel_HiltModules.KeyModule.class,
                    TreatmentViewModel_HiltModules.KeyModule.class,
                    TrustCenterViewModel_HiltModules.KeyModule.class,
                    WidgetInfusionLogViewModel_HiltModules.KeyModule.class
            }
    )
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        // Builder for ActivityRetainedC, reached from SingletonC through
        // ActivityRetainedComponentBuilderEntryPoint. It needs a SavedStateHandleHolder before
        // build().
        interface ActivityRetainedCBuilder extends ActivityRetainedComponentBuilder {
            /**
             * The holder is bound as an instance, so retained-scope bindings can get the
             * SavedStateHandle that belongs to this activity's retained component.
             */
            @Override
            ActivityRetainedComponentBuilder savedStateHandleHolder(
                    @BindsInstance SavedStateHandleHolder savedStateHandleHolder);
        }
    }

    /**
     * Empty module interface listed on ActivityRetainedC; it adds no bindings.
     */
    interface ActivityRetainedCModule {
    }

    /**
     * Also empty and also in the ActivityRetainedC module list, next to the per-view-model
     * KeyModule entries.
     */
    interface ActivityRetainedKeysModule {
    }

    /**
     * Service-level component, built from SingletonC through ServiceComponentBuilderEntryPoint for
     * each injected service. FCMListenerService is the only service injector it lists, so that
     * service can use singleton bindings and whatever its own scope adds. Any other service
     * annotated for injection needs its injector interface added here.
     */
    @Subcomponent
    public abstract static class ServiceC implements FCMListenerService_GeneratedInjector,
            ServiceComponent,
            GeneratedComponent {
        /**
         * Builder for ServiceC. The Service instance must be supplied before build().
         */
        interface ServiceCBuilder extends ServiceComponentBuilder {
            @Override
            ServiceComponentBuilder service(@BindsInstance Service service);
        }
    }
}
