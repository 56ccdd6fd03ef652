package com.mirovel.android.tebyatirim.config

/**
 * The session of the logged-in user (active VIOP account in fullSymbol, user key in password)
 * under the name the VIOP order-history presenter uses.
 */
typealias AbstractSessionManager = SessionState
