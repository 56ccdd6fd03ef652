package com.mirovel.android.core.modulesportal.symbolsearch;

/**
 * What a symbol search returns for a query shorter than the minimum length: every symbol the
 * filter accepts, or nothing.
 */
public enum ResultPolicy {
    RETURN_ALL,
    RETURN_EMPTY
}
