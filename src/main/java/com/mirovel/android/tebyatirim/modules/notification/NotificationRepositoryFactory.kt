package com.mirovel.android.tebyatirim.modules.notification

import com.mirovel.android.tebyatirim.config.RequestHandler

internal class NotificationRepositoryFactory {
    /**
     * Each call builds a new repository; nothing is cached.
     */
    fun create(requestHandler: RequestHandler): NotificationRepository {
        return NotificationRepository(requestHandler)
    }
}
