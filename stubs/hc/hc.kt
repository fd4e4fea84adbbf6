// Stand-in for outside code: an event.
package hc

class y_2
