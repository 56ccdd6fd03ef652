/*
 * Describes the device that a notification-settings request registers, serialized by Gson under
 * the capitalized names in its annotations. Equals and hashCode cover all six fields, so two
 * instances match only when every field matches, token included. createEmpty and isEmpty pair up
 * to build and recognize a placeholder whose fields all hold the text EMPTY.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

import com.google.gson.annotations.SerializedName

data class NotificationDeviceInfo(
    @SerializedName("DeviceModel")
    val deviceModel: String,
    @SerializedName("DeviceType")
    val deviceType: String,
    @SerializedName("OperatingSystem")
    val operatingSystem: String,
    @SerializedName("OperatingSystemVersion")
    val operatingSystemVersion: String,
    @SerializedName("Source")
    val source: String,
    @SerializedName("Token")
    val token: String?
) {

    /**
     * A null token equals only another null token; the other five fields are non-null, so a plain
     * != compares them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationDeviceInfo) return false

        if (deviceModel != other.deviceModel) return false
        if (deviceType != other.deviceType) return false
        if (operatingSystem != other.operatingSystem) return false
        if (operatingSystemVersion != other.operatingSystemVersion) return false
        if (source != other.source) return false
        if (token != other.token) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, the same fields equals compares; a
     * null token adds 0.
     */
    override fun hashCode(): Int {
        var result = deviceModel.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + operatingSystem.hashCode()
        result = 31 * result + operatingSystemVersion.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeviceInfo(deviceModel=" + deviceModel + ", deviceType=" + deviceType + ", operatingSystem=" + operatingSystem +
                ", operatingSystemVersion=" + operatingSystemVersion + ", source=" + source + ", token=" + token + ")"
    }

    companion object {
        // Placeholder whose every field holds "EMPTY"
        fun createEmpty(): NotificationDeviceInfo {
            return NotificationDeviceInfo("EMPTY", "EMPTY", "EMPTY", "EMPTY", "EMPTY", "EMPTY")
        }

        /**
         * True only when all six fields, the token too, equal EMPTY; one real field or a null
         * token means it is not the placeholder.
         */
        fun isEmpty(deviceInfo: NotificationDeviceInfo): Boolean {
            return (deviceInfo.deviceModel == "EMPTY" &&
                    deviceInfo.deviceType == "EMPTY" &&
                    deviceInfo.operatingSystem == "EMPTY" &&
                    deviceInfo.operatingSystemVersion == "EMPTY" &&
                    deviceInfo.source == "EMPTY" &&
                    deviceInfo.token == "EMPTY")
        }
    }
}
