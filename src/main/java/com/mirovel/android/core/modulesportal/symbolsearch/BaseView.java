package com.mirovel.android.core.modulesportal.symbolsearch;

/**
 * What a symbol search lists when its query is shorter than the minimum length: every symbol the
 * filter accepts, nothing, the suggested symbols or the user's search history. SUGGESTIONS is
 * listed even for a longer query.
 */
public enum BaseView {
    RETURN_ALL,
    RETURN_EMPTY,
    SUGGESTIONS,
    SEARCH_HISTORY
}
