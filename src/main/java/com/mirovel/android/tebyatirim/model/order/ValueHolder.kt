/*
 * Open base class whose nullable value can be read anywhere but set only inside ValueHolder
 * itself.
 */
package com.mirovel.android.tebyatirim.model.order

open class ValueHolder {
    var value: String? = null
        private set
}
