// Stand-in for outside code: a function of one value.
package uc

fun interface r_2 { fun a(value: Any?): Any? }
