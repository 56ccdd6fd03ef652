/*
 * A fixed-message NonBlockingException: callers pass nothing and always get the same text.
 */
package com.mirovel.android.tebyatirim.exceptions

class CannotReachServerException : NonBlockingException("Sunucuya ulaşılamadı, lütfen tekrar deneyiniz")
