/*
 * Shows a bottom sheet offering to turn on notifications. Skip only dismisses it. The positive
 * button checks POST_NOTIFICATIONS and, when it is not granted, hands the request to the listener
 * registered through setListener, then dismisses either way. Helpers check whether notifications
 * are enabled and open the system's per-app notification settings.
 */
package com.mivonex.hemophilia.notifications

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mivonex.hemophilia.databinding.FragmentNotificationsDialogBinding
import javax.inject.Inject

class NotificationsDialogFragment @Inject constructor() : BottomSheetDialogFragment() {
    private var _binding: FragmentNotificationsDialogBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView. Reading it outside that
     * window throws, because _binding is null.
     */
    private val binding get() = _binding!!

    private var listener : NotificationPermissionListener? = null

    interface NotificationPermissionListener {
        fun askPermissions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNotificationsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        binding.dialogActionSkip.setOnClickListener {
            dismiss()
        }

        binding.dialogActionPositive.setOnClickListener {
            requestNotificationPermission()
            dismiss() // Dismiss the dialog right after requesting
        }
    }

    private fun requestNotificationPermission() {
        // Returns early when the fragment is not attached, since requireContext would then throw.
        if (!isAdded || isDetached || isRemoving) {
            return
        }

        // With no listener set, a denied permission leads to nothing beyond the dismiss in the
        // click handler.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            dismiss()   // permission was previously approved, we can dismiss this dialog
        } else {
            // Let the listener ask for the permission
            listener?.askPermissions()
        }
    }

    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Builds an implicit intent for the app's notification settings screen, passing this package
     * name as the app extra. startActivity throws if no activity handles that action.
     */
    fun openNotificationSettings(activity: Activity) {
        val intent: Intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val appName = activity.packageName
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", appName)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        activity.startActivity(intent)
    }

    companion object {
        const val DELAY_PERMISSION_PROMPT : Long = 3000
    }

    fun setListener(listener: NotificationPermissionListener) {
        this.listener = listener
    }
}
