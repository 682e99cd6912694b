/*
 * Narrows the return type of RequestBuilder's chained option and load methods to GlideRequest, so
 * a chain such as load(uri).centerCrop().placeholder(id) keeps this type throughout. Every
 * override forwards to the superclass and casts the result. The cast holds because those methods
 * return this builder or a clone of it, and a clone keeps its runtime class. Instances come from
 * two package-private constructors: one makes a fresh builder tied to a RequestManager, the other
 * copies another builder for a new resource type.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * TranscodeType is the resource type the request finally delivers, for instance Drawable or
 * Bitmap. It fixes the types of the listeners, thumbnails and transitions the builder accepts.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
   /**
    * Starts a new builder bound to the given Glide instance, manager and context; GlideRequests.as
    * creates requests through it.
    */
   GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   /**
    * Copies the state of another builder while switching the delivered type, as
    * getDownloadOnlyRequest does to turn a request into one for a File.
    */
   GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
      super(transcodeClass, other);
   }

   @Override
   public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
      return (GlideRequest)super.addListener(listener);
   }

   @Override
   public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
      return (GlideRequest)super.apply(options);
   }

   /**
    * After this call, later option changes are applied to a copy rather than to this builder, so a
    * shared builder can serve as a reusable base.
    */
   @Override
   public GlideRequest<TranscodeType> autoClone() {
      return (GlideRequest)super.autoClone();
   }

   @Override
   public GlideRequest<TranscodeType> centerCrop() {
      return (GlideRequest)super.centerCrop();
   }

   @Override
   public GlideRequest<TranscodeType> centerInside() {
      return (GlideRequest)super.centerInside();
   }

   @Override
   public GlideRequest<TranscodeType> circleCrop() {
      return (GlideRequest)super.circleCrop();
   }

   /**
    * The cast holds because Object.clone keeps the runtime class, so the copy is also a
    * GlideRequest. Clone a builder before changing it while others still hold it.
    */
   @Override
   public GlideRequest<TranscodeType> clone() {
      return (GlideRequest)super.clone();
   }

   @Override
   public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
      return (GlideRequest)super.decode(resourceClass);
   }

   @Override
   public GlideRequest<TranscodeType> disallowHardwareConfig() {
      return (GlideRequest)super.disallowHardwareConfig();
   }

   @Override
   public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
      return (GlideRequest)super.diskCacheStrategy(strategy);
   }

   @Override
   public GlideRequest<TranscodeType> dontAnimate() {
      return (GlideRequest)super.dontAnimate();
   }

   @Override
   public GlideRequest<TranscodeType> dontTransform() {
      return (GlideRequest)super.dontTransform();
   }

   @Override
   public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
      return (GlideRequest)super.downsample(strategy);
   }

   @Override
   public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
      return (GlideRequest)super.encodeFormat(format);
   }

   /**
    * The quality is passed on to bitmap compression, where 0 gives the smallest output and 100 the
    * best quality.
    */
   @Override
   public GlideRequest<TranscodeType> encodeQuality(int quality) {
      return (GlideRequest)super.encodeQuality(quality);
   }

   @Override
   public GlideRequest<TranscodeType> error(Drawable drawable) {
      return (GlideRequest)super.error(drawable);
   }

   @Override
   public GlideRequest<TranscodeType> error(int resourceId) {
      return (GlideRequest)super.error(resourceId);
   }

   @Override
   public GlideRequest<TranscodeType> error(Object model) {
      return (GlideRequest)super.error(model);
   }

   /**
    * Takes a complete builder that runs only if this request fails, so it may carry options of its
    * own; its delivered type must match this one.
    */
   @Override
   public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> errorBuilder) {
      return (GlideRequest)super.error(errorBuilder);
   }

   @Override
   public GlideRequest<TranscodeType> fallback(Drawable drawable) {
      return (GlideRequest)super.fallback(drawable);
   }

   @Override
   public GlideRequest<TranscodeType> fallback(int resourceId) {
      return (GlideRequest)super.fallback(resourceId);
   }

   @Override
   public GlideRequest<TranscodeType> fitCenter() {
      return (GlideRequest)super.fitCenter();
   }

   @Override
   public GlideRequest<TranscodeType> format(DecodeFormat format) {
      return (GlideRequest)super.format(format);
   }

   /**
    * The time is in microseconds, so 2000000 picks the frame two seconds into a video.
    */
   @Override
   public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
      return (GlideRequest)super.frame(frameTimeMicros);
   }

   /**
    * Builds a File-typed copy of this builder through the copying constructor and then applies the
    * superclass's DOWNLOAD_ONLY_OPTIONS. The copy keeps this builder's model and settings but
    * delivers a File.
    */
   @Override
   protected GlideRequest<File> getDownloadOnlyRequest() {
      return (new GlideRequest<>(File.class, this)).apply(DOWNLOAD_ONLY_OPTIONS);
   }

   /**
    * Replaces any listeners set earlier, whereas addListener appends one more.
    */
   @Override
   public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
      return (GlideRequest)super.listener(listener);
   }

   /**
    * Freezes the options on this builder so that changing them afterwards throws; autoClone is the
    * alternative for builders meant as shared bases.
    */
   @Override
   public GlideRequest<TranscodeType> lock() {
      return (GlideRequest)super.lock();
   }

   /**
    * With true, the request fails instead of fetching when the resource is in neither the memory
    * cache nor the disk cache.
    */
   @Override
   public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
      return (GlideRequest)super.onlyRetrieveFromCache(flag);
   }

   @Override
   public GlideRequest<TranscodeType> optionalCenterCrop() {
      return (GlideRequest)super.optionalCenterCrop();
   }

   @Override
   public GlideRequest<TranscodeType> optionalCenterInside() {
      return (GlideRequest)super.optionalCenterInside();
   }

   @Override
   public GlideRequest<TranscodeType> optionalCircleCrop() {
      return (GlideRequest)super.optionalCircleCrop();
   }

   @Override
   public GlideRequest<TranscodeType> optionalFitCenter() {
      return (GlideRequest)super.optionalFitCenter();
   }

   @Override
   public GlideRequest<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
      return (GlideRequest)super.optionalTransform(transformation);
   }

   @Override
   public <Y> GlideRequest<TranscodeType> optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
      return (GlideRequest)super.optionalTransform(resourceClass, transformation);
   }

   /**
    * Uses the one size for both dimensions, so override(200) matches override(200, 200).
    */
   @Override
   public GlideRequest<TranscodeType> override(int size) {
      return (GlideRequest)super.override(size);
   }

   @Override
   public GlideRequest<TranscodeType> override(int width, int height) {
      return (GlideRequest)super.override(width, height);
   }

   @Override
   public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
      return (GlideRequest)super.placeholder(drawable);
   }

   @Override
   public GlideRequest<TranscodeType> placeholder(int resourceId) {
      return (GlideRequest)super.placeholder(resourceId);
   }

   @Override
   public GlideRequest<TranscodeType> priority(Priority priority) {
      return (GlideRequest)super.priority(priority);
   }

   @Override
   public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value) {
      return (GlideRequest)super.set(option, value);
   }

   @Override
   public GlideRequest<TranscodeType> signature(Key signature) {
      return (GlideRequest)super.signature(signature);
   }

   /**
    * Scales the target size: 0.5 on a 400 by 300 view asks for a 200 by 150 image.
    */
   @Override
   public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
      return (GlideRequest)super.sizeMultiplier(sizeMultiplier);
   }

   @Override
   public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
      return (GlideRequest)super.skipMemoryCache(skip);
   }

   @Override
   public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
      return (GlideRequest)super.theme(theme);
   }

   @Override
   @Deprecated
   public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
      return (GlideRequest)super.thumbnail(sizeMultiplier);
   }

   @Override
   public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
      return (GlideRequest)super.thumbnail(thumbnailRequest);
   }

   @Override
   public GlideRequest<TranscodeType> thumbnail(List<RequestBuilder<TranscodeType>> thumbnails) {
      return (GlideRequest)super.thumbnail(thumbnails);
   }

   @Override
   @SafeVarargs
   public final GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... thumbnails) {
      return (GlideRequest)super.thumbnail(thumbnails);
   }

   /**
    * The limit is in milliseconds, so 5000 allows five seconds.
    */
   @Override
   public GlideRequest<TranscodeType> timeout(int timeoutMs) {
      return (GlideRequest)super.timeout(timeoutMs);
   }

   @Override
   public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
      return (GlideRequest)super.transform(transformation);
   }

   @Override
   public <Y> GlideRequest<TranscodeType> transform(Class<Y> resourceClass, Transformation<Y> transformation) {
      return (GlideRequest)super.transform(resourceClass, transformation);
   }

   /**
    * Applies several bitmap transformations in the order given, for instance a crop followed by
    * rounding.
    */
   @Override
   public GlideRequest<TranscodeType> transform(Transformation<Bitmap>... transformations) {
      return (GlideRequest)super.transform(transformations);
   }

   @Override
   @Deprecated
   public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
      return (GlideRequest)super.transforms(transformations);
   }

   @Override
   public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
      return (GlideRequest)super.transition(options);
   }

   @Override
   public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
      return (GlideRequest)super.useAnimationPool(flag);
   }

   @Override
   public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
      return (GlideRequest)super.useUnlimitedSourceGeneratorsPool(flag);
   }

   @Override
   public GlideRequest<TranscodeType> load(Bitmap bitmap) {
      return (GlideRequest)super.load(bitmap);
   }

   @Override
   public GlideRequest<TranscodeType> load(Drawable drawable) {
      return (GlideRequest)super.load(drawable);
   }

   @Override
   public GlideRequest<TranscodeType> load(Uri uri) {
      return (GlideRequest)super.load(uri);
   }

   @Override
   public GlideRequest<TranscodeType> load(File file) {
      return (GlideRequest)super.load(file);
   }

   /**
    * Treats the number as an Android resource id, such as a drawable from R.
    */
   @Override
   public GlideRequest<TranscodeType> load(Integer resourceId) {
      return (GlideRequest)super.load(resourceId);
   }

   @Override
   public GlideRequest<TranscodeType> load(Object model) {
      return (GlideRequest)super.load(model);
   }

   @Override
   public GlideRequest<TranscodeType> load(String string) {
      return (GlideRequest)super.load(string);
   }

   @Override
   @Deprecated
   public GlideRequest<TranscodeType> load(URL url) {
      return (GlideRequest)super.load(url);
   }

   @Override
   public GlideRequest<TranscodeType> load(byte[] model) {
      return (GlideRequest)super.load(model);
   }

   // Untyped variants of the load overloads
   public Object loadBitmap(Bitmap bitmap) {
      // The returned object is the GlideRequest produced by load; only its static type is widened
      // to Object.
      return this.load(bitmap);
   }

   public Object loadDrawable(Drawable drawable) {
      return this.load(drawable);
   }

   public Object loadFile(File file) {
      return this.load(file);
   }

   /**
    * Overload resolution picks load(Integer) here, not load(Object), because Integer is the more
    * specific parameter type. loadObject called with the same value would take the Object overload
    * instead.
    */
   public Object loadInteger(Integer resourceId) {
      return this.load(resourceId);
   }

   public Object loadObject(Object model) {
      return this.load(model);
   }

   public Object loadString(String string) {
      return this.load(string);
   }

   @Deprecated
   public Object loadUrl(URL url) {
      return this.load(url);
   }

   public Object loadUri(Uri uri) {
      return this.load(uri);
   }

   /**
    * Passes the array as the model, so its bytes are decoded as encoded image data.
    */
   public Object loadBytes(byte[] model) {
      return this.load(model);
   }
}
