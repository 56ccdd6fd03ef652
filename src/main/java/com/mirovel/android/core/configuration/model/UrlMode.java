package com.mirovel.android.core.configuration.model;

/**
 * Which server environment the app talks to.
 */
public enum UrlMode {
    DEV,
    TEST,
    PROD,
    RELEASE
}
