package failures

/** What a failed intent hands over: its error code and message. */
class FailureInfo(@JvmField val code: String?, @JvmField val message: String?)
