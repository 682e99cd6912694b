/*
 * Lets the Hilt component fill a ListFeedFragment's injected fields, called from
 * Hilt_ListFeedFragment.inject.
 */
package com.mivonex.hemophilia.feed.fragment;

public interface ListFeedFragment_GeneratedInjector {
  void injectListFeedFragment(ListFeedFragment listFeedFragment);
}
