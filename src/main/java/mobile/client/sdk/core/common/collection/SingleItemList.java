/*
 * Fixed list view of one item on top of AbstractList: size() is 1, and get(0) returns the stored
 * item, which may be null.
 */
package mobile.client.sdk.core.common.collection;

import java.util.AbstractList;

/** An unmodifiable list holding exactly one item. */
public class SingleItemList<T> extends AbstractList<T> {

    private final T item;

    public SingleItemList(T item) {
        this.item = item;
    }

    @Override
    public T get(int index) {
        // Any index but 0, negative ones included, throws.
        if (index != 0) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: 1");
        }
        return item;
    }

    @Override
    public int size() {
        return 1;
    }
}
