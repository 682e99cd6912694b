/*
 * Checks that CommaScanMatcher reads a comma-separated label of medication, dose, lot and expiry
 * month, and that GS1ScanMatcher turns a day-00 expiry into the month's last day. JUnit builds a
 * new test instance for each test method, so matcher starts fresh in each test, but within one
 * test a later handleResult call sees what the earlier call left behind.
 */
package com.mivonex.hemophilia.model.scan.matchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommaScanMatcherTest {

    private final CommaScanMatcher matcher = new CommaScanMatcher();

    @Test
    public void readsMedicationDoseLotAndExpiry() {
        assertTrue(matcher.handleResult(ApplicationProvider.getApplicationContext(), "Factor VIII,1 000,LOT42,02/2028"));
        assertEquals("Factor VIII", matcher.getMedication());
        assertEquals(1000.0, matcher.getDose(), 0.0);
        assertEquals("LOT42", matcher.getLotNumber());
        // 02/2028 becomes the last day of that month, and 2028 is a leap year, so the expected day
        // is 29 rather than 28.
        assertEquals("2028-02-29", matcher.getExpirationDate());
    }

    @Test
    public void refusesOtherShapesAndClearsTheLastScan() {
        assertTrue(matcher.handleResult(null, "A,250,L1,2027/05"));
        assertEquals("2027-05-31", matcher.getExpirationDate());
        assertFalse(matcher.handleResult(null, "A,250,L1,05/2027,extra"));
        // After the five-field line is refused, the lot from the previous successful scan is no
        // longer reported.
        assertNull(matcher.getLotNumber());
        assertFalse(matcher.handleResult(null, " , 0 , ,05/2027"));
    }

    @Test
    public void gs1ExpiryWithDayZeroIsTheLastDayOfTheMonth() {
        GS1ScanMatcher gs1 = new GS1ScanMatcher();
        assertTrue(gs1.handleResult(null, "01031234567890121727080010AB12345"));
        assertEquals("2027-08-31", gs1.getExpirationDate());
    }
}
