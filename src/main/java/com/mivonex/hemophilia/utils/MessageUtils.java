/*
 * Finds links in message text and wraps each one in a clickable CustomClickUrlSpan. It can either
 * keep the text as it is or replace each link's visible text with the output of a transform
 * filter, while the span keeps the original URL for the click listener. The TextView overloads
 * apply the result and install LinkMovementMethod so taps reach the spans. defaultDisplayUrl is
 * one such transform.
 */
package com.mivonex.hemophilia.utils;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageUtils {

    private static final Pattern URL_PATTERN;
    private static final Pattern SIMPLE_DISPLAYABLE_URL;
    static {
        // The pattern matches a scheme with any number of slashes after it, then characters up to
        // whitespace or an angle bracket. The lookbehind makes the match end on a word character
        // or "?", so trailing punctuation such as "." or ")" is left outside the link.
        String patternString =
                "(?:(?>https?|tel|mailto|com.microhealth.app):/*)" +
                        "[^\\s\\<\\>]+" +
                        "(?<=[\\w\\?])" +
                        "(?:\\b|$|^)";
        URL_PATTERN = Pattern.compile(patternString);

        // Matches a tel or mailto scheme and its slashes, so removing it leaves the bare number or
        // address.
        SIMPLE_DISPLAYABLE_URL = Pattern.compile("(?>tel|mailto):/*");
    }

    public interface LinkTextTransformFilter {
        String transformUrl(String originalUrl);
    }


    /**
     * The spans are laid over an unchanged copy of the text. The method returns null only when the
     * input is empty. Non-empty text with no links comes back without spans.
     */
    public static Spannable linkifyUrl(
            CharSequence sequence,
            CustomClickUrlSpan.OnSpannableClickListener onSpannableClickListener) {
        Matcher m = URL_PATTERN.matcher(sequence);
        SpannableString result = new SpannableString(sequence);
        while (m.find()) {
            String url = m.group();
            CustomClickUrlSpan span = new CustomClickUrlSpan(url);
            span.setOnClickListener(onSpannableClickListener);
            result.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result.length() > 0 ? result : null;
    }

    public static Spannable linkifyUrl(
        CharSequence sequence,
        LinkTextTransformFilter linkTextTransformFilter,
        CustomClickUrlSpan.OnSpannableClickListener onSpannableClickListener) {
        // Unlike the other overload, the result is built only from matches. With no link at all,
        // result stays empty and null is returned, even when the input has text.
        Matcher m = URL_PATTERN.matcher(sequence);
        StringBuffer sb = new StringBuffer();
        SpannableStringBuilder result = new SpannableStringBuilder();
        while (m.find()) {
            sb.setLength(0);
            String originalUrl = m.group();
            String displayUrl = linkTextTransformFilter.transformUrl(originalUrl);
            // Quoted, as appendReplacement would read $ and \ in the replacement as group syntax.
            m.appendReplacement(sb, Matcher.quoteReplacement(displayUrl));
            result.append(sb.toString());
            CustomClickUrlSpan span = new CustomClickUrlSpan(originalUrl);
            span.setOnClickListener(onSpannableClickListener);
            // The span covers the tail of result, which holds displayUrl.
            result.setSpan(
                    span, result.length() - displayUrl.length(),
                    result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (result.length() > 0) {
            sb.setLength(0);
            // The text after the last link is added only once at least one link has been appended.
            m.appendTail(sb);
            result.append(sb);
            return result;
        }
        return null;
    }

    public static boolean linkifyUrl(
            TextView textView,
            CustomClickUrlSpan.OnSpannableClickListener onSpannableClickListener) {
        // Returns true whenever the text is non-empty, whether or not any link was found.
        Spannable spannable = linkifyUrl(textView.getText(), onSpannableClickListener);
        if (spannable != null) {
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return true;
        }
        return false;
    }

    public static boolean linkifyUrl(
            TextView textView,
            LinkTextTransformFilter filter,
            CustomClickUrlSpan.OnSpannableClickListener onSpannableClickListener) {
        // Returns true only when at least one link produced visible text, and only then is the
        // view's text replaced.
        Spannable spannable = linkifyUrl(textView.getText(), filter, onSpannableClickListener);
        if (spannable != null) {
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return true;
        }
        return false;
    }

    public static String defaultDisplayUrl(String url) {
        if (url.startsWith("http") ||
                url.startsWith("com.mivonex.app")) {
            try {
                Uri uri = Uri.parse(url);
                Set<String> params = uri.getQueryParameterNames();
                if (params.contains("label")) {
                    return Uri.decode(uri.getQueryParameter("label"));
                }
                String host = uri.getHost();
                return Uri.decode(host);
            } catch (Exception e) {
                Log.e("MessageUtils", e.toString());
            }
        }
        if (url.startsWith("tel") ||
                url.startsWith("mailto")) {
            Matcher matcher = SIMPLE_DISPLAYABLE_URL.matcher(url);
            return matcher.replaceAll("");
        }
        return url;
    }
}
