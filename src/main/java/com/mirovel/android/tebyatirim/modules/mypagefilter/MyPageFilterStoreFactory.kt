/*
 * Builds a MyPageFilterStore over the given preference store, with nothing else set up.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter

import app.storage.PreferenceStore

class MyPageFilterStoreFactory {

  fun createStore(persistentData: PreferenceStore): MyPageFilterStore {
    return MyPageFilterStore(persistentData)
  }
}
