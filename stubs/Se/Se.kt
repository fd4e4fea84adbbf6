// Stand-in for outside code: a JSON node.
package Se

class n
