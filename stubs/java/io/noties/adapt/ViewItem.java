// Stand-in for the Adapt 4 item (io.noties.adapt, which Maven Central does not serve) whose view
// the item creates itself in createView. Written from the app's callers.
package io.noties.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewItem extends Item<Item.Holder> {

    protected ViewItem(long id) {
        super(id);
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup parent);

    @Override
    public Item.Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Item.Holder(createView(inflater, parent));
    }

    @Override
    public void bind(Item.Holder holder) {
    }
}
