// Stand-in for outside code: React Native's writable map, whose real one needs a native library.
package com.facebook.react.bridge

interface WritableMap {
    fun putMap(key: String, value: WritableMap?)
    fun putString(key: String, value: String?)
}

class WritableNativeMap : LinkedHashMap<String, Any?>(), WritableMap {
    override fun putMap(key: String, value: WritableMap?) { put(key, value) }
    override fun putString(key: String, value: String?) { put(key, value) }
}
