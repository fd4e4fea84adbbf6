// Stand-in for outside code: a value sink.
package y

fun interface G_2 { fun a(value: Any?) }
