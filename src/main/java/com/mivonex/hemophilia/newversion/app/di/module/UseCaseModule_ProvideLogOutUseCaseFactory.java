/*
 * Builds a LogOutUseCase for the Dagger graph from five dependencies: an account repository, an
 * alarm manager, a widget-update use case, a cleanup use case and a Context. Each comes from its
 * own provider and is passed to UseCaseModule.provideLogOutUseCase. The instance holds only the
 * module and those providers. get() resolves all of them again on every call and caches nothing,
 * so any sharing of the result must come from the module or from whatever wraps this factory. The
 * static provideLogOutUseCase lets code that already holds the dependencies run the same
 * null-checked module call.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.domain.account.CleanupUseCase;
import com.mivonex.hemophilia.domain.account.LogOutUseCase;
import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager;
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase;
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;

import javax.inject.Provider;

public final class UseCaseModule_ProvideLogOutUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<IAppAlarmManager> appAlarmManagerProvider;

  private final Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider;

  private final Provider<CleanupUseCase> cleanupUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers and never calls them here, so nothing is resolved until get(). A
   * null provider is not caught here and only fails, as a NullPointerException, when get() calls
   * it.
   */
  public UseCaseModule_ProvideLogOutUseCaseFactory(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider,
      Provider<CleanupUseCase> cleanupUseCaseProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.appAlarmManagerProvider = appAlarmManagerProvider;
    this.updateWidgetUseCaseProvider = updateWidgetUseCaseProvider;
    this.cleanupUseCaseProvider = cleanupUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
	public LogOutUseCase get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order. If
    // one throws, the later providers and the module method are never reached.
    return provideLogOutUseCase(module, accountRepositoryProvider.get(), appAlarmManagerProvider.get(), updateWidgetUseCaseProvider.get(), cleanupUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Does the same as the constructor. Each call yields a separate factory object, and no factory
   * is reused.
   */
  public static UseCaseModule_ProvideLogOutUseCaseFactory create(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<IAppAlarmManager> appAlarmManagerProvider,
      Provider<UpdateWidgetUseCase> updateWidgetUseCaseProvider,
      Provider<CleanupUseCase> cleanupUseCaseProvider, Provider<Context> contextProvider) {
    return new UseCaseModule_ProvideLogOutUseCaseFactory(module, accountRepositoryProvider, appAlarmManagerProvider, updateWidgetUseCaseProvider, cleanupUseCaseProvider, contextProvider);
  }

  public static LogOutUseCase provideLogOutUseCase(UseCaseModule instance,
      AccountRepository accountRepository, IAppAlarmManager appAlarmManager,
      UpdateWidgetUseCase updateWidgetUseCase, CleanupUseCase cleanupUseCase, Context context) {
    // The module's result goes through Preconditions.checkNotNullFromProvides and is cast back. A value of any other type fails
    // here with ClassCastException.
    return (LogOutUseCase) Preconditions.checkNotNullFromProvides(instance.provideLogOutUseCase(accountRepository, appAlarmManager, updateWidgetUseCase, cleanupUseCase, context));
  }
}
