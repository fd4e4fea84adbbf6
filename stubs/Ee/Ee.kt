// Stand-in for outside code: the no-branch-matched exception, handed on to Kotlin's own.
package Ee

typealias u_2 = NoWhenBranchMatchedException
