/*
 * Exposes an object's infusion type and receives the inventory item key selected in a medication
 * spinner.
 */
package com.mivonex.hemophilia.model.interfaces;

import com.mivonex.hemophilia.model.greendao.Infusion;

public interface IMedicationContainer {
    Infusion.INFUSION_TYPE getInfusionType();
    void onMedicationSpinnerSet(String inventoryItemKey);
}
