/*
 * Wraps SharedPreferences with one-key writes, each saved asynchronously by apply.
 */
package di

import android.content.SharedPreferences

/** The app's settings: the app lock and the screens' switches. */
class PreferencesEditor(@JvmField val preferences: SharedPreferences) {

    /**
     * Each call opens its own editor, so two writes are two separate applies.
     */
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
