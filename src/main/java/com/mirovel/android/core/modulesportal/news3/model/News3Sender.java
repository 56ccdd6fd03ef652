package com.mirovel.android.core.modulesportal.news3.model;

/**
 * The sender of a news item (for disclosure platform items, the company that sent it).
 */
public class News3Sender {
    String title;

    public String getTitle() {
        return title;
    }
}
