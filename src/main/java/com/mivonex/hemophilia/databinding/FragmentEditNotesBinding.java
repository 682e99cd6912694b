/*
 * Binds the fragment_edit_notes layout, whose root must be a LinearLayout, to two
 * FragmentContainerViews and two TextViews. The inflate overloads create the tree and pass its
 * root to bind. bind looks up the four ids in order and returns a binding only when every one is
 * found. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentEditNotesBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView fragmentNotesDateFragmentHolder;

  @NonNull
  public final FragmentContainerView notesPictureFragmentHolder;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final TextView notesTextLabel;

  /**
   * Returned only by getRoot; bind casts the root to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  private FragmentEditNotesBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentNotesDateFragmentHolder,
      @NonNull FragmentContainerView notesPictureFragmentHolder, @NonNull TextView notesText,
      @NonNull TextView notesTextLabel) {
    this.rootView = rootView;
    this.fragmentNotesDateFragmentHolder = fragmentNotesDateFragmentHolder;
    this.notesPictureFragmentHolder = notesPictureFragmentHolder;
    this.notesText = notesText;
    this.notesTextLabel = notesTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only for LayoutParams while inflating, then attaches the root itself if asked,
   * so bind always receives the layout root.
   */
  @NonNull
  public static FragmentEditNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first gap. If notes_picture_fragment_holder and notes_text were both missing,
   * the search stops at the second lookup and the message names notes_picture_fragment_holder.
   */
  @NonNull
  public static FragmentEditNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentNotesDateFragmentHolder;
      FragmentContainerView fragmentNotesDateFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNotesDateFragmentHolder == null) {
        break missingId;
      }

      id = R.id.notes_picture_fragment_holder;
      FragmentContainerView notesPictureFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (notesPictureFragmentHolder == null) {
        break missingId;
      }

      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.notes_text_label;
      TextView notesTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (notesTextLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentEditNotesBinding((LinearLayout) rootView, fragmentNotesDateFragmentHolder,
          notesPictureFragmentHolder, notesText, notesTextLabel);
    }
    // Reached only after a break; resolves the failing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
