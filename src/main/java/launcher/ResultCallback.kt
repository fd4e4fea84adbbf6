/*
 * Contract for receiving the outcome of a setup intent as failure information.
 */
package launcher

import failures.FailureInfo

interface ResultCallback {
    fun onSetupIntentResult(result: FailureInfo)
}
