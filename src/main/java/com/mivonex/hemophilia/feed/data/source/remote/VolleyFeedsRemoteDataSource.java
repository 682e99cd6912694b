/*
 * getFeeds builds a GET URL from the stored location, the page size, an optional username and an
 * optional cursor, then queues it with the auth header. On reply it parses a JSON array of Feed
 * with Gson, moves that user's cursor to the smallest id seen and reports the page. Any parse or
 * network failure becomes a RequestError. setIsPaginated switches cursor use for later calls.
 * resetIdPagination, deleteFeedsFromUser and deleteAllFeeds only forget cursors, so the next
 * request for that user is sent without before_id.
 */
package com.mivonex.hemophilia.feed.data.source.remote;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivonex.hemophilia.feed.RequestError;
import com.mivonex.hemophilia.feed.data.source.FeedsDataSource;
import com.mivonex.hemophilia.feed.domain.model.activity.Feed;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Remote feed source: reads a user's feed posts page by page from the server's activity endpoint
 * through Volley, sending the stored auth token. While paginated, each request asks for the posts
 * older than the oldest one already received for that user. Writes are not sent anywhere: the
 * server owns the feed. Callbacks run on the main thread.
 */
public class VolleyFeedsRemoteDataSource implements FeedsDataSource {

    private static final String PATH_FEED = "api/v2/activity";
    private static final String HEADER_AUTH_TOKEN = "X-AU-TOKEN";
    private static final String DEFAULT_LOCATION = "https://service.example/";
    /**
     * Sent as limit. A page shorter than this is reported as short in onSuccess.
     */
    private static final int PAGE_SIZE = 20;

    private final Context mContext;
    private final RequestQueue mRequestQueue;
    private final Gson mGson = new Gson();
    /**
     * The oldest post id received per user, the cursor of the next page.
     */
    private final Map<String, Long> mLastIdByUser = new HashMap<>();
    /**
     * Read once per getFeeds call. Changing it does not affect requests already queued.
     */
    private boolean mIsPaginated = false;

    public VolleyFeedsRemoteDataSource(Context context) {
        // The application context outlives any activity, so the data source and its queue can be
        // long-lived.
        mContext = context.getApplicationContext();
        mRequestQueue = Volley.newRequestQueue(mContext);
    }

    private IPreferencesManager getPreferences() {
        return IPreferencesManager.Companion.getInstance(mContext);
    }

    /**
     * The user location with a trailing "/", or the login host when none is stored.
     */
    private String getBaseUrl() {
        String location = getPreferences().getUserLocation();
        if (TextUtils.isEmpty(location)) {
            return DEFAULT_LOCATION;
        }
        // For example, a stored location "host/api" becomes "host/api/", so appending PATH_FEED
        // never joins two segments without a slash.
        return location.endsWith("/") ? location : location + "/";
    }

    private String buildUrl(String user, Long beforeId) {
        // For example, user "u1" with cursor 512 gives PATH_FEED with the query
        // limit=20&username=u1&before_id=512.
        Uri.Builder builder = Uri.parse(getBaseUrl() + PATH_FEED).buildUpon()
                .appendQueryParameter("limit", String.valueOf(PAGE_SIZE));
        // An empty or null user sends no username parameter.
        if (!TextUtils.isEmpty(user)) {
            builder.appendQueryParameter("username", user);
        }
        if (beforeId != null) {
            builder.appendQueryParameter("before_id", String.valueOf(beforeId));
        }
        return builder.build().toString();
    }

    private List<Feed> parseFeeds(String json) {
        // The anonymous subclass keeps List<Feed> as the target type, which a plain class literal
        // would lose.
        Type listType = new TypeToken<List<Feed>>() {
        }.getType();
        List<Feed> feeds = mGson.fromJson(json, listType);
        // Gson gives null for an empty body, and that becomes an empty page here, not an error.
        return feeds != null ? feeds : new ArrayList<Feed>();
    }

    @Override
    public void getFeeds(final LoadFeedsCallback callback, final String user) {
        final String token = getPreferences().getAuthToken();
        final boolean paginated = mIsPaginated;
        // The cursor is read when the call is made. When paginated with no cursor yet, the first
        // page is requested.
        final Long beforeId = paginated ? mLastIdByUser.get(user) : null;

        StringRequest request = new StringRequest(Request.Method.GET, buildUrl(user, beforeId),
                response -> {
                    List<Feed> feeds;
                    try {
                        feeds = parseFeeds(response);
                    } catch (RuntimeException e) {
                        RequestError error = new RequestError();
                        error.setErrorMessage(e.getMessage());
                        callback.onError(error);
                        return;
                    }
                    // The oldest id of the page is the cursor of the next one.
                    for (Feed feed : feeds) {
                        Long last = mLastIdByUser.get(user);
                        // Example: cursor 500 and a page with ids 499 down to 480 leave the cursor
                        // at 480. The cursor moves even when pagination is off, so the first
                        // paginated call after that continues past this page.
                        if (last == null || feed.getId() < last) {
                            mLastIdByUser.put(user, feed.getId());
                        }
                    }
                    // The second argument is true when fewer than PAGE_SIZE posts came back, for
                    // example 12. The third is the pagination flag as read when the request was
                    // made.
                    callback.onSuccess(feeds, feeds.size() < PAGE_SIZE, paginated);
                },
                volleyError -> {
                    RequestError error = new RequestError();
                    // No connection maps to ERROR_NO_INTERNET. Otherwise the HTTP status is used
                    // when a response exists. With neither, the code is left as RequestError sets
                    // it.
                    if (volleyError instanceof NoConnectionError) {
                        error.setCodeError(RequestError.ERROR_NO_INTERNET);
                    } else if (volleyError.networkResponse != null) {
                        error.setCodeError(volleyError.networkResponse.statusCode);
                    }
                    error.setErrorMessage(volleyError.getMessage());
                    callback.onError(error);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The token was read when getFeeds was called. Without one, no auth header is
                // sent.
                if (!TextUtils.isEmpty(token)) {
                    headers.put(HEADER_AUTH_TOKEN, token);
                }
                return headers;
            }
        };
        // Each page is fetched fresh and never served from Volley's cache.
        request.setShouldCache(false);
        mRequestQueue.add(request);
    }

    @Override
    public void setIsPaginated(boolean isPaginated) {
        mIsPaginated = isPaginated;
    }

    @Override
    public void resetIdPagination() {
        // Both this and deleteAllFeeds clear every user's cursor.
        mLastIdByUser.clear();
    }

    @Override
    public void deleteFeedsFromUser(String user) {
        mLastIdByUser.remove(user);
    }

    @Override
    public void deleteAllFeeds() {
        mLastIdByUser.clear();
    }

    @Override
    public void deletePriorityFeed(Long feedId) {
        // Priority feeds are local only.
    }

    @Override
    public void saveFeed(Feed feed) {
        // The server owns the feed; nothing is sent.
    }

    @Override
    public void saveFeedList(LoadFeedsCallback callback, List<Feed> feeds, String user) {
        // The server owns the feed; nothing is sent.
    }
}
