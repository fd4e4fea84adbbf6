// Stand-in for outside code: a context with another context's configuration.
package Oc

import android.content.Context

object d_2 { fun b(base: Context, other: Context): Context = base.createConfigurationContext(other.resources.configuration) }
