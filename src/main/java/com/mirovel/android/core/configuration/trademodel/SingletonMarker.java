/*
 * Provides one shared, serializable CollectionMarker instance, INSTANCE; the private constructor
 * keeps other code from calling new on it.
 */
package com.mirovel.android.core.configuration.trademodel;

import java.io.Serializable;

import sdk.core.android.base.common.collection.CollectionMarker;

public final class SingletonMarker implements CollectionMarker, Serializable {

    public static final SingletonMarker INSTANCE = new SingletonMarker();

    private SingletonMarker() {}

}
