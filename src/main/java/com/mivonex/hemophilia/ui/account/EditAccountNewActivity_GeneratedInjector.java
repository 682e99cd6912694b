/*
 * Interface that Hilt_EditAccountNewActivity casts its component to, then calls to inject the
 * activity.
 */
package com.mivonex.hemophilia.ui.account;

public abstract interface EditAccountNewActivity_GeneratedInjector {
  void injectEditAccountNewActivity(EditAccountNewActivity editAccountNewActivity);
}
