/*
 * Holds one notification row; sendData is the send time, or a fallback date when it is missing.
 */
package com.mirovel.android.tebyatirim.modules.notification

import app.resources2.common.date.FDate

data class Notification(val content: String,
                                 val tagName: String,
                                 val reportId: Int,
                                 val tagContent: String,
                                 val sendData: FDate)
