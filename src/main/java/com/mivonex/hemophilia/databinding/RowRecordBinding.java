/*
 * Binds one record row layout to typed references for its two guidelines, three text views and
 * three image views, so a caller can fill the row without repeated id lookups. An instance comes
 * from inflate, which inflates the row layout and hands its root to bind, or from bind on a view
 * that is already inflated. bind looks up every child and fails as a whole if any one is absent.
 * The resulting object only holds these references and exposes the root both as a View and as a
 * ConstraintLayout.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class RowRecordBinding {
   private final ConstraintLayout rootView;
   public final Guideline guideline1;
   public final Guideline guideline2;
   public final TextView recordDate;
   public final ImageView recordIcon;
   public final ImageView recordIconNote;
   public final ImageView recordSecondaryIcon;
   public final TextView recordTagline;
   public final TextView recordTitle;

   /**
    * Private, so bind is the only way to get an instance, and bind only reaches this call once
    * every lookup has returned a non-null view.
    */
   private RowRecordBinding(ConstraintLayout rootView, Guideline guideline1, Guideline guideline2, TextView recordDate, ImageView recordIcon, ImageView recordIconNote, ImageView recordSecondaryIcon, TextView recordTagline, TextView recordTitle) {
      this.rootView = rootView;
      this.guideline1 = guideline1;
      this.guideline2 = guideline2;
      this.recordDate = recordDate;
      this.recordIcon = recordIcon;
      this.recordIconNote = recordIconNote;
      this.recordSecondaryIcon = recordSecondaryIcon;
      this.recordTagline = recordTagline;
      this.recordTitle = recordTitle;
   }

   /**
    * Looks the children up in a fixed order, guideline1 first and record_title last, and stops at
    * the first one not found. Because id is reassigned before each lookup, the error names the
    * missing view: if record_date is absent, id still holds R.id.record_date when the chain falls
    * through. The root itself must be a ConstraintLayout, or the cast on the success path throws
    * ClassCastException.
    */
   public static RowRecordBinding bind(View view) {
      // Holds the id of the view being looked up, for the error message when it is missing
      int id = R.id.guideline1;
      Guideline guideline1 = (Guideline)ViewBindings.findChildViewById(view, id);
      if (guideline1 != null) {
         id = R.id.guideline2;
         Guideline guideline2 = (Guideline)ViewBindings.findChildViewById(view, id);
         if (guideline2 != null) {
            id = R.id.record_date;
            TextView recordDate = (TextView)ViewBindings.findChildViewById(view, id);
            if (recordDate != null) {
               id = R.id.record_icon;
               ImageView recordIcon = (ImageView)ViewBindings.findChildViewById(view, id);
               if (recordIcon != null) {
                  id = R.id.record_icon_note;
                  ImageView recordIconNote = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (recordIconNote != null) {
                     id = R.id.record_secondary_icon;
                     ImageView recordSecondaryIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                     if (recordSecondaryIcon != null) {
                        id = R.id.record_tagline;
                        TextView recordTagline = (TextView)ViewBindings.findChildViewById(view, id);
                        if (recordTagline != null) {
                           id = R.id.record_title;
                           TextView recordTitle = (TextView)ViewBindings.findChildViewById(view, id);
                           if (recordTitle != null) {
                              return new RowRecordBinding((ConstraintLayout)view, guideline1, guideline2, recordDate, recordIcon, recordIconNote, recordSecondaryIcon, recordTagline, recordTitle);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static RowRecordBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RowRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates with attach set to false so that bind always receives the row root; inflating
      // attached would return the parent instead. When attachToParent is true, parent must not be
      // null or addView throws.
      View root = inflater.inflate(R.layout.row_record, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Returns the same object as getRootLayout, typed only as View.
    */
   public View getRoot() {
      return this.getRootLayout();
   }

   public ConstraintLayout getRootLayout() {
      return this.rootView;
   }
}
