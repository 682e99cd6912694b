/*
 * Gives typed access to the fragment_question_final layout: an ImageView and a title TextView
 * under a RelativeLayout root. inflate creates the tree and passes it to bind. bind requires both
 * children before constructing the binding and otherwise throws, naming the absent id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentQuestionFinalBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentQuestionFinalIv;

  @NonNull
  public final TextView fragmentQuestionFinalTvTitle;

  /**
   * Private; instances exist only after bind has found both views.
   */
  private FragmentQuestionFinalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentQuestionFinalIv,
      @NonNull TextView fragmentQuestionFinalTvTitle) {
    this.rootView = rootView;
    this.fragmentQuestionFinalIv = fragmentQuestionFinalIv;
    this.fragmentQuestionFinalTvTitle = fragmentQuestionFinalTvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionFinalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters apply and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so bind receives the layout root; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_question_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionFinalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // The image is checked before the title, so when both are missing only the image id is
      // reported.
      id = R.id.fragment_question_final_iv;
      ImageView fragmentQuestionFinalIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionFinalIv == null) {
        break missingId;
      }

      id = R.id.fragment_question_final_tv_title;
      TextView fragmentQuestionFinalTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionFinalTvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentQuestionFinalBinding((RelativeLayout) rootView, fragmentQuestionFinalIv,
          fragmentQuestionFinalTvTitle);
    }
    // The message carries the entry name, such as
    // com.mivonex.hemophilia:id/fragment_question_final_iv, rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, even though no reference was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
