/*
 * Builds a bridge map holding a payment intent's id and the enum name of its status, or null when
 * the intent has no status.
 */
package mappers

import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import models.PaymentIntentModel

object IntentMapper {
    fun mapPaymentIntent(pi: PaymentIntentModel): WritableMap {
        val map = WritableNativeMap()
        map.putString("id", pi.id)
        map.putString("status", pi.status?.name)
        return map
    }
}
