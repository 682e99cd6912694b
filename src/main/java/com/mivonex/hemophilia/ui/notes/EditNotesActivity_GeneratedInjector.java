package com.mivonex.hemophilia.ui.notes;

/**
 * The component from generatedComponent() is cast to this to fill an EditNotesActivity's fields.
 */
public interface EditNotesActivity_GeneratedInjector {
  void injectEditNotesActivity(EditNotesActivity editNotesActivity);
}
