/*
 * Binds view_error, a RelativeLayout holding an image, a title text, a second RelativeLayout and
 * another text view. inflate loads the layout and passes its root to bind. bind casts the root
 * first, then looks up four required children in order, and the first one missing stops the
 * binding with a NullPointerException naming its resource. The root is exposed both through
 * getRoot and as errorContainer.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class ViewErrorBinding {
  
  private final RelativeLayout rootView;
  
  /**
   * Same object as rootView.
   */
  public final RelativeLayout errorContainer;
  
  /**
   * Found inside this layout under the id
   * fragment_list_feed_bottom_sheet_button_log_infusion_textview, and the field name follows that
   * id.
   */
  public final TextView fragmentListFeedBottomSheetButtonLogInfusionTextview;
  
  public final RelativeLayout viewErrorButtonSincro;
  
  public final ImageView viewErrorImageviewNocontent;
  
  public final TextView viewErrorTextviewTitle;
  
  private ViewErrorBinding(RelativeLayout rootView, RelativeLayout errorContainer, TextView fragmentListFeedBottomSheetButtonLogInfusionTextview, RelativeLayout viewErrorButtonSincro, ImageView viewErrorImageviewNocontent, TextView viewErrorTextviewTitle) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.fragmentListFeedBottomSheetButtonLogInfusionTextview = fragmentListFeedBottomSheetButtonLogInfusionTextview;
    this.viewErrorButtonSincro = viewErrorButtonSincro;
    this.viewErrorImageviewNocontent = viewErrorImageviewNocontent;
    this.viewErrorTextviewTitle = viewErrorTextviewTitle;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return this.rootView;
  }

  public static ViewErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields the layout root with params suited to
    // that parent, and adding it happens separately below.
    final View root = inflater.inflate(R.layout.view_error, parent, false);
    if (attachToParent) {

      parent.addView(root);
    }
    return ViewErrorBinding.bind(root);
  }

  public static ViewErrorBinding bind(View view) {
    // The root is cast before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even when every child exists.
    RelativeLayout errorContainer = (RelativeLayout) view;
    // The order is text, button layout, image, then title. id is reassigned before each step so
    // the message names the first absent view.
    int id = R.id.fragment_list_feed_bottom_sheet_button_log_infusion_textview;
    TextView fragmentListFeedBottomSheetButtonLogInfusionTextview = (TextView) ViewBindings.findChildViewById(view, R.id.fragment_list_feed_bottom_sheet_button_log_infusion_textview);
    if (fragmentListFeedBottomSheetButtonLogInfusionTextview != null) {
      id = R.id.view_error_button_sincro;
      RelativeLayout viewErrorButtonSincro = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.view_error_button_sincro);
      if (viewErrorButtonSincro != null) {
        id = R.id.view_error_imageview_nocontent;
        ImageView viewErrorImageviewNocontent = (ImageView) ViewBindings.findChildViewById(view, R.id.view_error_imageview_nocontent);
        if (viewErrorImageviewNocontent != null) {
          id = R.id.view_error_textview_title;
          TextView viewErrorTextviewTitle = (TextView) ViewBindings.findChildViewById(view, R.id.view_error_textview_title);
          if (viewErrorTextviewTitle != null) {
            // The root goes in as both rootView and errorContainer.
            return new ViewErrorBinding(errorContainer, errorContainer, fragmentListFeedBottomSheetButtonLogInfusionTextview, viewErrorButtonSincro, viewErrorImageviewNocontent, viewErrorTextviewTitle);
          }
        }
      }
    }
    // Builds the message from the full resource name of whichever id was being looked up when the
    // chain stopped.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
