/*
 * Gives typed access to the item_autocomplete_medication layout, whose root is itself a TextView.
 * bind does no id lookups; it casts the root and stores it both as rootView and as text1. Its only
 * failure cases are a null root and a root that is not a TextView.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivonex.hemophilia.R;

public final class ItemAutocompleteMedicationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView object that getRoot returns.
   */
  @NonNull
  public final TextView text1;

  private ItemAutocompleteMedicationBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompleteMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The attach below is a separate step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_autocomplete_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompleteMedicationBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check makes a null root fail with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view, so no child search is needed. A root of another type throws
    // ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new ItemAutocompleteMedicationBinding((TextView) rootView, text1);
  }
}
