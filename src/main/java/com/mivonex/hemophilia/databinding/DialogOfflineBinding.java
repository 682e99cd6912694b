/*
 * Wraps the dialog_offline layout, whose root is a LinearLayout, in a holder for its one required
 * child, the HPDialogButton with id ok. Both inflate overloads end in bind. bind either returns a
 * binding whose fields are all non-null or throws, so a caller never holds a half-built binding.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton ok;

  /**
   * Private, so the only way to get an instance is through bind, and only after ok has been found.
   */
  private DialogOfflineBinding(@NonNull LinearLayout rootView, @NonNull HPDialogButton ok) {
    this.rootView = rootView;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, and parent only supplies layout
    // params for the root. Attaching is done by hand on the next line, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      HPDialogButton ok = (HPDialogButton) ViewBindings.findChildViewById(rootView, R.id.ok);
      if (ok == null) {
        id = R.id.ok;
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new DialogOfflineBinding((LinearLayout) rootView, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
