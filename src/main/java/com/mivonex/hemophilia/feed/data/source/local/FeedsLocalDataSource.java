/*
 * Stores feed items in a local greenDAO table on background threads and reads them back for a
 * callback on the main thread. Each save copies a Feed's id, user name, record id, record type and
 * priority into a FeedActivityDB row, together with the whole Feed serialized to JSON by Gson.
 * getFeeds skips rows whose id appears in FEED_ACTIVITY_DELETED and rebuilds each Feed from its
 * stored JSON. Saves and deletes start their own thread and return at once with no completion
 * signal, so a getFeeds issued right after one may not yet see its effect.
 */
package com.mivonex.hemophilia.feed.data.source.local;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.mivonex.hemophilia.db.MHGreenDao;
import com.mivonex.hemophilia.feed.data.source.FeedsDataSource;
import com.mivonex.hemophilia.feed.domain.model.activity.Feed;
import com.mivonex.hemophilia.model.greendao.FeedActivityDB;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import dagger.internal.Preconditions;

public class FeedsLocalDataSource implements FeedsDataSource{
    /**
     * Shared instance built by the first getInstance call; the context passed to any later call is
     * ignored.
     */
    private static FeedsLocalDataSource INSTANCE;
    private Context mContext;
    /**
     * A Handler made without a Looper argument binds to the Looper of the constructing thread, so
     * the object must be built on a thread that has one; getFeeds delivers its callback there.
     */
    private Handler mUiHandler = new Handler();

    public FeedsLocalDataSource(Context context) {
        // A null context fails here, at construction, rather than later on a worker thread.
        Preconditions.checkNotNull(context);
        this.mContext = context;
    }

    public static FeedsLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new FeedsLocalDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void setIsPaginated(boolean isItPaginated) {
        // Do nothing, doesn't support pagination
    }

    @Override
    public void resetIdPagination() {
        // Do nothing, doesn't support pagination
    }

    @Override
    public void saveFeed(final Feed feed) {
        // The DAO work runs off the caller's thread, so the row may not exist yet when saveFeed
        // returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AbstractDao<FeedActivityDB, Long> feedActivityDao =
                        MHGreenDao.getDaoSession(mContext).getFeedActivityDBDao();

                FeedActivityDB singleFeedActivity = new FeedActivityDB();
                // The feed id is the row key (deletePriorityFeed loads by it), so insertOrReplace
                // below overwrites an existing row with the same id instead of adding a second
                // one.
                singleFeedActivity.setId(feed.getId());
                singleFeedActivity.setUserName(feed.getUserName());
                // Both save paths in this class store isFromLocal as false.
                singleFeedActivity.setIsFromLocal(false);
                singleFeedActivity.setRecordId(feed.getRecordId());
                singleFeedActivity.setRecordType(feed.getRecordType());
                singleFeedActivity.setPriority(feed.getPriority());
                // Only this JSON is read back by getFeeds; the separate columns serve the id query
                // and the user-name and priority filter in deleteFeedsFromUser.
                String feedParsed = new Gson().toJson(feed);
                singleFeedActivity.setFeedJson(feedParsed);
                feedActivityDao.insertOrReplace(singleFeedActivity);
            }
        }).start();
    }

    @Override
    public void deleteAllFeeds() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AbstractDao<FeedActivityDB, Long> feedActivityDao =
                        MHGreenDao.getDaoSession(mContext).getFeedActivityDBDao();
                // Removes every row whatever its user or priority; FEED_ACTIVITY_DELETED is not
                // touched.
                feedActivityDao.deleteAll();
            }
        }).start();
    }

    /**
     * A null or empty list does nothing. The callback and userName are not used, and no callback
     * is made. As in saveFeed, priority is copied from the Feed.
     */
    public void saveFeedList(final LoadFeedsCallback callback,
                             final List<Feed> feedList,
                             final String userName) {
        if (feedList != null && feedList.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run()
                {
                    // Each item is a separate insertOrReplace with no surrounding transaction, so
                    // two items with the same id leave only the later one, and a failure partway
                    // keeps the items already written.
                    for (int i = 0; i < feedList.size(); i++) {
                        AbstractDao<FeedActivityDB, Long> feedActivityDao =
                                MHGreenDao.getDaoSession(mContext).getFeedActivityDBDao();

                        FeedActivityDB singleFeedActivity = new FeedActivityDB();
                        Feed singleFeed = feedList.get(i);

                        singleFeedActivity.setId(singleFeed.getId());
                        singleFeedActivity.setUserName(singleFeed.getUserName());
                        singleFeedActivity.setIsFromLocal(false);
                        singleFeedActivity.setRecordId(singleFeed.getRecordId());
                        singleFeedActivity.setRecordType(singleFeed.getRecordType());
                        singleFeedActivity.setPriority(singleFeed.getPriority());
                        String feedParsed = new Gson().toJson(singleFeed);
                        singleFeedActivity.setFeedJson(feedParsed);

                        feedActivityDao.insertOrReplace(singleFeedActivity);
                    }
                }
            }).start();
        }
    }

    @Override
    public void deleteFeedsFromUser(final String userNameParam) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Remove the user's feeds that have no priority
                AbstractDao<FeedActivityDB, Long> feedActivityDao =
                        MHGreenDao.getDaoSession(mContext).getFeedActivityDBDao();
                // All rows are loaded into memory and filtered in Java: a row of that user with
                // priority null or 0 is deleted, one with priority 1 is kept.
                List<FeedActivityDB> listFeeds = feedActivityDao.loadAll();
                for (int i = 0; i < listFeeds.size(); i++) {
                    FeedActivityDB feed = listFeeds.get(i);
                    if (feed != null && feed.getUserName().equals(userNameParam)) {
                        if (feed.getPriority() == null || feed.getPriority() == 0) {
                            feedActivityDao.delete(feed);
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void deletePriorityFeed(final Long feedIdToDelete) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Remove feed from ID
                AbstractDao<FeedActivityDB, Long> feedActivityDao =
                        MHGreenDao.getDaoSession(mContext).getFeedActivityDBDao();
                // load returns null when no row has that key, so an unknown id does nothing.
                FeedActivityDB feed = feedActivityDao.load(feedIdToDelete);
                if (feed != null) {
                    feedActivityDao.delete(feed);
                }
            }
        }).start();
    }

    @Override
    public void getFeeds(final LoadFeedsCallback callback,
                         final String userName) {
        // Only feeds that are not marked as deleted
        final String querySql = "`id` IN " +
                "(" +
                " SELECT id FROM FEED_ACTIVITY_DB F WHERE " +
                "NOT EXISTS( SELECT id from FEED_ACTIVITY_DELETED FD where F.id=FD.id)" +
                ")";

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Feed> processedList = new ArrayList<Feed>();

                AbstractDao<FeedActivityDB, Long> feedActivityDao =
                        MHGreenDao.getDaoSession(mContext).getFeedActivityDBDao();
                QueryBuilder<FeedActivityDB> qb = feedActivityDao.queryBuilder();
                qb.where(new WhereCondition.StringCondition(querySql));
                // greenDAO queries belong to the thread that built them; forCurrentThread gives
                // one usable on this worker thread.
                List<FeedActivityDB> resultDBList = qb.build().forCurrentThread().list();

                if (resultDBList != null) {
                    processedList = proccessResponse(resultDBList);
                }

                final List<Feed> finalFeedList = processedList;
                // The callback always runs, on the Handler's thread, with an empty list when no
                // row matched, and both flags false.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(finalFeedList, false, false);
                    }
                });
            }
        }).start();
    }

    private Feed parseFromJSON(String json) {
        return new Gson().fromJson(json, Feed.class);
    }

    /**
     * Keeps row order; Gson returns null for a null JSON string, so such a row adds a null entry.
     */
    private List<Feed> proccessResponse(List<FeedActivityDB> resultDBList) {
        List<Feed> processedList = new ArrayList<Feed>();
        if(resultDBList != null) {
            for (int i = 0; i < resultDBList.size(); i++) {
                Feed singleFeed = parseFromJSON(resultDBList.get(i).getFeedJson());
                processedList.add(singleFeed);
            }
        }
        return processedList;
    }

    public void refreshFeeds() {
        // No need for a refresh in the local storage
    }
}
