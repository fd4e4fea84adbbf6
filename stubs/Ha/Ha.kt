// Stand-in for outside code: a value.
package Ha

class W0_2
