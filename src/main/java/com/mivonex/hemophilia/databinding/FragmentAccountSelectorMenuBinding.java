/*
 * Wraps the fragment_account_selector_menu layout, a RelativeLayout root with one RecyclerView
 * found by id. inflate creates the tree and passes it to bind, which either returns a binding
 * holding the list or throws NullPointerException naming the missing id.
 */
package com.mivonex.hemophilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mivonex.hemophilia.R;

public final class FragmentAccountSelectorMenuBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * RecyclerView for R.id.fragment_account_selector_menu_rv_accounts; no adapter or layout manager
   * is set here.
   */
  @NonNull
  public final RecyclerView fragmentAccountSelectorMenuRvAccounts;

  private FragmentAccountSelectorMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentAccountSelectorMenuRvAccounts) {
    this.rootView = rootView;
    this.fragmentAccountSelectorMenuRvAccounts = fragmentAccountSelectorMenuRvAccounts;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSelectorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSelectorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take LayoutParams from it, while the
    // returned view stays the inflated root.
    View root = inflater.inflate(R.layout.fragment_account_selector_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSelectorMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.fragment_account_selector_menu_rv_accounts;
      // This is the only lookup, so a failure here is the only path to the exception below.
      RecyclerView fragmentAccountSelectorMenuRvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountSelectorMenuRvAccounts == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new FragmentAccountSelectorMenuBinding((RelativeLayout) rootView,
          fragmentAccountSelectorMenuRvAccounts);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
