/*
 * Lets a logged-in user choose which treatment backs the infusion-log widget. On creation it asks
 * the view model whether the user is logged in, then either loads treatments or sends the user to
 * login. Loaded treatments with a remote id become rows. Tapping a row asks the view model to set
 * up the widget, and the widget-set result closes the whole task. Pressing back also closes the
 * task instead of returning to an earlier screen.
 */
package com.mivonex.hemophilia.ui.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.mivonex.hemophilia.databinding.ActivityWidgetInfusionLogBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.ui.login.LoginActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import com.mivonex.hemophilia.ui.widget.adapt.WidgetTreatmentRowItem
import com.mivonex.hemophilia.ui.widget.viewmodel.WidgetInfusionLogViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.noties.adapt.viewgroup.AdaptViewGroup

@AndroidEntryPoint
class WidgetInfusionLogActivity : Hilt_WidgetInfusionLogActivity() {

    private lateinit var binding: ActivityWidgetInfusionLogBinding
    val viewModel: WidgetInfusionLogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetInfusionLogBinding.inflate(layoutInflater)
        setupToolbar(toolbarTitle, true)
        setContentLayout(binding.root)
        // Observers are registered before the load is started below.
        setupViewModel()

        if (viewModel.userIsLogged()) {
            viewModel.getAllTreatments()
        } else {
            // This screen finishes before login starts, so it is not left in the back stack.
            finish()
            startActivity(LoginActivity.intent(this))
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //Instead of going back to the launcher we exit the app
                finishAffinity()
            }
        })
    }

    private val toolbarTitle: String
        get() = "Widget config"

    private fun setupViewModel() {
        viewModel.onTreatmentsLoaded.observe(this) { onTreatmentsLoaded(it) }
        viewModel.onWidgetSet.observe(this) { onWidgetSet(it) }
    }

    private fun onTreatmentSelected(treatment: TreatmentModel) {
        // The remoteId!! holds because rows are only built for treatments with a non-null
        // remoteId.
        viewModel.setupWidgetAndUpdate(treatment.remoteId!!, treatment.username)
    }

    private fun onTreatmentsLoaded(treatments: List<TreatmentModel>) {
        // With no treatments there is nothing to pick, so the user goes to the treatment screen
        // instead.
        if (treatments.isEmpty()) {
            finish()
            startActivity(TreatmentActivity.intent(this))
        } else {
            // Old rows are cleared so a repeated load does not duplicate them.
            binding.container.removeAllViews()
            val adapt = AdaptViewGroup.init(binding.container)
            // Indexes count after filtering: for [A (no remote id), B, C], B gets 0 and C gets 1.
            // An account must exist for each username, or the !! throws.
            val items = treatments
                .filter { treatment -> treatment.remoteId != null }
                .mapIndexed { index, treatmentModel ->
                    val account = AccountManager.getAccountByUsername(this, treatmentModel.username)!!
                    WidgetTreatmentRowItem(index, treatmentModel, account, this::onTreatmentSelected)
                }
            adapt.setItems(items)
        }
    }

    /**
     * The result is not inspected, so success and failure both close the task.
     */
    private fun onWidgetSet(result: Result<*>) {
        // Finish affinity to close parent activities in the back stack
        finishAffinity()
    }

    companion object {
        fun intent(context: Context) = Intent(context, WidgetInfusionLogActivity::class.java)
    }
}
