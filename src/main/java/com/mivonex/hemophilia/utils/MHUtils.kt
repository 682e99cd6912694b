/*
 * Gathers static helpers used across the app: local broadcasts that announce new content, opening
 * a URL or an email chooser, and checks for email, full name, password and phone input. The three
 * broadcast methods share one action string and differ only in the type extra. Each one builds an
 * intent limited to the app's package and hands it to LocalBroadcastManager. Every validator
 * returns false for null or empty input before running its pattern, and matches() requires the
 * whole string to fit.
 */
package com.mivonex.hemophilia.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mivonex.hemophilia.R
import java.util.regex.Pattern

object MHUtils {
    /**
     * Matches either two whitespace-separated parts with a non-space after the gap, as in "Ann
     * Lee", or any first character followed by a character from the listed code-point ranges; a
     * single word such as "Ann" fails both.
     */
    private val FULL_NAME_PATTERN: Pattern = Pattern.compile("\\S+\\s+\\S.*|.[\\u2E80-\\u2FD5\\u3190-\\u319f\\u3400-\\u4DBF\\u4E00-\\u9FCC\\uF900-\\uFAAD].*")
    /**
     * Needs 8 to 20 characters with at least one digit, one uppercase letter, one lowercase letter
     * and one of the listed symbols: "Abcdef1!" passes, while "abcdef1!" fails for lack of an
     * uppercase letter.
     */
    private val PASSWORD_PATTERN: Pattern = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[!@#$%^&*()_+\\-={}\":;'<>?,./]).{8,20}$")
    const val TAG: String = "MHUtils"
    const val EXTRA_PARCELABLE_PARAM: String = "extra_parcelable_param"

    @JvmStatic
    fun broadcastNewContact(context: Context) {
        val intent: Intent = MHUtils.buildBroadcastIntent(context, "com.mivonex.broadcast.notification.newcontent")
        intent.putExtra("android.intent.extra.TYPE", "contact")
        MHUtils.sendLocalBroadcast(context, intent)
    }

    @JvmStatic
    fun broadcastNewFeedContent(context: Context) {
        val intent: Intent = MHUtils.buildBroadcastIntent(context, "com.mivonex.broadcast.notification.newcontent")
        intent.putExtra("android.intent.extra.TYPE", "feed")
        MHUtils.sendLocalBroadcast(context, intent)
    }

    @JvmStatic
    fun broadcastNewMessage(context: Context) {
        val intent: Intent = MHUtils.buildBroadcastIntent(context, "com.mivonex.broadcast.notification.newcontent")
        intent.putExtra("android.intent.extra.TYPE", "message")
        MHUtils.sendLocalBroadcast(context, intent)
    }

    private fun buildBroadcastIntent(context: Context, action: String?): Intent {
        val intent = Intent(action)
        intent.setPackage(context.packageName)
        return intent
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
        }
    }

    @JvmStatic
    fun sendEmail(context: Context, email: String, subjectResId: Int) {
        val intent = Intent("android.intent.action.SEND")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The SENDTO mailto: selector limits matching apps to email handlers, while the outer SEND
        // intent still carries the address and subject extras.
        intent.setSelector(Intent("android.intent.action.SENDTO", "mailto:".let { Uri.parse(it) }))
        intent.putExtra("android.intent.extra.EMAIL", arrayOf(email))
        intent.putExtra("android.intent.extra.SUBJECT", context.getString(subjectResId))
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.email_send_via)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_email_agent_message, Toast.LENGTH_LONG).show()
        }
    }

    private fun sendLocalBroadcast(context: Context, intent: Intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    @JvmStatic
    fun validateEmail(email: String?): Boolean {
        if (email == null || email.isEmpty()) {
            return false
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    @JvmStatic
    fun validateFullname(fullname: String?): Boolean {
        if (fullname == null || fullname.isEmpty()) {
            return false
        }
        return MHUtils.FULL_NAME_PATTERN.matcher(fullname).matches()
    }

    @JvmStatic
    fun validatePassword(password: String?): Boolean {
        if (password == null || password.isEmpty()) {
            return false
        }
        return MHUtils.PASSWORD_PATTERN.matcher(password).matches()
    }

    @JvmStatic
    fun validatePhone(phone: String?): Boolean {
        if (phone == null || phone.isEmpty()) {
            return false
        }
        return Patterns.PHONE.matcher(phone).matches()
    }
}
