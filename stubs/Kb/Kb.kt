// Stand-in for outside code: a holder of an event handler.
package Kb

class o(@JvmField val d: Handler) { fun interface Handler { fun a(event: hc.y_2) } }
