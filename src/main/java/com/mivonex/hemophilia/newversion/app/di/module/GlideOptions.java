/*
 * Request options in which every override delegates to RequestOptions and casts the result back,
 * so a chain such as centerCrop().placeholder(id) keeps the GlideOptions type. The static xxxOf
 * helpers each start from a new instance and apply one setting. Six static fields hold shared
 * instances for the no-argument presets. Each is built on its first call and made auto-cloning, so
 * changing one returns a copy and the shared instance stays as it was.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * This field and the five below stay null until their matching static preset method first runs,
   * and after that they hold the one instance that method keeps returning.
   */
  private static GlideOptions fitCenterTransform0;

  private static GlideOptions centerInsideTransform1;

  private static GlideOptions centerCropTransform2;

  private static GlideOptions circleCropTransform3;

  private static GlideOptions noTransformation4;

  private static GlideOptions noAnimation5;

  /**
   * Each of these factories builds a new GlideOptions, so its result belongs to the caller and can
   * be changed further, unlike the cached presets further down.
   */
  public static GlideOptions errorOf(Drawable drawable) {
    return (GlideOptions) new GlideOptions().error(drawable);
  }

  public static GlideOptions overrideOf(int width, int height) {
    return (GlideOptions) new GlideOptions().override(width, height);
  }

  public static GlideOptions placeholderOf(Drawable drawable) {
    return (GlideOptions) new GlideOptions().placeholder(drawable);
  }

  public static GlideOptions errorOf(int resourceId) {
    return (GlideOptions) new GlideOptions().error(resourceId);
  }

  public static GlideOptions overrideOf(int size) {
    return (GlideOptions) new GlideOptions().override(size);
  }

  public static GlideOptions placeholderOf(int resourceId) {
    return (GlideOptions) new GlideOptions().placeholder(resourceId);
  }

  @Override
  public GlideOptions apply(BaseRequestOptions<?> options) {
    return (GlideOptions) super.apply(options);
  }

  @Override
  public GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }

  @Override
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @Override
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @Override
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @Override
  public GlideOptions decode(Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  public GlideOptions disallowHardwareConfig() {
    return (GlideOptions) super.disallowHardwareConfig();
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  @Override
  public GlideOptions dontTransform() {
    return (GlideOptions) super.dontTransform();
  }

  @Override
  public GlideOptions downsample(DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  public GlideOptions encodeFormat(Bitmap.CompressFormat format) {
    return (GlideOptions) super.encodeFormat(format);
  }

  @Override
  public GlideOptions encodeQuality(int quality) {
    return (GlideOptions) super.encodeQuality(quality);
  }

  @Override
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @Override
  public GlideOptions format(DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  @Override
  public GlideOptions frame(long frameTimeMicros) {
    // Chooses the video frame at this time in microseconds; for example 2_000_000 picks the frame
    // two seconds in.
    return (GlideOptions) super.frame(frameTimeMicros);
  }

  @Override
  public GlideOptions lock() {
    return (GlideOptions) super.lock();
  }

  @Override
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    // With true, a load that finds nothing in cache fails instead of going to the source.
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  @Override
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  public GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public <T> GlideOptions set(Option<T> option, T value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  public GlideOptions signature(Key signature) {
    // The key is mixed into cache keys, so changing it makes the load miss entries cached under
    // the old one.
    return (GlideOptions) super.signature(signature);
  }

  @Override
  public GlideOptions sizeMultiplier(float multiplier) {
    // Glide rejects values outside 0 to 1 with IllegalArgumentException; for example 0.5 with a
    // 400x200 target loads at 200x100.
    return (GlideOptions) super.sizeMultiplier(multiplier);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  @Override
  public GlideOptions theme(Resources.Theme theme) {
    return (GlideOptions) super.theme(theme);
  }

  @Override
  public GlideOptions timeout(int timeoutMs) {
    // Timeout in milliseconds for fetching the source.
    return (GlideOptions) super.timeout(timeoutMs);
  }

  @Deprecated
  @SafeVarargs
  @Override
  public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
    return (GlideOptions) super.transforms(transformations);
  }

  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  @Override
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions error(Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  @Override
  public GlideOptions fallback(Drawable drawable) {
    // The fallback drawable is shown when the model to load is null, while the error drawable is
    // shown when a load fails.
    return (GlideOptions) super.fallback(drawable);
  }

  @Override
  public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  public GlideOptions placeholder(Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @Override
  public GlideOptions error(int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @Override
  public GlideOptions fallback(int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  @Override
  public <Y> GlideOptions optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  public GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  @Override
  public GlideOptions placeholder(int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @SafeVarargs
  @Override
  public final GlideOptions transform(Transformation<Bitmap>... transformations) {
    return (GlideOptions) super.transform(transformations);
  }

  @Override
  public <Y> GlideOptions transform(Class<Y> resourceClass, Transformation<Y> transformation) {
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
    // A fresh instance with one required bitmap transformation, unlike the cached presets.
    return (GlideOptions) new GlideOptions().transform(transformation);
  }

  public static GlideOptions centerCropTransform() {
    // Built once on first call and then shared. autoClone makes any caller's further change act on
    // a copy, so the shared preset keeps only centerCrop.
    if (centerCropTransform2 == null) {
      centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
    }
    return centerCropTransform2;
  }

  public static GlideOptions centerInsideTransform() {
    if (centerInsideTransform1 == null) {
      centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideTransform1;
  }

  public static GlideOptions circleCropTransform() {
    if (circleCropTransform3 == null) {
      circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropTransform3;
  }

  public static GlideOptions decodeTypeOf(Class<?> resourceClass) {
    return (GlideOptions) new GlideOptions().decode(resourceClass);
  }

  public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
    return (GlideOptions) new GlideOptions().diskCacheStrategy(strategy);
  }

  public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
    return (GlideOptions) new GlideOptions().downsample(strategy);
  }

  public static GlideOptions encodeFormatOf(Bitmap.CompressFormat format) {
    return (GlideOptions) new GlideOptions().encodeFormat(format);
  }

  public static GlideOptions encodeQualityOf(int quality) {
    return (GlideOptions) new GlideOptions().encodeQuality(quality);
  }

  public static GlideOptions fitCenterTransform() {
    if (fitCenterTransform0 == null) {
      fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterTransform0;
  }

  public static GlideOptions formatOf(DecodeFormat format) {
    return (GlideOptions) new GlideOptions().format(format);
  }

  public static GlideOptions frameOf(long frameTimeMicros) {
    return (GlideOptions) new GlideOptions().frame(frameTimeMicros);
  }

  public static GlideOptions noAnimation() {
    // Shared preset that turns off transition animations, cached like the transform presets.
    if (noAnimation5 == null) {
      noAnimation5 = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimation5;
  }

  public static GlideOptions noTransformation() {
    // Shared preset that drops any transformation, cached the same way.
    if (noTransformation4 == null) {
      noTransformation4 = new GlideOptions().dontTransform().autoClone();
    }
    return noTransformation4;
  }

  public static <T> GlideOptions option(Option<T> option, T value) {
    // Sets one arbitrary option on a fresh instance; the value's type must match the option's type
    // parameter.
    return (GlideOptions) new GlideOptions().set(option, value);
  }

  public static GlideOptions priorityOf(Priority priority) {
    return (GlideOptions) new GlideOptions().priority(priority);
  }

  public static GlideOptions signatureOf(Key signature) {
    return (GlideOptions) new GlideOptions().signature(signature);
  }

  public static GlideOptions sizeMultiplierOf(float multiplier) {
    return (GlideOptions) new GlideOptions().sizeMultiplier(multiplier);
  }

  public static GlideOptions skipMemoryCacheOf(boolean skip) {
    return (GlideOptions) new GlideOptions().skipMemoryCache(skip);
  }

  public static GlideOptions timeoutOf(int timeoutMs) {
    return (GlideOptions) new GlideOptions().timeout(timeoutMs);
  }
}
