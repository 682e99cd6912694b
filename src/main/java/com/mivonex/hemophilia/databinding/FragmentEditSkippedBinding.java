/*
 * Binds the fragment_edit_skipped layout, whose root must be a LinearLayout, to six typed child
 * views, one of them a FragmentContainerView. The inflate overloads produce the view tree and pass
 * its root to bind. bind checks the six ids in a fixed order and constructs the binding only when
 * all of them are present. Otherwise it throws a NullPointerException naming the first absent id.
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

public final class FragmentEditSkippedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout fragmentEditSkippedLayoutReason;

  @NonNull
  public final TextView fragmentEditSkippedTvTitleReason;

  @NonNull
  public final TextView infusionReason;

  @NonNull
  public final TextView notesSkippedLabel;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final FragmentContainerView skippedDateFragmentHolder;

  /**
   * Exposed only through getRoot; bind's cast means the layout's top-level element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private and called only from bind, which has already rejected any null view.
   */
  private FragmentEditSkippedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentEditSkippedLayoutReason,
      @NonNull TextView fragmentEditSkippedTvTitleReason, @NonNull TextView infusionReason,
      @NonNull TextView notesSkippedLabel, @NonNull TextView notesText,
      @NonNull FragmentContainerView skippedDateFragmentHolder) {
    this.rootView = rootView;
    this.fragmentEditSkippedLayoutReason = fragmentEditSkippedLayoutReason;
    this.fragmentEditSkippedTvTitleReason = fragmentEditSkippedTvTitleReason;
    this.infusionReason = infusionReason;
    this.notesSkippedLabel = notesSkippedLabel;
    this.notesText = notesText;
    this.skippedDateFragmentHolder = skippedDateFragmentHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSkippedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout root is what gets bound, then adds it to the parent
   * when attachToParent is true. A null parent in that case throws at addView.
   */
  @NonNull
  public static FragmentEditSkippedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_skipped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup breaks out with id still set. For example, if notes_skipped_label were
   * missing, three lookups succeed, the fourth breaks out, and notes_text and
   * skipped_date_fragment_holder are never checked.
   */
  @NonNull
  public static FragmentEditSkippedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_edit_skipped_layout_reason;
      LinearLayout fragmentEditSkippedLayoutReason = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditSkippedLayoutReason == null) {
        break missingId;
      }

      id = R.id.fragment_edit_skipped_tv_title_reason;
      TextView fragmentEditSkippedTvTitleReason = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditSkippedTvTitleReason == null) {
        break missingId;
      }

      id = R.id.infusion_reason;
      TextView infusionReason = ViewBindings.findChildViewById(rootView, id);
      if (infusionReason == null) {
        break missingId;
      }

      id = R.id.notes_skipped_label;
      TextView notesSkippedLabel = ViewBindings.findChildViewById(rootView, id);
      if (notesSkippedLabel == null) {
        break missingId;
      }

      // The search stays within rootView's subtree, so this finds the notes_text view of this
      // layout even though other layouts use the same id name.
      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.skipped_date_fragment_holder;
      FragmentContainerView skippedDateFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (skippedDateFragmentHolder == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentEditSkippedBinding((LinearLayout) rootView, fragmentEditSkippedLayoutReason,
          fragmentEditSkippedTvTitleReason, infusionReason, notesSkippedLabel, notesText,
          skippedDateFragmentHolder);
    }
    // Reached only through a break; id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
