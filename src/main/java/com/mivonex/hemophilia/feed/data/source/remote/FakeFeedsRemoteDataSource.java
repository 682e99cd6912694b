/*
 * Serves feed items from a JSON string held in memory, answering getFeeds synchronously on the
 * caller's thread with no storage or network access. getFeeds parses mResult with Gson into Feed
 * objects, overwrites every item's user name with the requested one, and passes the list straight
 * to the callback. setResult replaces that string, and setIsPaginated makes later getFeeds calls
 * parse an empty string and report no items. saveFeed and deleteAllFeeds change a static map that
 * getFeeds never reads, so saved or deleted feeds do not alter what getFeeds returns.
 */
package com.mivonex.hemophilia.feed.data.source.remote;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivonex.hemophilia.feed.data.source.FeedsDataSource;
import com.mivonex.hemophilia.feed.domain.model.activity.Feed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * No method here starts a thread, so the callback's arguments are already set when getFeeds
 * returns; only Gson and org.json are used for the work.
 */
public class FakeFeedsRemoteDataSource implements FeedsDataSource {

    /**
     * Static, so the mResult and mIsPaginated values set through the instance stay in force for
     * every later caller in the same process until they are changed again.
     */
    private static FakeFeedsRemoteDataSource INSTANCE;
    /**
     * Package-private, so code in this package can also set it directly. It starts false, and
     * resetIdPagination leaves it alone; when true, getFeeds swaps the payload for an empty string
     * and passes true in both boolean arguments of onSuccess.
     */
    boolean mIsPaginated = false;
    /**
     * Default payload: a JSON array of 24 objects with ids descending from 1050 to 1027. Every
     * object has id, type (each with an Activity:: prefix), username, source, timestamp and
     * created_at; the other keys vary by type: buttons with action, uri and text, image and video
     * URLs, record_type with record_id, or a series of points with x, y and label. Which keys
     * reach Feed depends on how Feed is mapped for Gson, and each username value here is replaced
     * by setUserNameToAllFeed.
     */
    private String mResult = "[\n" +
            "   {\n" +
            "      \"id\":1050,\n" +
            "      \"type\":\"Activity::ContactEvent\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Go to feedback \",\n" +
            "      \"body\":\"Go to feedback \",\n" +
            "      \"image_url\":\"\",\n" +
            "      \"buttons\":[\n" +
            "         {\n" +
            "            \"action\":\"internal\",\n" +
            "            \"uri\":\"com.mivonex.app://feedback\",\n" +
            "            \"text\":\"Go to feedback \"\n" +
            "         }\n" +
            "      ]\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1049,\n" +
            "      \"type\":\"Activity::ContactEvent\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Go to rate-app \",\n" +
            "      \"body\":\"Go to rate-app \",\n" +
            "      \"image_url\":\"\",\n" +
            "      \"buttons\":[\n" +
            "         {\n" +
            "            \"action\":\"internal\",\n" +
            "            \"uri\":\"com.mivonex.app://rate-app \",\n" +
            "            \"text\":\"Go to rate-app \"\n" +
            "         }\n" +
            "      ]\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1048,\n" +
            "      \"type\":\"Activity::ContactEvent\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Go to reports\",\n" +
            "      \"body\":\"Go to reports\",\n" +
            "      \"image_url\":\"\",\n" +
            "      \"buttons\":[\n" +
            "         {\n" +
            "            \"action\":\"internal\",\n" +
            "            \"uri\":\"com.mivonex.app://reports\",\n" +
            "            \"text\":\"Go to reports\"\n" +
            "         }\n" +
            "      ]\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1047,\n" +
            "      \"type\":\"Activity::ContactEvent\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Go to share-app\",\n" +
            "      \"body\":\"Go to share-app\",\n" +
            "      \"image_url\":\"\",\n" +
            "      \"buttons\":[\n" +
            "         {\n" +
            "            \"action\":\"internal\",\n" +
            "            \"uri\":\"com.mivonex.app://share-app\",\n" +
            "            \"text\":\"Go to share-app\"\n" +
            "         }\n" +
            "      ]\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1046,\n" +
            "      \"type\":\"Activity::ContactEvent\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Go to DEMOGRAPHICS\",\n" +
            "      \"body\":\"Go to DEMOGRAPHICS\",\n" +
            "      \"image_url\":\"\",\n" +
            "      \"buttons\":[\n" +
            "         {\n" +
            "            \"action\":\"internal\",\n" +
            "            \"uri\":\"com.mivonex.app://demographics\",\n" +
            "            \"text\":\"Go to DEMOGRAPHICS\"\n" +
            "         }\n" +
            "      ]\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1045,\n" +
            "      \"type\":\"Activity::ContactEvent\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Go to TREATMENT\",\n" +
            "      \"body\":\"Go to TREATMENT\",\n" +
            "      \"image_url\":\"\",\n" +
            "      \"buttons\":[\n" +
            "         {\n" +
            "            \"action\":\"internal\",\n" +
            "            \"uri\":\"com.mivonex.app://treatment\",\n" +
            "            \"text\":\"Go to TREATMENT\"\n" +
            "         }\n" +
            "      ]\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1044,\n" +
            "      \"type\":\"Activity::ContactEvent\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Go to TEAM\",\n" +
            "      \"body\":\"Go to TEAM\",\n" +
            "      \"image_url\":\"\",\n" +
            "      \"buttons\":[\n" +
            "         {\n" +
            "            \"action\":\"internal\",\n" +
            "            \"uri\":\"com.mivonex.app://team\",\n" +
            "            \"text\":\"Go to TEAM\"\n" +
            "         }\n" +
            "      ]\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1043,\n" +
            "      \"type\":\"Activity::ContactEvent\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Go to Messages\",\n" +
            "      \"body\":\"Go to Messages\",\n" +
            "      \"image_url\":\"\",\n" +
            "      \"buttons\":[\n" +
            "         {\n" +
            "            \"action\":\"internal\",\n" +
            "            \"uri\":\"com.mivonex.app://messages\",\n" +
            "            \"text\":\"Go to Messages\"\n" +
            "         }\n" +
            "      ]\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1042,\n" +
            "      \"type\":\"Activity::ContactEvent\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Your contact, Ana Torres fell below 50% adherence.\",\n" +
            "      \"body\":\"Ana Torres is on your Care Team, reach out and give some support.\",\n" +
            "      \"image_url\":\"\",\n" +
            "      \"buttons\":[\n" +
            "         {\n" +
            "            \"action\":\"internal\",\n" +
            "            \"uri\":\"com.mivonex.app://conversation/user-2\",\n" +
            "            \"text\":\"Send Support\"\n" +
            "         }\n" +
            "      ]\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1041,\n" +
            "      \"type\":\"Activity::Video\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Carlos has a thing to show\",\n" +
            "      \"body\":\"She has a dog\",\n" +
            "      \"image_url\":\"https://media.example/size1024/Thumbnails_0002.jpg\",\n" +
            "      \"video_url\":\"https://player.vimeo.com/external/174481600.sd.mp4?s=206fe9df2b0710a6c99630c1c9d7e183ccf4753c\\u0026profile_id=165\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1040,\n" +
            "      \"type\":\"Activity::Quote\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Carlos has a thing to show\",\n" +
            "      \"image_url\":\"https://www.hemophilia.org/sites/default/files/article/images/affordablecareact.jpg\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1039,\n" +
            "      \"type\":\"Activity::FeaturedArticle\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Updates: Congressional Actions Regarding the Affordable Care Act Repeal\",\n" +
            "      \"body\":\"www.hemophilia.org/\",\n" +
            "      \"image_url\":\"https://www.hemophilia.org/sites/default/files/article/images/affordablecareact.jpg\",\n" +
            "      \"buttons\":[\n" +
            "         {\n" +
            "            \"action\":\"web_url\",\n" +
            "            \"uri\":\"https://www.hemophilia.org/Newsroom/Advocacy-Legislative-News/Update-on-Congressional-Actions-Regarding-the-Affordable-Care-Act\",\n" +
            "            \"text\":\"Read article\"\n" +
            "         }\n" +
            "      ],\n" +
            "      \"publisher_name\":\"mivonex\",\n" +
            "      \"publisher_icon\":\"https://placehold.it/50/E8117F/FFFFFF\",\n" +
            "      \"content_url\":\"https://www.hemophilia.org/Newsroom/Advocacy-Legislative-News/Update-on-Congressional-Actions-Regarding-the-Affordable-Care-Act\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1038,\n" +
            "      \"type\":\"Activity::TextArticle\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Updates: Congressional Actions Regarding the Affordable Care Act Repeal\",\n" +
            "      \"body\":\"www.hemophilia.org/\",\n" +
            "      \"buttons\":[\n" +
            "         {\n" +
            "            \"action\":\"web_url\",\n" +
            "            \"uri\":\"https://www.hemophilia.org/Newsroom/Advocacy-Legislative-News/Update-on-Congressional-Actions-Regarding-the-Affordable-Care-Act\",\n" +
            "            \"text\":\"Read article\"\n" +
            "         }\n" +
            "      ],\n" +
            "      \"content_url\":\"https://www.hemophilia.org/Newsroom/Advocacy-Legislative-News/Update-on-Congressional-Actions-Regarding-the-Affordable-Care-Act\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1037,\n" +
            "      \"type\":\"Activity::Article\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"external\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"title\":\"Updates: Congressional Actions Regarding the Affordable Care Act Repeal\",\n" +
            "      \"body\":\"www.hemophilia.org/\",\n" +
            "      \"image_url\":\"https://www.hemophilia.org/sites/default/files/article/images/affordablecareact.jpg\",\n" +
            "      \"buttons\":[\n" +
            "         {\n" +
            "            \"action\":\"web_url\",\n" +
            "            \"uri\":\"https://www.hemophilia.org/Newsroom/Advocacy-Legislative-News/Update-on-Congressional-Actions-Regarding-the-Affordable-Care-Act\",\n" +
            "            \"text\":\"Read article\"\n" +
            "         }\n" +
            "      ],\n" +
            "      \"content_url\":\"https://www.hemophilia.org/Newsroom/Advocacy-Legislative-News/Update-on-Congressional-Actions-Regarding-the-Affordable-Care-Act\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1036,\n" +
            "      \"type\":\"Activity::BarChart\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"mivonex\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"body\":\"Great job! You are 77% on track with your infusions\",\n" +
            "      \"record_type\":\"infusion\",\n" +
            "      \"record_id\":696,\n" +
            "      \"series\":[\n" +
            "         {\n" +
            "            \"name\":\"adherence\",\n" +
            "            \"values\":[\n" +
            "               {\n" +
            "                  \"x\":0,\n" +
            "                  \"y\":77,\n" +
            "                  \"label\":\"Sem1\"\n" +
            "               },\n" +
            "               {\n" +
            "                  \"x\":1,\n" +
            "                  \"y\":10,\n" +
            "                  \"label\":\"Sem2\"\n" +
            "               },\n" +
            "               {\n" +
            "                  \"x\":2,\n" +
            "                  \"y\":90,\n" +
            "                  \"label\":\"Sem3\"\n" +
            "               },\n" +
            "               {\n" +
            "                  \"x\":3,\n" +
            "                  \"y\":50,\n" +
            "                  \"label\":\"Sem3\"\n" +
            "               },\n" +
            "               {\n" +
            "                  \"x\":4,\n" +
            "                  \"y\":79,\n" +
            "                  \"label\":\"Sem4\"\n" +
            "               }\n" +
            "            ]\n" +
            "         }\n" +
            "      ]\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1035,\n" +
            "      \"type\":\"Activity::UserMessage\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"user\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"body\":\"What is my ABR?\"\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1034,\n" +
            "      \"type\":\"Activity::SystemMessage\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"mivonex\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"body\":\"Good. Your note was saved.\",\n" +
            "      \"record_type\":\"note\",\n" +
            "      \"record_id\":695\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1033,\n" +
            "      \"type\":\"Activity::Note\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"user\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"body\":\"The notes I take are the best\",\n" +
            "      \"record_type\":\"note\",\n" +
            "      \"record_id\":694\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1032,\n" +
            "      \"type\":\"Activity::SkippedDay\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"user\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"body\":\"I skipped Dec 31\",\n" +
            "      \"record_type\":\"skipped_day\",\n" +
            "      \"record_id\":693\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1031,\n" +
            "      \"type\":\"Activity::FollowupBleed\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"user\",\n" +
            "      \"timestamp\":1262131200,\n" +
            "      \"created_at\":1262131200,\n" +
            "      \"body\":\"I had a mild follow-up bleed on Dec 30\",\n" +
            "      \"record_type\":\"bleed\",\n" +
            "      \"record_id\":692\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1030,\n" +
            "      \"type\":\"Activity::Bleed\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"user\",\n" +
            "      \"timestamp\":1262044800,\n" +
            "      \"created_at\":1262044800,\n" +
            "      \"body\":\"I experienced a mild bleed on Dec 29\",\n" +
            "      \"record_type\":\"bleed\",\n" +
            "      \"record_id\":691\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1029,\n" +
            "      \"type\":\"Activity::IttInfusion\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"user\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"body\":\"I infused 200 units of Advate for immune tolerance therapy on Jan 01\",\n" +
            "      \"record_type\":\"infusion\",\n" +
            "      \"record_id\":690\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1028,\n" +
            "      \"type\":\"Activity::AdherenceChart\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"mivonex\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262304000,\n" +
            "      \"body\":\"Great job! You are 77% on track with your infusions\",\n" +
            "      \"record_type\":\"infusion\",\n" +
            "      \"record_id\":696,\n" +
            "      \"series\":[\n" +
            "         {\n" +
            "            \"name\":\"adherence\",\n" +
            "            \"values\":[\n" +
            "               {\n" +
            "                  \"x\":0,\n" +
            "                  \"y\":71,\n" +
            "                  \"label\":\"Sem1\"\n" +
            "               }]}\n" +
            "      ]\n" +
            "   },\n" +
            "   {\n" +
            "      \"id\":1027,\n" +
            "      \"type\":\"Activity::Infusion\",\n" +
            "      \"username\":\"user-1\",\n" +
            "      \"source\":\"user\",\n" +
            "      \"timestamp\":1262304000,\n" +
            "      \"created_at\":1262303997,\n" +
            "      \"body\":\"I infused 200 units of XYNTHA on Jan 01\",\n" +
            "      \"record_type\":\"infusion\",\n" +
            "      \"record_id\":689\n" +
            "   }\n" +
            "]";

    /**
     * No method in this class reads these public title strings, and none of them equals a title in
     * the default payload, so an item carries one only if a payload given to setResult contains
     * it.
     */
    public static final String FAKE_TITLE_1 = "TITLE1";
    public static final String FAKE_TITLE_2 = "TITLE2";
    public static final String FAKE_TITLE_LAST_ITEM = "LAST ITEM";
    public static final String FAKE_TITLE_OPEN_URL = "OPEN_URL_TITLE";
    public static final String FAKE_TITLE_FEEDBACK_INTERNAL_ACTION = "FEEDBACK ACTION";
    public static final String FAKE_TITLE_REPORTS_INTERNAL_ACTION = "REPORTS ACTION";
    public static final String FAKE_TITLE_MESSAGES_INTERNAL_ACTION = "MESSAGES ACTION";
    public static final String FAKE_TITLE_SHAREAPP_INTERNAL_ACTION = "SHAREAPP ACTION";
    public static final String FAKE_TITLE_DEMOGRAPHICS_INTERNAL_ACTION = "DEMOGRAPHICS ACTION";
    public static final String FAKE_TITLE_TREATMENT_INTERNAL_ACTION = "TREATMENT ACTION";
    public static final String FAKE_TITLE_TEAM_INTERNAL_ACTION = "TEAM ACTION";
    public static final String FAKE_TITLE_RATEAPP_INTERNAL_ACTION = "RATEAPP ACTION";
    public static final String FAKE_TITLE_NOT_SUPPORTED_INTERNAL_ACTION = "NOT SUPPORTED ACTION";

    /**
     * Keyed by feed id; LinkedHashMap keeps insertion order, and putting an existing id replaces
     * the value while keeping its first position. Being static, its contents outlive any single
     * caller.
     */
    private static final Map<Long, Feed> TASKS_SERVICE_DATA = new LinkedHashMap<Long, Feed>();

    // Prevent direct instantiation.
    private FakeFeedsRemoteDataSource() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so state set
     * by one caller is seen by the next.
     */
    public static final FakeFeedsRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FakeFeedsRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void setIsPaginated(boolean isItPaginated) {
        // Affects only getFeeds: after true, every call parses an empty string and hands the
        // callback a null list until false is passed again.
        mIsPaginated = isItPaginated;
    }

    @Override
    public void resetIdPagination() {
        // Do nothing, doesn't support pagination
    }

    @Override
    public void saveFeed(Feed feed) {
        // A second feed with the same id overwrites the first; a null feed throws
        // NullPointerException when getId is called.
        TASKS_SERVICE_DATA.put(feed.getId(), feed);
    }

    @Override
    public void saveFeedList(LoadFeedsCallback callback, List<Feed> feeds, String username) {
        // TODO: Implement something here
    }

    public void refreshFeeds() {
        // Do nothing
    }

    public void setResult(String result) {
        // The string is not checked here; a malformed value shows up at the next getFeeds, where
        // parseFeeds prints the org.json error and Gson then throws.
        mResult = result;
    }

    @Override
    public void deleteAllFeeds() {
        // Empties only the static map; mResult is untouched, so getFeeds keeps returning the same
        // items afterwards.
        TASKS_SERVICE_DATA.clear();
    }

    public void deleteFeedsFromUser(String usernameParam) {
        // TODO: Implement something here
    }

    @Override
    public void deletePriorityFeed(Long feedToDeleteParam) {
        // TODO: Implement something here
    }

    @Override
    public void getFeeds(final LoadFeedsCallback callback,
                         final String username) {
        // A paginated request gets an empty result
        String res = mResult;
        // Ends equal to mIsPaginated in both branches, so the second and third arguments of
        // onSuccess always carry the same value.
        boolean paginated = false;
        if ( mIsPaginated ) {
            res = "";
            paginated = true;
        }
        // The callback runs on the caller's thread before getFeeds returns; a null callback throws
        // NullPointerException here, after the parsing is done.
        callback.onSuccess(setUserNameToAllFeed(parseFeeds(res), username), mIsPaginated, paginated);
    }

    private List<Feed> parseFeeds(String json) {

        try {
            // Acts only as a check: the array is discarded, and a JSONException, for example from
            // an empty string, is printed and swallowed, so parsing always goes on to Gson.
            new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The anonymous TypeToken subclass keeps the generic type List<Feed>, so Gson builds Feed
        // objects rather than untyped maps; Gson returns null for an empty string and throws for
        // malformed JSON.
        return new Gson().fromJson(json, new TypeToken<List<Feed>>(){}.getType());
    }

    private List<Feed> setUserNameToAllFeed(List<Feed> feeds, String username) {
        // Changes the parsed Feeds in place and returns the same list; a null or empty list comes
        // back unchanged, which is how the paginated case yields null.
        if (feeds != null && feeds.size() > 0) {
            for (int i = 0; i < feeds.size(); i++) {
                // Called for every item with the requested username, whatever it holds, replacing
                // the payload's own username value.
                feeds.get(i).setUserName(username);
            }
        }
        return feeds;
    }

}
