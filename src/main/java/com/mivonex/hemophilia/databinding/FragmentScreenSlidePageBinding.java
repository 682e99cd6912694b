/*
 * Binds a single slide page layout whose ScrollView root contains one required text view,
 * welcome_message. inflate creates the tree and calls bind, which throws if that text view is
 * absent, so a returned binding always holds both references.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentScreenSlidePageBinding {
  private final ScrollView rootView;

  public final TextView welcomeMessage;

  public static FragmentScreenSlidePageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentScreenSlidePageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false so the returned root is the ScrollView itself, not the parent.
    View root = inflater.inflate(R.layout.fragment_screen_slide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ScrollView getRootView() {
    return rootView;
  }

  private FragmentScreenSlidePageBinding(ScrollView rootView, TextView welcomeMessage) {
    this.rootView = rootView;
    this.welcomeMessage = welcomeMessage;
  }

  public static FragmentScreenSlidePageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.welcome_message;
      TextView welcomeMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ScrollView; another class throws
      // ClassCastException.
      return new FragmentScreenSlidePageBinding((ScrollView) rootView, welcomeMessage);
    }
    // With one lookup, id can only be welcome_message here, giving a name like
    // package:id/welcome_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
