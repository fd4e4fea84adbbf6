/*
 * Holds the payment launcher, whose promise receives results and whose context collection it can
 * be removed from, and two lookup tables from status or next-action ordinals to case numbers. Each
 * table is exactly as long as its enum, so every constant can index it, and constants not listed
 * read 0.
 */
package payments

import com.stripe.android.model.StripeIntent.NextActionType
import com.stripe.android.model.StripeIntent.Status

class PaymentLauncher(@JvmField val promise: Promise, @JvmField val context: MutableCollection<Any>) {
    fun interface Promise { fun resolve(value: Any?) }
}

/** Case numbers by ordinal: the n-th constant given gets n, any other 0. */
private fun <E : Enum<E>> caseNumbers(size: Int, vararg cases: E) =
    IntArray(size).also { table -> cases.forEachIndexed { i, e -> table[e.ordinal] = i + 1 } }

object StatusMappings {
    /**
     * Succeeded gets 1, RequiresCapture 2, and so on down to Canceled at 7, so reading the table
     * at Status.Canceled.ordinal gives 7.
     */
    @JvmField val `$SwitchMap$com$stripe$android$model$StripeIntent$Status` = caseNumbers(
        Status.entries.size, Status.Succeeded, Status.RequiresCapture, Status.Processing,
        Status.RequiresConfirmation, Status.RequiresAction, Status.RequiresPaymentMethod, Status.Canceled,
    )
}

/** Cases 1 to 5 wait for the customer outside the app; 6 to 13 were left unfinished. */
object NextActionMappings {
    /**
     * DisplayOxxoDetails reads 1 and SwishRedirect reads 13; a constant left out of this list,
     * such as DisplayPayNowDetails, reads 0.
     */
    @JvmField val `$SwitchMap$com$stripe$android$model$StripeIntent$NextActionType` = caseNumbers(
        NextActionType.entries.size, NextActionType.DisplayOxxoDetails, NextActionType.DisplayBoletoDetails,
        NextActionType.DisplayKonbiniDetails, NextActionType.DisplayMultibancoDetails,
        NextActionType.VerifyWithMicrodeposits, NextActionType.RedirectToUrl, NextActionType.UseStripeSdk,
        NextActionType.AlipayRedirect, NextActionType.BlikAuthorize, NextActionType.WeChatPayRedirect,
        NextActionType.UpiAwaitNotification, NextActionType.CashAppRedirect, NextActionType.SwishRedirect,
    )
}
