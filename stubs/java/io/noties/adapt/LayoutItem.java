// Stand-in for io.noties.adapt.LayoutItem (Adapt 4, which Maven Central does not serve): an item
// whose view is inflated from a layout resource. Written from the app's callers.
package io.noties.adapt;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class LayoutItem extends Item<Item.Holder> {

    private final int layout;

    protected LayoutItem(long id, int layout) {
        super(id);
        this.layout = layout;
    }

    @Override
    public Item.Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Item.Holder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void bind(Item.Holder holder) {
    }
}
