// Stand-in for outside code: a no-argument function, handed on to Kotlin's own.
package Yd

typealias x_2 = () -> Any?
