/*
 * Drives the feed screen: load requests go through the use-case handler with GetFeeds, and the
 * asynchronous callback updates the view only while the view reports itself active. The
 * constructor registers this presenter with the view, so the view holds it from creation.
 * mIsRequestingFeeds marks a request in flight from the start of loadFeeds until either callback
 * runs. Saving goes straight to the repository singleton, and its callback uses the same empty,
 * non-empty and error handling as loading.
 */
package com.mivonex.hemophilia.feed.activities;

import com.mivonex.hemophilia.feed.RequestError;
import com.mivonex.hemophilia.feed.UseCase;
import com.mivonex.hemophilia.feed.UseCaseHandler;
import com.mivonex.hemophilia.feed.data.source.FeedsDataSource;
import com.mivonex.hemophilia.feed.data.source.FeedsRepository;
import com.mivonex.hemophilia.feed.domain.model.activity.Feed;
import com.mivonex.hemophilia.feed.domain.usecase.GetFeeds;

import java.util.List;

import dagger.internal.Preconditions;

public class FeedPresenter implements FeedContract.Presenter {
    private final FeedContract.View mFeedsView;
    private final GetFeeds mGetFeeds;
    /**
     * True between loadFeeds and the matching onSuccess or onError. Overlapping loads share it, so
     * the first callback to arrive clears it.
     */
    private boolean mIsRequestingFeeds = false;
    private final UseCaseHandler mUseCaseHandler;

    public FeedPresenter(UseCaseHandler useCaseHandler, FeedContract.View feedsView, GetFeeds getFeeds) {
        this.mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler, "usecaseHandler cannot be null");
        this.mFeedsView = Preconditions.checkNotNull(feedsView, "tasksView cannot be null!");
        this.mGetFeeds = Preconditions.checkNotNull(getFeeds, "getFeed cannot be null!");
        this.mFeedsView.setPresenter(this);
    }

    /**
     * Initial load with no pagination, a refresh requested and an empty user name; the loading
     * indicator is shown through the public overload.
     */
    public void start() {
        loadFeeds(false, true, "");
    }

    /**
     * showLoadingUI decides whether the indicator is shown here and hidden on success. Errors are
     * hidden before dispatch so a stale error does not stay visible while the new request runs.
     */
    private void loadFeeds(boolean isPagination, boolean isRefresh, boolean showLoadingUI, String user) {
        this.mIsRequestingFeeds = true;
        this.mFeedsView.hideErrors();
        if (showLoadingUI) {
            this.mFeedsView.setLoadingIndicator(true);
        }
        // Pagination, refresh and user reach the use case as one RequestValues object, and results
        // return through the anonymous callback below.
        this.mUseCaseHandler.execute(this.mGetFeeds, new GetFeeds.RequestValues(isPagination, isRefresh, user), new UseCase.UseCaseCallback<GetFeeds.ResponseValue>() {
            public void onSuccess(GetFeeds.ResponseValue response) {
                FeedPresenter.this.mIsRequestingFeeds = false;
                List<Feed> requestTasks = response.getTasks();
                // Results that arrive after the view becomes inactive are dropped, but the
                // in-flight flag above is still cleared.
                if (FeedPresenter.this.mFeedsView.isActive()) {
                    if (showLoadingUI) {
                        FeedPresenter.this.mFeedsView.hideLoadingIndicator();
                    }
                    FeedPresenter.this.mFeedsView.isAllDataLoaded(response.isAllDataLoaded());
                    FeedPresenter.this.mFeedsView.hideErrors();
                    FeedPresenter.this.processFeeds(requestTasks);
                }
            }

            // The error path hides the indicator even when showLoadingUI was false, then picks the
            // message from the error code.
            public void onError(GetFeeds.ResponseValue response) {
                FeedPresenter.this.mIsRequestingFeeds = false;
                if (FeedPresenter.this.mFeedsView.isActive()) {
                    FeedPresenter.this.mFeedsView.hideLoadingIndicator();
                    FeedPresenter.this.proccessError(response);
                }
            }
        });
    }

    /**
     * An empty list goes to showNoFeeds instead of showFeeds. requestTasks must not be null, or
     * isEmpty throws.
     */
    private void processFeeds(List<Feed> requestTasks) {
        if (requestTasks.isEmpty()) {
            processEmptyFeeds();
        } else {
            this.mFeedsView.showFeeds(requestTasks);
        }
    }

    private void processEmptyFeeds() {
        this.mFeedsView.showNoFeeds();
    }

    public boolean isRequestingFeeds() {
        return this.mIsRequestingFeeds;
    }

    /**
     * A missing error or any code other than 1000 shows the generic loading error; only code 1000
     * shows the no-connection message. Example: code 500 gives showLoadingFeedsError.
     */
    private void proccessError(GetFeeds.ResponseValue response) {
        if (response.getError() == null || response.getError().getCodeError() != 1000) {
            this.mFeedsView.showLoadingFeedsError();
        } else {
            this.mFeedsView.showNoInternetConnection();
        }
    }

    /**
     * Public entry point; it always shows the loading indicator.
     */
    public void loadFeeds(boolean isPagination, boolean isRefresh, String user) {
        loadFeeds(isPagination, isRefresh, true, user);
    }

    /**
     * Does nothing when no repository instance exists yet. The repository saves each feed and
     * answers from its cache or local source. That answer is shown like a load result, and errors
     * follow the same 1000 rule as proccessError.
     */
    public void saveFeedsOnRepository(List<Feed> feedList, String userName) {
        if (FeedsRepository.getInstance() != null) {
            FeedsRepository.getInstance().saveFeedList(new FeedsDataSource.LoadFeedsCallback() {
                public void onSuccess(List<Feed> tasks, boolean isAllDataLoaded, boolean isPaginated) {
                    if (FeedPresenter.this.mFeedsView.isActive()) {
                        FeedPresenter.this.processFeeds(tasks);
                    }
                }

                public void onError(RequestError error) {
                    if (FeedPresenter.this.mFeedsView.isActive()) {
                        FeedPresenter.this.mFeedsView.hideLoadingIndicator();
                        if (error == null || error.getCodeError() != 1000) {
                            FeedPresenter.this.mFeedsView.showLoadingFeedsError();
                        } else {
                            FeedPresenter.this.mFeedsView.showNoInternetConnection();
                        }
                    }
                }
            }, feedList, userName);
        }
    }
}
