/*
 * Contract for the feed sources the repository combines. Reads report through LoadFeedsCallback,
 * writes and deletes work by feed or by user, and pagination controls serve sources that page
 * their results.
 */
package com.mivonex.hemophilia.feed.data.source;

import com.mivonex.hemophilia.feed.RequestError;
import com.mivonex.hemophilia.feed.domain.model.activity.Feed;

import java.util.List;

public interface FeedsDataSource {

    // 加载一组个人订阅动态的回调
    interface LoadFeedsCallback {
        /**
         * isAllDataLoaded and isPaginated describe the batch; the repository passes a remote
         * source's values on unchanged.
         */
        void onSuccess(List<Feed> tasks, boolean isAllDataLoaded, boolean isPaginated);
        void onError(RequestError error);
    }

    void getFeeds(LoadFeedsCallback callback, String user);

    void deleteAllFeeds();

    void deletePriorityFeed(Long FeedId);

    void deleteFeedsFromUser(String user);

    void saveFeed(Feed task);

    void saveFeedList(LoadFeedsCallback callback, List<Feed> tasks, String user);

    void resetIdPagination();

    void setIsPaginated(boolean isPaginated);
}
