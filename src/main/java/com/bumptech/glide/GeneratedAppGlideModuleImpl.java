/*
 * Adapts the app's GlideModule to Glide's generated module type. The constructor builds one
 * GlideModule, and options, component registration and the manifest-parsing choice all pass
 * straight through to it, so any change to Glide setup belongs in GlideModule, not here. Glide
 * also takes the request manager factory from this class.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mivonex.hemophilia.newversion.app.di.module.GlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule: Glide looks this class up
 * by name and takes its request manager factory, so Glide.with(...) returns the app's GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // A new factory on each call. It holds no state, so every instance builds the same kind of
    // request manager.
    return new GeneratedRequestManagerFactory();
  }
}
