// Stand-in for outside code: a form entry.
package bd

data class a_2(val a: String?, val b: Boolean)
