/*
 * Keeps settings in a private SharedPreferences file, hashing every key with StringCodec.hash and
 * encrypting string values with StringCodec; ints, booleans and longs are stored unencrypted.
 * Decrypted strings are also held in an in-memory map keyed by key plus userKey, which getString
 * fills on reads and Editor updates on writes. userKey is appended to the key, so one name can
 * hold separate values per user. Writes go through edit, which hands the block an Editor wrapping
 * a single SharedPreferences.Editor.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.resources2.logging.Logger
import app.ui.helpers.isEmptyOrNullText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PreferenceStore(private val context: Context, @PublishedApi internal val gson: Gson) {
  private val prefs = context.getSharedPreferences("Epias", Context.MODE_PRIVATE)
  private val cache = mutableMapOf<String, String>()

  fun getString(key: String, default: String? = "", userKey: String = ""): String? {
    // An empty cached entry counts as a miss and falls through to prefs; only non-empty decrypted
    // values are cached.
    var str = cache[key + userKey]
    if (str.isEmptyOrNullText()) {
      str = prefs.getString(encodeKey(key + userKey), null)
      if (str.isEmptyOrNullText().not()) {
        str = StringCodec.decrypt(str!!)
        if (str.isEmptyOrNullText().not()) {
          cache[key + userKey] = str!!
        }
      }
    }

    // A missing key, an empty stored value and an empty decryption result all return default.
    return if (str.isNullOrEmpty()) default else str
  }

  fun getInt(key: String, default: Int = 0, userKey: String = ""): Int = prefs.getInt(encodeKey(key + userKey), default)

  fun getBoolean(key: String, default: Boolean = false, userKey: String = ""): Boolean = prefs.getBoolean(encodeKey(key + userKey), default)

  fun getLong(key: String, default: Long = 0L, userKey: String = ""): Long = prefs.getLong(encodeKey(key + userKey), default)

  /**
   * Calls getString with its default empty string, so a missing key returns this default, while
   * JSON that fails to parse is logged and returns null rather than default.
   */
  inline fun <reified T : Any> getObject(key: String, default: T? = null, userKey: String = ""): T? {
    val json = getString(key, userKey = userKey)
    return if (json.isNullOrEmpty()) default else try {
      gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
    } catch (e: Throwable) {
      Logger.error(e)
      null
    }
  }

  fun edit(block: Editor.() -> Unit) {
    prefs.edit().apply {
      block(Editor(this@PreferenceStore, this))
      apply()
      commit()
    }
  }

  private fun encodeKey(key: String): String = StringCodec.hash(key)!!

  class Editor(private val persistentData: PreferenceStore, private val editor: SharedPreferences.Editor) {
    fun putString(key: String, value: String?, userKey: String = "") {
      // A null or empty value clears both the stored entry and its cache slot, so getString then
      // returns the caller's default.
      if (value.isNullOrEmpty()) {
        remove2(key + userKey)
        persistentData.cache.remove(key + userKey)
      }
      else {
        // The cache is updated before the write, so reads in the same process see the new value at
        // once.
        persistentData.cache[key + userKey] = value
        editor.putString(persistentData.encodeKey(key + userKey), StringCodec.encrypt(value))
        editor.apply()
        editor.commit()
      }
    }

    fun putInt(key: String, value: Int?, userKey: String = "") {
      if (value == null)
        // The non-string setters never touch the cache, because getInt, getBoolean and getLong
        // always read prefs directly.
        remove2(key + userKey)
      else {
        editor.putInt(persistentData.encodeKey(key + userKey), value)
        editor.apply()
      }
    }

    fun putBoolean(key: String, value: Boolean?, userKey: String = "") {
      if (value == null)
        remove2(key + userKey)
      else {
        editor.putBoolean(persistentData.encodeKey(key + userKey), value)
        editor.apply()
      }
    }

    fun putLong(key: String, value: Long?, userKey: String = "") {
      if (value == null)
        remove2(key + userKey)
      else {
        editor.putLong(persistentData.encodeKey(key + userKey), value)
        editor.apply()
      }
    }

    /**
     * Callers pass key and userKey already joined, so userKey stays empty here.
     */
    private fun remove2(key: String, userKey: String = "") {
      editor.remove(persistentData.encodeKey(key + userKey))
      editor.apply()
    }
  }
}
