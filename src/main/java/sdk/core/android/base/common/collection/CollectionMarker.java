package sdk.core.android.base.common.collection;

/** Marks a type whose instances stand for a collection entry rather than carry data of their own. */
public interface CollectionMarker {
}
