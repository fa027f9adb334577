// Stands in for Anko's bundleOf (org.jetbrains.anko): a Bundle from key/value pairs, for the value
// types the app passes.
package org.jetbrains.anko

import android.os.Bundle

fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
    val bundle = Bundle()
    for ((key, value) in params) {
        when (value) {
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is String -> bundle.putString(key, value)
            else -> throw IllegalArgumentException("bundleOf: unsupported value type for $key")
        }
    }
    return bundle
}
