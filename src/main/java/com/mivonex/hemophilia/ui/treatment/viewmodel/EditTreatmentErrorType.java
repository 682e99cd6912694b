/*
 * Names one error kind, EMPTY_DOSE, and exposes the constants as a Kotlin EnumEntries list built
 * once from values().
 */
package com.mivonex.hemophilia.ui.treatment.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EditTreatmentErrorType {
   EMPTY_DOSE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
