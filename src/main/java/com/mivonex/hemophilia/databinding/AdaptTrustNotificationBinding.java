/*
 * Gives typed access to the button and description views of the adapt_trust_notification layout.
 * Both inflate overloads build the view tree and pass it to bind, and bind can also be called on
 * its own for a view inflated elsewhere. bind finds each required child by id and then creates the
 * holder through the private constructor. An instance holds only final references, all set at
 * construction.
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

public final class AdaptTrustNotificationBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final HPButton button;

   @NonNull
   public final TextView description;

   @NonNull
   public static AdaptTrustNotificationBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AdaptTrustNotificationBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the inflater can build layout parameters for the root.
      // attachToRoot stays false and the view is attached by hand below, so calling with
      // attachToParent true and a null parent fails at addView.
      View root = inflater.inflate(R.layout.adapt_trust_notification, parent, false);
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

   private AdaptTrustNotificationBinding(@NonNull LinearLayout rootView, @NonNull HPButton button,
       @NonNull TextView description) {
      this.rootView = rootView;
      this.button = button;
      this.description = description;
   }

   @NonNull
   public static AdaptTrustNotificationBinding bind(@NonNull View rootView) {
      int id;
      // Each failed lookup leaves this labeled block with id still set to the id that was just
      // searched. The code after the block can therefore name the first missing view.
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

         return new AdaptTrustNotificationBinding((LinearLayout) rootView, button, description);
      }
      // getResourceName turns the numeric id into its full resource name, so the message names the
      // view rather than showing a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
