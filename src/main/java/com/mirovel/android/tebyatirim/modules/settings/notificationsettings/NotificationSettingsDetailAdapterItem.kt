/*
 * One toggle row of the detail screen: its label, a nullable mutable checked state, and an
 * optional channel, stock or analysist it refers to. Parceler rebuilds it through the annotated
 * constructor.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import com.mirovel.android.tebyatirim.model.notificationsettings.Analysist
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationChannel
import com.mirovel.android.tebyatirim.model.notificationsettings.Stock
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class NotificationSettingsDetailAdapterItem @ParcelConstructor constructor(
        val displayName: String,
        var isChecked: Boolean?,
        val notificationType: NotificationChannel? = null,
        val stock: Stock? = null,
        val analysist: Analysist? = null)
