/*
 * A JUnit listener whose testRunStarted runs once before the first test; starting ApiServer on
 * port 0 and stopping it at once is done only for its setup side effects.
 */
package com.mivonex.hemophilia;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubserver.ApiServer;

/**
 * Has the server replacement make its certificate before any test runs, so that the JVM trust store
 * (-Djavax.net.ssl.trustStore) exists whichever test first opens a TLS connection.
 */
public class ServerKeystore extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        ApiServer.start(0).stop();
    }
}
