/*
 * A list item that shows the item_empty layout, with its id made by hashing the view type.
 */
package com.mivonex.hemophilia.utils.views.adapt;

import io.noties.adapt.Item;
import io.noties.adapt.LayoutItem;

public final class EmptyItem extends LayoutItem {
    public EmptyItem(int viewType) {
        super(Item.hash(viewType), com.mivonex.hemophilia.R.layout.item_empty);
    }
}
