/*
 * Payment intent data read by handlers: an id, a status, the last error and a next action type,
 * which is private and read through nextActionType().
 */
package models

import com.stripe.android.model.StripeIntent
import failures.FailureInfo
import intents.IntentBase

class PaymentIntentModel(
    @JvmField val id: String?,
    @JvmField val status: StripeIntent.Status?,
    @JvmField val lastError: FailureInfo?,
    private val nextAction: StripeIntent.NextActionType?,
) : IntentBase {
    fun nextActionType() = nextAction
}
