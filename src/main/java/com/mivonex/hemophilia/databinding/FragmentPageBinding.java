/*
 * Gives typed access to the eight child views of the fragment_page layout under a RelativeLayout
 * root. They are title and body TextViews, a footnote text, a next Button, a RelativeLayout named
 * for it, two LinearLayouts and a NestedScrollView. inflate builds the tree detached, optionally
 * adds it to a parent, and passes the root to bind. bind resolves each id in a fixed order and
 * returns a binding only when all eight exist; otherwise it throws, naming the first absent one.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fragmentPageButtonNext;

  @NonNull
  public final TextView fragmentPageFootnoteTv;

  @NonNull
  public final LinearLayout fragmentPageLayoutMain;

  @NonNull
  public final RelativeLayout fragmentPageLayoutNext;

  @NonNull
  public final LinearLayout fragmentPageLayoutTitle;

  /**
   * The type comes from androidx.core, so the layout must use NestedScrollView, not the platform
   * ScrollView, for this id, or the cast in bind fails.
   */
  @NonNull
  public final NestedScrollView fragmentPageNestedScrollview;

  @NonNull
  public final TextView fragmentPageTvText;

  @NonNull
  public final TextView fragmentPageTvTitle;

  /**
   * Private; bind is the only caller and passes the views in the same order it looks them up.
   */
  private FragmentPageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button fragmentPageButtonNext, @NonNull TextView fragmentPageFootnoteTv,
      @NonNull LinearLayout fragmentPageLayoutMain,
      @NonNull RelativeLayout fragmentPageLayoutNext,
      @NonNull LinearLayout fragmentPageLayoutTitle,
      @NonNull NestedScrollView fragmentPageNestedScrollview,
      @NonNull TextView fragmentPageTvText, @NonNull TextView fragmentPageTvTitle) {
    this.rootView = rootView;
    this.fragmentPageButtonNext = fragmentPageButtonNext;
    this.fragmentPageFootnoteTv = fragmentPageFootnoteTv;
    this.fragmentPageLayoutMain = fragmentPageLayoutMain;
    this.fragmentPageLayoutNext = fragmentPageLayoutNext;
    this.fragmentPageLayoutTitle = fragmentPageLayoutTitle;
    this.fragmentPageNestedScrollview = fragmentPageNestedScrollview;
    this.fragmentPageTvText = fragmentPageTvText;
    this.fragmentPageTvTitle = fragmentPageTvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate, so the view returned here is always the layout root that
    // bind expects. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, starting with the button; when several
      // views are absent, the first one in that order is the one reported.
      id = R.id.fragment_page_button_next;
      Button fragmentPageButtonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageButtonNext == null) {
        break missingId;
      }

      id = R.id.fragment_page_footnote_tv;
      TextView fragmentPageFootnoteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageFootnoteTv == null) {
        break missingId;
      }

      id = R.id.fragment_page_layout_main;
      LinearLayout fragmentPageLayoutMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageLayoutMain == null) {
        break missingId;
      }

      // fragmentPageLayoutNext is a RelativeLayout, while layout_main and layout_title are
      // LinearLayouts; changing a container's type in the layout breaks the matching cast.
      id = R.id.fragment_page_layout_next;
      RelativeLayout fragmentPageLayoutNext = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageLayoutNext == null) {
        break missingId;
      }

      id = R.id.fragment_page_layout_title;
      LinearLayout fragmentPageLayoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageLayoutTitle == null) {
        break missingId;
      }

      id = R.id.fragment_page_nested_scrollview;
      NestedScrollView fragmentPageNestedScrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageNestedScrollview == null) {
        break missingId;
      }

      id = R.id.fragment_page_tv_text;
      TextView fragmentPageTvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageTvText == null) {
        break missingId;
      }

      id = R.id.fragment_page_tv_title;
      TextView fragmentPageTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageTvTitle == null) {
        break missingId;
      }

      // All eight views were found; the root still has to be a RelativeLayout for this cast to
      // succeed.
      return new FragmentPageBinding((RelativeLayout) rootView, fragmentPageButtonNext,
          fragmentPageFootnoteTv, fragmentPageLayoutMain, fragmentPageLayoutNext,
          fragmentPageLayoutTitle, fragmentPageNestedScrollview, fragmentPageTvText,
          fragmentPageTvTitle);
    }
    // The integer id becomes its package:id/entry name, so a missing title yields a message ending
    // in id/fragment_page_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, though no reference was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
