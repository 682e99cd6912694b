/*
 * Base activity that inflates a shared layout holding a toolbar, a left icon and a content frame.
 * Subclasses add their own view through setContentLayout, which needs the binding that onCreate
 * creates, so they must call it after super.onCreate. The left icon acts as Back.
 */
package com.mivonex.hemophilia.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.mivonex.hemophilia.databinding.ActivityBaseMaterial3ActivityBinding

abstract class BaseMaterial3Activity : AppCompatActivity() {
    private lateinit var binding: ActivityBaseMaterial3ActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBaseMaterial3Layout()
        binding.leftIcon.setOnClickListener {
            onLeftIconClicked(it)
        }
    }

    protected fun setBaseMaterial3Layout() {
        binding = ActivityBaseMaterial3ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    protected fun setContentLayout(view: View) {
        binding.mainContentFramelayout.addView(view)
    }

    protected fun setupToolbar(toolbarTitle: String, showBackArrow: Boolean, customLeftIcon: Int? = null) {
        binding.toolbarTitle.text = toolbarTitle

        // Only the icon's visibility changes here: the back arrow is shown or removed from layout.
        if (showBackArrow) {
            binding.leftIcon.visibility = View.VISIBLE
        } else {
            binding.leftIcon.visibility = View.GONE
        }
    }

    private fun onLeftIconClicked(view: View) {
        onBackPressed()
    }
}
