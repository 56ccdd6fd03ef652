/*
 * Builds a NotificationRepository around the given request client, with nothing else set up.
 */
package com.mirovel.android.tebyatirim.modules.notification

import com.mirovel.android.tebyatirim.config.TebRequestClient

class NotificationRepositoryFactory {
    fun create(requestHandler: TebRequestClient): NotificationRepository {
        return NotificationRepository(requestHandler)
    }
}
