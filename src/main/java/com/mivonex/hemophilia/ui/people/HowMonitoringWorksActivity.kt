/*
 * Displays a fixed explanation of how monitoring works from two HTML-formatted string resources
 * whose links can be tapped, under a toolbar with an up button; callers get the launch intent from
 * newIntent.
 */
package com.mivonex.hemophilia.ui.people

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityHowMonitoringWorksBinding

/**
 * This is the activity for description of the monitoring
 * Explains how the monitoring works
 *
 */
class HowMonitoringWorksActivity : AppCompatActivity() {
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, HowMonitoringWorksActivity::class.java)
        }
    }

    private lateinit var binding: ActivityHowMonitoringWorksBinding

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        // supportActionBar is expected to be present here only because the layout's toolbar was
        // installed on the line above.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHowMonitoringWorksBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Link movement is set on both views so anchors produced by Html.fromHtml respond to taps,
        // and the resources are parsed as HTML so their markup renders rather than showing
        // literally.
        binding.activityHowMonitoringWorksTvHead.movementMethod = LinkMovementMethod.getInstance()
        binding.activityHowMonitoringWorksTvPoint1.movementMethod = LinkMovementMethod.getInstance()
        binding.activityHowMonitoringWorksTvHead.text = Html.fromHtml(getString(R.string.activity_how_monitoring_works_head))
        binding.activityHowMonitoringWorksTvPoint1.text = Html.fromHtml(getString(R.string.activity_how_monitoring_works_term))

        setupToolbar()
    }
}
