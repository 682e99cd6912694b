/*
 * Enumerates four physical-activity session lengths and resolves each one to its localized title
 * through a string-resource lookup via Strings.
 */
package com.mivonex.hemophilia.model.physical;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.utils.Strings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PA_MINUTES_SESSION {
  _15,_30,_60,_90;

  /**
   * Built once from values() at class load, so getEntries returns the same list on every call.
   */
  private static final EnumEntries<PA_MINUTES_SESSION> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<PA_MINUTES_SESSION> getEntries() {
      return $ENTRIES;
  }

  public final String getTitle(){


      String title="";
      // Each constant maps to its own string resource. Adding a constant without a case here makes
      // getTitle throw NoWhenBranchMatchedException instead of returning the empty default.
      switch (this){
          case _15: title = Strings.INSTANCE.get(R.string.physical_activity_minutes_15);break;
          case _30: title = Strings.INSTANCE.get(R.string.physical_activity_minutes_30);break;
          case _60: title = Strings.INSTANCE.get(R.string.physical_activity_minutes_60);break;
          case _90: title = Strings.INSTANCE.get(R.string.physical_activity_minutes_90);break;
          default: throw new NoWhenBranchMatchedException();
      }

      return title;

  }
}
