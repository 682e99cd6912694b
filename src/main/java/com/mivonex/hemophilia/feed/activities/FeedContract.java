/*
 * Pairs the feed screen's view and presenter. The presenter loads or saves feeds and reports back
 * through View calls for loading state, results, empty lists and errors. isActive lets it skip
 * updates once the view is gone.
 */
package com.mivonex.hemophilia.feed.activities;

import com.mivonex.hemophilia.feed.BasePresenter;
import com.mivonex.hemophilia.feed.BaseView;
import com.mivonex.hemophilia.feed.domain.model.activity.Feed;

import java.util.List;

public interface FeedContract {
    interface View extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        void showFeeds(List<Feed> feedList);

        void showNoFeeds();

        void hideErrors();

        void showLoadingFeedsError();

        boolean isActive();

        void hideLoadingIndicator();

        void isAllDataLoaded(boolean state);

        void showNoInternetConnection();
    }

    interface Presenter extends BasePresenter {
        void loadFeeds(boolean forceUpdate, boolean clearCache, String userName);

        void saveFeedsOnRepository(List<Feed> list, String userName);

        boolean isRequestingFeeds();
    }
}
