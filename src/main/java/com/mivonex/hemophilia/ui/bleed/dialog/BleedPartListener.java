package com.mivonex.hemophilia.ui.bleed.dialog;

import com.mivonex.hemophilia.model.treatment.BleedLocationPart;

import java.util.List;

/**
 * Callback for a finished selection, giving the chosen body parts and the parts chosen before.
 */
public interface BleedPartListener {
    public void onBodyPartsSelected(List<BleedLocationPart> bodyPartsSelected, List<BleedLocationPart> previousList);
}
