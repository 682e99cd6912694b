/*
 * Single-method callback that passes a BaseDialog to its implementer.
 */
package com.mivonex.hemophilia.ui.bleed.dialog;

import com.mivonex.hemophilia.utils.views.BaseDialog;

public interface DialogOpenedListener {
    public void onDialogOpenedListener(BaseDialog baseDialog);
}
