package com.mirovel.android.tebyatirim.modules.login

/**
 * Adds nothing to BaseOtpView, so the OTP subcomponent binds a view of its own type.
 */
interface OtpView : BaseOtpView
