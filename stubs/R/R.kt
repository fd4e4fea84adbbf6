// Stand-in for outside code: sheet states.
package R

enum class j1_2 { Expanded, Hidden }
