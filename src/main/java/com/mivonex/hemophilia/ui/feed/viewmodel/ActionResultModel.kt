package com.mivonex.hemophilia.ui.feed.viewmodel

import com.mivonex.hemophilia.feed.domain.model.activity.Feed

/**
 * The result of a requested dynamic action: the feed entries the server returns for it.
 */
typealias ActionResultModel = List<Feed>
