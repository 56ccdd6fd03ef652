package com.mirovel.android.tebyatirim.modules.login

/**
 * Adds nothing to LoginView3, so the OTP subcomponent binds a view of its own type.
 */
interface OtpView : LoginView3
