/*
 * Declares the method a generated component uses to inject a NewPeopleActivity.
 */
package com.mivonex.hemophilia.ui.people;

public interface NewPeopleActivity_GeneratedInjector {
  void injectNewPeopleActivity(NewPeopleActivity newPeopleActivity);
}
