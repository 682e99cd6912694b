/*
 * Base for edit screens: onCreate inflates the shared edit layout and wires its discard and done
 * buttons. Discard closes the activity without saving, and done hands off to the subclass's onSave
 * on each tap, which is left to close the screen itself.
 */
package com.mivonex.hemophilia.newversion.ui.base

import android.os.Bundle
import com.mivonex.hemophilia.databinding.ActivityEditBaseLayoutBinding

abstract class BaseEditActivity : BaseActivity() {

    lateinit var binding: ActivityEditBaseLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditBaseLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.actionSave.actionbarDiscard.setOnClickListener { onDiscardClicked() }
        binding.actionSave.actionbarDone.setOnClickListener { onDoneClicked() }
    }

    protected abstract fun onSave()

    private fun onDiscardClicked() {
        finish()
    }

    private fun onDoneClicked() {
        onSave()
    }
}
