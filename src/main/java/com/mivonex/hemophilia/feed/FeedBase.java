/*
 * Empty abstract class that declares no fields and no methods.
 */
package com.mivonex.hemophilia.feed;

public abstract class FeedBase {
}
