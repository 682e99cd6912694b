/*
 * Starts the splash screen on a fresh install with no one signed in. After the main looper has run
 * for 8 seconds of simulated time, the next screen started must be login.
 */
package com.mivonex.hemophilia.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.mivonex.hemophilia.MainApplication;
import com.mivonex.hemophilia.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallMovesOnToLogin() {
        // The test application must be the app's own MainApplication, so the splash runs with the
        // app's real start-up.
        assertTrue(ApplicationProvider.getApplicationContext() instanceof MainApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the paused main looper's clock by 8 seconds and runs every task due within that
        // time, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
