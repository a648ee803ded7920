/*
 * Gathers several behaviours behind one class whose integer type code picks the variant: an
 * equality policy, a finder for Conscrypt TLS socket handlers, a metadata decoder factory keyed by
 * MIME type, WebView boundary methods that always throw, and a status-gated task runner. The
 * companion holds a shared instance for most type codes, a reflection-based calculation of an
 * activity's window bounds, and a factory for StoreInstance objects. Only isEqual and toString
 * read type; the other methods act the same for every instance.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.DisplayCutout
import android.webkit.WebView
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import javax.net.ssl.SSLSocket
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

/**
 * type never changes after construction; isEqual and toString both branch on it.
 */
open class EdgeTreatment(@JvmField val type: Int) : FloatValueSource, SocketHandlerFactory, ColorSource, StateFactory,
  WebViewProviderSource, StringArraySource, ValuePolicy {

  /**
   * The no-argument form uses code 29, which takes the else branches: structural equality and the
   * default toString.
   */
  constructor() : this(29) {
    GrowableBuffer(16)
    Registry()
  }

  /**
   * getProfileStore, getStatics and createWebView always throw UnsupportedOperationException with
   * NOT_SUPPORTED_ERROR.
   */
  override fun getProfileStore(): ProfileStoreBoundaryInterface {
    throw UnsupportedOperationException(NOT_SUPPORTED_ERROR)
  }

  override fun getStatics(): StaticsBoundaryInterface {
    throw UnsupportedOperationException(NOT_SUPPORTED_ERROR)
  }

  override fun createWebView(webview: WebView): WebViewProviderBoundaryInterface {
    throw UnsupportedOperationException(NOT_SUPPORTED_ERROR)
  }

  /** Compares two values by the rule that belongs to [type]. */
  fun isEqual(a: Any?, b: Any?): Boolean =
    when (type) {
      // Code 14 reports false even when a and b are the same object.
      14 -> false
      // Code 17 compares identity, so two distinct but equal strings are not equal; every other
      // code uses equals.
      17 -> a === b
      else -> a == b
    }

  /**
   * Always NaN, so comparisons with it are false.
   */
  override fun getFloatValue(): Float = Float.NaN

  override fun matchesSocket(socket: SSLSocket): Boolean {
    // Matches on the class name prefix alone, so any class under that package is accepted without
    // loading anything.
    val cn = socket.javaClass.name
    return cn.startsWith(SOCKET_PREFIX)
  }

  override fun produceColor(): Long = ColorValues.DEFAULT

  @Throws(NoSuchMethodException::class)
  override fun createHandler(socket: SSLSocket): SocketHandler {
    // Walks up the hierarchy until the OpenSSL socket implementation is found.
    val c: Class<*> = socket.javaClass
    // Starts at the socket's own class; for example, a subclass of OpenSSLSocketImpl fails the
    // first check, and the next pass finds the superclass and builds the handler from it.
    var cs = c

    while (true) {
      // Compares the simple name only, so a class with that name in any package matches.
      if (cs.simpleName == CN_OPENSSL_SOCKET_IMPL) {
        return ConscryptSocketHandler(cs)
      }

      val newCSNullable = cs.superclass
      if (newCSNullable != null) {
        cs = newCSNullable
      } else {
        // Reached once the walk passes the top of the hierarchy without a match.
        throw AssertionError("No $CN_OPENSSL_SOCKET_IMPL superclass of socket of type $c")
      }
    }
  }

  fun createDecoder(format: TrackFormat): MetadataDecoding? {
    // Maps five MIME types; the DVB AIT and EMSG types share SectionMetadataDecoder, told apart by
    // the argument 0 or 1.
    when (format.sampleMimeType) {
      "application/vnd.dvb.ait" -> return SectionMetadataDecoder(0)
      "application/x-icy" -> return IcyMetadataDecoder()
      "application/id3" -> return Id3MetadataDecoder(null)
      "application/x-emsg" -> return SectionMetadataDecoder(1)
      "application/x-scte35" -> return SpliceMetadataDecoder()
      else -> Checks.fail("Attempted to create decoder for unsupported MIME type: " + format.sampleMimeType)
    }
    // Reached only for an unsupported type and only if Checks.fail returns.
    return null
  }

  override fun getEmptyState(
    key: StateKey
  ): StateValue = StateValues.EMPTY

  /**
   * Appends a line segment that ends at (x, 0).
   */
  fun moveTo(x: Float, y: Float, currentX: Float, result: PathBuilder) =
    result.lineTo(x, 0.0f)

  /**
   * Runs [block] after the status check; depending on the result, a refresh or a package
   * sync is awaited first.
   */
  suspend fun runAfterStatusCheck(block: suspend () -> Any?): Any? {
    // A failing load becomes null rather than propagating.
    val status = runCatching { ServiceRegistry.get().statusLoader.value.load() }.getOrNull()
    // The package sync path runs only when the mode is 1 and the status loaded; any other case
    // takes this branch.
    if (ServiceRegistry.get().modeProvider.value.getMode() != 1 || status == null) {
      if (ServiceRegistry.get().pendingProvider.value.getPending() == null) {
        // Refresh is requested only when nothing is pending; either way the block then runs.
        ServiceRegistry.get().refreshTask.value.refresh()
        return block()
      }
      return block()
    }
    val packageSync = ServiceRegistry.get().packageSync.value
    val contextRef = ServiceRegistry.get().contextRef
    val context = if (contextRef != null) contextRef.get() as Context? else null
    // Without a context, the block is not run and null is returned after Checks.fail.
    if (context == null) {
      Checks.fail("Required value was null.")
      return null
    }
    // Syncs this app's own package before running the block.
    packageSync.sync(true, context.packageName)
    return block()
  }

  /**
   * Returns the companion's SUPPORTED_MIME_TYPES, an empty array.
   */
  override fun getSupportedMimeTypes(): Array<String> = SUPPORTED_MIME_TYPES

  /** Returns whether the MIME type of [format] is one of the metadata types handled here. */
  fun isSupportedMetadata(format: TrackFormat): Boolean =
    format.sampleMimeType.let { mimeType ->
      "application/id3" == mimeType ||
        "application/x-emsg" == mimeType ||
        "application/x-scte35" == mimeType ||
        "application/x-icy" == mimeType ||
        "application/vnd.dvb.ait" == mimeType
    }

  /**
   * Code 18 gets its own name here but no branch in isEqual, so it compares with equals like any
   * other code.
   */
  override fun toString(): String =
    when (type) {
      14 -> "NeverEqualPolicy"
      17 -> "ReferentialEqualityPolicy"
      18 -> "StructuralEqualityPolicy"
      else -> super.toString()
    }

  /**
   * Decided by the runtime class being StructuralPolicy, not by type.
   */
  fun isStructural(): Boolean =
    when (this) {
      is StructuralPolicy -> true
      else -> false
    }

  companion object {

    /**
     * A plain constant; no instance is created for code 0.
     */
    const val TYPE_NONE: Int = 0

    /**
     * Shared instances per code; only 14 and 17 change isEqual, and only 14, 17 and 18 change
     * toString.
     */
    @JvmField val TYPE_1: EdgeTreatment = EdgeTreatment(1)

    @JvmField val TYPE_2: EdgeTreatment = EdgeTreatment(2)

    @JvmField val TYPE_3: EdgeTreatment = EdgeTreatment(3)

    @JvmField val TYPE_5: EdgeTreatment = EdgeTreatment(5)

    @JvmField val TYPE_6: EdgeTreatment = EdgeTreatment(6)

    @JvmField val TYPE_7: EdgeTreatment = EdgeTreatment(7)

    @JvmField val TYPE_8: EdgeTreatment = EdgeTreatment(8)

    @JvmField val TYPE_9: EdgeTreatment = EdgeTreatment(9)

    /**
     * Empty, so getSupportedMimeTypes lists nothing.
     */
    @JvmField val SUPPORTED_MIME_TYPES: Array<String> = arrayOf()

    @JvmField val TYPE_11: EdgeTreatment = EdgeTreatment(11)

    @JvmField val TYPE_12: EdgeTreatment = EdgeTreatment(12)

    @JvmField val TYPE_13: EdgeTreatment = EdgeTreatment(13)

    @JvmField val TYPE_14: EdgeTreatment = EdgeTreatment(14)

    @JvmField val TYPE_15: EdgeTreatment = EdgeTreatment(15)

    @JvmField val TYPE_16: EdgeTreatment = EdgeTreatment(16)

    @JvmField val TYPE_17: EdgeTreatment = EdgeTreatment(17)

    @JvmField val TYPE_18: EdgeTreatment = EdgeTreatment(18)

    @JvmField val TYPE_19: EdgeTreatment = EdgeTreatment(19)

    @JvmField val TYPE_20: EdgeTreatment = EdgeTreatment(20)

    @JvmField val TYPE_22: EdgeTreatment = EdgeTreatment(22)

    @JvmField val TYPE_23: EdgeTreatment = EdgeTreatment(23)

    @JvmField val TYPE_24: EdgeTreatment = EdgeTreatment(24)

    @JvmStatic
    fun getWindowBounds(activity: Activity): Rect {
      // Filled from Configuration's hidden windowConfiguration through reflection, falling back to
      // the display size if that fails.
      val windowBounds = Rect()
      val config = activity.getResources().getConfiguration()
      var displayCutout: DisplayCutout? = null
      try {
        val windowConfigField = Configuration::class.java.getDeclaredField("windowConfiguration")
        windowConfigField.setAccessible(true)
        val windowConfig = windowConfigField.get(config)
        // In multi-window mode the window's getBounds is used; otherwise getAppBounds.
        if (activity.isInMultiWindowMode()) {
          val getBoundsMethod = windowConfig.javaClass.getDeclaredMethod("getBounds")
          windowBounds.set(getBoundsMethod.invoke(windowConfig) as Rect)
        } else {
          val getAppBoundsMethod = windowConfig.javaClass.getDeclaredMethod("getAppBounds")
          windowBounds.set(getAppBoundsMethod.invoke(windowConfig) as Rect)
        }
      } catch (exception: NoSuchFieldException) {
        // Every reflection failure is logged and falls back to the default display's rect size;
        // other exception types still propagate.
        Log.w("z62", exception)
        activity.getWindowManager().getDefaultDisplay().getRectSize(windowBounds)
      } catch (exception: NoSuchMethodException) {
        Log.w("z62", exception)
        activity.getWindowManager().getDefaultDisplay().getRectSize(windowBounds)
      } catch (exception: IllegalAccessException) {
        Log.w("z62", exception)
        activity.getWindowManager().getDefaultDisplay().getRectSize(windowBounds)
      } catch (exception: InvocationTargetException) {
        Log.w("z62", exception)
        activity.getWindowManager().getDefaultDisplay().getRectSize(windowBounds)
      }
      val defaultDisplay = activity.getWindowManager().getDefaultDisplay()
      val screenSize = Point()
      // The real size is the full physical display size, used below to detect edges lost to system
      // bars.
      defaultDisplay.getRealSize(screenSize)
      if (!activity.isInMultiWindowMode()) {
        val resources = activity.getResources()
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // Navigation bar height in pixels, or 0 if the resource is missing.
        val buffer = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        // For example, on a 1080x2400 screen with a 126 px bar, a bottom of 2274 plus 126 equals
        // 2400, so bottom becomes 2400; only the first matching edge is extended, and a left edge
        // equal to the bar height is moved to 0.
        if (windowBounds.bottom + buffer == screenSize.y) {
          windowBounds.bottom += buffer
        } else if (windowBounds.right + buffer == screenSize.x) {
          windowBounds.right += buffer
        } else if (windowBounds.left == buffer) {
          windowBounds.left = 0
        }
      }
      // The display cutout is looked up only if the bounds are still smaller than the screen
      // outside multi-window mode.
      if ((windowBounds.width() < screenSize.x || windowBounds.height() < screenSize.y) &&
        !activity.isInMultiWindowMode()
      ) {
        try {
          // Reads the hidden DisplayInfo's displayCutout by reflection; any failure is logged and
          // leaves displayCutout null, so the bounds stay as they are.
          val displayInfoClass = Class.forName("android.view.DisplayInfo")
          val displayInfoConstructor: Constructor<*> = displayInfoClass.getConstructor()
          displayInfoConstructor.setAccessible(true)
          val displayInfo: Any = displayInfoConstructor.newInstance()
          val getDisplayInfoMethod: Method =
            defaultDisplay.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
          getDisplayInfoMethod.setAccessible(true)
          getDisplayInfoMethod.invoke(defaultDisplay, displayInfo)
          val cutoutField: Field = displayInfo.javaClass.getDeclaredField("displayCutout")
          cutoutField.setAccessible(true)
          val cutoutObject: Any? = cutoutField.get(displayInfo)
          if (cutoutObject is DisplayCutout) {
            displayCutout = cutoutObject
          }
        } catch (exception: ClassNotFoundException) {
          Log.w("z62", exception)
        } catch (exception: NoSuchMethodException) {
          Log.w("z62", exception)
        } catch (exception: NoSuchFieldException) {
          Log.w("z62", exception)
        } catch (exception: IllegalAccessException) {
          Log.w("z62", exception)
        } catch (exception: InvocationTargetException) {
          Log.w("z62", exception)
        } catch (exception: InstantiationException) {
          Log.w("z62", exception)
        }
        // Each edge whose gap to the screen equals that side's safe inset is widened; for example,
        // a top of 80 with a safe top inset of 80 becomes 0.
        if (displayCutout != null) {
          if (windowBounds.left == displayCutout.getSafeInsetLeft()) {
            windowBounds.left = 0
          }
          if (screenSize.x - windowBounds.right == displayCutout.getSafeInsetRight()) {
            windowBounds.right += displayCutout.getSafeInsetRight()
          }
          if (windowBounds.top == displayCutout.getSafeInsetTop()) {
            windowBounds.top = 0
          }
          if (screenSize.y - windowBounds.bottom == displayCutout.getSafeInsetBottom()) {
            windowBounds.bottom += displayCutout.getSafeInsetBottom()
          }
        }
      }
      return windowBounds
    }

    /** Creates a store; bit 8 of [mask] replaces [scope] with a default one. */
    @JvmStatic
    fun createStore(serializer: StoreSerializer, scope: TaskScope?, fileSupplier: FileSupplier, mask: Int): StoreInstance {
      var resolvedScope = scope
      // Tests the 8s bit: mask 8 or 9 replaces the scope with one on the IO dispatcher with a
      // supervisor job, while mask 7 keeps the given scope.
      if ((mask and 8) != 0) {
        resolvedScope = Scopes.create(ContextUtils.combine(IoDispatcher.INSTANCE, Jobs.newSupervisor()))
      }
      val callback = StoreCallback(14)
      // The store always gets this single migration step.
      val migrations = listOf(MigrationStep(MigrationActions.DEFAULT, null, 5))
      // Throws if scope is null and the 8s bit is clear.
      return StoreInstance(fileSupplier, serializer, migrations, callback, resolvedScope!!)
    }

    /**
     * Message for the three WebView methods that always throw.
     */
    private const val NOT_SUPPORTED_ERROR: String =
      "This should never happen, if this method was called it means we're trying to " +
        "reach into WebView APK code on an incompatible device. This most likely means the " +
        "current method is being called too early, or is being called on start-up rather " +
        "than lazily"

    /**
     * Prefix checked by matchesSocket.
     */
    private const val SOCKET_PREFIX = "com.google.android.gms.org.conscrypt."

    /**
     * Simple class name that createHandler searches for in the socket's class hierarchy.
     */
    private const val CN_OPENSSL_SOCKET_IMPL = "OpenSSLSocketImpl"

  }
}
