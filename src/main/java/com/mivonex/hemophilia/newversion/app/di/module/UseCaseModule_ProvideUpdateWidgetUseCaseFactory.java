/*
 * Supplies UpdateWidgetUseCase by resolving a Context, a preferences manager and a treatments
 * repository and handing them to UseCaseModule.provideUpdateWidgetUseCase. The constructor and
 * create() take the providers in that same order. get() resolves all three anew on every call, and
 * the module's result is null-checked before it is returned.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class UseCaseModule_ProvideUpdateWidgetUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IPreferencesManager> preferencesProvider;

  private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

  /**
   * Nothing is resolved here. Swapping the order of the provider arguments at the call site would
   * mismatch them only if the types matched, which they do not, so the compiler rejects a wrong
   * order.
   */
  public UseCaseModule_ProvideUpdateWidgetUseCaseFactory(UseCaseModule module,
      Provider<Context> contextProvider, Provider<IPreferencesManager> preferencesProvider,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
  }

  @Override
	public UpdateWidgetUseCase get() {
    // Context is resolved first, then preferences, then the repository. An exception from one
    // skips the rest and the module call.
    return provideUpdateWidgetUseCase(module, contextProvider.get(), preferencesProvider.get(), treatmentsRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideUpdateWidgetUseCaseFactory create(UseCaseModule module,
      Provider<Context> contextProvider, Provider<IPreferencesManager> preferencesProvider,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider) {
    return new UseCaseModule_ProvideUpdateWidgetUseCaseFactory(module, contextProvider, preferencesProvider, treatmentsRepositoryProvider);
  }

  public static UpdateWidgetUseCase provideUpdateWidgetUseCase(UseCaseModule instance,
      Context context, IPreferencesManager preferencesManager,
      TreatmentsRepository treatmentsRepository) {
    // A null from the module becomes a NullPointerException.
    return (UpdateWidgetUseCase) Preconditions.checkNotNullFromProvides(instance.provideUpdateWidgetUseCase(context, preferencesManager, treatmentsRepository));
  }
}
