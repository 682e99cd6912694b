/*
 * Wraps the body_part_dialog tree, a ConstraintLayout root holding one ListView. The inflate
 * overloads create the layout and pass it to bind, which checks for the list and builds the holder
 * with final references.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class BodyPartDialogBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ListView bodyPartDialogList;

   @NonNull
   public static BodyPartDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BodyPartDialogBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used only for layout parameters, since attachToRoot is false. When
      // attachToParent is true, parent must be non-null for the addView below.
      View root = inflater.inflate(R.layout.body_part_dialog, parent, false);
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

   private BodyPartDialogBinding(@NonNull ConstraintLayout rootView,
       @NonNull ListView bodyPartDialogList) {
      this.rootView = rootView;
      this.bodyPartDialogList = bodyPartDialogList;
   }

   @NonNull
   public static BodyPartDialogBinding bind(@NonNull View rootView) {
      // With a single required child there is no labeled block. A missing list throws right away,
      // with its resource name in the message.
      int id = R.id.body_part_dialog_list;
      ListView bodyPartDialogList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (bodyPartDialogList == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The root is cast to ConstraintLayout only after the list is found. A root of another type
      // throws ClassCastException at this point.
      return new BodyPartDialogBinding((ConstraintLayout) rootView, bodyPartDialogList);
   }
}
