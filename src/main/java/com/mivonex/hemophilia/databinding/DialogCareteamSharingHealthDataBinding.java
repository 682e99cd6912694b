/*
 * Binds the dialog_careteam_sharing_health_data layout: a LinearLayout root holding accept and
 * cancel HPDialogButtons, a TextView for the text and an inner LinearLayout container. inflate
 * creates the tree detached, optionally adds it to a parent, and then defers to bind. bind looks
 * up the four ids in a fixed order. It either returns a binding whose fields all hold non-null
 * views or throws, naming the first id it could not find.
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
import com.mivonex.hemophilia.utils.views.HPDialogButton;

import androidx.viewbinding.ViewBindings;

public final class DialogCareteamSharingHealthDataBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HPDialogButton dialogCareteamSharingAccept;

    @NonNull
    public final HPDialogButton dialogCareteamSharingCancel;

    @NonNull
    public final TextView dialogCareteamSharingTextviewText;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public static DialogCareteamSharingHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public static DialogCareteamSharingHealthDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself, which bind needs
        // to cast to LinearLayout. The parent is still passed so the root's layout params are
        // resolved against it.
        View root = inflater.inflate(R.layout.dialog_careteam_sharing_health_data, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    private DialogCareteamSharingHealthDataBinding(@NonNull LinearLayout rootView,
                                                   @NonNull HPDialogButton dialogCareteamSharingAccept,
                                                   @NonNull HPDialogButton dialogCareteamSharingCancel,
                                                   @NonNull TextView dialogCareteamSharingTextviewText,
                                                   @NonNull LinearLayout textContainer) {
        this.rootView = rootView;
        this.dialogCareteamSharingAccept = dialogCareteamSharingAccept;
        this.dialogCareteamSharingCancel = dialogCareteamSharingCancel;
        this.dialogCareteamSharingTextviewText = dialogCareteamSharingTextviewText;
        this.textContainer = textContainer;
    }

    @NonNull
    public static DialogCareteamSharingHealthDataBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup order sets which id the error names: accept, cancel, text, then text
            // container. With accept present but cancel absent, the break leaves id as
            // dialog_careteam_sharing_cancel.
            id = R.id.dialog_careteam_sharing_accept;
            HPDialogButton dialogCareteamSharingAccept = ViewBindings.findChildViewById(rootView, id);
            if (dialogCareteamSharingAccept == null) {
                break missingId;
            }

            id = R.id.dialog_careteam_sharing_cancel;
            HPDialogButton dialogCareteamSharingCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogCareteamSharingCancel == null) {
                break missingId;
            }

            id = R.id.dialog_careteam_sharing_textview_text;
            TextView dialogCareteamSharingTextviewText = ViewBindings.findChildViewById(rootView, id);
            if (dialogCareteamSharingTextviewText == null) {
                break missingId;
            }

            id = R.id.text_container;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            // The cast is unchecked, so a root that is not a LinearLayout throws
            // ClassCastException even when every child was found.
            return new DialogCareteamSharingHealthDataBinding((LinearLayout) rootView,
                    dialogCareteamSharingAccept, dialogCareteamSharingCancel,
                    dialogCareteamSharingTextviewText, textContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
