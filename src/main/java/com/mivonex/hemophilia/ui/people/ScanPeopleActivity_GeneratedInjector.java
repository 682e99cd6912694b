/*
 * Declares the method a generated component uses to inject a ScanPeopleActivity.
 */
package com.mivonex.hemophilia.ui.people;

public interface ScanPeopleActivity_GeneratedInjector {
  void injectScanPeopleActivity(ScanPeopleActivity scanPeopleActivity);
}
