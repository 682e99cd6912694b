// Stand-in for io.noties.adapt.recyclerview.AdaptRecyclerView (Adapt 4, which Maven Central does
// not serve): shows items in a RecyclerView. Written from the app's callers.
package io.noties.adapt.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdaptRecyclerView implements Adapt {

    public static AdaptRecyclerView init(RecyclerView recyclerView) {
        final AdaptRecyclerView adapt = new AdaptRecyclerView();
        recyclerView.setAdapter(adapt.adapter);
        return adapt;
    }

    private final ItemsAdapter adapter = new ItemsAdapter();
    private List<Item<?>> items = Collections.emptyList();

    private AdaptRecyclerView() {
    }

    @Override
    public void setItems(List<? extends Item<?>> items) {
        this.items = Collections.unmodifiableList(new ArrayList<Item<?>>(items));
        // Each call redraws every row through notifyDataSetChanged and never reads Item.id(),
        // unlike Adapt, which diffs the new list against the old one by id so that only rows that
        // changed are updated.
        adapter.notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final Item.Holder holder;

        ItemViewHolder(Item.Holder holder) {
            super(holder.itemView());
            this.holder = holder;
        }
    }

    /** One view type per item class; the holder of a type is created by the last item seen of it. */
    private class ItemsAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private final Map<Class<?>, Integer> viewTypes = new HashMap<>();
        private final Map<Integer, Item<?>> creators = new HashMap<>();

        @Override
        public int getItemViewType(int position) {
            final Item<?> item = items.get(position);
            Integer type = viewTypes.get(item.getClass());
            if (type == null) {
                type = viewTypes.size();
                viewTypes.put(item.getClass(), type);
            }
            creators.put(type, item);
            return type;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final Item<?> item = creators.get(viewType);
            return new ItemViewHolder(item.createHolder(LayoutInflater.from(parent.getContext()), parent));
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
            final Item item = items.get(position);
            item.bind(viewHolder.holder);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
