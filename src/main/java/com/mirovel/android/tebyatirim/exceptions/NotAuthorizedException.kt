/*
 * Takes no arguments and always carries the same user-facing message.
 */
package com.mirovel.android.tebyatirim.exceptions

class NotAuthorizedException : NonBlockingException("Uygulama arka planda kaldığı için sayfayı güncellemenizi rica ederiz.")
