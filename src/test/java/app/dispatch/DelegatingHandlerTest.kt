/*
 * Robolectric tests for DelegatingHandler, which is built from an int and a target. Depending on
 * that target, it answers as a segment index, a component factory, a cipher source, a loader
 * factory, a store supplier, a stream encoder, a payment callback, a view command, a menu
 * callback, a hover listener, an insets listener, an audio error listener or an autofill notifier,
 * and it also offers two static helpers. Each test builds a handler over a real target and checks
 * what reaches that target. The main looper moves only when idle advances it, so posted runnables
 * run only at the times a test chooses.
 */
package app.dispatch

import android.app.Dialog
import android.graphics.Insets
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.autofill.AutofillManager
import android.widget.FrameLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.MenuHost
import androidx.appcompat.widget.MenuPresenter
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import appcontext.ContextHolder
import com.bumptech.glide.load.data.j_2
import com.bumptech.glide.load.data.m_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.stripe.android.model.StripeIntent.NextActionType
import com.stripe.android.model.StripeIntent.Status
import compat.WindowInsetsHolder
import coordinator.ChildLayoutParams
import encoding.EncodeOptions
import failures.FailureInfo
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import loaders.MultiLoaderFactory
import manifest.SegmentUri
import menus.CascadingPopup
import menus.MenuEntry
import menus.MenuModel
import menus.PopupInfo
import models.PaymentIntentModel
import modules.ModuleProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import payments.PaymentLauncher
import renderer.AudioRenderer
import runtime.RuntimeComponents
import runtime.TimeSource
import sheets.SheetDialog
import storage.EventStore
import widgets.ValueBundle

@RunWith(RobolectricTestRunner::class)
class DelegatingHandlerTest {
    /**
     * The Robolectric application supplies the contexts, content resolver, assets and system
     * services the targets need.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Advances the paused main looper by ms milliseconds and runs everything due by then; idle(0)
     * runs only what is already queued.
     */
    private val idle = { ms: Long -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms)) }

    @Test
    fun singleSegmentIndex() {
        // Over a SegmentUri, the handler acts as an index with one segment. For start 5 and end
        // 700, the index and first available index are 0, the count and available count are 1, the
        // duration equals the end value 700, the default timestamp is Long.MIN_VALUE + 1, and the
        // time and start offset are 0.
        val h = DelegatingHandler(0, SegmentUri())
        assertEquals(
            listOf(0L, 0L, 0L, 1L, 1L, 700L, Long.MIN_VALUE + 1, 0L),
            listOf(h.getSegmentIndex(5, 700), h.getFirstAvailableIndex(5, 700), h.getSegmentTimeUs(5), h.getSegmentCount(5),
                h.getAvailableSegmentCount(5, 700), h.getSegmentDuration(5, 700), h.getDefaultTimestamp(5, 700), h.getStartOffset()))
        // The handler accepts the request, and getDelegate for id 3 returns the very SegmentUri it
        // wraps.
        assertTrue(h.canHandle())
        assertSame(h.target, h.getDelegate(3))
    }

    @Test
    fun runtimeComponentsInConstructorOrder() {
        // Distinct anonymous objects in every slot make any positional swap visible, because
        // data-class equality compares each slot.
        val m = List(4) { object : ModuleProvider {} }
        val clocks = List(2) { object : TimeSource {} }
        val config = object : config.ConfigProvider {}
        val bundle = ValueBundle(m[0], m[1], m[2], m[3], clocks[0], clocks[1], config)
        // The bundle's seven values must land in the components' constructor slots in the same
        // order.
        assertEquals(RuntimeComponents(m[0], m[1], m[2], m[3], clocks[0], clocks[1], config), DelegatingHandler(0, bundle).create())
    }

    @Test
    fun cipherForKeyAlias() {
        val key = KeyGenerator.getInstance("AES").generateKey()
        // A fresh AES key goes into an in-memory PKCS12 store, and load(null) first initializes
        // that empty store so entries can be set and read.
        val keys = KeyStore.getInstance("PKCS12").apply { load(null); setKeyEntry("k", key, CharArray(0), null) }
        val cipher = DelegatingHandler(0, CipherEngine(keys, "AES/ECB/PKCS5Padding")).createCipherFor("k") as Cipher
        val decrypt = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, key) }
        // The cipher from the handler must encrypt so that an independent decrypting cipher with
        // the same key restores the original three bytes.
        assertArrayEquals(byteArrayOf(1, 2, 3), decrypt.doFinal(cipher.doFinal(byteArrayOf(1, 2, 3))))
    }

    @Test
    fun loadersBuildFetchersThroughHandler() {
        val remote = object : MultiLoaderFactory {}
        val uri = Uri.parse("content://a/b")
        // With kind 3 over the content resolver, the loader builds a fetcher from exactly the URI
        // and resolver given.
        val byUri = DelegatingHandler(3, app.contentResolver).createLoader(remote).fetcherFor(uri) as m_2
        assertSame(uri, byUri.b)
        assertSame(app.contentResolver, byUri.c)
        // With kind 26 over the asset manager, the fetcher gets the URI's path "/x/y.png" and the
        // same AssetManager.
        val byAsset = DelegatingHandler(26, app.assets).createLoader(remote).fetcherFor(Uri.parse("file:///x/y.png")) as j_2
        assertEquals("/x/y.png", byAsset.b)
        assertSame(app.assets, byAsset.c)
    }

    @Test
    fun newEventStoreWithSchema() {
        val h = DelegatingHandler(0, ContextHolder(app))
        // Over a context holder, get() returns an EventStore, and a second call returns a
        // different instance.
        val store = h.get() as EventStore
        assertNotSame(store, h.get())
        // Opening the writable database runs onCreate, so the version equals schemaVersion and the
        // events table accepts a row.
        val db = store.writableDatabase
        assertEquals(EventStore.schemaVersion, db.version)
        db.execSQL("INSERT INTO events (payload) VALUES (?)", arrayOf(byteArrayOf(1)))
        assertEquals(1L, android.database.DatabaseUtils.queryNumEntries(db, "events"))
    }

    @Test
    fun streamWrittenWithPooledBuffer() {
        // Over a buffer pool, the handler copies the stream into the file through a pooled buffer.
        val pool = io.flutter.plugin.platform.c_2()
        val file = File.createTempFile("stream", ".bin")
        val h = DelegatingHandler(0, pool)
        assertTrue(h.writeStreamToFile(ByteArrayInputStream(byteArrayOf(4, 5)), file, EncodeOptions()))
        assertArrayEquals(byteArrayOf(4, 5), file.readBytes())
        // After a successful write, the pool holds exactly one free buffer of 65536 bytes, so the
        // borrowed buffer came back.
        assertEquals(65536, pool.free.single().size)
        // A stream that throws on its first read makes the write report false, and the pool still
        // holds exactly one free buffer.
        val failing = object : InputStream() { override fun read(): Int = throw IOException() }
        assertFalse(h.writeStreamToFile(failing, file, EncodeOptions()))
        assertEquals(1, pool.free.size)
    }

    /**
     * Expected error map for a code and message: the message doubles as localizedMessage,
     * declineCode and type stay null, and stripeCode fills stripeErrorCode.
     */
    private fun error(code: String, message: String?, stripeCode: String? = null) = mapOf("error" to mapOf(
        "code" to code, "message" to message, "localizedMessage" to message,
        "declineCode" to null, "type" to null, "stripeErrorCode" to stripeCode))

    @Test
    fun intentResultsResolvedThenDetached() {
        // results collects what each launcher's promise resolves, and context lists the launchers
        // still attached.
        val results = ArrayList<Any?>()
        val context = ArrayList<Any>()
        // Every launcher registers itself in context, so an empty context afterwards shows that
        // the handler detached it.
        fun launcher() = PaymentLauncher({ results.add(it) }, context).also { context.add(it) }
        // Runs one payment intent result through a fresh launcher and returns the single value
        // resolved, checking both that exactly one value arrived and that the launcher was
        // detached.
        fun pay(status: Status?, action: NextActionType? = null, failure: FailureInfo? = null): Any? {
            results.clear()
            DelegatingHandler(0, launcher()).onPaymentIntentResult(PaymentIntentModel("pi", status, failure, action))
            assertTrue(context.isEmpty())
            return results.single()
        }
        // A setup intent failure resolves a Failed error carrying the failure's message and code,
        // and then the launcher is detached.
        DelegatingHandler(0, launcher()).onSetupIntentResult(FailureInfo("card_declined", "no"))
        assertEquals(listOf(error("Failed", "no", "card_declined")), results)
        assertTrue(context.isEmpty())
        // Succeeded through RequiresConfirmation, cases 1 to 4 of the status table, each resolve a
        // paymentIntent map with the id and the status name.
        for (status in listOf(Status.Succeeded, Status.RequiresCapture, Status.Processing, Status.RequiresConfirmation)) {
            assertEquals(mapOf("paymentIntent" to mapOf("id" to "pi", "status" to status.name)), pay(status))
        }
        // RequiresAction with an action from cases 1 to 5 of the action table, here
        // DisplayOxxoDetails, also resolves the intent itself.
        assertEquals(mapOf("paymentIntent" to mapOf("id" to "pi", "status" to "RequiresAction")),
            pay(Status.RequiresAction, NextActionType.DisplayOxxoDetails))
        val failure = FailureInfo("expired", "late")
        // A redirect action with a last error resolves Canceled, carrying that error's message and
        // code.
        assertEquals(error("Canceled", "late", "expired"), pay(Status.RequiresAction, NextActionType.RedirectToUrl, failure))
        // With no next action at all, the error uses the default cancel message.
        assertEquals(error("Canceled", "The payment has been canceled"), pay(Status.RequiresAction))
        // RequiresPaymentMethod resolves Failed, built from the last error.
        assertEquals(error("Failed", "late", "expired"), pay(Status.RequiresPaymentMethod, failure = failure))
        // Canceled with no last error gives a Canceled error whose message is null.
        assertEquals(error("Canceled", null), pay(Status.Canceled))
        // A null status falls through to an Unknown error whose message ends in null.
        assertEquals(error("Unknown", "unhandled error: null"), pay(null))
        results.clear()
        val launcher = launcher()
        // DisplayPayNowDetails is absent from the action table and reads 0. With it, the handler
        // throws NoWhenBranchMatchedException, nothing is resolved and the launcher stays in
        // context.
        assertThrows(NoWhenBranchMatchedException::class.java) {
            DelegatingHandler(0, launcher).onPaymentIntentResult(
                PaymentIntentModel("pi", Status.RequiresAction, null, NextActionType.DisplayPayNowDetails))
        }
        assertTrue(results.isEmpty())
        assertEquals(listOf(launcher), context)
    }

    @Test
    fun dismissViewByDirection() {
        // Each child sits in a FrameLayout and is laid out 300 pixels wide at left 0.
        fun child() = View(app).apply { FrameLayout(app).addView(this); layout(0, 0, 300, 10) }
        val behavior = SwipeDismissBehavior<View>()
        // Direction 0 moves the dismissed child right by its full width to left 300, and direction
        // 1 moves it left to -300; both fade the child to alpha 0.
        for ((direction, left) in listOf(0 to 300, 1 to -300)) {
            behavior.d = direction
            val view = child()
            assertTrue(DelegatingHandler(0, behavior).dismissView(view))
            assertEquals(left, view.left)
            assertEquals(0f, view.alpha)
        }
        val rejected = child()
        // With w overridden to return false, dismissView returns false and the child keeps left 0
        // and alpha 1.
        assertFalse(DelegatingHandler(0, object : SwipeDismissBehavior<View>() { override fun w(child: View) = false }).dismissView(rejected))
        assertEquals(0, rejected.left)
        assertEquals(1f, rejected.alpha)
    }

    @Test
    fun prepareMenu() {
        val menu = MenuModel()
        val seen = ArrayList<String>()
        // Records, in order, which presenter calls arrive.
        val presenter = object : MenuPresenter {
            override fun prepareMenu(menu: MenuModel) { seen.add("prepare") }
            override fun onMenuChanged(menu: MenuModel) { seen.add("changed") }
        }
        // Kind 17 over an ActionMenuView hands prepareMenu to its presenter and nothing else.
        DelegatingHandler(17, ActionMenuView().apply { v = presenter }).prepareMenu(menu)
        assertEquals(listOf("prepare"), seen)
        // Over a toolbar, the menu host's fragments are asked to prepare only while the overflow
        // is not showing, and the presenter's change notice comes last in both cases.
        for (showing in listOf(false, true)) {
            seen.clear()
            // The fragment asserts that it receives the same menu that was passed in.
            val fragment = androidx.fragment.app.a0_2 { assertSame(menu, it); seen.add("fragment") }
            val toolbar = Toolbar(ActionMenuView().apply { t = androidx.appcompat.widget.Overflow { showing } }, MenuHost(listOf(fragment)) { false })
            toolbar.O = presenter
            DelegatingHandler(0, toolbar).prepareMenu(menu)
            assertEquals(if (showing) listOf("changed") else listOf("fragment", "changed"), seen)
        }
    }

    @Test
    fun menuItemSelected() {
        val item = RoboMenuItem()
        // The dialog acts as the window callback and accepts only feature id 0.
        val window = object : Dialog(app) { override fun onMenuItemSelected(featureId: Int, item: MenuItem) = featureId == 0 }
        // Builds a toolbar whose menu host answers byToolbar, optionally gives it a handler over a
        // menu bridge to the dialog, and selects through kind 17 over the toolbar's
        // ActionMenuView.
        fun select(byToolbar: Boolean, withCallback: Boolean): Boolean {
            val view = ActionMenuView()
            val toolbar = Toolbar(view, MenuHost(emptyList()) { byToolbar })
            if (withCallback) toolbar.I = DelegatingHandler(0, menuhost.MenuBridge(menuhost.MenuBridge.Owner(window)))
            view.A = toolbars.ToolbarItemListener(toolbar)
            return DelegatingHandler(17, view).onMenuItemSelected(MenuModel(), item)
        }
        // The host's own true answer decides first; failing that, the bridge routes the item to
        // the dialog, which accepts it; with neither, selection fails.
        assertTrue(select(byToolbar = true, withCallback = false))
        assertTrue(select(byToolbar = false, withCallback = true))
        assertFalse(select(byToolbar = false, withCallback = false))
        // An ActionMenuView with nothing attached returns false.
        assertFalse(DelegatingHandler(17, ActionMenuView()).onMenuItemSelected(MenuModel(), item))
        // Over a toolbar directly, the presenter decides: without a presenter the result is false
        // even when the host answers true, and a presenter that accepts gives true.
        assertFalse(DelegatingHandler(0, Toolbar(ActionMenuView(), MenuHost(emptyList()) { true })).onMenuItemSelected(MenuModel(), item))
        val callback = object : MenuPresenter { override fun onMenuItemSelected(menu: MenuModel, item: MenuItem) = true }
        assertTrue(DelegatingHandler(0, Toolbar(ActionMenuView(), MenuHost(emptyList()) { false }).apply { O = callback }).onMenuItemSelected(MenuModel(), item))
    }

    @Test
    fun delayedDismissAndCancel() {
        // The popup posts on the main looper, which moves only through idle.
        val popup = CascadingPopup(Handler(Looper.getMainLooper()))
        val host = MenuModel()
        val next = MenuModel()
        // host is shown first and next after it; a delayed dismiss posted for host closes next at
        // exactly 200 ms, not at 199.
        popup.showingMenus.addAll(listOf(PopupInfo(host), PopupInfo(next)))
        val h = DelegatingHandler(0, popup)
        h.postDelayedDismiss(host, MenuEntry())
        idle(199)
        assertFalse(next.closed)
        idle(1)
        assertTrue(next.closed)
        // The dismiss posted for the last showing menu is run off here so that it cannot affect
        // the checks that follow.
        h.postDelayedDismiss(next, MenuEntry())
        idle(200)
        // A dismiss posted and then canceled for host leaves no callback pending.
        h.postDelayedDismiss(host, MenuEntry())
        h.cancelPendingCallbacks(host, MenuEntry())
        assertFalse(popup.handler.hasMessagesOrCallbacks())
        // A menu that is not among the showing menus posts nothing.
        h.postDelayedDismiss(MenuModel(), MenuEntry())
        assertFalse(popup.handler.hasMessagesOrCallbacks())
    }

    /**
     * Builds insets whose only non-zero system-window side is the top.
     */
    private fun insets(top: Int) = WindowInsetsHolder(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build())

    @Test
    fun sheetEdgeCallbackReplaced() {
        val sheet = View(app)
        val dialog = SheetDialog(app, sheet)
        val old = dialog.edgeCallback
        dialog.behavior.Y.add(old)
        val given = insets(24)
        // Over the sheet dialog, applying insets returns the given object unchanged and swaps in a
        // new edge callback.
        assertSame(given, DelegatingHandler(10, dialog).onApplyWindowInsets(sheet, given))
        assertNotSame(old, dialog.edgeCallback)
        // The new callback replaces the old one in the behavior's list, is bound to the dialog's
        // window, and pads the sheet 24 at the top.
        assertEquals(listOf(dialog.edgeCallback), dialog.behavior.Y)
        assertSame(dialog.window, dialog.edgeCallback.window)
        assertEquals(24, sheet.paddingTop)
    }

    @Test
    fun coordinatorKeepsNewInsets() {
        val layout = CoordinatorLayout(app)
        val h = DelegatingHandler(0, layout)
        val first = insets(24)
        // The first insets are kept as given, o becomes true, and the layout starts drawing.
        h.onApplyWindowInsets(layout, first)
        assertSame(first, layout.n)
        assertTrue(layout.o)
        assertFalse(layout.willNotDraw())
        // Measuring and laying out clears any pending layout request, so the next checks can tell
        // whether a new one was made.
        layout.measure(0, 0)
        layout.layout(0, 0, 10, 10)
        // Equal insets keep the first object and request no layout.
        h.onApplyWindowInsets(layout, insets(24))
        assertSame(first, layout.n)
        assertFalse(layout.isLayoutRequested)
        // Insets with a zero top reverse that: o becomes false, the layout stops drawing, and a
        // layout is requested.
        h.onApplyWindowInsets(layout, insets(0))
        assertFalse(layout.o)
        assertTrue(layout.willNotDraw())
        assertTrue(layout.isLayoutRequested)
        val given = ArrayList<View>()
        // Adds a child whose behavior records each child it is asked about and returns either the
        // given insets or a replacement.
        fun child(fits: Boolean, result: WindowInsets?) = View(app).also {
            it.fitsSystemWindows = fits
            layout.addView(it, ChildLayoutParams(0, 0).apply { behavior = object : CoordinatorLayout.Behavior() {
                override fun onApplyWindowInsets(parent: CoordinatorLayout, child: View, insets: WindowInsetsHolder): WindowInsetsHolder {
                    given.add(child)
                    return if (result == null) insets else WindowInsetsHolder(result)
                }
            } })
        }
        child(fits = false, result = null)
        val fitting = listOf(child(fits = true, result = null), child(fits = true, result = WindowInsets.CONSUMED))
        child(fits = true, result = null)
        // Only children that fit system windows are asked, in order, and dispatch stops after the
        // behavior that returns consumed insets, so the fourth child is never asked.
        h.onApplyWindowInsets(layout, insets(8))
        assertEquals(fitting, given)
    }

    @Test
    fun audioSinkErrorLoggedAndDispatched() {
        val got = ArrayList<Exception>()
        val error = Exception("sink")
        // Without a handler the error is only logged. With the main-looper handler it is also
        // posted and reaches the listener once the looper idles, so the listener receives it once
        // while both handlers log it under MediaCodecAudioRenderer.
        DelegatingHandler(0, AudioRenderer(AudioRenderer.EventDispatcher(null) { got.add(it) })).onAudioSinkError(error)
        DelegatingHandler(0, AudioRenderer(AudioRenderer.EventDispatcher(Handler(Looper.getMainLooper())) { got.add(it) })).onAudioSinkError(error)
        idle(0)
        assertEquals(listOf(error), got)
        assertEquals(2, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").count { it.throwable === error })
    }

    @Test
    fun visibilityPassedToAutofill() {
        val manager = app.getSystemService(AutofillManager::class.java)
        // Sets the manager's private augmented-only field by reflection and turns on verbose
        // autofill logging, then checks that the visibility call shows up in the AutofillManager
        // log.
        AutofillManager::class.java.getDeclaredField("mForAugmentedAutofillOnly").apply { isAccessible = true }.setBoolean(manager, true)
        android.view.autofill.Helper.sVerbose = true
        DelegatingHandler(0, manager).notifyVisibilityChanged(View(app), 1, true)
        assertTrue(ShadowLog.getLogsForTag("AutofillManager").any { it.msg.contains("notifyViewVisibilityChanged") })
    }

    @Test
    fun connectionTypesAndDialChars() {
        // Null capabilities, or capabilities without the internet capability, give only none.
        assertEquals(listOf("none"), DelegatingHandler.connectionTypes(null))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        assertEquals(listOf("none"), DelegatingHandler.connectionTypes(caps))
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Once internet is present, each transport present is named.
        assertEquals(listOf("wifi"), DelegatingHandler.connectionTypes(caps))
        for (transport in listOf(3, 4, 0, 2, 10)) shadowOf(caps).addTransportType(transport)
        assertEquals(listOf("wifi", "ethernet", "vpn", "mobile", "bluetooth", "satellite"), DelegatingHandler.connectionTypes(caps))
        val internetOnly = ShadowNetworkCapabilities.newInstance()
        shadowOf(internetOnly).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Internet with no transport at all gives other.
        assertEquals(listOf("other"), DelegatingHandler.connectionTypes(internetOnly))
        // Digits, # and * count as dial characters; + and the letter a do not.
        assertEquals(listOf(true, true, true, false, false), "0#*+a".map { DelegatingHandler.isDialChar(it.code) })
    }
}
