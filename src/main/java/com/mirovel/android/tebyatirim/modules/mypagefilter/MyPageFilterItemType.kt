/*
 * Row kinds, where each code doubles as the adapter's RecyclerView view type.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

enum class MyPageFilterItemType(val code: Int) {
  SIMPLE(100),
  SELECTABLE(200),
}
