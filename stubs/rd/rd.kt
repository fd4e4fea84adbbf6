// Stand-in for outside code: a provider.
package rd

fun interface a_2 { fun get(): Any? }
