/*
 * Binds the dialog_autostart_settings layout: a LinearLayout root with the btGoToSettings
 * HPDialogButton, the checkbox_dont_show_again CheckBox, a description TextView and the
 * dialog_close HPDialogButton. Both inflate overloads inflate the resource and pass the root to
 * bind. bind resolves the four children in order and creates the binding only if all exist. A
 * missing child ends the lookup and raises a NullPointerException carrying that child's resource
 * name.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogAutostartSettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HPDialogButton btGoToSettings;

  @NonNull
  public final CheckBox checkboxDontShowAgain;

  @NonNull
  public final TextView description;

  @NonNull
  public final HPDialogButton dialogClose;

  private DialogAutostartSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull HPDialogButton btGoToSettings, @NonNull CheckBox checkboxDontShowAgain,
      @NonNull TextView description, @NonNull HPDialogButton dialogClose) {
    this.rootView = rootView;
    this.btGoToSettings = btGoToSettings;
    this.checkboxDontShowAgain = checkboxDontShowAgain;
    this.description = description;
    this.dialogClose = dialogClose;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutostartSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutostartSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is always the layout's root. parent
    // only provides layout params unless attachToParent requests addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_autostart_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutostartSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The checks run btGoToSettings, checkbox_dont_show_again, description, dialog_close; if only
    // dialog_close were missing, the first three would pass and the error would name dialog_close.
    missingId: {
      id = R.id.btGoToSettings;
      HPDialogButton btGoToSettings = (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (btGoToSettings == null) {
        break missingId;
      }

      id = R.id.checkbox_dont_show_again;
      CheckBox checkboxDontShowAgain = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxDontShowAgain == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      HPDialogButton dialogClose = (HPDialogButton) ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // All four lookups succeeded; the root cast requires a LinearLayout.
      return new DialogAutostartSettingsBinding((LinearLayout) rootView, btGoToSettings,
          checkboxDontShowAgain, description, dialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
