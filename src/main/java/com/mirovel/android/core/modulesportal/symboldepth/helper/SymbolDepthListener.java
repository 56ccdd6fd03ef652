package com.mirovel.android.core.modulesportal.symboldepth.helper;

import app.resources2.service.request.ResponseStatus;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData;

/**
 * Receives a symbol's order book on a background thread: each refresh (NOT_AUTHORIZED, with empty
 * data, when the licence does not allow depth), and onComplete when the updates stop.
 */
public interface SymbolDepthListener {

    void onDepth(ResponseStatus requestResult, SymbolDepthData symbolDepth);

    void onComplete();
}
