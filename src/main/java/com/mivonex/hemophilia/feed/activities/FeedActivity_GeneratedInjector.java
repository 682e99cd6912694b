/*
 * Hilt_FeedActivity casts its component to this type and calls injectFeedActivity on itself.
 */
package com.mivonex.hemophilia.feed.activities;

public interface FeedActivity_GeneratedInjector {
  void injectFeedActivity(FeedActivity feedActivity);
}
