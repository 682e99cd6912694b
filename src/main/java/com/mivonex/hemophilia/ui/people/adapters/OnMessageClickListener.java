/*
 * Declares a click callback that receives the clicked view together with a Message.
 */
package com.mivonex.hemophilia.ui.people.adapters;

import android.view.View;

import com.mivonex.hemophilia.model.greendao.Message;

public interface OnMessageClickListener {
    void onClick(View view, Message message);

}
