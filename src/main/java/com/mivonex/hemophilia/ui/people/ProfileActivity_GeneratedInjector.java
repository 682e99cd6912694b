/*
 * Declares the method a generated component uses to inject a ProfileActivity.
 */
package com.mivonex.hemophilia.ui.people;

public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
