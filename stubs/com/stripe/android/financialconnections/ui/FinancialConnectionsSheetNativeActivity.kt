// Stand-in for outside code: a screen and its view model.
package com.stripe.android.financialconnections.ui

class FinancialConnectionsSheetNativeActivity(private val viewModel: Na.t_2) { fun I1() = viewModel }
