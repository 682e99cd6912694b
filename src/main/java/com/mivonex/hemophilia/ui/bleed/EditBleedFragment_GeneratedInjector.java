/*
 * Declares the call through which an EditBleedFragment's fields are filled from its component.
 */
package com.mivonex.hemophilia.ui.bleed;

public interface EditBleedFragment_GeneratedInjector {
  void injectEditBleedFragment(EditBleedFragment editBleedFragment);
}
