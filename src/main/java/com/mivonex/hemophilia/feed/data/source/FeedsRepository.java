/*
 * Combines a remote source, a local source and an in-memory map keyed by feed id into one feed
 * source. A read first answers from the memory map or the local source, then asks the remote
 * source, so a callback may receive onSuccess more than once. Remote results refill the map and,
 * for non-paginated loads, replace the user's stored feeds. Every answer is read back from the map
 * and filtered by user and priority in getFeedFromUser. The two in-flight flags decide which
 * errors or empty local results reach the caller.
 */
package com.mivonex.hemophilia.feed.data.source;

import com.mivonex.hemophilia.feed.RequestError;
import com.mivonex.hemophilia.feed.domain.model.activity.Feed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import dagger.internal.Preconditions;

@Singleton
public class FeedsRepository implements FeedsDataSource {
    /**
     * Set by every constructor call, so the latest instance wins. The two-argument getInstance
     * returns the existing instance and ignores its arguments.
     */
    private static FeedsRepository INSTANCE = null;
    /**
     * Priority levels 2 and 1, which getFeedFromUser tests as literals; a priority-0 feed is
     * returned only for its own user.
     */
    public static final int PRIORITY_MAX = 2;
    public static final int PRIORITY_MEDIUM = 1;
    public static final String TAG = "FEED_REPOSITORY";
    /**
     * Lazily created synchronized LinkedHashMap. A feed saved again with the same id replaces the
     * earlier entry.
     */
    Map<Long, Feed> mCachedTasks;
    boolean mCacheIsDirty = false;
    private final FeedsDataSource mFeedsLocalDataSource;
    private final FeedsDataSource mFeedsRemoteDataSource;
    /**
     * While true, getFeedsFromLocal returns without answering, so the remote source is the only
     * responder.
     */
    boolean mIsPagination = false;
    /**
     * Each of these two flags is set before its source's call and cleared in that source's
     * callbacks. Each side checks the other's flag to hold back errors while the other may still
     * answer.
     */
    boolean isGettingDataFromLocal = false;
    boolean isGettingDataFromRemote = false;


    public FeedsRepository(FeedsDataSource feedsRemoteDataSource, FeedsDataSource feedsLocalDataSource) {
        this.mFeedsRemoteDataSource = Preconditions.checkNotNull(feedsRemoteDataSource);
        this.mFeedsLocalDataSource = Preconditions.checkNotNull(feedsLocalDataSource);
        INSTANCE = this;
    }

    public static synchronized FeedsRepository getInstance(FeedsDataSource feedsRemoteDataSource, FeedsDataSource feedsLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new FeedsRepository(feedsRemoteDataSource, feedsLocalDataSource);
        }
        return INSTANCE;
    }

    public static FeedsRepository getInstance() {
        return INSTANCE;
    }

    public static synchronized void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Empties all three stores and also resets the remote source's pagination id.
     */
    public void invalidateCache() {
        deleteAllFeeds();
        if (mFeedsRemoteDataSource != null) {
            mFeedsRemoteDataSource.resetIdPagination();
        }
    }

    public void resetIdPagination() {
    }

    @Override
    public void deleteFeedsFromUser(String user) {

    }

    /**
     * Only marks the cache dirty; refreshCache clears the mark when it stores a non-empty batch.
     */
    public void refreshFeeds() {
        this.mCacheIsDirty = true;
    }

    /**
     * The local answer is requested before the remote one, so the caller may see cached data first
     * and remote data later through the same callback.
     */
    public void getFeeds(LoadFeedsCallback callback, String user) {
        Preconditions.checkNotNull(callback);
        getFeedsFromLocal(callback, user);
        getFeedsFromRemoteDataSource(callback, user);
    }

    /**
     * The flag is kept here for getFeedsFromLocal and also forwarded to the remote source.
     */
    public void setIsPaginated(boolean isPaginated) {
        this.mIsPagination = isPaginated;
        if (mFeedsRemoteDataSource != null) {
            mFeedsRemoteDataSource.setIsPaginated(isPaginated);
        }
    }


    /**
     * Rejects a null id. Returns null when the cache is missing, empty or has no entry for that
     * id.
     */
    public Feed getFeedWithId(Long FeedId) {
        Preconditions.checkNotNull(FeedId);
        if (mCachedTasks == null || mCachedTasks.isEmpty()) {
            return null;
        }
        return mCachedTasks.get(FeedId);
    }

    /**
     * Writes to the remote source, then the local source, then memory.
     */
    public void saveFeed(Feed task) {
        Preconditions.checkNotNull(task);
        this.mFeedsRemoteDataSource.saveFeed(task);
        this.mFeedsLocalDataSource.saveFeed(task);
        if (mCachedTasks == null) {
            mCachedTasks = Collections.synchronizedMap(new LinkedHashMap());
        }
        mCachedTasks.put(task.getId(), task);
    }

    /**
     * Each feed is saved through saveFeed. Pagination is then switched off so getFeedsFromLocal
     * may answer from the updated memory map instead of returning silently.
     */
    public void saveFeedList(LoadFeedsCallback callback, List<Feed> feedList, String user) {
        if (feedList != null && feedList.size() > 0) {
            int i = 0;
            while (i < feedList.size()) {
                saveFeed(feedList.get(i));
                i++;
            }
        }
        mIsPagination = false;
        getFeedsFromLocal(callback, user);
    }

    /**
     * Removing the feed from memory first keeps later cache reads from returning it.
     */
    public void deletePriorityFeed(Long id) {
        if (mCachedTasks != null) {
            mCachedTasks.remove(id);
        }
        this.mFeedsLocalDataSource.deletePriorityFeed(id);
        this.mFeedsRemoteDataSource.deletePriorityFeed(id);
    }

    /**
     * Leaves a non-null empty map, so the next local read finds nothing in memory and falls
     * through to the local source.
     */
    public void deleteAllFeeds() {
        this.mFeedsRemoteDataSource.deleteAllFeeds();
        this.mFeedsLocalDataSource.deleteAllFeeds();
        if (mCachedTasks == null) {
            mCachedTasks = Collections.synchronizedMap(new LinkedHashMap());
        }
        mCachedTasks.clear();
    }

    // 查询远程数据源，更新缓存和本地数据库
    private void getFeedsFromRemoteDataSource(LoadFeedsCallback callback, String user) {

        // Set before the request so that a local callback arriving meanwhile holds back an empty
        // result or an error.
        this.isGettingDataFromRemote = true;

        this.mFeedsRemoteDataSource.getFeeds(new LoadFeedsCallback() {
            public void onSuccess(List<Feed> tasks, boolean isAllDataLoaded, boolean isPaginated) {
                // When the source reports a non-paginated load, the user's priority-0 feeds leave
                // the cache before the data is added, and the user's stored feeds are replaced.
                FeedsRepository.this.refreshCache(tasks, !isPaginated, user);

                if(!isPaginated){
                    // Only full loads overwrite the user's stored feeds; pages just extend the
                    // memory map.
                    refreshDatabaseDataSource(tasks, user);
                }

                // 从缓存中重新获取过滤后的数据
                List<Feed> feeds = FeedsRepository.this.getFeedsFromMemoryCache(user);

                callback.onSuccess(feeds, isAllDataLoaded, isPaginated);

                // Cleared only after the callback, so the caller runs while the remote flag is
                // still set.
                FeedsRepository.this.isGettingDataFromRemote = false;
            }

            public void onError(RequestError error) {
                FeedsRepository.this.isGettingDataFromRemote = false;
                // A remote failure is reported only when no local read is pending; otherwise the
                // local answer stands in for it.
                if (!FeedsRepository.this.isGettingDataFromLocal) {
                    callback.onError(error);
                }
            }
        }, user);
    }

    // 首先查看本地数据，
    private void getFeedsFromLocal(LoadFeedsCallback callback, String user) {
        // There are three paths. With a map and no pagination, a non-empty filtered result answers
        // at once with both flags false. During pagination nothing is returned. Otherwise,
        // including when the filtered cache is empty, the local source is queried.
        if (this.mCachedTasks != null && !this.mIsPagination) {
            // 查看本地是否有数据
            List<Feed> result = getFeedsFromMemoryCache(user);
            if (result != null && result.size() > 0) {
                callback.onSuccess(result, false, false);
                return;
            }
        } else if (this.mIsPagination) {
            return;
        }

        getFeedsFromLocalDataSource(callback, user);
    }

    private void getFeedsFromLocalDataSource(LoadFeedsCallback callback, String user) {
        this.isGettingDataFromLocal = true;
        this.mFeedsLocalDataSource.getFeeds(new LoadFeedsCallback() {
            public void onSuccess(List<Feed> tasks, boolean isAllDataLoaded, boolean isPaginated) {
                FeedsRepository.this.isGettingDataFromLocal = false;
                // Local rows are merged into memory without removing anything first.
                FeedsRepository.this.refreshCache(tasks, false, user);
                // 这里会自动进行过滤
                List<Feed> result = FeedsRepository.this.getFeedsFromMemoryCache(user);
                // An empty result is passed on only when no remote request is pending, so an empty
                // list does not come before the remote answer.
                if ((result != null && result.size() > 0) || !FeedsRepository.this.isGettingDataFromRemote) {
                    callback.onSuccess(result, isAllDataLoaded, isPaginated);
                }
            }

            public void onError(RequestError error) {
                FeedsRepository.this.isGettingDataFromLocal = false;
                if (!FeedsRepository.this.isGettingDataFromRemote) {
                    callback.onError(error);
                }
            }
        }, user);
    }

    /**
     * The boolean here means replace: when it is true and tasks is non-empty, the user's
     * priority-0 feeds are removed before the new ones are put. Null or empty batches leave the
     * map and the dirty flag untouched.
     */
    private void refreshCache(List<Feed> tasks, boolean isPaginated, String user) {
        if (mCachedTasks == null) {
            mCachedTasks = Collections.synchronizedMap(new LinkedHashMap());
        }
        if (tasks != null && tasks.size() > 0) {
            if (isPaginated) {
                // 将缓存的数据，无优先级的去除
                removeFromCacheFeedUserNOPriority(user);
            }
            for (Feed task : tasks) {
                mCachedTasks.put(task.getId(), task);
            }
            this.mCacheIsDirty = false;
        }

    }

    // 将动态保存到本地数据库;
    private void refreshDatabaseDataSource(List<Feed> tasks, String user) {
        // Empty batches keep the stored feeds. Otherwise the user's stored feeds are deleted and
        // the batch is saved with no callback.
        if (tasks != null && tasks.size() > 0) {
            // 将老数据删除
            this.mFeedsLocalDataSource.deleteFeedsFromUser(user);
            this.mFeedsLocalDataSource.saveFeedList(null, tasks, user);
        }
    }

    //获取订阅列表
    private List<Feed> getFeedsFromMemoryCache(String user) {
        return OrderFeedsByID(user);
    }

    // 将缓存内优先级为0，但用户也是这个用户则删除
    private void removeFromCacheFeedUserNOPriority(String user) {
        // Works on a copy of the values so entries can be removed from the map during the loop.
        List<Feed> feedTemp = new ArrayList(mCachedTasks.values());
        feedTemp = getFeedFromUser(feedTemp, user);

        // 优先级为0的则删除
        for (Feed feed : feedTemp) {
            if (feed.getPriority() == 0) {
                mCachedTasks.remove(feed.getId());
            }
        }
    }

    // 对feeds按照用户和优先级最终进行过滤
    private List<Feed> OrderFeedsByID(String userName) {
        List<Feed> result;
        // A missing or empty cache gives a new empty list, never null.
        if (this.mCachedTasks == null || this.mCachedTasks.size() <= 0) {
            return new ArrayList();
        }
        result = new ArrayList(this.mCachedTasks.values());
        return getFeedFromUser(result, userName);
    }

    /**
     * A null or empty user yields an empty list. Otherwise the medium list collects this user's
     * priority-0 feeds plus priority-1 feeds of any user, and the max list collects priority-2
     * feeds of any user; other priorities are dropped. If any priority-2 feed exists, only the one
     * with the highest id is returned. Example: ids 5 (this user, 0), 9 (other, 1) and 3 (other,
     * 0) give [9, 5]; adding id 7 (other, 2) gives [7].
     */
    private List<Feed> getFeedFromUser(List<Feed> tasks, String user) {
        List<Feed> listMedium = new ArrayList();
        List<Feed> listMax = new ArrayList();
        List<Feed> result;
        if (!(tasks == null || tasks.size() <= 0 || user == null || ("").equals(user))) {
            for (int i = 0; i < tasks.size(); i++) {
                // 如果检索到用户没有优先级，则放在 介质列表中。
                if (user.equals(((Feed) tasks.get(i)).getUserName()) && ((Feed) tasks.get(i)).getPriority() == 0) {
                    listMedium.add((Feed) tasks.get(i));
                }
                // 如果优先级不为0
                // 将其分类放在各自阵营列表之中
                if (((Feed) tasks.get(i)).getPriority() > 0) {
                    if (((Feed) tasks.get(i)).getPriority() == 2) {
                        listMax.add((Feed) tasks.get(i));
                    } else if (((Feed) tasks.get(i)).getPriority() == 1) {
                        listMedium.add((Feed) tasks.get(i));
                    }
                }

            }
        }
        Comparator idReverseComparator = new FeedComparator();
        /**
         * 最大优先级列表
         * */
        if (listMax.size() > 0) {
            Collections.sort(listMax, idReverseComparator);
            result = new ArrayList();
            result.add((Feed) listMax.get(0));
            return result;
        }


        Collections.sort(listMedium, idReverseComparator);
        return listMedium;
    }

    /**
     * Orders feeds by id from highest to lowest by comparing the second argument's id with the
     * first's.
     */
    public class FeedComparator implements Comparator<Feed> {
        public int compare(Feed object1, Feed object2) {
            Long id1 = Long.valueOf(object2.getId());
            return id1.compareTo(Long.valueOf(object1.getId()));
        }
    }
}
