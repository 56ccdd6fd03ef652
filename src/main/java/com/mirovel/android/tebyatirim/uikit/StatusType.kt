/*
 * Names the three kinds of status a caller can choose from.
 */
package com.mirovel.android.tebyatirim.uikit

enum class StatusType {
  SUCCESS, ERROR, INFO
}
