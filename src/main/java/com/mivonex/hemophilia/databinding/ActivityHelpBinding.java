/*
 * Binds the activity_help layout: a LinearLayout root with a FAQ text view and a separator, both
 * found by id in bind and held in final fields. The inflate overloads inflate the layout and pass
 * it to bind, which throws a NullPointerException naming the first id it cannot find.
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

public final class ActivityHelpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsFaq;

  /**
   * Kept as a plain View, so bind accepts a view of any type under view_separator12.
   */
  @NonNull
  public final View viewSeparator12;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView settingsFaq,
      @NonNull View viewSeparator12) {
    this.rootView = rootView;
    this.settingsFaq = settingsFaq;
    this.viewSeparator12 = viewSeparator12;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.settings_faq;
      TextView settingsFaq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsFaq == null) {
        break missingId;
      }

      id = R.id.view_separator12;
      View viewSeparator12 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator12 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityHelpBinding((LinearLayout) rootView, settingsFaq, viewSeparator12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
