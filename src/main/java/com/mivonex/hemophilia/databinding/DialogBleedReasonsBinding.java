/*
 * Binds the dialog_bleed_reasons layout, which has a ConstraintLayout root holding close and done
 * TextViews, a container LinearLayout and a FrameLayout toolbar. inflate builds the view tree and
 * delegates to bind. bind looks up the four children in sequence and constructs the binding only
 * once every one has been found. Any absent child makes bind throw a NullPointerException carrying
 * that child's resource name.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogBleedReasonsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView done;

  @NonNull
  public final FrameLayout toolbarDialogBleedReasons;

  private DialogBleedReasonsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull LinearLayout container, @NonNull TextView done,
      @NonNull FrameLayout toolbarDialogBleedReasons) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.done = done;
    this.toolbarDialogBleedReasons = toolbarDialogBleedReasons;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBleedReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBleedReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ConstraintLayout root that bind casts, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_bleed_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBleedReasonsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The order is close, container, done, toolbar_dialog_bleed_reasons; a layout lacking only the
    // toolbar passes three lookups and then reports toolbar_dialog_bleed_reasons.
    missingId: {
      id = R.id.close;
      TextView close = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.toolbar_dialog_bleed_reasons;
      FrameLayout toolbarDialogBleedReasons = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarDialogBleedReasons == null) {
        break missingId;
      }

      // Every child exists here; if the root is not a ConstraintLayout, this cast throws a
      // ClassCastException.
      return new DialogBleedReasonsBinding((ConstraintLayout) rootView, close, container, done,
          toolbarDialogBleedReasons);
    }
    // getResourceName maps the int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
