/*
 * Declares the call through which an EditBleedActivity's fields are filled from its component.
 */
package com.mivonex.hemophilia.ui.bleed;

public interface EditBleedActivity_GeneratedInjector {
  void injectEditBleedActivity(EditBleedActivity editBleedActivity);
}
