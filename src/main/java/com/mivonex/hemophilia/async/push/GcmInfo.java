/*
 * Turns a push-message Bundle of string values into immutable public fields. Numeric fields are
 * read as decimal longs, and a missing or empty value becomes -1. The category string maps
 * case-insensitively onto CATEGORY, and any unknown value falls back to OTHER. The ordinal of that
 * constant serves as the integer category id.
 */
package com.mivonex.hemophilia.async.push;

import android.os.Bundle;

/**
 * Holds the push message fields as public fields
 */
public class GcmInfo {
    public enum CATEGORY {
        RECORD("record"),
        HEALTH_CFG("health"),
        ACCOUNT("account"),
        MESSAGE("message"),
        CONTACT("contact"),
        ACTIVITY("activity"),
        SURVEY("survey"),
        TIPS("tips"),
        LAPSED("lapsed"),
        APPOINTMENTS("appointments"),
        QUESTIONS_PHY("questions-phy"),
        NOTIFICATION("notification"),
        OTHER("other");

        CATEGORY(String value) {
            this.value = value;
        }

        private final String value;

        /**
         * Matching ignores case. "Record" gives RECORD, while null or an unlisted text such as
         * "foo" gives OTHER.
         */
        public static CATEGORY fromString(String text) {
            if (text != null) {
                for (CATEGORY c : CATEGORY.values()) {
                    if (text.equalsIgnoreCase(c.value)) {
                        return c;
                    }
                }
            }
            return OTHER;
        }

        @Override
        public String toString() {
            return value == null ? "" : value;
        }
    }

    public final String target_type;
    public final long target_id;
    public final String username;
    public final String actor;
    public final String url;
    public final String verb; // create / update / destroy / logout
    public final String category; // record, other, message, ...
    public final String title;
    public final String message;
    public final String encryptedTitle;
    public final String encryptedText;
    public final String encryptedCypher;
	public final String imageUrl;

    private final long timestamp;

    /**
     * The id is the enum ordinal, so RECORD is 0 and OTHER is 12. Reordering or inserting
     * constants changes every id after that point.
     */
    public int getCategoryId() {
        return getCategoryId(category);
    }

    public static int getCategoryId(CATEGORY category) { return category.ordinal(); }

    public static int getCategoryId(String category) {
        return CATEGORY.fromString(category).ordinal();
    }

    public GcmInfo(Bundle bundle) {
        this.target_type = bundle.getString("target_type");
        // A non-numeric value throws NumberFormatException out of the constructor.
        this.target_id = asLong(bundle, "target_id");

        this.username = bundle.getString("username");
        this.actor = bundle.getString("actor");
        this.url = bundle.getString("url");
        this.verb = bundle.getString("verb");

        this.category = bundle.getString("category");

        this.title = bundle.getString("title");
        this.message = bundle.getString("message");

        this.encryptedTitle = bundle.getString("encrypted_title");
        this.encryptedText = bundle.getString("encrypted_text");
        this.encryptedCypher = bundle.getString("encrypted_cypher");

        // Clamping turns a missing value (-1) or a negative one into 0. The value is kept in
        // seconds.
        this.timestamp = Math.max(0, asLong(bundle, "timestamp"));

		this.imageUrl = bundle.getString("image_url");
    }

    private int asInt(Bundle bundle, String fieldName) {
        String value = bundle.getString(fieldName);
        return (value == null || value.isEmpty()) ? -1 : Integer.parseInt(value, 10);
    }

    private long asLong(Bundle bundle, String fieldName) {
        String value = bundle.getString(fieldName);
        return (value == null || value.isEmpty()) ? -1 : Long.parseLong(value, 10);
    }

    public CATEGORY getCategoryAsEnum() {
        return CATEGORY.fromString(category);
    }

    /**
     * Verb comparisons are case-sensitive and need verb to be present, because a null verb throws
     * when equals is called on it.
     */
    public final boolean isCreate() { return this.verb.equals("create"); }
    public final boolean isUpdate() { return this.verb.equals("update"); }
    public final boolean isDelete() { return this.verb.equals("destroy"); }
    public final boolean isLogout() { return this.verb.equals("logout"); }

    /**
     * The stored value is in seconds, so 5 gives 5000 milliseconds. A missing timestamp gives 0
     * from both getters.
     */
    public long timestampMillis() { return timestamp * 1000; }
    public long timestampSeconds() { return timestamp;       }
}
