/*
 * Interface that Hilt_EditAccountNewFragment casts its component to, to inject
 * EditAccountNewFragment.
 */
package com.mivonex.hemophilia.ui.account.fragments;

public abstract interface EditAccountNewFragment_GeneratedInjector {
  void injectEditAccountNewFragment(EditAccountNewFragment editAccountNewFragment);
}
