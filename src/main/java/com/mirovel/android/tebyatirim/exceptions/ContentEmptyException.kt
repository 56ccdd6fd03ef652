/*
 * A NonBlockingException with one fixed user-facing message and no constructor arguments.
 */
package com.mirovel.android.tebyatirim.exceptions

class ContentEmptyException : NonBlockingException("İçerik bulunamadı. Lütfen tekrar deneyiniz.")
