package com.mivonex.hemophilia.newversion.app.di.module;

import E3.b_2;
import E3.e_2;

import com.mivonex.hemophilia.domain.alarms.PrioritizeTreatmentsUseCase;

/**
 * Has no dependency besides the module, so get() just calls into it.
 */
public final class UseCaseModule_ProvidePrioritizeTreatmentsUseCaseFactory implements b_2 {
  private final UseCaseModule module;

  public UseCaseModule_ProvidePrioritizeTreatmentsUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
	public PrioritizeTreatmentsUseCase get() {
    return providePrioritizeTreatmentsUseCase(module);
  }

  public static UseCaseModule_ProvidePrioritizeTreatmentsUseCaseFactory create(UseCaseModule module) {
    return new UseCaseModule_ProvidePrioritizeTreatmentsUseCaseFactory(module);
  }

  public static PrioritizeTreatmentsUseCase providePrioritizeTreatmentsUseCase(UseCaseModule instance) {
    // Each call asks the module again. Any reuse of one instance has to happen inside the module
    // method.
    return (PrioritizeTreatmentsUseCase) e_2.d(instance.providePrioritizeTreatmentsUseCase());
  }
}
