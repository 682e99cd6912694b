package com.mivonex.hemophilia;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.mivonex.hemophilia.feed.fragment.ExternalActionsViewPagerFragment;
import com.mivonex.hemophilia.feed.fragment.HistorialBleedFragment;
import com.mivonex.hemophilia.feed.fragment.HistorialInfusionFragment;
import com.mivonex.hemophilia.feed.fragment.ListFeedFragment;
import com.mivonex.hemophilia.newversion.ui.survey.surveyActiveList.SurveyActiveListFragment;
import com.mivonex.hemophilia.newversion.ui.survey.surveyCompletedList.SurveyCompletedListFragment;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.finalFragment.QuestionFinalFragment;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.instructionsFragment.InstructionsFragment;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.pageFragment.PageFragment;
import com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment.QuestionFragment;
import com.mivonex.hemophilia.ui.account.fragments.EditAccountNewFragment;
import com.mivonex.hemophilia.ui.bleed.EditBleedFragment;
import com.mivonex.hemophilia.ui.feed.fragment.InternalActionsViewPagerFragment;
import com.mivonex.hemophilia.ui.infusion.EditInfusionFragment;
import com.mivonex.hemophilia.ui.inventory.EditInventoryStockFragment;
import com.mivonex.hemophilia.ui.inventory.EditInventoryWarningFragment;
import com.mivonex.hemophilia.ui.inventory.InventoryNewMedicationFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsAddSupplierFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsAskRefillFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsListSuppliersFragment;
import com.mivonex.hemophilia.ui.inventory.OrderRefillsSupplierDetailsFragment;
import com.mivonex.hemophilia.ui.login.LoginFragment;
import com.mivonex.hemophilia.ui.login.LoginStep1Fragment;
import com.mivonex.hemophilia.ui.login.LoginStep2Fragment;
import com.mivonex.hemophilia.ui.medicationResources.fragment.MedicationResourcesFragment;
import com.mivonex.hemophilia.ui.menu.SideMenuFragment;
import com.mivonex.hemophilia.ui.menu.SideMenuFragment_MembersInjector;
import com.mivonex.hemophilia.ui.notes.EditNotesFragment;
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
import com.mivonex.hemophilia.ui.treatment.fragments.TreatmentsFragment;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

// Singleton component of the application's dependency graph, with the fragment-level injector
// and the builders of the nested component scopes.
public final class DaggerMainApplication_HiltComponents_SingletonC {
  /**
   * Component for one fragment. It holds the singleton, activity-retained and activity components
   * it was built from, so its bindings can reach all three of those scopes.
   */
  private static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {
    /**
     * Self-reference so that child components built here, such as the view-with-fragment
     * component, get this exact fragment component as their parent.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Sets the preferences manager on a side menu fragment. The value comes through the singleton
     * component's provider on every call, so that provider's scope decides whether fragments share
     * one manager. The instance is returned for chaining, but the public entry point ignores it.
     */
    @CanIgnoreReturnValue
    private SideMenuFragment injectSideMenuFragment2(SideMenuFragment instance) {
      SideMenuFragment_MembersInjector.injectPreferencesManager(instance,
          (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Same preferences-manager injection as the side menu, for the trust-center step of the
     * treatment flow.
     */
    @CanIgnoreReturnValue
    private TreatmentStep12TrustCenterFragment injectTreatmentStep12TrustCenterFragment2(
        TreatmentStep12TrustCenterFragment instance) {
      TreatmentStep12TrustCenterFragment_MembersInjector.injectPreferencesManager(instance,
          (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Same preferences-manager injection, for the frequency step.
     */
    @CanIgnoreReturnValue
    private TreatmentStep3FrequencyFragment injectTreatmentStep3FrequencyFragment2(
        TreatmentStep3FrequencyFragment instance) {
      TreatmentStep3FrequencyFragment_MembersInjector.injectPreferencesManager(instance,
          (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Same preferences-manager injection, for the time step.
     */
    @CanIgnoreReturnValue
    private TreatmentStep7TimeFragment injectTreatmentStep7TimeFragment2(
        TreatmentStep7TimeFragment instance) {
      TreatmentStep7TimeFragment_MembersInjector.injectPreferencesManager(instance,
          (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Same preferences-manager injection, for the start-date step.
     */
    @CanIgnoreReturnValue
    private TreatmentStep8StartDateFragment injectTreatmentStep8StartDateFragment2(
        TreatmentStep8StartDateFragment instance) {
      TreatmentStep8StartDateFragment_MembersInjector.injectPreferencesManager(instance,
          (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Same preferences-manager injection, for the lab-date step.
     */
    @CanIgnoreReturnValue
    private TreatmentStep8_2LabDateFragment injectTreatmentStep8_2LabDateFragment2(
        TreatmentStep8_2LabDateFragment instance) {
      TreatmentStep8_2LabDateFragment_MembersInjector.injectPreferencesManager(instance,
          (IPreferencesManager) SingletonCImpl.getProvidePreferencesManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Fragments take their view-model factory from the enclosing activity component, so fragment
     * and activity view models come from one shared factory source.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectEditAccountNewFragment(EditAccountNewFragment editAccountNewFragment) {
      injectEditAccountNewFragment2(editAccountNewFragment);
    }

    @Override
    public void injectEditBleedFragment(EditBleedFragment editBleedFragment) {
      injectEditBleedFragment2(editBleedFragment);
    }

    @Override
    public void injectEditInfusionFragment(EditInfusionFragment editInfusionFragment) {
      injectEditInfusionFragment2(editInfusionFragment);
    }

    /**
     * Nothing is set on this fragment here. Adding injected members to it means this body must
     * also start calling a members injector.
     */
    @Override
    public void injectEditInventoryStockFragment(EditInventoryStockFragment editInventoryStockFragment) {
    }

    @Override
    public void injectEditInventoryWarningFragment(
        EditInventoryWarningFragment editInventoryWarningFragment) {
    }

    @Override
    public void injectEditNotesFragment(EditNotesFragment editNotesFragment) {
    }

    @Override
    public void injectEditTreatmentFragment(EditTreatmentFragment editTreatmentFragment) {
      injectEditTreatmentFragment2(editTreatmentFragment);
    }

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

    @Override
    public void injectListFeedFragment(ListFeedFragment listFeedFragment) {
      injectListFeedFragment2(listFeedFragment);
    }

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

    @Override
    public void injectSurveyActiveListFragment(SurveyActiveListFragment surveyActiveListFragment) {
    }

    @Override
    public void injectSurveyCompletedListFragment(
        SurveyCompletedListFragment surveyCompletedListFragment) {
    }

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

    @Override
    public void injectTreatmentsFragment(TreatmentsFragment treatmentsFragment) {
    }

    /**
     * Views attached to this fragment get a builder that is already tied to this fragment and to
     * its activity and singleton ancestors. Only the view still has to be supplied.
     */
    public C3.g_2 viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Builder for the view-with-fragment component. The parent components are fixed when the builder
   * is created, and only the view can be set afterwards.
   */
  private static final class ViewWithFragmentCBuilder implements MainApplication_HiltComponents.ViewWithFragmentC.ViewWithFragmentCBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Left mutable because it is filled in after construction. A second call to view() replaces
     * the earlier value.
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

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // The setter returns the builder itself so that calls can be chained before build().
      this.view = (View) E3.e_2.b(view);
      return this;
    }

    /**
     * Forwards to buildViewWithFragmentC, so both build paths produce the same component.
     */
    public z3.g_2 build() {
      return buildViewWithFragmentC();
    }

    public MainApplication_HiltComponents.ViewWithFragmentC buildViewWithFragmentC() {
      // The view is passed to this check before the component is created, so construction never
      // starts without the check having run.
      E3.e_2.a(view, View.class);
      // Every call makes a new component instance, so calling build twice gives two separate
      // components.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Component for a view hosted inside a fragment. It keeps references to all four enclosing
   * components.
   */
  private static final class ViewWithFragmentCImpl extends MainApplication_HiltComponents.ViewWithFragmentC {
    /**
     * Self-reference, kept in the same way as in the other component implementations.
     */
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

  /**
   * Builder for a fragment component. The activity component it is created with becomes the new
   * component's parent.
   */
  private static final class FragmentCBuilder implements MainApplication_HiltComponents.FragmentC.FragmentCBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // The setter returns the builder itself for chaining. Setting the fragment again overwrites
      // the earlier one.
      this.fragment = (Fragment) E3.e_2.b(fragment);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.FragmentC build() {
      // The fragment is checked before the component is built. The component cannot be built until
      // fragment() has been called.
      E3.e_2.a(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for a view component whose parent is an activity, not a fragment. For that reason it
   * has no fragment component to pass on.
   */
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

    @Override
    public ViewCBuilder view(View view) {
      this.view = (View) E3.e_2.b(view);
      return this;
    }

    /**
     * Forwards to buildViewC, so both build methods yield the same component.
     */
    public z3.e_2 build() {
      return buildViewC();
    }

    public MainApplication_HiltComponents.ViewC buildViewC() {
      // The view is checked before the component is constructed.
      E3.e_2.a(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for an activity component. Its parents are the singleton component and the
   * activity-retained component.
   */
  private static final class ActivityCBuilder implements MainApplication_HiltComponents.ActivityC.ActivityCBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = (Activity) E3.e_2.b(activity);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityC build() {
      // The activity is checked before construction. Each build() call creates a new activity
      // component.
      E3.e_2.a(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a view-model component. It hangs off the activity-retained component rather than
   * the activity component, so view-model bindings never reach activity-scoped objects.
   */
  private static final class ViewModelCBuilder implements MainApplication_HiltComponents.ViewModelC.ViewModelCBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    /**
     * This lifecycle object is required in addition to the saved-state handle.
     */
    private y3.c_2 viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = (SavedStateHandle) E3.e_2.b(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(y3.c_2 viewModelLifecycle) {
      this.viewModelLifecycle = (y3.c_2) E3.e_2.b(viewModelLifecycle);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewModelC build() {
      // Both inputs are checked before construction, the saved-state handle first. Neither of them
      // may be left unset.
      E3.e_2.a(savedStateHandle, SavedStateHandle.class);
      E3.e_2.a(viewModelLifecycle, y3.c_2.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for a service component. Its only parent is the singleton component, so services
   * cannot reach activity or fragment scopes.
   */
  private static final class ServiceCBuilder implements MainApplication_HiltComponents.ServiceC.ServiceCBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = (Service) E3.e_2.b(service);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ServiceC build() {
      // The service is checked before construction.
      E3.e_2.a(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Builder for the activity-retained component. This is the parent of both the activity component
   * and the view-model component.
   */
  private static final class ActivityRetainedCBuilder implements MainApplication_HiltComponents.ActivityRetainedC.ActivityRetainedCBuilder {
    private final SingletonCImpl singletonCImpl;

    /**
     * The holder is the only input set after construction, and it is required before build().
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = (SavedStateHandleHolder) E3.e_2.b(savedStateHandleHolder);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityRetainedC build() {
      // The holder is checked before the activity-retained component is created.
      E3.e_2.a(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }
}
