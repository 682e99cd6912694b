/*
 * Base for screens that show a legal text under a custom action bar. onCreate sets the shared
 * legal_layout, then sets up the bar, then calls the subclass's fillText, so views from that
 * layout already exist when fillText runs. Pressing up in the bar finishes the activity.
 */
package com.mivonex.hemophilia.ui.legal

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivonex.hemophilia.R

abstract class AbstractLegalActivity : AppCompatActivity() {

    protected abstract fun fillText()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.legal_layout)
        configureActionBar()
        fillText()
    }

    /**
     * The activity title is read before the bar's own title is cleared, then copied into the
     * custom TextView. If there is no action bar or no such view, the title is not shown.
     */
    private fun configureActionBar() {
        val actionBarTitle = title
        supportActionBar?.apply {
            setCustomView(R.layout.activity_terms_actionbar_title)
            setDisplayShowCustomEnabled(true)
            setIcon(R.drawable.action_up_white)
            setDisplayHomeAsUpEnabled(true)
            setTitle(null)
            findViewById<TextView>(R.id.textViewTermsTitle)?.let { textViewTermsTitle ->
                textViewTermsTitle.text = actionBarTitle
            }
        }
    }

    /**
     * Returning true without inflating any items gives an empty options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Only the home/up item is handled; any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }
}
