/*
 * Dagger module that creates a SmartKeyManager from the activity, the user settings and the URL
 * settings. The provider has no scope, so every injection gets its own instance.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.app.Activity
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import com.mirovel.android.tebyatirim.model.login.SmartKeyManager
import dagger.Module
import dagger.Provides

@Module
class SmartKeyFactoryModule {

    @Provides
    fun provideSmartKeyHelper(
        userProperty: UserProperty, activity: Activity,
        urlProperty: UrlProperty
    ): SmartKeyManager {
        return SmartKeyManager(activity, userProperty, urlProperty)
    }
}
