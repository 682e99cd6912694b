/*
 * Declares the Hilt component method that injects the feed view pager fragment.
 */
package com.mivonex.hemophilia.ui.feed.fragment;

public interface InternalActionsViewPagerFragment_GeneratedInjector {
  void injectInternalActionsViewPagerFragment(InternalActionsViewPagerFragment fragment);
}
