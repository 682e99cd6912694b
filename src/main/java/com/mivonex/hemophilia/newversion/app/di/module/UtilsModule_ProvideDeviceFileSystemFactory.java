/*
 * Supplies an IDeviceFileSystem by taking a Context from its provider and passing it to
 * UtilsModule.provideDeviceFileSystem. get() resolves the Context and calls the module again on
 * every call, and it keeps no instance.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.mivonex.hemophilia.newversion.utils.disk.IDeviceFileSystem;

import javax.inject.Provider;

public final class UtilsModule_ProvideDeviceFileSystemFactory implements Factory {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideDeviceFileSystemFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
	public IDeviceFileSystem get() {
    // The Context provider is called on each invocation. If it throws, the module method is not
    // reached.
    return provideDeviceFileSystem(module, contextProvider.get());
  }

  public static UtilsModule_ProvideDeviceFileSystemFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideDeviceFileSystemFactory(module, contextProvider);
  }

  public static IDeviceFileSystem provideDeviceFileSystem(UtilsModule instance, Context context) {
    // A null file system from the module raises NullPointerException here.
    return (IDeviceFileSystem) Preconditions.checkNotNullFromProvides(instance.provideDeviceFileSystem(context));
  }
}
