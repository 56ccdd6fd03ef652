/*
 * Holds two tables with the same contents that turn a notification channel's ordinal into a case
 * number: 1 for MOBILE, 2 for MAIL, 3 for WEB and 4 for SMS. Callers can then switch on an int
 * instead of the enum. Both tables are filled by the static initializer when the class loads.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings;

/**
 * Switch maps for notification channels.
 */
public final class NotificationTypeSwitchMap {
  public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$model$notificationsettings$NotificationChannel = new int[NotificationChannel.values().length];
  /**
   * This field has no initializer, so as a static final field it must be assigned exactly once in
   * the static block, which happens below after the first table is filled.
   */
  public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$model$notificationsettings$NotificationChannel$;

  static {
    $SwitchMap$com$mirovel$android$tebyatirim$model$notificationsettings$NotificationChannel[NotificationChannel.MOBILE.ordinal()] = 1;
    $SwitchMap$com$mirovel$android$tebyatirim$model$notificationsettings$NotificationChannel[NotificationChannel.MAIL.ordinal()] = 2;
    $SwitchMap$com$mirovel$android$tebyatirim$model$notificationsettings$NotificationChannel[NotificationChannel.WEB.ordinal()] = 3;
    $SwitchMap$com$mirovel$android$tebyatirim$model$notificationsettings$NotificationChannel[NotificationChannel.SMS.ordinal()] = 4;
    // This table is sized like the first one, so any channel not listed keeps 0 in both tables.
    $SwitchMap$com$mirovel$android$tebyatirim$model$notificationsettings$NotificationChannel$ = new int[NotificationChannel.values().length];
    $SwitchMap$com$mirovel$android$tebyatirim$model$notificationsettings$NotificationChannel$[NotificationChannel.MOBILE.ordinal()] = 1;
    $SwitchMap$com$mirovel$android$tebyatirim$model$notificationsettings$NotificationChannel$[NotificationChannel.MAIL.ordinal()] = 2;
    $SwitchMap$com$mirovel$android$tebyatirim$model$notificationsettings$NotificationChannel$[NotificationChannel.WEB.ordinal()] = 3;
    $SwitchMap$com$mirovel$android$tebyatirim$model$notificationsettings$NotificationChannel$[NotificationChannel.SMS.ordinal()] = 4;
  }
}
