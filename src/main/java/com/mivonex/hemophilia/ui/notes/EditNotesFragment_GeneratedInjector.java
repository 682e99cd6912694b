/*
 * Lets the fragment's component fill an EditNotesFragment's injected fields.
 */
package com.mivonex.hemophilia.ui.notes;

public interface EditNotesFragment_GeneratedInjector {
  void injectEditNotesFragment(EditNotesFragment editNotesFragment);
}
