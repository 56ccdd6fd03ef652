/*
 * Lists three display states, separating disabled from gone.
 */
package com.mirovel.android.tebyatirim.modules.order

enum class ViewVisibility {

    VISIBLE,
    DISABLED,
    GONE

}
