/*
 * Both views here implement this, so a caller can ask either to reload through one method.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

interface Refreshable {

    fun refresh()

}
