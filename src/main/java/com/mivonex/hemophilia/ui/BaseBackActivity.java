/*
 * Base for activities that show one fragment at a time under a toolbar with a back arrow. onCreate
 * inflates the binding, sets up the toolbar and creates a Handler. addFragment swaps fragments
 * into MAIN_CONTENT_FRAME_ID, and the back key pops the fragment back stack before falling back to
 * the default handling. showToastUndo schedules an action on the Handler and shows a snackbar
 * whose undo button removes that action; onDestroy clears anything still pending.
 */
package com.mivonex.hemophilia.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.databinding.ActivityBaseBackBinding;
import com.mivonex.hemophilia.utils.ToastUtils;

import androidx.core.content.ContextCompat;

public abstract class BaseBackActivity extends BaseActivity {
    public static final int MAIN_CONTENT_FRAME_ID = R.id.main_content_frame;
    protected ActivityBaseBackBinding binding;
    /**
     * Created in onCreate and used to hold undoable actions until they run or are removed.
     */
    private Handler mHandler;
    /**
     * Only the newest snackbar is kept, so an earlier one can no longer be dismissed through this
     * field.
     */
    private Snackbar mUndoSnackbar;

    /**
     * Runs from the undo button. It removes every pending post of the runnable so that it never
     * fires, hides the tracked snackbar, and shows the messageId text.
     */
    private void undoPendingAction(Runnable runnable, int messageId, View view) {
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        Snackbar snackbar = this.mUndoSnackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }
        ToastUtils.showResource(this, messageId, ToastUtils.Style.UNDO);
    }

    public void addFragment(Fragment fragment, boolean replace, boolean animate) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // The tag is the fragment's class string, so two fragments of the same class share a tag.
        fragmentTransaction.replace(MAIN_CONTENT_FRAME_ID, fragment, fragment.getClass().toString());
        // Despite its name, replace only decides whether the swap is added to the back stack; the
        // replace call above runs in both cases.
        if (replace) {
            fragmentTransaction.addToBackStack(null);
        }
        // Commits even after the state was saved, so the change can be lost if the activity is
        // recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
        // With back stack entries, back pops one fragment; with none, the default back handling
        // runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBaseBackBinding activityBinding = ActivityBaseBackBinding.inflate(getLayoutInflater());
        this.binding = activityBinding;
        setContentView(activityBinding.getRoot());
        setupToolbar();
        // Created after setupToolbar. showToastUndo and onDestroy use it without a null check, so
        // neither may run before onCreate.
        this.mHandler = new Handler();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // A null token clears every pending callback, so undoable actions that have not yet run
        // are dropped with the activity.
        this.mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 16908332 triggers the same back handling as the back key, and the item is still
        // passed to super afterwards.
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setTitleToolbar(CharSequence title) {
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        if (textView != null) {
            textView.setText(title);
        }
    }

    protected void setTitleToolbarTextColor(int color) {
        TextView textView;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Unlike setToolbarTitleColor, this looks for the title only inside the toolbar view.
        if (toolbar != null && (textView = (TextView) toolbar.findViewById(R.id.toolbar_title)) != null) {
            textView.setTextColor(color);
        }
    }

    protected void setToolbarTitleColor(int color) {
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    protected void setToolbarTitleVisibility(int visibility) {
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        if (textView != null) {
            textView.setVisibility(visibility);
        }
    }

    protected void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The colour is resolved once and used for both the title and the back arrow: white when
        // useBlueTheme returns true.
        int color = getColor(useBlueTheme() ? R.color.white : R.color.toolbar_title_color);
        setToolbarTitleColor(color);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Without an action bar the back arrow is not set up, although the title colour has
        // already been applied.
        if (supportActionBar == null) {
            return;
        }
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle("");
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white);
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            drawable.setTint(color);
            supportActionBar.setHomeAsUpIndicator(drawable);
        }
    }

    /**
     * Posts the runnable for 7500 ms, 7.5 seconds. Calling again while an earlier action is
     * pending leaves that action scheduled, and only the newest snackbar is tracked.
     */
    public void showToastUndo(String undoCaption, Runnable runnable, int messageId) {
        // The undo label is the undo string in upper case, and clicking it passes this same
        // runnable to undoPendingAction.
        this.mUndoSnackbar = ToastUtils.showSnackbar(this, undoCaption, ToastUtils.Style.UNDO, getString(R.string.undo).toUpperCase(), new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BaseBackActivity.this.undoPendingAction(runnable, messageId, view);
            }
        });
        // The action runs after the delay unless undo removes it first
        this.mHandler.postDelayed(runnable, 7500L);
    }

    /**
     * Returns false, which selects toolbar_title_color; a subclass returns true to get white.
     */
    protected boolean useBlueTheme() {
        return false;
    }
}
