/*
 * Specializes the infusion editing screen for ITT entries by reporting ITT as both the alarm type
 * to read and the infusion type.
 */
package com.mivonex.hemophilia.ui.infusion;

import com.mivonex.hemophilia.model.greendao.Infusion;
import com.mivonex.hemophilia.model.treatment.TreatmentType;

public final class EditITTActivity extends EditInfusionActivity {
  @Override
  public TreatmentType getAlarmTypeToRead() {
    return TreatmentType.ITT;
  }

  @Override
  public Infusion.INFUSION_TYPE getInfusionType() {
    return Infusion.INFUSION_TYPE.ITT;
  }
}
