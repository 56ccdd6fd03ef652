/*
 * A NonBlockingException with one fixed message, needing no constructor arguments.
 */
package com.mirovel.android.tebyatirim.exceptions

class SessionTimeoutException : NonBlockingException("Oturumunuz güvenlik gereği kapatılmıştır. Lütfen tekrar giriş yapınız.")
