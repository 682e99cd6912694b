/*
 * Checks Google Play services availability, optionally showing the library's error dialog, and
 * builds the mailto intent for the help email. The class keeps no state, so each call works only
 * from its arguments.
 */
package com.mivonex.hemophilia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.GoogleApiAvailability;
import com.mivonex.hemophilia.R;

public class GoogleApiClient {

    /**
     * Request code the resolution dialog reports back to the activity's onActivityResult when the
     * user acts on it.
     */
    private static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1001;

    public boolean isGooglePlayServicesAvailable(Context context) {
        return isGooglePlayServicesAvailable(context, false);
    }

    public boolean isGooglePlayServicesAvailable(Context context, boolean showError) {
        final int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

        // 0 means Play services are available
        if (errorCode != 0) {
            // The dialog needs an Activity, so a plain Context only gets the false result. The
            // result is false whether or not a dialog is shown.
            if (showError && context instanceof Activity) {
                showPlayServicesErrorDialog((Activity) context, errorCode);
            }
            return false;
        }

        return true;
    }

    /**
     * Builds a mailto URI whose subject and body come from string resources and are
     * percent-encoded with Uri.encode, so spaces, '&' or '=' in the text cannot break the query.
     * ACTION_SENDTO with a mailto URI targets email apps only; the caller must start the returned
     * intent.
     */
    public Intent sendEmailNeedHelp(Context context) {
        final StringBuilder sb = new StringBuilder();
        sb.append("mailto:").append(context.getString(R.string.mivonex_support_email)).append("?");
        sb.append("subject=").append(Uri.encode(context.getString(R.string.email_need_help_subject))).append("&");
        sb.append("body=").append(Uri.encode(context.getString(R.string.email_need_help_body)));

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(sb.toString()));
        return intent;
    }

    public void showPlayServicesErrorDialog(Activity activity, int errorCode) {
        GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR).show();
    }
}
