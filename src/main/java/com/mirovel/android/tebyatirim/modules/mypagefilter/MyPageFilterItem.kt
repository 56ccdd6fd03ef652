/*
 * Pairs a row type with its value and checked flag, covariant in T.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

class MyPageFilterItem<out T>(
    val itemType: MyPageFilterItemType,
    val value: T,
    val isSelected: Boolean,
)
