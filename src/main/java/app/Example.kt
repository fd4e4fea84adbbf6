/*
 * Runs three library jobs and prints their results: the address fields for two countries, the
 * segment numbers of a handler built over no target, and the outcome of a canceled payment intent.
 */
package app

import app.dispatch.DelegatingHandler
import app.ui.dispatch.LambdaDispatcher
import com.stripe.android.model.StripeIntent
import models.PaymentIntentModel
import payments.PaymentLauncher

/** A caller of the library: jobs that need no Android runtime. */
fun main() {
    val addressFields = LambdaDispatcher(8, Nc.Q_2(Nc.Q_2.Mode.Automatic))
    for (country in listOf("US", "DE")) println("address fields for $country: ${addressFields.invoke(country)}")
    val index = DelegatingHandler(0, null)
    println("segment index: count ${index.getSegmentCount(0)}, segment ${index.getSegmentIndex(0, 5000)}, duration ${index.getSegmentDuration(0, 5000)}")
    // The promise prints whatever the handler resolves, and the context list starts empty, so the
    // launcher is never in it.
    val launcher = PaymentLauncher({ println("canceled payment intent: $it") }, ArrayList())
    DelegatingHandler(0, launcher).onPaymentIntentResult(PaymentIntentModel("pi_1", StripeIntent.Status.Canceled, null, null))
}
