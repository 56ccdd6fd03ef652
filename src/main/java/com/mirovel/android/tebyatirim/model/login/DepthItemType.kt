/*
 * Tags each depth list entry: level or transaction row, or header.
 */
package com.mirovel.android.tebyatirim.model.login

enum class DepthItemType {
    LEVEL,
    TRANSACTION,
    HEADER_LEVEL,
    HEADER_TRANSACTION
}
