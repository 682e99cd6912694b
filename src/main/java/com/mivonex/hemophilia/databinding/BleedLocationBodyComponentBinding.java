/*
 * Wraps the bleed_location_body_component tree, a ConstraintLayout root holding body-region
 * images, front and back background images, front and back texts, two guidelines and two tag
 * texts. The inflate overloads create the layout and pass it to bind, and bind can also wrap a
 * tree inflated elsewhere. bind looks up all 25 children one by one and throws on the first
 * missing id. Only when every child is found does it build the holder through the private
 * constructor. Every field is final and set exactly once there.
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
import androidx.constraintlayout.widget.Guideline;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class BleedLocationBodyComponentBinding {
   /**
    * Kept private and exposed through getRoot and getRootLayout. It is the same object passed to
    * bind, cast to ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView abdomen;

   /**
    * Typed as TextView in bind. A view of another type with this id makes the cast there throw.
    */
   @NonNull
   public final TextView backButton;

   /**
    * bg_back and bg_front are separate ImageView lookups and both are required, so neither may be
    * left out of the layout.
    */
   @NonNull
   public final ImageView bgBack;

   @NonNull
   public final ImageView bgFront;

   @NonNull
   public final ImageView chest;

   @NonNull
   public final ImageView fragmentPainBody;

   @NonNull
   public final TextView frontButton;

   @NonNull
   public final ImageView groin;

   /**
    * The two guidelines are ConstraintLayout helper views. They are bound like any other child, so
    * each must exist under its id or bind throws.
    */
   @NonNull
   public final Guideline guideline3;

   @NonNull
   public final Guideline guideline4;

   @NonNull
   public final ImageView head;

   @NonNull
   public final ImageView leftArm;

   @NonNull
   public final ImageView leftFoot;

   @NonNull
   public final ImageView leftHand;

   @NonNull
   public final ImageView leftLeg;

   @NonNull
   public final ImageView leftUpperBack;

   @NonNull
   public final ImageView lowerBack;

   @NonNull
   public final ImageView neck;

   @NonNull
   public final ImageView rightArm;

   @NonNull
   public final ImageView rightFoot;

   @NonNull
   public final ImageView rightHand;

   @NonNull
   public final ImageView rightLeg;

   @NonNull
   public final ImageView rightUpperBack;

   /**
    * tag1 and tag2 are the last two lookups in bind. They are checked only after every body-region
    * image has been found.
    */
   @NonNull
   public final TextView tag1;

   @NonNull
   public final TextView tag2;

   @NonNull
   public static BleedLocationBodyComponentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BleedLocationBodyComponentBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent lets the inflater work out layout parameters without attaching, because
      // attachToRoot is false. Attaching happens below, so attachToParent true needs a non-null
      // parent.
      View root = inflater.inflate(R.layout.bleed_location_body_component, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // bind runs the full set of 25 lookups on the fresh tree. A layout that lacks any of them
      // fails here, at inflation time.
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

   /**
    * Private, so instances come only from bind. Arguments follow the same order as the lookups and
    * field declarations.
    */
   private BleedLocationBodyComponentBinding(@NonNull ConstraintLayout rootView,
       @NonNull ImageView abdomen, @NonNull TextView backButton, @NonNull ImageView bgBack,
       @NonNull ImageView bgFront, @NonNull ImageView chest, @NonNull ImageView fragmentPainBody,
       @NonNull TextView frontButton, @NonNull ImageView groin, @NonNull Guideline guideline3,
       @NonNull Guideline guideline4, @NonNull ImageView head, @NonNull ImageView leftArm,
       @NonNull ImageView leftFoot, @NonNull ImageView leftHand, @NonNull ImageView leftLeg,
       @NonNull ImageView leftUpperBack, @NonNull ImageView lowerBack, @NonNull ImageView neck,
       @NonNull ImageView rightArm, @NonNull ImageView rightFoot, @NonNull ImageView rightHand,
       @NonNull ImageView rightLeg, @NonNull ImageView rightUpperBack, @NonNull TextView tag1,
       @NonNull TextView tag2) {
      this.rootView = rootView;
      this.abdomen = abdomen;
      this.backButton = backButton;
      this.bgBack = bgBack;
      this.bgFront = bgFront;
      this.chest = chest;
      this.fragmentPainBody = fragmentPainBody;
      this.frontButton = frontButton;
      this.groin = groin;
      this.guideline3 = guideline3;
      this.guideline4 = guideline4;
      this.head = head;
      this.leftArm = leftArm;
      this.leftFoot = leftFoot;
      this.leftHand = leftHand;
      this.leftLeg = leftLeg;
      this.leftUpperBack = leftUpperBack;
      this.lowerBack = lowerBack;
      this.neck = neck;
      this.rightArm = rightArm;
      this.rightFoot = rightFoot;
      this.rightHand = rightHand;
      this.rightLeg = rightLeg;
      this.rightUpperBack = rightUpperBack;
      this.tag1 = tag1;
      this.tag2 = tag2;
   }

   @NonNull
   public static BleedLocationBodyComponentBinding bind(@NonNull View rootView) {
      int id;
      // Every lookup below follows one pattern: set id, search the children of rootView for it,
      // cast, and break out on null. Any failure jumps straight past the constructor call to the
      // error code with id unchanged.
      missingId: {
         // Lookups run in the order of the field declarations, starting with abdomen. Order
         // matters only for which id is reported when more than one is missing.
         id = R.id.abdomen;
         ImageView abdomen = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (abdomen == null) {
            break missingId;
         }

         id = R.id.back_button;
         TextView backButton = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (backButton == null) {
            break missingId;
         }

         id = R.id.bg_back;
         ImageView bgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (bgBack == null) {
            break missingId;
         }

         id = R.id.bg_front;
         ImageView bgFront = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (bgFront == null) {
            break missingId;
         }

         id = R.id.chest;
         ImageView chest = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (chest == null) {
            break missingId;
         }

         // fragment_pain_body is an ImageView lookup here like the body parts, not the root
         // itself.
         id = R.id.fragment_pain_body;
         ImageView fragmentPainBody = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (fragmentPainBody == null) {
            break missingId;
         }

         id = R.id.front_button;
         TextView frontButton = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (frontButton == null) {
            break missingId;
         }

         id = R.id.groin;
         ImageView groin = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (groin == null) {
            break missingId;
         }

         // Guidelines are searched and cast like the images. A Guideline missing from the tree
         // stops binding just as a missing image would.
         id = R.id.guideline3;
         Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
         if (guideline3 == null) {
            break missingId;
         }

         id = R.id.guideline4;
         Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
         if (guideline4 == null) {
            break missingId;
         }

         id = R.id.head;
         ImageView head = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (head == null) {
            break missingId;
         }

         // The left-side regions come before the right-side ones. For example, if left_foot and
         // right_foot are both missing, the break at left_foot ends the block and left_foot is
         // reported.
         id = R.id.left_arm;
         ImageView leftArm = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (leftArm == null) {
            break missingId;
         }

         id = R.id.left_foot;
         ImageView leftFoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (leftFoot == null) {
            break missingId;
         }

         id = R.id.left_hand;
         ImageView leftHand = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (leftHand == null) {
            break missingId;
         }

         id = R.id.left_leg;
         ImageView leftLeg = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (leftLeg == null) {
            break missingId;
         }

         // left_upper_back and right_upper_back are separate required children. Both are checked,
         // as are lower_back and neck between them.
         id = R.id.left_upper_back;
         ImageView leftUpperBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (leftUpperBack == null) {
            break missingId;
         }

         id = R.id.lower_back;
         ImageView lowerBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (lowerBack == null) {
            break missingId;
         }

         id = R.id.neck;
         ImageView neck = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (neck == null) {
            break missingId;
         }

         id = R.id.right_arm;
         ImageView rightArm = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (rightArm == null) {
            break missingId;
         }

         id = R.id.right_foot;
         ImageView rightFoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (rightFoot == null) {
            break missingId;
         }

         id = R.id.right_hand;
         ImageView rightHand = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (rightHand == null) {
            break missingId;
         }

         id = R.id.right_leg;
         ImageView rightLeg = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (rightLeg == null) {
            break missingId;
         }

         // right_upper_back is the last body-region lookup. Only the two tags remain after it.
         id = R.id.right_upper_back;
         ImageView rightUpperBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (rightUpperBack == null) {
            break missingId;
         }

         id = R.id.tag1;
         TextView tag1 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tag1 == null) {
            break missingId;
         }

         // tag2 is the final lookup. Getting past this check means all 25 children were found.
         id = R.id.tag2;
         TextView tag2 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tag2 == null) {
            break missingId;
         }

         // The root is cast to ConstraintLayout only at this point. A root of another type throws
         // ClassCastException after all lookups succeed, not the missing-view error.
         return new BleedLocationBodyComponentBinding((ConstraintLayout) rootView, abdomen,
             backButton, bgBack, bgFront, chest, fragmentPainBody, frontButton, groin, guideline3,
             guideline4, head, leftArm, leftFoot, leftHand, leftLeg, leftUpperBack, lowerBack, neck,
             rightArm, rightFoot, rightHand, rightLeg, rightUpperBack, tag1, tag2);
      }
      // Reached only through a break. The message names the first of the 25 ids, in lookup order,
      // that returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
