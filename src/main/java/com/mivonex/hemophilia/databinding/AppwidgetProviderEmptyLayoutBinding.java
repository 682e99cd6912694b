/*
 * Wraps the appwidget_provider_empty_layout view tree, a LinearLayout root holding a title text.
 * The inflate overloads build the tree and pass it to bind, which casts the root and looks up the
 * single required title. The result holds final references set once in the private constructor.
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

import androidx.viewbinding.ViewBindings;

public final class AppwidgetProviderEmptyLayoutBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * This refers to the same object as rootView, because bind fills both from the one cast of the
    * passed view.
    */
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final TextView title;

   @NonNull
   public static AppwidgetProviderEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AppwidgetProviderEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.appwidget_provider_empty_layout, parent, false);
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

   private AppwidgetProviderEmptyLayoutBinding(@NonNull LinearLayout rootView,
       @NonNull LinearLayout root, @NonNull TextView title) {
      this.rootView = rootView;
      this.root = root;
      this.title = title;
   }

   @NonNull
   public static AppwidgetProviderEmptyLayoutBinding bind(@NonNull View rootView) {
      // The cast runs before the title lookup. A root that is not a LinearLayout throws
      // ClassCastException even if the title is missing.
      LinearLayout root = (LinearLayout) rootView;

      // With only one required child there is no labeled block. The null check throws directly,
      // naming the id through getResourceName.
      int id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      return new AppwidgetProviderEmptyLayoutBinding((LinearLayout) rootView, root, title);
   }
}
