/*
 * Views receive their presenter through setPresenter, typed to a BasePresenter subtype.
 */
package com.mivonex.hemophilia.feed;

public interface BaseView<T extends BasePresenter> {
    void setPresenter(T presenter);
}
