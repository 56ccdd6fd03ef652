package com.mirovel.android.core.modulesportal.marketandmypage.mypage;

import java.util.List;

/**
 * Answers of {@code MultiMyPageHelper}: the names of the user's watch lists, and the outcome of
 * saving them (a listener that never saves need not handle those).
 */
public interface MultiMyPageCallback {
    default void onSaveSuccess() {
    }

    default void onSaveListDuplicationError() {
    }

    default void onSaveListEmptyError() {
    }

    void onListLoaded(List<String> list);
}
