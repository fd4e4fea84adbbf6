/*
 * Routes a single argument to one of many small behaviours chosen by an integer kind, each working
 * on the object fixed at construction. One instance therefore stands in for many different
 * one-argument callbacks: the caller picks the kind and the target, and every later invoke runs
 * only that branch. Branches range from view updates and form-field configuration to state-list
 * rewrites and shutdown handling, and no state is shared between instances.
 */
package app.ui.dispatch

import A9.q_2

import Ge.o0_2

import Ha.W0_2

import Lb.s_2
import Lb.v

import Na.t_2

import Nc.F_2
import Nc.I_2
import Nc.K1_2
import Nc.T1_2
import Nc.e0_2
import Nc.g0_2

import R.j1_2

import Re.S
import Re.c0_2

import V9.D0_2
import V9.E0_2
import V9.F0_2
import V9.G0_2
import V9.H0_2

import W.s0_2
import W.w_2
import W.y0_2

import W0.B_2

import Wc.Q_2
import Wc.T0_2
import Wc.W_2
import Wc.b1
import Wc.d1_2
import Wc.g1_2
import Wc.q1_2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.stripe.android.customersheet.CustomerSheetActivity
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.paymentelement.embedded.manage.ManageActivity

import hc.y_2

import java.util.concurrent.CancellationException

import uc.r_2

import vb.y3_2

import x9.D_2

import y.G_2

/** Dispatches to one of several single-argument lambdas selected by [kind], each bound to [target]. */
class LambdaDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : Function1<Any?, Any?> {
    /**
     * Each kind casts target and p1 to fixed types, so pairing a kind with the wrong objects
     * throws ClassCastException. Side-effect branches return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Ignores p1 entirely and returns whatever the stored zero-argument function returns.
        0 -> (target as Function0<*>).invoke()
        1 -> (target as Be.k_2).d(p1 as Int)
        2 -> {
            val imageView = target as ImageView
            val bmp = p1 as Bitmap?
            if (bmp != null) {
                imageView.visibility = View.VISIBLE
                imageView.setImageBitmap(bmp)
            } else {
                imageView.visibility = View.GONE
            }
            Unit
        }
        3 -> {
            (target as Kb.o).d.a(p1 as y_2)
            Unit
        }
        4 -> {
            val activity = target as ManageActivity
            // Calls a(s_2.b) only when the current value read from the nested invoke reports false
            // from e().
            if (!(activity.I1().b.b.invoke() as Lb.x_2).e()) {
                activity.I1().a(s_2.b)
            }
            Unit
        }
        5 -> (p1 as r_2).a((target as v).a)
        // Builds a one-entry map keyed by the target's field; kinds 10 and 11 do the same with
        // other target types.
        6 -> mapOf((target as F_2).e to p1 as bd.a_2)
        7 -> {
            val q = p1 as String
            val presets = (target as I_2).b
            // Returns b of the first preset whose a matches the query under Be.y_2.V, or null when
            // none match or the list is empty.
            presets.filter { Be.y_2.V(q, it.a) }.map { it.b }.firstOrNull()
        }
        8 -> run {
            val code = p1 as String?
            when ((target as Nc.Q_2).p.ordinal) {
                0 -> when (code) {
                    "GB", "CA", "US" -> Uc.m_2.m.filter {
                        it != Uc.m_2.PostalCode && it != Uc.m_2.Name
                    }.map { it.a }.toSet()
                    else -> Uc.m_2.m.filter { it != Uc.m_2.Name }.map { it.a }.toSet()
                }
                // Ordinal 1 keeps every entry of Uc.m_2.m, while ordinal 2 returns an empty set
                // whatever the code.
                1 -> Uc.m_2.m.map { it.a }.toSet()
                2 -> emptySet<String>()
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // The result of g0_2.b is discarded, so this branch always yields Unit.
        9 -> g0_2.b(target as e0_2, p1 as Intent).let { Unit }
        10 -> mapOf((target as K1_2).d to p1 as bd.a_2)
        11 -> mapOf((target as T1_2).b to p1 as bd.a_2)
        12 -> run {
            val builder = p1 as Pe.a_2
            Pe.a_2.a(builder, "type", c0_2.b)
            val poly = target as Ne.d_2
            Pe.a_2.a(
                builder,
                "value",
                ue.a_2.Y(
                    "kotlinx.serialization.Polymorphic<" + poly.a.c() + '>',
                    Pe.i_2.d,
                    arrayOf<Pe.g_2>()
                )
            )
            // Copies the target's b onto the builder after both elements have been added.
            builder.b = poly.b
            Unit
        }
        13 -> Oc.d_2.b(target as Context, p1 as Context)
        14 -> {
            val desc = target as Pe.h_2
            val i = p1 as Int
            // Formats element i as its name, a colon and the b() text of the matching entry in g,
            // for example "amount: …" when f[i] is "amount"; an index out of range throws.
            desc.f[i] + ": " + desc.g[i].b()
        }
        15 -> {
            t_2.u((target as FinancialConnectionsSheetNativeActivity).I1(), null, null, 1)
            Unit
        }
        16 -> Qb.n(p1 as y3_2, Qb.m_2(target as W0_2), null)
        17 -> {
            val builder = p1 as Pe.a_2
            builder.b = (target as Re.v).c
            Unit
        }
        18 -> {
            val desc = target as S
            val i = p1 as Int
            desc.e[i] + ": " + desc.i(i).b()
        }
        19 -> {
            val node = p1 as Se.n
            val tree = target as Te.n
            // Attaches the node using the last entry of tree.a, which throws
            // NoSuchElementException if that list is empty.
            tree.N(node, tree.a.last())
            Unit
        }
        20 -> {
            // Prefers the target's own e value when it is non-null and falls back to the argument
            // only otherwise.
            val ri = p1 as hd.a_2
            (target as Ub.j_2).e?.let { Ub.p_2(it) } ?: Ub.p_2(ri)
        }
        21 -> {
            val state = p1 as j1_2
            var result = true
            // Returns true in every case except Hidden with a D0_2 view state whose c is
            // "us_bank_account" and whose u is non-null.
            if (state == j1_2.Hidden) {
                val viewModel = (target as CustomerSheetActivity).I1()
                when (val vs = viewModel.q.b.invoke() as H0_2) {
                    is E0_2, is G0_2, is F0_2 -> result = true
                    is D0_2 -> if (vs.c == "us_bank_account" && vs.u != null) {
                        result = false
                        val stateFlow = viewModel.p
                        // Reads the list, maps it and retries until stateFlow.i accepts the read
                        // value with the mapped one, so each retry recomputes from a fresh read.
                        do {
                            val current = stateFlow.getValue()
                            val updated = (current as List<H0_2>).map {
                                if (it is D0_2) {
                                    // Every D0_2 element is replaced through D0_2.c with the same
                                    // fixed arguments; other elements pass through unchanged.
                                    D0_2.c(
                                        it, null, null, null, null, null, false, false, null,
                                        null, false, null, null, false, true, null, 917503
                                    )
                                } else {
                                    it
                                }
                            }
                        } while (!stateFlow.i(current, updated))
                    } else {
                        result = true
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            result
        }
        22 -> {
            val ri = p1 as hd.a_2
            ((target as rd.a_2).get() as Tb.a_2).f?.let { D_2(it) } ?: D_2(ri)
        }
        23 -> {
            (target as w_2).y(p1).let { Unit }
        }
        24 -> {
            val controller = target as y0_2
            val error = p1 as Throwable
            // The incoming error becomes the cause of a new CancellationException, so both the
            // cancellation and its origin stay visible.
            val cancellation = CancellationException("Recomposer effect job completed")
            cancellation.initCause(error)
            // Holding controller.b makes the job check and the state writes one step for other
            // code locking the same object.
            synchronized(controller.b) {
                val job = controller.c
                // With a job, the state goes to ShuttingDown, the job is cancelled, q is cleared
                // and Ab.D_2 is registered; without one, the cancellation is stored in d and the
                // state goes straight to ShutDown.
                if (job != null) {
                    controller.t.k(null, s0_2.ShuttingDown)
                    job.a(cancellation)
                    controller.q = null
                    job.v(Ab.D_2(controller, error, 19))
                } else {
                    controller.d = cancellation
                    controller.t.k(null, s0_2.ShutDown)
                }
            }
            Unit
        }
        25 -> {
            // Only a g0.z_2 argument receives j(4), and this happens before it is handed to the
            // target.
            if (p1 is g0.z_2) p1.j(4)
            (target as G_2).a(p1)
            Unit
        }
        26 -> {
            val param = p1 as B_2
            // Same request without its first component
            val defaults = B_2(null, param.b, param.c, param.d, param.e)
            val viewModel = target as W0.j_2
            // Returns the current value held for the reduced request.
            viewModel.a(defaults).getValue()
        }
        27 -> {
            val countryCode = p1 as String?
            val attrField = (target as Wc.c_2)
            val phoneSpecField = attrField.j
            // A null code leaves the phone field's country unchanged.
            if (countryCode != null) {
                phoneSpecField.c.i.m(countryCode)
            }
            // A country missing from the map, or a null list, falls back to an empty list. A null code
            // uses the list in a.
            var fields: List<T0_2> = attrField.l.let {
                if (countryCode != null) {
                    it.b[countryCode]
                } else {
                    it.a
                }
            } ?: emptyList()

            // The same list is returned after the loop has updated each of its fields in place.
            var result: List<Any?> = fields
            for (formField in fields) {
                val addressType = attrField.c
                val isPlacesAvailable = attrField.d
                if (formField.a() == W_2.o) {
                    // The safe-cast chain yields null when any link has another type, and that
                    // field then gets no icon change.
                    val controller = ((formField as? b1)?.c as? g1_2)?.a as? d1_2
                    if (controller != null) {
                        val autocomplete = addressType as? Uc.c_2
                        // The icon is cleared to null when addressType is not Uc.c_2 or its check
                        // returns false for this country.
                        val trailingIcon = if (autocomplete?.c(countryCode, isPlacesAvailable) == true) {
                            q1_2(2131231525, 2131952179, true, q_2(23, addressType))
                        } else {
                            null
                        }
                        (controller.d as o0_2).j(trailingIcon)
                    }
                }
                // Every field, matched or not, receives attrField.b.
                formField.e(attrField.b)
            }
            result
        }
        28 -> {
            val isElementExpanded = p1 as Boolean
            // A Q_2 message appears only while the element is collapsed and the target's b flag is
            // set.
            if (!isElementExpanded && (target as Wc.s_2).b) {
                Q_2(2131952283, null)
            } else {
                null
            }
        }
        else -> {
            // Covers kind 29 and any other unlisted kind; true maps the field to bd.a_2("true",
            // true).
            val isSelected = p1 as Boolean
            val bancontactManifestField = (target as Wc.t_2).a
            mapOf(bancontactManifestField to bd.a_2(isSelected.toString(), isSelected))
        }
    }
}
