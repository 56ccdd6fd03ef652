/*
 * Immutable analyst entry pairing an integer id with a display name.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

data class Analysist(val id: Int, val name: String)
