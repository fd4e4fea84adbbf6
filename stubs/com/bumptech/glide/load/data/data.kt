// Stand-in for outside code: data fetchers for a content URI and an asset.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri

interface e_2

class m_2(@JvmField val a: Int, @JvmField val b: Uri, @JvmField val c: ContentResolver) : e_2

class j_2(@JvmField val b: String, @JvmField val a: Int, @JvmField val c: AssetManager) : e_2
