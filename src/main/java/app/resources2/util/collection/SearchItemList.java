package app.resources2.util.collection;

import java.util.ArrayList;

/** A list of search results whose read past the end gives the empty item instead of throwing. */
public class SearchItemList<T> extends ArrayList<T> {

    private final T empty;

    public SearchItemList(T empty) {
        this.empty = empty;
    }

    public T getEmpty() {
        return empty;
    }

    @Override
    public T get(int index) {
        return index >= 0 && index < size() ? super.get(index) : empty;
    }
}
