/*
 * Extends ISynchronizable with what a display of an entry needs: a type name, a DisplayType, an
 * item type, and flags for attached notes and pictures. The nested DisplayType enum lists the
 * kinds of entry and maps each one to a drawable through getIcon.
 */
package com.mivonex.hemophilia.model.interfaces;

import com.mivonex.hemophilia.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface IHealthDisplayable extends ISynchronizable{

    String getDisplayTypeName();
    DisplayType getDisplayTypeEnum();
    String getItemType();

    boolean hasNote();
    boolean hasPictures();


    public enum DisplayType {
        Bleed,
        FollowupBleed,
        Infusion,
        IttInfusion,
        BleedInfusion,
        Note,
        Photo,
        SkippedDay,
        RegularReminderSchedule,
        IttReminderSchedule,
        OtherTreatment;

        /**
         * Built once from values() when the enum class loads, so getEntries returns the same list
         * on every call.
         */
        private static final EnumEntries<DisplayType> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<DisplayType> getEntries() {
            return $ENTRIES;
        }

      public final int getIcon() {
          // fallback icon for types without a dedicated one
          int iconRes= R.drawable.ic_notification;
          // Only Bleed, FollowupBleed, SkippedDay, Infusion, Note and IttInfusion have their own
          // drawable. BleedInfusion, Photo, both reminder schedules and OtherTreatment keep the
          // fallback set above.
          switch (this){
              case Bleed:iconRes= R.drawable.view_icon_bruise;break;
              case FollowupBleed:iconRes = R.drawable.view_ic_followup_with_border_trans;break;
                  case SkippedDay:iconRes=R.drawable.view_icon_skipped;break;
                  case Infusion:iconRes=R.drawable.view_icon_syringe;break;
                  case Note:iconRes=R.drawable.view_icon_note;break;
                  case IttInfusion:iconRes=R.drawable.view_icon_itt_small;break;
          }
          return iconRes;
        }
    }
}
