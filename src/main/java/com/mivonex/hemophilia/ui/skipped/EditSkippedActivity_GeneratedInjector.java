/*
 * Declares the single injection entry point that fills an EditSkippedActivity's injected members.
 */
package com.mivonex.hemophilia.ui.skipped;

public interface EditSkippedActivity_GeneratedInjector {
  void injectEditSkippedActivity(EditSkippedActivity editSkippedActivity);
}
