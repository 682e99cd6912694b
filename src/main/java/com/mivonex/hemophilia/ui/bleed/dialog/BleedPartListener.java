package com.mivonex.hemophilia.ui.bleed.dialog;

import java.util.List;

/**
 * Callback for a finished selection, giving the chosen body parts and intervention type names.
 */
public interface BleedPartListener {
    public void onBodyPartsSelected(List<BodyPart> bodyPart, List<String> interventionTypes);
}
