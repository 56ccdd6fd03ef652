/*
 * A NonBlockingException whose user-facing text is fixed at construction.
 */
package com.mirovel.android.tebyatirim.exceptions

class NotConnectedException : NonBlockingException("Sunucuya ulaşılamadı, internet bağlantınızı kontrol edip, tekrar deneyiniz")
