/*
 * Mutable holder for one row's views (a button, an avatar, a name text and a main layout) and an
 * integer position. Each is exposed through a final getter and setter that only store and return
 * the value, with no checks.
 */
package com.mivonex.hemophilia.ui.people.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class UserHolder {
    /**
     * Each view field stays null until its setter runs, so the getters can return null on a fresh
     * holder.
     */
    private Button buttonNeedHelp;
    private ImageView avatar;
    private TextView name;
    /**
     * Starts at 0, and the setter accepts any int, negative values included.
     */
    private int positionInLayout;
    private View mainLayoutContact;

    public final Button getButtonNeedHelp() {
        return buttonNeedHelp;
    }

    public final void setButtonNeedHelp(Button buttonNeedHelp) {
        this.buttonNeedHelp = buttonNeedHelp;
    }

    public final View getMainLayoutContact() {
        return mainLayoutContact;
    }

    public final void setMainLayoutContact(View mainLayoutContact) {
        this.mainLayoutContact = mainLayoutContact;
    }

    public final ImageView getAvatar() {
        return avatar;
    }

    public final void setAvatar(ImageView avatar) {
        this.avatar = avatar;
    }

    public final TextView getName() {
        return name;
    }

    public final void setName(TextView name) {
        this.name = name;
    }


    public final int getPositionInLayout() {
        return positionInLayout;
    }

    public final void setPositionInLayout(int positionInLayout) {
        this.positionInLayout = positionInLayout;

    }
}
