/*
 * Holds one Android Context, exposed as a plain Java field.
 */
package appcontext

import android.content.Context

class ContextHolder(@JvmField val value: Context)
