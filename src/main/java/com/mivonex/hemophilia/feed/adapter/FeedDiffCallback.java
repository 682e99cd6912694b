/*
 * Supplies DiffUtil with the rules for comparing two snapshots of Feed items, so a RecyclerView
 * adapter can apply small change events instead of a full refresh. Two items count as the same
 * entry when their ids match, and as unchanged when equals holds.
 */
package com.mivonex.hemophilia.feed.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.mivonex.hemophilia.feed.domain.model.activity.Feed;

import java.util.List;

public class FeedDiffCallback extends DiffUtil.Callback {

    List<Feed> oldFeeds;

    List<Feed> newFeeds;

    /**
     * The new list comes first and the old list second, the reverse of the field order, so callers
     * must pass the arguments in this order.
     */
    public FeedDiffCallback(List<Feed> newFeeds, List<Feed> oldFeeds) {
        this.newFeeds = newFeeds;
        this.oldFeeds = oldFeeds;
    }

    @Override
    public int getOldListSize() {
        return oldFeeds.size();
    }

    @Override
    public int getNewListSize() {
        return newFeeds.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldFeeds.get(oldItemPosition).getId() == newFeeds.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldFeeds.get(oldItemPosition).equals(newFeeds.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
