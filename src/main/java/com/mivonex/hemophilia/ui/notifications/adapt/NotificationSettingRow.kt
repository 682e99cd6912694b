/*
 * Shows one notification setting as a titled switch. createView inflates the binding that bind
 * then fills in. Each toggle stores the new value in enabled and reports it, together with the
 * setting type, to the SettingChangedListener.
 */
package com.mivonex.hemophilia.ui.notifications.adapt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mivonex.hemophilia.databinding.AdaptNotificationSettingBinding
import com.mivonex.hemophilia.model.notifications.NotificationSettingType

import io.noties.adapt.Item
import io.noties.adapt.ViewItem

class NotificationSettingRow(
    val id: Int,
    var enabled: Boolean,
    val type: NotificationSettingType,
    private val onChanged: SettingChangedListener
) : ViewItem(Item.hash(id)) {

    /**
     * This is assigned only in createView, so bind must run after it, or reading this lateinit
     * property throws.
     */
    lateinit var binding: AdaptNotificationSettingBinding

    interface SettingChangedListener {
        fun onNotificationSettingChanged(enabled: Boolean, type: NotificationSettingType)
    }

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        binding.title.text = type.title
        binding.swEnable.isChecked = enabled
        // The listener is attached after isChecked is set, so setting isChecked does not report
        // through this row's listener.
        binding.swEnable.setOnCheckedChangeListener {_, b ->
            enabled = b

            onChanged.onNotificationSettingChanged(enabled, type)
        }
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = AdaptNotificationSettingBinding.inflate(inflater)
        return binding.root
    }

}
