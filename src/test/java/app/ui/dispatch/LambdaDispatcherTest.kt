/*
 * Robolectric tests for LambdaDispatcher, whose int kind picks what invoke does with its target
 * and its single argument. Each test covers one kind or a few, building small targets and
 * asserting either what the target received or what invoke returned.
 */
package app.ui.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.stripe.android.customersheet.CustomerSheetActivity
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    /**
     * Builds a dispatcher of the given kind over target and invokes it with one argument,
     * returning the result.
     */
    private fun call(kind: Int, target: Any?, p1: Any?) = LambdaDispatcher(kind, target).invoke(p1)

    @Test
    fun bitmapShownOrViewHidden() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        // Kind 2 puts a bitmap into the image view and makes the view visible.
        call(2, view, bitmap)
        assertEquals(View.VISIBLE, view.visibility)
        assertSame(bitmap, (view.drawable as BitmapDrawable).bitmap)
        // A null bitmap hides the view as GONE.
        call(2, view, null)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun valuesHandedOn() {
        val got = ArrayList<Any?>()
        // Kinds 0, 1, 3, 5, 9, 23 and 25 pass the argument to the target or its function and
        // return any result, so kind 1 with a doubling function turns 4 into 8.
        assertEquals("x", call(0, { "x" }, null))
        assertEquals(8, call(1, Be.k_2 { it * 2 }, 4))
        val event = hc.y_2()
        call(3, Kb.o { got.add(it) }, event)
        assertEquals("v!", call(5, Lb.v("v"), uc.r_2 { "$it!" }))
        val receiver = Nc.e0_2()
        val intent = Intent("go")
        call(9, receiver, intent)
        assertSame(intent, receiver.a)
        call(23, W.w_2 { got.add(it) }, "a")
        val flagged = g0.z_2()
        call(25, y.G_2 { got.add(it) }, flagged)
        assertEquals(listOf(event, "a", flagged), got)
        assertEquals(4, flagged.flags)
        val app = RuntimeEnvironment.getApplication()
        // Kind 13 returns a context whose configuration equals the application's.
        assertEquals(app.resources.configuration, (call(13, app, app) as Context).resources.configuration)
    }

    @Test
    fun backActionOnlyWhileNotDone() {
        for (done in listOf(true, false)) {
            // Kind 4 sends exactly one event when the state's check answers false and none when it
            // answers true.
            val viewModel = ManageActivity.ViewModel(ManageActivity.State { Lb.x_2 { done } })
            call(4, ManageActivity(viewModel), null)
            assertEquals(if (done) emptyList() else listOf(Lb.s_2.b), viewModel.sent)
        }
    }

    @Test
    fun formValues() {
        val entry = bd.a_2("x", true)
        // Kinds 6, 10, 11 and 29 return a one-entry map under the target's key.
        assertEquals(mapOf("f" to entry), call(6, Nc.F_2("f"), entry))
        assertEquals(mapOf("k" to entry), call(10, Nc.K1_2("k"), entry))
        assertEquals(mapOf("t" to entry), call(11, Nc.T1_2("t"), entry))
        // Kind 29 first wraps the boolean argument together with its text.
        assertEquals(mapOf("b" to bd.a_2("false", false)), call(29, Wc.t_2("b"), false))
    }

    @Test
    fun presetLookup() {
        val presets = Nc.I_2(listOf(hd.d_2("a", "1"), hd.d_2("b", "2"), hd.d_2("b", "3")))
        // Kind 7 returns the second string of the first pair whose first string matches, so the
        // duplicate b gives 2, and it returns null when no pair matches.
        assertEquals("2", call(7, presets, "b"))
        assertNull(call(7, presets, "c"))
    }

    @Test
    fun addressFieldsByModeAndCountry() {
        // Kind 8 gives the field set for a mode and country: Automatic adds postal_code for DE but
        // not for US, Full also adds name, and Never gives an empty set.
        fun fields(mode: Nc.Q_2.Mode, country: String?) = call(8, Nc.Q_2(mode), country)
        assertEquals(setOf("line1", "city"), fields(Nc.Q_2.Mode.Automatic, "US"))
        assertEquals(setOf("line1", "city", "postal_code"), fields(Nc.Q_2.Mode.Automatic, "DE"))
        assertEquals(setOf("line1", "city", "postal_code", "name"), fields(Nc.Q_2.Mode.Full, "US"))
        assertEquals(emptySet<String>(), fields(Nc.Q_2.Mode.Never, "US"))
    }

    @Test
    fun descriptors() {
        val annotations = listOf<Annotation>(Deprecated("x"))
        val builder = Pe.a_2()
        // Kind 12 adds type and value elements to the builder; both kind 12 and kind 17 attach the
        // very annotation list given.
        call(12, Ne.d_2(Ne.d_2.Type(String::class.java), annotations), builder)
        assertEquals(listOf("type", "value"), builder.names)
        assertEquals(listOf("kotlin.String", "kotlinx.serialization.Polymorphic<String>"), builder.elements.map { it.b() })
        assertSame(annotations, builder.b)
        val other = Pe.a_2()
        call(17, Re.v(annotations), other)
        assertSame(annotations, other.b)
        val elements = arrayOf(Pe.g_2 { "kotlin.Int" }, Pe.g_2 { "kotlin.String" })
        // Kinds 14 and 18 render the element at the given index as name, colon, type, so index 1
        // gives "b: kotlin.String".
        assertEquals("b: kotlin.String", call(14, Pe.h_2("P", arrayOf("a", "b"), elements), 1))
        assertEquals("b: kotlin.String", call(18, Re.S(arrayOf("a", "b"), elements), 1))
    }

    @Test
    fun jsonNodeUnderLastTag() {
        val tree = Te.n().apply { a.add("x"); a.add("y") }
        val node = Se.n()
        // Kind 19 stores the node under the last tag pushed, y.
        call(19, tree, node)
        assertEquals(mapOf("y" to node), tree.content)
    }

    @Test
    fun closeAndWrap() {
        val viewModel = Na.t_2()
        // Kind 15 closes the activity's view model.
        call(15, FinancialConnectionsSheetNativeActivity(viewModel), null)
        assertTrue(viewModel.closed)
        val value = Ha.W0_2()
        val owner = vb.y3_2()
        // Kind 16 wraps the value together with the owner argument.
        assertEquals(Qb.n(owner, Qb.m_2(value), null), call(16, value, owner))
    }

    @Test
    fun resolvableFromOwnValueElseGiven() {
        val own = hd.a_2()
        val given = hd.a_2()
        // Kinds 20 and 22 use the target's own value when it is present and otherwise use the
        // argument.
        assertEquals(Ub.p_2(own), call(20, Ub.j_2(own), given))
        assertEquals(Ub.p_2(given), call(20, Ub.j_2(null), given))
        assertEquals(x9.D_2(own), call(22, rd.a_2 { Tb.a_2(own) }, given))
        assertEquals(x9.D_2(given), call(22, rd.a_2 { Tb.a_2(null) }, given))
    }

    @Test
    fun hiddenSheetRefusedWhileBankFormShown() {
        fun sheet(shown: V9.H0_2, list: List<V9.H0_2>) = CustomerSheetActivity.ViewModel(
            CustomerSheetActivity.Current { shown }, CustomerSheetActivity.Flow(list))
        val bank = V9.D0_2(listOf("us_bank_account", "result"))
        val other = V9.E0_2()
        val list = listOf(bank, other)
        val viewModel = sheet(bank, list)
        // Kind 21 accepts Expanded and leaves the list untouched.
        assertEquals(true, call(21, CustomerSheetActivity(viewModel), R.j1_2.Expanded))
        assertSame(list, viewModel.p.getValue())
        // Hidden is refused while the shown entry lists us_bank_account with a non-null second
        // value, and that entry is replaced by a copy with equal values while the other entries
        // stay the same objects.
        assertEquals(false, call(21, CustomerSheetActivity(viewModel), R.j1_2.Hidden))
        val updated = viewModel.p.getValue() as List<*>
        assertNotSame(bank, updated[0])
        assertEquals(bank.values, (updated[0] as V9.D0_2).values)
        assertSame(other, updated[1])
        // A null second value, another method or another kind of entry each let Hidden through.
        for (shown in listOf(V9.D0_2(listOf("us_bank_account", null)), V9.D0_2(listOf("card", "result")), other)) {
            assertEquals(true, call(21, CustomerSheetActivity(sheet(shown, list)), R.j1_2.Hidden))
        }
    }

    @Test
    fun recomposerShutdown() {
        val error = IllegalStateException()
        val job = W.y0_2.Job()
        val controller = W.y0_2(job).apply { q = "passes" }
        // Kind 24 moves a controller that has a job to ShuttingDown, cancels the job with the
        // error as cause, clears q and registers exactly one handler on the job.
        call(24, controller, error)
        assertEquals(W.s0_2.ShuttingDown, controller.t.value)
        assertSame(error, job.cancellation!!.cause)
        assertNull(controller.q)
        assertEquals(1, job.handlers.size)
        // Without a job, the controller goes straight to ShutDown, and d carries the error as its
        // cause.
        val idle = W.y0_2(null)
        call(24, idle, error)
        assertEquals(W.s0_2.ShutDown, idle.t.value)
        assertSame(error, idle.d!!.cause)
    }

    @Test
    fun stateForRequestWithoutFirst() {
        val viewModel = W0.j_2()
        // Kind 26 looks up the state under the request with its first field set to null.
        viewModel.states[W0.B_2(null, 1, 2, 3, 4)] = "state"
        assertEquals("state", call(26, viewModel, W0.B_2("x", 1, 2, 3, 4)))
    }

    @Test
    fun countryChange() {
        val icon = Ge.o0_2()
        val line1 = Wc.b1(Wc.W_2.o, Wc.g1_2(Wc.d1_2(icon)))
        val city = Wc.T0_2("city")
        val type = Uc.c_2(setOf("US"))
        val phone = Wc.c_2.Phone(Wc.c_2.Controller(Wc.c_2.Country()))
        val byCountry = linkedMapOf<String, List<Wc.T0_2>>("US" to listOf(line1, city), "DE" to listOf(line1))
        val form = Wc.c_2("raw", type, true, phone, Wc.c_2.Fields(arrayListOf(city), byCountry))
        // For US, kind 27 sets the phone country, returns that country's fields, sets the icon and
        // copies the raw value into line1.
        assertEquals(listOf(line1, city), call(27, form, "US"))
        assertEquals("US", phone.c.i.country)
        assertEquals(Wc.q1_2(2131231525, 2131952179, true, A9.q_2(23, type)), icon.value)
        assertEquals("raw", line1.values)
        // Another country clears the icon.
        call(27, form, "DE")
        assertNull(icon.value)
        // A null country gives the form's default fields, and a country with no entry gives none.
        assertEquals(listOf(city), call(27, form, null))
        assertEquals(emptyList<Any>(), call(27, form, "FR"))
    }

    @Test
    fun collapsedMessage() {
        // Kind 28 returns a message only when the target's flag is true and the argument is false.
        assertEquals(Wc.Q_2(2131952283, null), call(28, Wc.s_2(true), false))
        assertNull(call(28, Wc.s_2(true), true))
        assertNull(call(28, Wc.s_2(false), false))
    }
}
