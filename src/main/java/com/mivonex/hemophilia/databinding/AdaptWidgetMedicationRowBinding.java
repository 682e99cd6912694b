/*
 * Wraps one row of the adapt_widget_medication_row layout, with an avatar image, a divider, and
 * medication and username texts under a ConstraintLayout root. The inflate overloads build the row
 * and delegate to bind, which resolves the four children by id in a fixed order. bind fails fast
 * on the first missing one and otherwise creates the immutable holder. Callers then set row
 * content through the public fields.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class AdaptWidgetMedicationRowBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView avatar;

   @NonNull
   public final View divider;

   @NonNull
   public final TextView medication;

   @NonNull
   public final TextView username;

   @NonNull
   public static AdaptWidgetMedicationRowBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AdaptWidgetMedicationRowBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout parameters only, and attaching is a separate step below. With
      // attachToParent true, parent must not be null or addView throws.
      View root = inflater.inflate(R.layout.adapt_widget_medication_row, parent, false);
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
   public ConstraintLayout getRootLayout() {
      return rootView;
   }

   private AdaptWidgetMedicationRowBinding(@NonNull ConstraintLayout rootView,
       @NonNull ImageView avatar, @NonNull View divider, @NonNull TextView medication,
       @NonNull TextView username) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.divider = divider;
      this.medication = medication;
      this.username = username;
   }

   @NonNull
   public static AdaptWidgetMedicationRowBinding bind(@NonNull View rootView) {
      int id;
      // The labeled block works as a single exit for every missing view. Each break keeps the
      // current id so the error names exactly which lookup failed.
      missingId: {
         id = R.id.avatar;
         ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (avatar == null) {
            break missingId;
         }

         id = R.id.divider;
         // The divider is kept as a plain View with no cast, so any view type carrying this id
         // satisfies the lookup.
         View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider == null) {
            break missingId;
         }

         id = R.id.medication;
         TextView medication = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (medication == null) {
            break missingId;
         }

         id = R.id.username;
         TextView username = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (username == null) {
            break missingId;
         }

         // The root is cast to ConstraintLayout only here, after all lookups. A root of another
         // type therefore fails with ClassCastException rather than the missing-view error.
         return new AdaptWidgetMedicationRowBinding((ConstraintLayout) rootView, avatar, divider,
             medication, username);
      }
      // Reached only through a break. Here id is the first of avatar, divider, medication,
      // username, in that order, that could not be found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
