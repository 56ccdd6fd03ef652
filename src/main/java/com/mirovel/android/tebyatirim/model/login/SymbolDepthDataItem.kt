/*
 * Holds one row of a symbol depth list. The type gives the row's role, and the nullable level,
 * percentages, transaction and header fields carry what that role needs. equals, hashCode and
 * toString are written by hand over all seven fields, so all three must change together when a
 * field is added.
 */
package com.mirovel.android.tebyatirim.model.login

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthTransaction

class SymbolDepthDataItem(
    private val level: SymbolDepthLevel?,
    private val percentageBuy: Double?,
    private val percentageSell: Double?,
    private val transaction: SymbolDepthTransaction?,
    private val header4: DepthRow?,
    private val header5: DepthTextRow?,
    private val type: DepthItemType
) {

    fun getHeader4(): DepthRow? {
        return header4
    }

    fun getHeader5(): DepthTextRow? {
        return header5
    }

    fun getLevel(): SymbolDepthLevel? {
        return level
    }

    fun getPercentageBuy(): Double? {
        return percentageBuy
    }

    fun getPercentageSell(): Double? {
        return percentageSell
    }

    fun getTransaction(): SymbolDepthTransaction? {
        return transaction
    }

    fun getType(): DepthItemType {
        return type
    }

    /**
     * Fields compare with ==, so header5, a DepthTextRow with no equals of its own, matches only
     * the same instance.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is SymbolDepthDataItem) {
            this.level == other.level && this.percentageBuy == other.percentageBuy && this.percentageSell == other.percentageSell && this.transaction == other.transaction && this.header4 == other.header4 && this.header5 == other.header5 && this.type == other.type
        } else {
            false
        }
    }

    /**
     * This is a 31-multiplier fold where a null field contributes 0. With all six nullable fields
     * null, the result is just type.hashCode().
     */
    override fun hashCode(): Int {
        val result =
            ((((((level?.hashCode() ?: 0) * 31 + (percentageBuy?.hashCode() ?: 0)) * 31 + (percentageSell?.hashCode()
                ?: 0)) * 31 + (transaction?.hashCode()
                ?: 0)) * 31 + (header4?.hashCode() ?: 0)) * 31 + (header5?.hashCode()
                ?: 0)) * 31 + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "SymbolDepthDataItem(level=" + this.level + ", percentageBuy=" + this.percentageBuy + ", percentageSell=" + this.percentageSell + ", transaction=" + this.transaction + ", header4=" + this.header4 + ", header5=" + this.header5 + ", type=" + this.type + ')'
    }
}
