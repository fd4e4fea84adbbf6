/*
 * Contract for receiving a finished payment intent as its intent base type.
 */
package results

import intents.IntentBase

interface PaymentResultCallback {
    fun onPaymentIntentResult(result: IntentBase)
}
