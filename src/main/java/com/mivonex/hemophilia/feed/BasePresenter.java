/*
 * Marker type for presenters; it declares nothing and only bounds BaseView's type parameter.
 */
package com.mivonex.hemophilia.feed;

public interface BasePresenter {
}
