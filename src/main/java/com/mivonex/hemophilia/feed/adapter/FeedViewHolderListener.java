/*
 * Click callbacks that a feed row reports by adapter position.
 */
package com.mivonex.hemophilia.feed.adapter;

public interface FeedViewHolderListener {
    void onItemClick(int position);

    void onPrimaryActionClick(int position);

    void onSecondaryActionClick(int position);

}
