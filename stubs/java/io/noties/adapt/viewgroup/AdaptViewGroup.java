// Stand-in for io.noties.adapt.viewgroup.AdaptViewGroup (Adapt 4, which Maven Central does not
// serve): shows items as the children of a ViewGroup. Written from the app's callers.
package io.noties.adapt.viewgroup;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdaptViewGroup implements Adapt {

    public static AdaptViewGroup init(ViewGroup viewGroup) {
        return new AdaptViewGroup(viewGroup);
    }

    private final ViewGroup viewGroup;
    private final LayoutInflater inflater;
    private List<Item<?>> items = Collections.emptyList();

    private AdaptViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        this.inflater = LayoutInflater.from(viewGroup.getContext());
    }

    public List<Item<?>> items() {
        return items;
    }

    /**
     * Replaces the children of the view group with a newly created and bound view per item. As in
     * Adapt, items() gives the new list only once every item is bound.
     */
    @Override
    public void setItems(List<? extends Item<?>> items) {
        final List<Item<?>> list = Collections.unmodifiableList(new ArrayList<Item<?>>(items));
        viewGroup.removeAllViews();
        for (Item<?> item : list) {
            final Item.Holder holder = item.createHolder(inflater, viewGroup);
            viewGroup.addView(holder.itemView());
            bind(item, holder);
        }
        this.items = list;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(Item item, Item.Holder holder) {
        item.bind(holder);
    }
}
