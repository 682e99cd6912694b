/*
 * Hosts HowRefillWorksFragment under a back-navigation toolbar whose visible title is the refill
 * explanation string; newIntent builds the intent that launches it.
 */
package com.mivonex.hemophilia.ui.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.ui.BaseBackActivity;

public class HowRefillWorksActivity extends BaseBackActivity {

    public static Intent newIntent(Context context){
        return new Intent(context,HowRefillWorksActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setTitleToolbar(getString(R.string.how_refills_works_title));
        setToolbarTitleVisibility(View.VISIBLE);
        addFragment(new HowRefillWorksFragment(),false,false);
    }
}
