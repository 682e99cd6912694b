/*
 * Gives typed access to the button, description and dismiss views of the
 * adapt_update_available_notification layout. Both inflate overloads create the layout and pass it
 * to bind, and bind can also wrap a view tree built elsewhere. bind resolves the three children in
 * a fixed order. It throws on the first one it cannot find, and otherwise builds the holder
 * through the private constructor. The holder keeps only the final references set there.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPButton;

import androidx.viewbinding.ViewBindings;

public final class AdaptUpdateAvailableNotificationBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final HPButton button;

   @NonNull
   public final TextView description;

   @NonNull
   public final TextView dismiss;

   @NonNull
   public static AdaptUpdateAvailableNotificationBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AdaptUpdateAvailableNotificationBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater size the root against the parent
      // without adding it. The attach happens below only when asked, so attachToParent true needs
      // a non-null parent.
      View root = inflater.inflate(R.layout.adapt_update_available_notification, parent, false);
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

   private AdaptUpdateAvailableNotificationBinding(@NonNull LinearLayout rootView,
       @NonNull HPButton button, @NonNull TextView description, @NonNull TextView dismiss) {
      this.rootView = rootView;
      this.button = button;
      this.description = description;
      this.dismiss = dismiss;
   }

   @NonNull
   public static AdaptUpdateAvailableNotificationBinding bind(@NonNull View rootView) {
      int id;
      // Lookups run button, description, dismiss. If both description and dismiss are absent, the
      // loop breaks at description and that is the id reported. No holder is created unless all
      // three are found.
      missingId: {
         id = R.id.button;
         HPButton button = (HPButton) ViewBindings.findChildViewById(rootView, id);
         if (button == null) {
            break missingId;
         }

         id = R.id.description;
         TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (description == null) {
            break missingId;
         }

         id = R.id.dismiss;
         TextView dismiss = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (dismiss == null) {
            break missingId;
         }

         // The cast of the root to LinearLayout throws ClassCastException if the layout's top view
         // is of another type. This happens even when every child was found.
         return new AdaptUpdateAvailableNotificationBinding((LinearLayout) rootView, button,
             description, dismiss);
      }
      // Here id holds the id whose lookup returned null, and it is converted to its resource name
      // for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
