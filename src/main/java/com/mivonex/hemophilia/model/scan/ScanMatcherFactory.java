/*
 * Chooses the barcode matcher for a medication. Every call returns a new GS1ScanMatcher, so parsed
 * state is never shared between scans.
 */
package com.mivonex.hemophilia.model.scan;

import com.mivonex.hemophilia.model.greendao.Medication;
import com.mivonex.hemophilia.model.scan.matchers.AbstractScanMatcher;
import com.mivonex.hemophilia.model.scan.matchers.GS1ScanMatcher;

    public class ScanMatcherFactory {


        public static AbstractScanMatcher getScanMatcherForMedication(Medication pMedication) {
            return new GS1ScanMatcher();
        }
    }
