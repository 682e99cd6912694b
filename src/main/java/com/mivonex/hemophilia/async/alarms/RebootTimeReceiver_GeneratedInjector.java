/*
 * Lets a Dagger component inject fields into a RebootTimeReceiver.
 */
package com.mivonex.hemophilia.async.alarms;

public interface RebootTimeReceiver_GeneratedInjector {
  void injectRebootTimeReceiver(RebootTimeReceiver rebootTimeReceiver);
}
