/*
 * Static helpers for screens. They build and show dialogs, show and hide the soft keyboard, flag
 * empty required fields, and load avatars and images with Glide. Image paths go through
 * resolveUri, which puts the user location from getUserLocationOrDefault in front of
 * server-relative paths. The avatar loaders then pick a placeholder drawable, shown directly when
 * the path is empty and used as the error image otherwise. The dialog helpers show the dialog on
 * the given activity and return it, so the caller can dismiss it later.
 */
package com.mivonex.hemophilia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.newversion.app.di.module.GlideApp;
import com.mivonex.hemophilia.newversion.app.di.provider.HiltEntryPoints;
import com.mivonex.hemophilia.utils.views.BaseDialog;

/**
 * Util methods for dialogs, soft input, field validation and image loading
 */
public abstract class ViewUtils {

    /**
     * Private constructor
     */
    private ViewUtils() {
    }

    /**
     * Create a message dialog
     *
     * @param context    current activity instance
     * @param title      Title of the dialog (nullable)
     * @param message    Body of the dialog
     * @param isCritical not used
     * @return created dialog, or null if it could not be created
     */
    public static Dialog createMessageDialog(Activity context, String title, String message, boolean isCritical) {
        // Any exception in these steps is printed and makes the method return null, so callers
        // have to check the result before showing it.
        try {
            Dialog d = new Dialog(context);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.setContentView(R.layout.alert);
            TextView t = d.findViewById(R.id.alert_title);
            t.setText(title);
            TextView m = d.findViewById(R.id.alert_message);
            m.setText(message);
            ImageView dlgIcon = d.findViewById(R.id.dialog_icon);
            dlgIcon.setImageResource(R.drawable.ic_info);
            // Not cancelable, so the back key and outside touches do not close it; the caller has
            // to dismiss it.
            d.setCancelable(false);
            return d;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only a path that starts with / is changed: fullUrl is put in front, so "/img/a.png" with
     * fullUrl "base" gives "base/img/a.png". Empty values, http:, file: and content: values, and
     * anything else, including https: addresses, come back unchanged.
     */
    private static String resolveUri(String url, String fullUrl) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.startsWith("http:")) {
            return url;
        }

        if (url.startsWith("file:")) {
            return url;
        }

        if (url.startsWith("content:")) {
            return url;
        }

        if (url.startsWith("/")) {
            return fullUrl + url;
        }

        return url;
    }

    /**
     * Picks one of five drawables from the account id modulo 5, so an id always maps to the same
     * picture. Example: id 7 gives 7 % 5 = 2, which selects avatar3. A null account, a null id, or
     * a negative id (whose remainder is negative and matches no branch) keeps avatar1.
     */
    public static int getAvatarPlaceholder(Account selectedAccount) {
        int avatarPlaceHolder = R.drawable.avatar1;
        if (selectedAccount != null && selectedAccount.getId() != null) {
            // The remainders map out of order: 1 to avatar1, 2 to avatar3, 3 to avatar2, 4 to
            // avatar5 and 0 to avatar4.
            if (selectedAccount.getId() % 5 == 1) {
                avatarPlaceHolder = R.drawable.avatar1;
            } else if (selectedAccount.getId() % 5 == 2) {
                avatarPlaceHolder = R.drawable.avatar3;
            } else if (selectedAccount.getId() % 5 == 3) {
                avatarPlaceHolder = R.drawable.avatar2;
            } else if (selectedAccount.getId() % 5 == 4) {
                avatarPlaceHolder = R.drawable.avatar5;
            } else if (selectedAccount.getId() % 5 == 0) {
                avatarPlaceHolder = R.drawable.avatar4;
            }
        }

        return avatarPlaceHolder;
    }

    /**
     * With no context, the fixed portal address is returned. Otherwise the stored user location is
     * read through the application context's preferences manager and returned as it is.
     */
    public static String getUserLocationOrDefault(Context context) {
        if (context == null) {
            return "https://portal.example";
        }

        context = context.getApplicationContext();

        String url = HiltEntryPoints.Companion.getPreferencesManager(context).getUserLocation();
        return url;
    }

    public static void hideActivityKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = context.getWindow().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A null field is skipped; otherwise the keyboard for the field's window is hidden.
     */
    public static void hideSoftInput(Context context, EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * validate is required field is not empty
     *
     * @param editText EditText that user need to fill
     * @param context  context used to resolve the error message
     */
    public static boolean validateNotEmpty(EditText editText, Context context) {
        return checkRequired(editText, context, R.string.error_please_fill_required_fields);
    }

    /**
     * Check if the edittext empty?
     *
     * @param editText    field to check
     * @param context     context used to resolve the error message
     * @param fieldErrMsg error is edit text is empty
     * @return true if the field is not empty
     */
    private static boolean checkRequired(EditText editText, Context context, int fieldErrMsg) {
        // TextUtils.isEmpty treats null and zero-length text as empty, so text made only of
        // whitespace passes. Clearing the error removes an earlier flag once the field is filled.
        if (!TextUtils.isEmpty(editText.getText())) {
            editText.setError(null);
            return true;
        } else {
            editText.setError(context.getString(fieldErrMsg));
            return false;
        }
    }

    /**
     * The account must not be null, because it is dereferenced. If an avatar was selected, its
     * resolved URI goes straight to the load with no emptiness check. Otherwise the stored avatar
     * path is resolved, and an empty result shows only the placeholder.
     */
    public static void loadAvatar(Context context, ImageView imageView, Account account) {


        int avatarPlaceHolder = getAvatarPlaceholder(account);

        if (account.hasSelectedAvatar()) {
            loadImageWithError(
                    context,
                    imageView,
                    resolveUri(account.selectedAvatarUri, getUserLocationOrDefault(context)),
                    avatarPlaceHolder
            );
        } else { // regular
            String uri = resolveUri(account.getAvatar(), getUserLocationOrDefault(context));

            if (TextUtils.isEmpty(uri)) {
                loadPlaceholder(context, imageView, avatarPlaceHolder);
            } else {
                loadImageWithError(context, imageView, uri, avatarPlaceHolder);
            }
        }
    }

    /**
     * "professional" in any letter case picks the doctor placeholder; any other type, including
     * null, gets the generic one. The view is made visible first, so either result can be seen.
     */
    public static void loadProfileImage(Context context, ImageView imageView, String avatar, String accountType) {
        int avatarPlaceHolder;

        if (accountType != null && accountType.equalsIgnoreCase("professional")) {
            avatarPlaceHolder = R.drawable.avatar_doctor;
        } else {
            avatarPlaceHolder = R.drawable.avatar;
        }

        imageView.setVisibility(View.VISIBLE);

        String uri = resolveUri(avatar, getUserLocationOrDefault(context));

        if (TextUtils.isEmpty(uri)) {
                loadPlaceholder(context, imageView, avatarPlaceHolder);
        } else {
            loadImageWithError(context, imageView, uri, avatarPlaceHolder);
        }
    }

    /**
     * The drawable goes through Glide instead of being set directly, so it gets the same circle
     * crop as loaded avatars. It also replaces any request still pending on the view.
     */
    private static void loadPlaceholder(Context context, ImageView imageView, int placeholder) {
        GlideApp.with(context)
                .load(placeholder)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * No placeholder, error image or crop is applied here. An empty path leaves the view
     * untouched, so a previous image stays on screen.
     */
    public static void loadImage(Context context, ImageView imageView, String uri) {
        uri = resolveUri(uri, ViewUtils.getUserLocationOrDefault(context));

        if (!TextUtils.isEmpty(uri)) {
            GlideApp.with(context)
                    .load(uri)
                    .into(imageView);
        }
    }

    /**
     * The placeholder shows only if the load fails. DiskCacheStrategy.ALL caches both the source
     * data and the circle-cropped result.
     */
    private static void loadImageWithError(Context context, ImageView imageView, String uri, int placeholder) {
        GlideApp.with(context)
                .load(uri)
                .error(placeholder)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Puts the drawable for id into the ic_action layer of the badge layer list, and a
     * BadgeDrawable showing number into the ic_badge layer. The cast fails if that resource is not
     * a layer list. mutate() stops the layer swap from reaching other users of the same cached
     * drawable.
     */
    public static Drawable createBadgedIcon(Context context, int id, int number) {
        LayerDrawable badgeLayerDrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.ic_badge_layer_list);

        Drawable drawable = ContextCompat.getDrawable(context, id);

        BadgeDrawable badge = new BadgeDrawable(context);
        badge.setCount(String.valueOf(number));

        badgeLayerDrawable.mutate();
        badgeLayerDrawable.setDrawableByLayerId(R.id.ic_badge, badge);
        badgeLayerDrawable.setDrawableByLayerId(R.id.ic_action, drawable);

        return badgeLayerDrawable;
    }

    /**
     * A null action bar is ignored. With hasNotification, the up icon gets a badge showing 1;
     * otherwise the plain resource is set.
     */
    public static void setActionBarIcon(Context context, ActionBar actionBar, int id, boolean hasNotification) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            if (hasNotification) {
                actionBar.setHomeAsUpIndicator(createBadgedIcon(context, id, 1));
            } else {
                actionBar.setHomeAsUpIndicator(id);
            }
        }
    }

    /**
     * Focus is requested first, because the keyboard is shown for the focused view. SHOW_IMPLICIT
     * marks the request as not coming directly from the user.
     */
    public static void showSoftInput(Context context, EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface OnSuccessRequest {
        void onSuccess();
    }

    /**
     * The loading dialog is shown at once; the caller keeps the returned dialog and has to dismiss
     * it.
     */
    public static BaseDialog showLoadingDialog(Activity activity) {
        BaseDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(activity);
        return loadingDialog;
    }

    public static BaseDialog showSuccessDialog(Activity activity, String title, String message, OnSuccessRequest onSuccess) {
        return showSuccessDialogWithIcon(activity, title, message, onSuccess, -1);
    }

    public static BaseDialog showSuccessDialogWithIcon(Activity activity, String title, String message, OnSuccessRequest onSuccess, int iconRes) {
        BaseDialog dialog = new SuccessDialog(title, message, null, iconRes, 2000L, onSuccess);
        dialog.show(activity);
        return dialog;
    }

    public static BaseDialog showSuccessDialogWithText(Activity activity, String topText, String title, OnSuccessRequest onSuccess, String message) {
        // The strings go to SuccessDialog in the order topText, title, message, with null in the
        // fourth place where showSuccessDialogWithIcon passes an icon id.
        BaseDialog dialog = new SuccessDialog(topText, title, message, null, 2000L, onSuccess);
        dialog.show(activity);
        return dialog;
    }

}
