/*
 * Lets the Hilt component inject an ExternalActionsViewPagerFragment's members, called from
 * Hilt_ExternalActionsViewPagerFragment.inject.
 */
package com.mivonex.hemophilia.feed.fragment;

public interface ExternalActionsViewPagerFragment_GeneratedInjector {
  void injectExternalActionsViewPagerFragment(
      ExternalActionsViewPagerFragment externalActionsViewPagerFragment);
}
