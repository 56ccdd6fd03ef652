/*
 * Creates a new NotificationSettingsService around the given TebRequestClient on each call and
 * keeps no state itself.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

import com.mirovel.android.tebyatirim.config.TebRequestClient

class NotificationSettingsFactory {
  fun provideNotificationSettings(bankRequestHandler: TebRequestClient): NotificationSettingsService {
    return NotificationSettingsService(bankRequestHandler)
  }
}
