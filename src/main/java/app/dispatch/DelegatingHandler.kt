/*
 * Routes many unrelated callback interfaces through one class. Each method casts the `target`
 * field to the type it needs, and `kind` chooses between two branches where one interface serves
 * two kinds of target. A handler therefore answers only the methods that match what it was built
 * with; any other call fails at the cast. The secondary constructors fix `kind` and fill `target`
 * for common cases, and because `target` is mutable it can be set later. The companion holds two
 * stateless helpers, one for network transports and one for dial characters.
 */
package app.dispatch

import accessibility.ViewCommand

import android.content.Context
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import android.view.autofill.AutofillManager

import androidx.fragment.app.a0_2

import appcontext.ContextHolder

import bridging.Detacher
import bridging.ErrorMaps

import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.google.android.material.behavior.SwipeDismissBehavior

import compat.IndexedRunnable
import compat.InsetsListener
import compat.WindowInsetsHolder

import config.ConfigProvider

import coordinator.ChildLayoutParams

import encoding.EncodeOptions
import encoding.FileEncoder

import factories.InstanceFactory

import failures.FailureInfo

import helpers.ContextBoundHelper

import inject.Supplier

import intents.IntentBase

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Objects
import java.util.UUID

import javax.crypto.NoSuchPaddingException

import launcher.ResultCallback

import loaders.AssetFetcherFactory
import loaders.AssetLoader
import loaders.DataLoader
import loaders.LoaderCache
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import loaders.UriFetcherFactory
import loaders.UriLoader

import logging.Logger

import manifest.SegmentUri

import mappers.IntentMapper

import menuhost.MenuBridge

import menus.CascadingPopup
import menus.MenuCallback
import menus.MenuEntry
import menus.MenuModel
import menus.PopupInfo

import models.PaymentIntentModel

import modules.ModuleProvider

import payments.NextActionMappings
import payments.PaymentLauncher
import payments.StatusMappings

import providers.ValueProvider

import renderer.AudioRenderer
import renderer.DispatchRunnable

import results.PaymentResultCallback

import runtime.RuntimeComponents
import runtime.TimeSource

import segments.SegmentIndex

import sheets.EdgeToEdgeCallback
import sheets.SheetDialog

import storage.EventStore

import toolbars.ToolbarItemListener

import widgets.ItemClickListener
import widgets.MenuHoverListener
import widgets.ValueBundle
import widgets.WidgetCallback

/**
 * A single instance carries one `kind` and one `target`. Interface methods read `target` as a menu
 * view, toolbar, popup helper, sheet dialog, coordinator layout, payment launcher, content
 * resolver and so on, so calling a method that does not match the stored target throws
 * ClassCastException.
 */
class DelegatingHandler(@JvmField val kind: Int, @JvmField var target: Any?) : EngineFactory, WidgetCallback,
    ItemClickListener, ViewCommand, InsetsListener, InstanceFactory, PaymentResultCallback, ValueProvider,
    ResultCallback, MenuHoverListener, MenuCallback, Supplier, SegmentIndex, LoaderFactory, AssetFetcherFactory,
    FileEncoder, UriFetcherFactory {

    /**
     * Wraps the context in a ContextBoundHelper, passing false, and stores it under kind 22.
     */
    constructor(context: Context) : this(22, ContextBoundHelper(context, false))

    /**
     * Only kind 27 starts with a LoaderCache(500L). Every other kind starts with a null target, so
     * any method that casts `target` fails until `target` is assigned.
     */
    constructor(kind: Int) : this(kind, if (kind == 27) LoaderCache(500L) else null)

    /**
     * Keeps only `transactionId` as the target under kind 5. The `method`, `data` and
     * `nativeState` arguments are ignored.
     */
    constructor(transactionId: UUID, method: Int, data: ByteArray?, nativeState: Array<UUID>?) : this(5, transactionId)

    override fun canHandle(): Boolean = true

    /**
     * These segment-index answers describe a single fixed segment: index and first index 0, count
     * and available count 1, and time 0.
     */
    override fun getSegmentTimeUs(startMs: Long): Long = 0L

    override fun getSegmentIndex(startMs: Long, endMs: Long): Long = 0L

    /**
     * The duration is just the `endMs` argument, so getSegmentDuration(0, 4000) returns 4000
     * whatever the start value.
     */
    override fun getSegmentDuration(startMs: Long, endMs: Long): Long = endMs

    override fun getFirstAvailableIndex(startMs: Long, endMs: Long): Long = 0L

    override fun getSegmentCount(startMs: Long): Long = 1L

    override fun getAvailableSegmentCount(startMs: Long, endMs: Long): Long = 1L

    /**
     * Reads seven slots from the ValueBundle. The constructor order differs from the slot order:
     * slots one to four are modules, five and six are clocks, and seven is the config. If any slot
     * has the wrong type, the cast throws before RuntimeComponents is built.
     */
    override fun create(): Any {
        val holder = target as ValueBundle
        val firstModule = holder.first as ModuleProvider
        val firstClock = holder.fifth as TimeSource
        val secondClock = holder.sixth as TimeSource
        val secondModule = holder.second as ModuleProvider
        val thirdModule = holder.third as ModuleProvider
        val fourthModule = holder.fourth as ModuleProvider
        val config = holder.seventh as ConfigProvider
        return RuntimeComponents(firstModule, secondModule, thirdModule, fourthModule, firstClock, secondClock, config)
    }

    /**
     * Returns false without touching the view when `behavior.w(child)` is false. Otherwise it
     * moves the child off by one full width and makes it transparent. The sign of the shift
     * depends on layout direction: RTL compares `behavior.d` with 0 and LTR compares it with 1.
     * For example, an LTR child 300 px wide with `d == 1` moves by -300.
     */
    override fun dismissView(child: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (!behavior.w(child)) return false
        val direction = if (child.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            behavior.d == 0
        } else {
            behavior.d == 1
        }
        child.offsetLeftAndRight((if (direction) -1 else 1) * child.width)
        child.alpha = 0.0f
        return true
    }

    /**
     * Kind 17 forwards the menu to the presenter held by the ActionMenuView, if there is one.
     * Every other kind treats the target as a Toolbar.
     */
    override fun prepareMenu(menu: MenuModel) {
        when (kind) {
            17 -> {
                val menuPresenter = (target as androidx.appcompat.widget.ActionMenuView).v
                menuPresenter?.prepareMenu(menu)
            }
            else -> {
                val toolbar = target as androidx.appcompat.widget.Toolbar
                val action = toolbar.a.t
                // Listeners in `toolbar.G` are told about the menu only while no action is present
                // or its overflow is not showing.
                if (action == null || !action.isOverflowShowing()) {
                    val listeners = toolbar.G.listeners
                    for (listener in listeners) (listener as a0_2).a.t(menu)
                }
                // The navigation presenter is notified in both of the cases above.
                val navigationMenuPresenter = toolbar.O
                navigationMenuPresenter?.onMenuChanged(menu)
            }
        }
    }

    /**
     * For kind 17 the result is false when the ActionMenuView has no `A`. Otherwise the toolbar's
     * `G` gets the first chance at the item. If it does not take it, the toolbar's `I` must itself
     * be a DelegatingHandler whose target is a MenuBridge, and the item then goes to the owner's
     * window callback as an options-panel selection.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: android.view.MenuItem): Boolean {
        when (kind) {
            17 -> {
                val menuBuilder = (target as androidx.appcompat.widget.ActionMenuView).A
                return if (menuBuilder != null) {
                    val toolbar = (menuBuilder as ToolbarItemListener).toolbar as androidx.appcompat.widget.Toolbar
                    val toolbarResult = if (toolbar.G.onItemSelected(item)) {
                        true
                    } else {
                        val toolbarCallback = toolbar.I
                        if (toolbarCallback != null) {
                            val bridge = (toolbarCallback as DelegatingHandler).target as MenuBridge
                            bridge.owner.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
                        } else {
                            false
                        }
                    }
                    toolbarResult
                } else {
                    false
                }
            }
            else -> {
                // Any other kind answers only through the navigation presenter, and returns false
                // when there is none.
                val toolbar = target as androidx.appcompat.widget.Toolbar
                val navigationMenuPresenter = toolbar.O
                return navigationMenuPresenter != null && navigationMenuPresenter.onMenuItemSelected(menu, item)
            }
        }
    }

    /**
     * Clears every pending callback on the popup handler, since the null token matches all of
     * them. It then finds the host among the showing menus by identity; if the host is not
     * showing, nothing is scheduled. The menu after the host becomes the dismiss target, or null
     * when the host is last.
     */
    override fun postDelayedDismiss(host: MenuModel, child: MenuEntry) {
        val popuphelper = target as CascadingPopup
        popuphelper.handler.removeCallbacksAndMessages(null)
        val frames = popuphelper.showingMenus
        val numFrames = frames.size
        var hostIndex = -1
        for (i in 0 until numFrames) {
            if (host === (frames[i] as PopupInfo).menu) {
                hostIndex = i
                break
            }
        }
        if (hostIndex == -1) return
        val dismissTarget = if (hostIndex + 1 < frames.size) (frames[hostIndex + 1] as PopupInfo) else null
        val runnable = IndexedRunnable(this, dismissTarget, child, host, 2)
        val duration = 200L
        val uptime = android.os.SystemClock.uptimeMillis()
        val now = uptime + duration
        // The host is the token, which lets cancelPendingCallbacks(host) remove this runnable. The
        // run time is 200 ms ahead of uptime, so an uptime of 10000 gives 10200.
        popuphelper.handler.postAtTime(runnable, host, now)
    }

    /**
     * Unlike postDelayedDismiss, this removes only callbacks posted with this host as the token.
     */
    override fun cancelPendingCallbacks(host: MenuModel, child: MenuEntry) { (target as CascadingPopup).handler.removeCallbacksAndMessages(host) }

    /**
     * Returns a fixed value of Long.MIN_VALUE + 1, whatever the arguments.
     */
    override fun getDefaultTimestamp(startMs: Long, endMs: Long): Long = Long.MIN_VALUE + 1L

    /**
     * Both branches return the incoming insets unchanged to the caller, whatever the children do
     * with them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        when (kind) {
            10 -> {
                val ccs = target as SheetDialog
                val callback = ccs.edgeCallback
                // The old edge callback is removed from the behavior's listener list before it is
                // replaced; otherwise a stale callback bound to old insets would stay registered.
                if (callback != null) ccs.behavior.Y.remove(callback)
                ccs.edgeCallback = EdgeToEdgeCallback(ccs.sheetView, insets)
                ccs.edgeCallback.apply(ccs.window)
                val behavior = ccs.behavior
                val stateListener = ccs.edgeCallback
                // The contains check stops the new callback from being added twice.
                if (!behavior.Y.contains(stateListener)) behavior.Y.add(stateListener)
                return insets
            }
            else -> {
                val coordinatorLayout = target as androidx.coordinatorlayout.widget.CoordinatorLayout
                // Nothing happens when the insets equal the stored ones. Objects.equals also
                // handles a null stored value.
                if (!Objects.equals(coordinatorLayout.n, insets)) {
                    coordinatorLayout.n = insets
                    // For example, a top inset of 63 sets `o` to true and turns drawing on. A top
                    // inset of 0 with no background turns drawing off.
                    val drawStatusBarBackground = insets.topInset() > 0
                    coordinatorLayout.o = drawStatusBarBackground
                    coordinatorLayout.setWillNotDraw(!drawStatusBarBackground && coordinatorLayout.background == null)
                    // Child behaviors are skipped when the insets arrive already consumed, but
                    // requestLayout still runs.
                    if (!insets.impl.isConsumed()) {
                        val count = coordinatorLayout.childCount
                        // Each behavior gets what the one before it left; a consuming one ends the loop.
                        var childInsets = insets
                        for (i in 0 until count) {
                            val childView = coordinatorLayout.getChildAt(i)
                            val behavior = (childView.layoutParams as ChildLayoutParams).behavior
                            if (childView.fitsSystemWindows && behavior != null) {
                                childInsets = behavior.onApplyWindowInsets(coordinatorLayout, childView, childInsets)
                                if (childInsets.impl.isConsumed()) break
                            }
                        }
                    }
                    coordinatorLayout.requestLayout()
                }
                return insets
            }
        }
    }

    /**
     * The screen id is ignored, and the stored target is returned as the delegate.
     */
    override fun getDelegate(screenId: Long): SegmentUri = target as SegmentUri

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createCipherFor(keyAlias: String): Any? {
        val ks = target as CipherEngine
        return ks.create(keyAlias, null)
    }

    override fun createUriFetcher(uri: android.net.Uri): com.bumptech.glide.load.data.e_2 {
        // The content resolver comes from `target`. The asset fetcher below does not use `target`
        // at all.
        return com.bumptech.glide.load.data.m_2(1, uri, target as android.content.ContentResolver)
    }

    override fun createAssetFetcher(assetManager: android.content.res.AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j_2(path, 1, assetManager)
    }

    /**
     * Builds a new EventStore on every call from the context inside the ContextHolder, with a
     * fixed store name and the class's schema version.
     */
    override fun get(): Any { val t = target as ContextHolder; return EventStore((t.value as Context), "com.google.android.datatransport.events", EventStore.schemaVersion) }

    /**
     * Copies the stream into the file in chunks of 64 KiB until read returns -1. The result is
     * true only when every write and the close succeed. An IOException is logged only when debug
     * logging is enabled, and the method then returns false. The input stream is left open for the
     * caller.
     */
    override fun writeStreamToFile(data: Any, file: File, options: EncodeOptions): Boolean {
        val input = data as InputStream
        val bufferPool = target as io.flutter.plugin.platform.c_2
        // The buffer from bufferPool.e is handed back to bufferPool.i in finally, on success and
        // failure alike.
        val buf = bufferPool.e(65536, ByteArray::class.java) as ByteArray
        var success = false
        var fos: java.io.OutputStream? = null
        try {
            fos = java.io.FileOutputStream(file)
            while (true) {
                val bytesRead = input.read(buf)
                if (bytesRead == -1) break
                fos.write(buf, 0, bytesRead)
            }
            fos.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
        } finally {
            if (fos != null) try { fos.close() } catch (ignored: IOException) {}
            bufferPool.i(buf)
        }
        return success
    }

    /**
     * The promise is resolved with an error map built from the result before the launcher is
     * detached.
     */
    override fun onSetupIntentResult(result: FailureInfo) {
        val plugin = target as PaymentLauncher
        plugin.promise.resolve(ErrorMaps.createError(result))
        Detacher.detach(plugin, plugin.context)
    }

    /**
     * A null status maps to -1 and falls through to the last branch, which resolves "Unknown" with
     * the message "unhandled error: null". Cases 1 to 4 resolve with the mapped intent. Cases 6
     * and 7 resolve "Failed" and "Canceled" from `lastError`, which may be null. Every branch that
     * returns ends by detaching.
     */
    override fun onPaymentIntentResult(result: IntentBase) {
        val pi = result as PaymentIntentModel
        val status = pi.status
        val statusCase = if (status == null) -1 else StatusMappings.`$SwitchMap$com$stripe$android$model$StripeIntent$Status`[status.ordinal]
        val plugin = target as PaymentLauncher
        val error = pi.lastError
        when (statusCase) {
            1, 2, 3, 4 -> {
                val intentMap = IntentMapper.mapPaymentIntent(pi)
                val response: WritableMap = WritableNativeMap()
                response.putMap("paymentIntent", intentMap)
                plugin.promise.resolve(response)
            }
            5 -> {
                val actionType = pi.nextActionType()
                val actionCase = if (actionType != null) {
                    NextActionMappings.`$SwitchMap$com$stripe$android$model$StripeIntent$NextActionType`[actionType.ordinal]
                } else {
                    -1
                }
                // No next action (-1) takes the canceled path. An action type outside the table
                // throws NoWhenBranchMatchedException, so the promise is not resolved and detach is not
                // reached.
                val isSuccessState = when (actionCase) {
                    -1, 6, 7, 8, 9, 10, 11, 12, 13 -> false
                    1, 2, 3, 4, 5 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                // Only next-action cases 1 to 5 count as success. Other cases resolve as canceled,
                // and use the intent's last error when one exists.
                if (isSuccessState) {
                    val intentMap = IntentMapper.mapPaymentIntent(pi)
                    val response: WritableMap = WritableNativeMap()
                    response.putMap("paymentIntent", intentMap)
                    plugin.promise.resolve(response)
                } else if (error != null) {
                    plugin.promise.resolve(ErrorMaps.createErrorFor("Canceled", error))
                } else {
                    plugin.promise.resolve(ErrorMaps.buildError("Canceled", "The payment has been canceled",
                        "The payment has been canceled", null, null, null))
                }
            }
            6 -> plugin.promise.resolve(ErrorMaps.createErrorFor("Failed", error))
            7 -> plugin.promise.resolve(ErrorMaps.createErrorFor("Canceled", error))
            else -> {
                val message = "unhandled error: $status"
                plugin.promise.resolve(ErrorMaps.buildError("Unknown", message, message, null, null, null))
            }
        }
        Detacher.detach(plugin, plugin.context)
    }

    override fun getStartOffset(): Long = 0L

    /**
     * The `multiFactory` argument is unused. Kind 26 builds an AssetLoader over the AssetManager
     * target with this object as its fetcher factory. Every other kind builds a UriLoader that
     * also uses this object.
     */
    override fun createLoader(multiFactory: MultiLoaderFactory): DataLoader {
        return when (kind) {
            26 -> {
                val assetManager = target as android.content.res.AssetManager
                AssetLoader(assetManager, this, 0)
            }
            else -> {
                UriLoader(this)
            }
        }
    }

    /**
     * The error is always logged. It is posted to listeners only when the renderer's dispatcher
     * has a handler; otherwise the event is dropped.
     */
    fun onAudioSinkError(audioSinkError: Exception) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val eventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler
        if (handler != null) handler.post(DispatchRunnable(eventDispatcher, audioSinkError, 8))
    }

    /**
     * Below API 27 (O_MR1) this does nothing.
     */
    fun notifyVisibilityChanged(view: View, virtualId: Int, visible: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            (target as AutofillManager).notifyViewVisibilityChanged(view, virtualId, visible)
        }
    }

    companion object {
        @JvmStatic
        fun connectionTypes(capabilities: NetworkCapabilities?): ArrayList<String> {
            val list = ArrayList<String>()
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                    list.add("wifi")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    list.add("ethernet")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    list.add("vpn")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    list.add("mobile")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    list.add("bluetooth")
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE)) {
                    list.add("satellite")
                }
                if (list.isEmpty() && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    list.add("other")
                }
                if (list.isEmpty()) {
                    list.add("none")
                }
                return list
            }
            list.add("none")
            return list
        }

        // Digits, '#' or '*'.
        @JvmStatic
        fun isDialChar(c: Int): Boolean = c in '0'.code..'9'.code || c == '#'.code || c == '*'.code
    }
}
