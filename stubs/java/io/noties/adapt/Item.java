// Stand-in for io.noties.adapt.Item (Adapt 4, which Maven Central does not serve): an entry of a
// list shown by Adapt, with the members the app calls. Written from the app's callers.
package io.noties.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public abstract class Item<H extends Item.Holder> {

    /** An id derived from the given values. */
    public static long hash(Object... args) {
        return Arrays.deepHashCode(args);
    }

    private final long id;

    protected Item(long id) {
        this.id = id;
    }

    public long id() {
        return id;
    }

    public abstract H createHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract void bind(H holder);

    /** The view an item is bound to. */
    public static class Holder {

        private final View itemView;

        public Holder(View itemView) {
            this.itemView = itemView;
        }

        public View itemView() {
            return itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V requireView(int id) {
            final View view = itemView.findViewById(id);
            if (view == null) {
                throw new IllegalStateException("No view with id 0x" + Integer.toHexString(id) + " in " + itemView);
            }
            return (V) view;
        }
    }
}
