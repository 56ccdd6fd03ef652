package com.mirovel.android.core.modulesportal.marketandmypage.mypageedit;

import com.mirovel.android.core.configuration.model.Symbol;

import java.util.List;

/**
 * Receives the symbols of the watch list that {@code MyPageEditHelper} edits.
 */
public interface MyPageEditCallback {
    void onSymbolsLoaded(List<Symbol> list);
}
