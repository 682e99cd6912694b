package com.mivonex.hemophilia.utils.views

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivonex.hemophilia.R

abstract class BaseAppCompatActivity : AppCompatActivity() {

    /**
     * TitleBar in a custom style.
     */
    private var mActionbarTitle: TextView? = null

    var customOnBackPressed: (() -> Unit)? = null

    /**
     * [onSupportNavigateUp] will be called when the user wants to navigate back to a previous
     * screen using the app's navigation arrow. Runs [customOnBackPressed] if set, otherwise
     * finishes the current activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        // When customOnBackPressed is set it returns Unit, so finish is skipped. Only a null
        // handler finishes the activity.
        customOnBackPressed?.invoke() ?: finish()
        return super.onSupportNavigateUp()
    }

    private fun setupActionBar(title: String) {
        supportActionBar?.run {
            setCustomView(R.layout.titlebar)
            setDisplayShowCustomEnabled(true)
            // The default title is cleared so only the custom view's text shows.
            setTitle("")

            // This is looked up after setCustomView so the title view exists.
            mActionbarTitle = findViewById(R.id.action_bar_title)
            setActionbarTitle(title)
        }
    }

    private fun setActionbarTitle(title: String){
        mActionbarTitle?.text = title
    }

    fun configureActionBar(title: String) {
        supportActionBar?.run {
            // Without a support action bar, nothing here runs.
            setupActionBar(title)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * A null scheme never matches. Case must match exactly.
     */
    fun isInternalIntent(intent: Intent): Boolean = "com.example.app" == intent.scheme

    fun isNoHistoryDeeplink(intent: Intent): Boolean {
        val data = intent.data ?: return false
        // A null host matches neither name. The comparison is exact and case-sensitive.
        return data.host.equals("feedback") || data.host.equals("reports")
    }

    fun startInternalIntent(intent: Intent) = startActivity(intent)
}
