/*
 * Provides a SmartKeyManager built from the current activity and the user and URL properties. With
 * no scope, each injection point receives a separate instance.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.app.Activity
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import com.mirovel.android.tebyatirim.model.login.SmartKeyManager
import dagger.Module
import dagger.Provides

@Module
class SmartKeyModule {

    @Provides
    fun provideSmartKeyHelper(
        activity: Activity, userProperty: UserProperty,
        urlProperty: UrlProperty
    ): SmartKeyManager {
        return SmartKeyManager(activity, userProperty, urlProperty)
    }

}
