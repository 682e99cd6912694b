/*
 * Shows a list of bleed reasons, highlights one row, and reports the choice back through
 * callbacks. createView inflates the layout and fills the rows through setReasons, which filters
 * the enum list and preselects currentReason. Tapping the activity-related injection reason opens
 * a nested activity picker, whose result is stored and forwarded at once. Save goes through
 * onBackPressed, which sends the activity before the reason and then dismisses. onStart and onStop
 * tell the optional listener which dialog is open, passing null on stop.
 */
package com.mivonex.hemophilia.ui.bleed.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.BleedReasonType
import com.mivonex.hemophilia.model.physical.PhysicalActivityType
import com.mivonex.hemophilia.ui.bleed.adapt.ReasonRowItem
import com.mivonex.hemophilia.utils.views.BaseDialog

import io.noties.adapt.viewgroup.AdaptViewGroup

class BleedReasonDialog(
    private val context: Activity,
    private val currentReason: String?,
    private var currentBleedActivityType: PhysicalActivityType?,
    private val onReasonSelected: (String?, BleedReasonType?) -> Unit,
    private val onActivitySelected: (PhysicalActivityType?) -> Unit,
    private val onDialogOpenedListener: DialogOpenedListener?,
) : BaseDialog() {

    lateinit var adapt: AdaptViewGroup

    init {
        // Taps outside the dialog leave it open.
        this.dismissOnOutsideTouch = false
    }

    // region Helper Methods
    override fun createView(context: Context): View {
        val view = inflate(context, R.layout.popup_reasons)

        val cancelButton = view.findViewById<TextView>(R.id.dialog_bleed_cancel)
        // Cancel dismisses without calling onReasonSelected or onActivitySelected; only the
        // caller's onDismissListener runs.
        cancelButton.setOnClickListener {
            dismiss()
        }
        val nextButton = view.findViewById<TextView>(R.id.dialog_bleed_save)
        nextButton.setOnClickListener {
            onBackPressed()
        }

        val reasons = view.findViewById<LinearLayout>(R.id.reason_container)
        adapt = AdaptViewGroup.init(reasons)

        setReasons(context)

        return view
    }

    /**
     * Both getters read the first row flagged selected. With none selected they return null, and
     * onBackPressed passes those nulls on.
     */
    private fun getSelectedReason(): String? = adapt.items().filterIsInstance<ReasonRowItem>().firstOrNull { it.selected }?.reasonValue

    private fun getSelectedReasonType(): BleedReasonType? = adapt.items().filterIsInstance<ReasonRowItem>().firstOrNull { it.selected }?.reason

    private fun setReasons(context: Context) {
        val reasons = BleedReasonType.values().toMutableList()

        if (AccountManager.getActiveAccount(context)?.gender == Account.GENDER.MALE.toString()) {
            reasons.remove(BleedReasonType.MENSTRUATION)
        }
        val selectedReason = if (currentReason != null) {
            // positionOf gives an index into values(), or -1 for an unknown string, in which case
            // nothing is preselected.
            val reasonIndex = BleedReasonType.positionOf(currentReason)
            if (reasonIndex != -1) {
                BleedReasonType.values()[reasonIndex]
            } else {
                null
            }
        } else null

        // INJURY is offered only when currentReason already resolves to it; otherwise its row is
        // dropped.
        if (selectedReason != BleedReasonType.INJURY) {
            reasons.remove(BleedReasonType.INJURY)
        }

        adapt.setItems(reasons.mapIndexed { i, reason ->
            ReasonRowItem(i, reason) {
                onReasonClicked(it)
            }
        })

        if (selectedReason != null) {
            // Preselects without the popup, so opening the dialog does not immediately open the
            // activity picker.
            onReasonClicked(selectedReason, false)
        }
    }

    private fun onReasonClicked(reason: BleedReasonType, showPopup: Boolean = true) {
        adapt.items().filterIsInstance<ReasonRowItem>().forEach {
            it.changeToUnSelectedStyle()
        }
        adapt.items().filterIsInstance<ReasonRowItem>().firstOrNull { it.reason == reason }?.changeToSelectedStyle()
        if (showPopup && reason == BleedReasonType.INJURY_ACTIVITY_RELATED) {
            val dialog = BleedInjuryActivityDialog(
                parentDialog = this,
                currentActivityType = currentBleedActivityType,
                onActivitySelected = {
                    onActivitySelected(it)
                },
                dialogOpenedListener = onDialogOpenedListener
            )
            dialog.show(context)
        }
    }

    private fun onActivitySelected(type: PhysicalActivityType?) {
        // Stored so that reopening the picker starts from the last choice. The explicit invoke
        // targets the constructor callback, not this method, which the picker lambda calls.
        this.currentBleedActivityType = type
        onActivitySelected.invoke(type)
    }
    // endregion

    // region Lifecycle Methods
    override fun onStart() {
        super.onStart()
        onDialogOpenedListener?.onDialogOpenedListener(this)
    }

    override fun onStop() {
        super.onStop()
        onDialogOpenedListener?.onDialogOpenedListener(null)
    }

    override fun onBackPressed(): Boolean {
        val type = getSelectedReasonType()
        // A null activity is sent for every other reason, including no selection, which clears any
        // activity picked earlier.
        if (type != BleedReasonType.INJURY_ACTIVITY_RELATED) {
            onActivitySelected.invoke(null)
        }
        onReasonSelected.invoke(getSelectedReason(), type)
        dismiss()
        return true
    }
    // endregion
}
