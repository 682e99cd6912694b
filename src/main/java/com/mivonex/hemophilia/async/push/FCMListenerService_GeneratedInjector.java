/*
 * Hilt_FCMListenerService casts its component to this type to fill the service's fields.
 */
package com.mivonex.hemophilia.async.push;

public interface FCMListenerService_GeneratedInjector {
  void injectFCMListenerService(FCMListenerService fCMListenerService);
}
