/*
 * Takes no arguments and always carries the same user-facing message.
 */
package com.mirovel.android.tebyatirim.exceptions

class ParseException : NonBlockingException("Veri işleme sırasında hata oluştu, lütfen tekrar deneyiniz")
