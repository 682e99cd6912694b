/*
 * Wraps the body_component tree, a ConstraintLayout root holding a body image and six region
 * images for abdomen, arms and thighs on each side. Both inflate overloads create the layout and
 * pass it to bind, which can also wrap an existing tree. bind resolves each image by id in a fixed
 * order and uses the root itself as the fragmentPainLayout field. It throws on the first missing
 * id, and otherwise builds the holder through the private constructor.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class BodyComponentBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView fragmentPainBody;

   /**
    * Not searched by id. bind fills it with the cast root, so it is the same object as rootView
    * and getRootLayout.
    */
   @NonNull
   public final ConstraintLayout fragmentPainLayout;

   @NonNull
   public final ImageView leftAbdomen;

   @NonNull
   public final ImageView leftArm;

   @NonNull
   public final ImageView leftThigh;

   @NonNull
   public final ImageView rightAbdomen;

   @NonNull
   public final ImageView rightArm;

   @NonNull
   public final ImageView rightThigh;

   @NonNull
   public static BodyComponentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BodyComponentBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the parent only provides layout parameters. Attaching follows
      // below and needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.body_component, parent, false);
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

   private BodyComponentBinding(@NonNull ConstraintLayout rootView,
       @NonNull ImageView fragmentPainBody, @NonNull ConstraintLayout fragmentPainLayout,
       @NonNull ImageView leftAbdomen, @NonNull ImageView leftArm, @NonNull ImageView leftThigh,
       @NonNull ImageView rightAbdomen, @NonNull ImageView rightArm, @NonNull ImageView rightThigh) {
      this.rootView = rootView;
      this.fragmentPainBody = fragmentPainBody;
      this.fragmentPainLayout = fragmentPainLayout;
      this.leftAbdomen = leftAbdomen;
      this.leftArm = leftArm;
      this.leftThigh = leftThigh;
      this.rightAbdomen = rightAbdomen;
      this.rightArm = rightArm;
      this.rightThigh = rightThigh;
   }

   @NonNull
   public static BodyComponentBinding bind(@NonNull View rootView) {
      int id;
      // The labeled block gives every failed lookup one exit, keeping the id of the view that was
      // not found.
      missingId: {
         // fragment_pain_body is checked first. It must exist before the root cast and region
         // lookups are reached.
         id = R.id.fragment_pain_body;
         ImageView fragmentPainBody = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (fragmentPainBody == null) {
            break missingId;
         }

         // The root needs no lookup. Because this cast follows the first lookup, a root that is
         // not a ConstraintLayout fails here with ClassCastException once fragment_pain_body has
         // been found.
         ConstraintLayout fragmentPainLayout = (ConstraintLayout) rootView;

         id = R.id.left_abdomen;
         ImageView leftAbdomen = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (leftAbdomen == null) {
            break missingId;
         }

         // The arm ids are searched as leftArm and rightArm, unlike the snake_case ids used for
         // the abdomen and thighs. A layout must define them under exactly those names.
         id = R.id.leftArm;
         ImageView leftArm = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (leftArm == null) {
            break missingId;
         }

         // Lookup order is left_abdomen, leftArm, left_thigh, then right_abdomen, rightArm,
         // right_thigh. If both left_thigh and right_thigh are absent, left_thigh is reported.
         id = R.id.left_thigh;
         ImageView leftThigh = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (leftThigh == null) {
            break missingId;
         }

         id = R.id.right_abdomen;
         ImageView rightAbdomen = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (rightAbdomen == null) {
            break missingId;
         }

         id = R.id.rightArm;
         ImageView rightArm = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (rightArm == null) {
            break missingId;
         }

         id = R.id.right_thigh;
         ImageView rightThigh = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (rightThigh == null) {
            break missingId;
         }

         // Reached only when all six region images and the body image were found. The second cast
         // fills rootView with the same object as fragmentPainLayout.
         return new BodyComponentBinding((ConstraintLayout) rootView, fragmentPainBody,
             fragmentPainLayout, leftAbdomen, leftArm, leftThigh, rightAbdomen, rightArm,
             rightThigh);
      }
      // id still holds the failed lookup's id, and it is converted to its resource name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
