package com.mivonex.hemophilia.utils.views.adapt;

import io.noties.adapt.d_2;
import io.noties.adapt.f_2;

public final class EmptyItem extends f_2 {
    public EmptyItem(int viewType) {
        // Identity is derived from the view type; every instance inflates the item_empty layout.
        super(d_2.hash(viewType), com.mivonex.hemophilia.R.layout.item_empty);
    }
}
