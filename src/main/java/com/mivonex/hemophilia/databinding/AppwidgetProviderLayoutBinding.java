/*
 * Wraps the appwidget_provider_layout tree, giving typed access to its containers, divider,
 * images, settings views and status, time and title texts. Both inflate overloads create the
 * layout and hand it to bind, which can also wrap an existing tree. bind resolves nine children by
 * id in a fixed order and treats the root itself as the root field. It stops at the first missing
 * child with an exception, and otherwise builds the holder through the private constructor. All
 * references are final and set once.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AppwidgetProviderLayoutBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LinearLayout container;

   @NonNull
   public final LinearLayout containerTreatment;

   @NonNull
   public final FrameLayout divider;

   @NonNull
   public final ImageView image;

   /**
    * Not looked up by id. bind assigns the cast root view here, so this is the same object that
    * getRootLayout returns.
    */
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final FrameLayout settingsContainer;

   @NonNull
   public final ImageView settingsIcon;

   @NonNull
   public final TextView status;

   @NonNull
   public final TextView time;

   @NonNull
   public final TextView title;

   @NonNull
   public static AppwidgetProviderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AppwidgetProviderLayoutBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only shapes layout parameters, since attachToRoot is false. Adding to the
      // parent happens below and requires a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.appwidget_provider_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public View getRoot() {
      return getRootLayout();
   }

   @NonNull
   public LinearLayout getRootLayout() {
      return rootView;
   }

   private AppwidgetProviderLayoutBinding(@NonNull LinearLayout rootView,
       @NonNull LinearLayout container, @NonNull LinearLayout containerTreatment,
       @NonNull FrameLayout divider, @NonNull ImageView image, @NonNull LinearLayout root,
       @NonNull FrameLayout settingsContainer, @NonNull ImageView settingsIcon,
       @NonNull TextView status, @NonNull TextView time, @NonNull TextView title) {
      this.rootView = rootView;
      this.container = container;
      this.containerTreatment = containerTreatment;
      this.divider = divider;
      this.image = image;
      this.root = root;
      this.settingsContainer = settingsContainer;
      this.settingsIcon = settingsIcon;
      this.status = status;
      this.time = time;
      this.title = title;
   }

   @NonNull
   public static AppwidgetProviderLayoutBinding bind(@NonNull View rootView) {
      int id;
      // Lookups run container, container_treatment, divider, image, settings_container,
      // settings_icon, status, time, title. For example, if image and time are both absent, the
      // break at image ends the block and image is reported.
      missingId: {
         id = R.id.container;
         LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (container == null) {
            break missingId;
         }

         id = R.id.container_treatment;
         LinearLayout containerTreatment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (containerTreatment == null) {
            break missingId;
         }

         id = R.id.divider;
         // Each lookup is cast to the type declared for its field. If the layout gives this id to
         // a different view type, the cast throws ClassCastException instead of the missing-view
         // error.
         FrameLayout divider = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
         if (divider == null) {
            break missingId;
         }

         id = R.id.image;
         ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (image == null) {
            break missingId;
         }

         // The root cannot be missing, so there is no check. Because the cast sits between the
         // image and settings_container lookups, a root that is not a LinearLayout fails here
         // before any later child is checked.
         LinearLayout root = (LinearLayout) rootView;

         id = R.id.settings_container;
         FrameLayout settingsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
         if (settingsContainer == null) {
            break missingId;
         }

         id = R.id.settings_icon;
         ImageView settingsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (settingsIcon == null) {
            break missingId;
         }

         id = R.id.status;
         TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (status == null) {
            break missingId;
         }

         id = R.id.time;
         TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (time == null) {
            break missingId;
         }

         id = R.id.title;
         TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (title == null) {
            break missingId;
         }

         // Reached only when all nine lookups succeeded. The root is cast again to fill rootView,
         // so the rootView and root fields refer to the same object.
         return new AppwidgetProviderLayoutBinding((LinearLayout) rootView, container,
             containerTreatment, divider, image, root, settingsContainer, settingsIcon, status,
             time, title);
      }
      // The id left by the failing break is turned into its resource name, giving a readable
      // message instead of a number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
