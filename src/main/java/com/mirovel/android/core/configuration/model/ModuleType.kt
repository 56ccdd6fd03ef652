package com.mirovel.android.core.configuration.model

/**
 * The alarm setup names the licence-decided symbol modules ModuleType.
 */
typealias ModuleType = ModulePermissionType
