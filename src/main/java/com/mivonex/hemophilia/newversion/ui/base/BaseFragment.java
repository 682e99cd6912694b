/*
 * Empty abstract fragment base; its injection and context wrapping come from Hilt_BaseFragment.
 */
package com.mivonex.hemophilia.newversion.ui.base;

public abstract class BaseFragment extends Hilt_BaseFragment {
}
