package sdk.core.android.base.common.collection;

/** An item that an {@link IndexedList} can find by its index key. */
public interface Indexable {
    String getIndex();
}
