package com.mirovel.android.tebyatirim.modules.login

/**
 * Adds nothing to BaseLoginView. It exists so the password flow binds a view type of its own.
 */
interface PasswordLoginView : BaseLoginView
