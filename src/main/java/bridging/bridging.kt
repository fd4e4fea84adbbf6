/*
 * Turns failures into the nested error maps sent back over the React Native bridge, and removes a
 * payment launcher from a context collection. createError and createErrorFor both end in
 * buildError, which fills an inner map with six keys and wraps it under "error".
 */
package bridging

import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import failures.FailureInfo
import payments.PaymentLauncher

object ErrorMaps {
    fun createError(failure: FailureInfo): WritableMap = createErrorFor("Failed", failure)

    fun createErrorFor(code: String, error: FailureInfo?): WritableMap =
        buildError(code, error?.message, error?.message, null, null, error?.code)

    /** `{error: {code, message, localizedMessage, declineCode, type, stripeErrorCode}}` */
    fun buildError(
        code: String,
        message: String?,
        localizedMessage: String?,
        declineCode: String?,
        type: String?,
        stripeErrorCode: String?,
    ): WritableMap {
        val error = WritableNativeMap()
        error.putString("code", code)
        error.putString("message", message)
        error.putString("localizedMessage", localizedMessage)
        error.putString("declineCode", declineCode)
        error.putString("type", type)
        error.putString("stripeErrorCode", stripeErrorCode)
        val map = WritableNativeMap()
        map.putMap("error", error)
        return map
    }
}

object Detacher {
    fun detach(launcher: PaymentLauncher, context: MutableCollection<Any>) {
        context.remove(launcher)
    }
}
