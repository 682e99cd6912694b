// Stand-in for io.noties.adapt.Adapt (Adapt 4, which Maven Central does not serve): shows a list of
// items. Written from the app's callers.
package io.noties.adapt;

import androidx.recyclerview.widget.RecyclerView;

import io.noties.adapt.recyclerview.AdaptRecyclerView;

import java.util.List;

public interface Adapt {

    static Adapt init(RecyclerView recyclerView) {
        return AdaptRecyclerView.init(recyclerView);
    }

    void setItems(List<? extends Item<?>> items);
}
