/*
 * Pairs an Android Context with one boolean flag, both plain fields.
 */
package helpers

import android.content.Context

class ContextBoundHelper(@JvmField val context: Context, @JvmField val flag: Boolean)
