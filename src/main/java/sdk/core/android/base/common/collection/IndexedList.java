package sdk.core.android.base.common.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list that also finds items by their {@link Indexable#getIndex()} key. A missing position or
 * key gives the empty item passed to the constructor, never null. A later item with the same key
 * replaces the earlier one in the key lookup (both stay in the list).
 */
public class IndexedList<T extends Indexable> {
    private final T empty;
    private final List<T> items = new ArrayList<>();
    private final Map<String, T> byIndex = new HashMap<>();

    public IndexedList(T empty) {
        this.empty = empty;
    }

    public void add(T item) {
        if (item == null) return;
        items.add(item);
        byIndex.put(item.getIndex(), item);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null) return;
        for (T item : collection) add(item);
    }

    public T get(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : empty;
    }

    public T getByIndex(String index) {
        T item = index == null ? null : byIndex.get(index);
        return item != null ? item : empty;
    }

    public boolean contains(String index) {
        return index != null && byIndex.containsKey(index);
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items.clear();
        byIndex.clear();
    }

    /** A copy of the items in list order. */
    public List<T> getItems() {
        return new ArrayList<>(items);
    }
}
