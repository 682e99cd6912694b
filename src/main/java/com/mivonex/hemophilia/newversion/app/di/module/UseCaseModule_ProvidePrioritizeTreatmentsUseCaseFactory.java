/*
 * Wraps UseCaseModule.providePrioritizeTreatmentsUseCase as a Factory. It has no dependencies, so
 * get() asks the module again on every call and null-checks what comes back.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.domain.alarms.PrioritizeTreatmentsUseCase;

public final class UseCaseModule_ProvidePrioritizeTreatmentsUseCaseFactory implements Factory {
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

  /**
   * The module is the only input, so the result depends wholly on what the module returns. A null
   * result raises NullPointerException.
   */
  public static PrioritizeTreatmentsUseCase providePrioritizeTreatmentsUseCase(UseCaseModule instance) {
    return (PrioritizeTreatmentsUseCase) Preconditions.checkNotNullFromProvides(instance.providePrioritizeTreatmentsUseCase());
  }
}
