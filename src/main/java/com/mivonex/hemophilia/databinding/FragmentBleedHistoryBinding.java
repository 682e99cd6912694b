/*
 * Binds the fragment_bleed_history layout, a ConstraintLayout root holding a RelativeLayout under
 * the no-content id and a RecyclerView. Callers either inflate through inflate, which defers to
 * bind, or bind an existing tree. Both children must be present for a binding to be returned, so
 * neither field is ever null.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentBleedHistoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RelativeLayout found by R.id.fragment_historial_layout_no_content; the binding does not
   * touch its visibility.
   */
  @NonNull
  public final RelativeLayout fragmentHistorialLayoutNoContent;

  @NonNull
  public final RecyclerView fragmentHistorialRv;

  private FragmentBleedHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout fragmentHistorialLayoutNoContent,
      @NonNull RecyclerView fragmentHistorialRv) {
    this.rootView = rootView;
    this.fragmentHistorialLayoutNoContent = fragmentHistorialLayoutNoContent;
    this.fragmentHistorialRv = fragmentHistorialRv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attachToRoot is false so the call returns
    // the root for bind.
    View root = inflater.inflate(R.layout.fragment_bleed_history, parent, false);
    // When true, the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleedHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The no-content layout is checked before the list, so if both are missing the exception
      // names fragment_historial_layout_no_content.
      id = R.id.fragment_historial_layout_no_content;
      RelativeLayout fragmentHistorialLayoutNoContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHistorialLayoutNoContent == null) {
        break missingId;
      }

      id = R.id.fragment_historial_rv;
      RecyclerView fragmentHistorialRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHistorialRv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentBleedHistoryBinding((ConstraintLayout) rootView,
          fragmentHistorialLayoutNoContent, fragmentHistorialRv);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
