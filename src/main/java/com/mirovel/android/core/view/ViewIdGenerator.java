package com.mirovel.android.core.view;

import android.view.View;

/** Ids for views made in code, unique in the app and not clashing with aapt ids. */
public final class ViewIdGenerator {

    private ViewIdGenerator() {
    }

    public static int generateViewId() {
        return View.generateViewId();
    }
}
