/*
 * Narrows Glide's RequestManager so that each request it starts is a GlideRequest and each default
 * options object it keeps is a GlideOptions. The central piece is as, which the base class uses to
 * build its typed requests. Because as returns a GlideRequest, the casts in asBitmap, asDrawable,
 * asFile, asGif, download and the load overloads hold. setRequestOptions converts plain
 * RequestOptions on the way in, and the remaining overrides only forward to the superclass and
 * cast the result.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
   public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
   }

   /**
    * Adds a listener that every request from this manager receives, on top of any listener set on
    * the request itself.
    */
   @Override
   public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
      return (GlideRequests)super.addDefaultRequestListener(listener);
   }

   /**
    * Merges the given options into the current defaults rather than replacing them, which is what
    * setDefaultRequestOptions does.
    */
   @Override
   public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions options) {
      return (GlideRequests)super.applyDefaultRequestOptions(options);
   }

   /**
    * Creates the request with this manager, its Glide instance and its context, so the request is
    * started and stopped along with this manager.
    */
   @Override
   public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
      return new GlideRequest<>(this.glide, this, resourceClass, this.context);
   }

   /**
    * An options object that is already a GlideOptions is stored as it is. Any other is copied onto
    * a fresh GlideOptions, so the stored defaults always have the GlideOptions type.
    */
   @Override
   protected void setRequestOptions(RequestOptions options) {
      if (options instanceof GlideOptions) {
         super.setRequestOptions(options);
      } else {
         super.setRequestOptions((new GlideOptions()).apply(options));
      }
   }

   @Override
   public GlideRequest<Bitmap> asBitmap() {
      return (GlideRequest)super.asBitmap();
   }

   @Override
   public GlideRequest<Drawable> asDrawable() {
      return (GlideRequest)super.asDrawable();
   }

   @Override
   public GlideRequest<File> asFile() {
      return (GlideRequest)super.asFile();
   }

   @Override
   public GlideRequest<GifDrawable> asGif() {
      return (GlideRequest)super.asGif();
   }

   /**
    * Yields a File request for the model, built on downloadOnly.
    */
   @Override
   public GlideRequest<File> download(Object model) {
      return (GlideRequest)super.download(model);
   }

   @Override
   public GlideRequest<File> downloadOnly() {
      return (GlideRequest)super.downloadOnly();
   }

   /**
    * These overloads load with Drawable as the delivered type; call asBitmap or another as method
    * first to get a different type.
    */
   @Override
   public GlideRequest<Drawable> load(Bitmap bitmap) {
      return (GlideRequest)super.load(bitmap);
   }

   @Override
   public GlideRequest<Drawable> load(Drawable drawable) {
      return (GlideRequest)super.load(drawable);
   }

   @Override
   public GlideRequest<Drawable> load(Uri uri) {
      return (GlideRequest)super.load(uri);
   }

   @Override
   public GlideRequest<Drawable> load(File file) {
      return (GlideRequest)super.load(file);
   }

   @Override
   public GlideRequest<Drawable> load(Integer resourceId) {
      return (GlideRequest)super.load(resourceId);
   }

   @Override
   public GlideRequest<Drawable> load(Object model) {
      return (GlideRequest)super.load(model);
   }

   @Override
   public GlideRequest<Drawable> load(String string) {
      return (GlideRequest)super.load(string);
   }

   @Override
   @Deprecated
   public GlideRequest<Drawable> load(URL url) {
      return (GlideRequest)super.load(url);
   }

   @Override
   public GlideRequest<Drawable> load(byte[] model) {
      return (GlideRequest)super.load(model);
   }

   /**
    * Replaces the defaults outright, and setRequestOptions stores them as a GlideOptions.
    */
   @Override
   public synchronized GlideRequests setDefaultRequestOptions(RequestOptions options) {
      return (GlideRequests)super.setDefaultRequestOptions(options);
   }

   // Untyped variants of the load overloads
   public Object loadBitmap(Bitmap bitmap) {
      return this.load(bitmap);
   }

   public Object loadDrawable(Drawable drawable) {
      return this.load(drawable);
   }

   public Object loadFile(File file) {
      return this.load(file);
   }

   /**
    * Goes to load(Integer), the more specific overload, so the number is taken as a resource id.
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

   public Object loadBytes(byte[] model) {
      return this.load(model);
   }
}
