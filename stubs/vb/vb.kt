// Stand-in for outside code: a value.
package vb

class y3_2
