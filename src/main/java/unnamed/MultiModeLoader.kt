/*
 * Bundles several roles behind one integer mode chosen at construction, which selects the loader
 * createLoader builds, the clock currentTime reads and how toString prints. The media-source
 * setters pass an AssetFileDescriptor's segment to an extractor or metadata retriever, while
 * release and reset do nothing. fetchConfig chooses among a held authorization payload, a fallback
 * loader and a remote fetch, all taken from the OutputCodec singleton. The companion logs HTTPS
 * requests and responses line by line and unpacks 15-bit chunks from a long.
 */
package unnamed

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock
import android.util.Log

import java.io.IOException
import java.io.InputStream

import javax.net.ssl.HttpsURLConnection

/**
 * mode is fixed for the object's life and read on every call to the mode-dependent methods.
 */
class MultiModeLoader public constructor(@JvmField val mode: Int) :
    SharingStrategy,
    LoaderFactory,
    MediaSourceSetter,
    Runnable_Target,
    Teardown {
    public constructor(context: Context) : this(17) {
        context.applicationContext
    }

    public fun isCustomSequence(sequence: CharSequence): Boolean = sequence is CustomSequence

    /**
     * Each call wraps a new CommandProducer for the given state.
     */
    public override fun createDataFetcher(state: StateSource): DataFlow = FlowAdapter(CommandProducer(state, null, 10), 3)

    /**
     * Mode 1 builds a Uri-to-AssetFileDescriptor loader and mode 2 a Uri-to-InputStream loader.
     * Any other mode, including 17 from the Context constructor, builds a RemoteUrl-to-InputStream
     * loader.
     */
    public override fun createLoader(factory: AirQualityList): LoaderHandle {
        if (mode != 1) {
            if (mode != 2) return RemoteUrlLoader(factory.build(RemoteUrl::class.java, InputStream::class.java))
            return UriSourceLoader(factory.build(Uri::class.java, InputStream::class.java), 0)
        }
        return UriSourceLoader(factory.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
    }

    @Throws(IOException::class)
    public override fun setExtractorSource(s: MediaExtractor, obj: Any?) {
        // obj must be an AssetFileDescriptor, and null or any other type throws at the cast before
        // the extractor is touched.
        val afd = obj as AssetFileDescriptor
        // Passing the start offset and length limits reading to the descriptor's segment, which
        // matters when it points into a larger file.
        s.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    public override fun release(): Unit = Unit

    public override fun reset(): Unit = Unit

    public override fun setRetrieverSource(s: MediaMetadataRetriever, obj: Any?) {
        val afd = obj as AssetFileDescriptor
        // The same segment handling as setExtractorSource, applied to the metadata retriever.
        s.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    /**
     * Only mode 0 has a custom label, and other modes use the default Object string.
     */
    public override fun toString(): String = when (mode) {
        0 -> "SharingStarted.Lazily"
        else -> super.toString()
    }

    /**
     * Mode 10 uses the monotonic time since boot, which wall-clock changes do not affect, and
     * every other mode returns epoch milliseconds.
     */
    public fun currentTime(): Long = when (mode) {
        10 -> SystemClock.elapsedRealtime()
        else -> System.currentTimeMillis()
    }

    // Uses the remote source only when VK Store is installed and a user id could be loaded.
    public suspend fun fetchConfig(
        context: Context,
        forceDefault: Boolean,
        key: String
    ): Any? {
        // The authorization info and the user id are both read before the package check, so they
        // are fetched even when the remote path is not taken.
        val webAuthorizationInfo = (OutputCodec.instance().authInfo.value as AuthInfoProvider).provide()
        // runCatching turns any failure of the loader or of the UserId cast into a null user id,
        // which sends control to the local branch below.
        val userIdOrFailure = runCatching { (OutputCodec.instance().userIdLoader.value as UserIdLoader).load() as UserId }
        val userId = userIdOrFailure.getOrNull()
        // Either package name is enough to pass this check.
        if (!PackageChecks.isInstalled(context, "ru.vk.store.qa") &&
            !PackageChecks.isInstalled(context, "ru.vk.store")
        ) {
            // Without forceDefault, the held web authorization payload is returned, and its
            // absence is an error rather than a reason to use the fallback.
            if (!forceDefault) {
                if (webAuthorizationInfo == null) {
                    throw MissingAuthInfoException()
                }
                return webAuthorizationInfo.payload
            }
            // forceDefault skips the authorization info and returns the fallback loader's payload.
            return (OutputCodec.instance().fallbackLoader.value as FallbackLoader).load().info.payload
        }
        // When the package is present but no user id is available, the same local handling as
        // above applies.
        if (userId == null) {
            if (!forceDefault) {
                if (webAuthorizationInfo == null) {
                    throw MissingAuthInfoException()
                }
                return webAuthorizationInfo.payload
            }
            return (OutputCodec.instance().fallbackLoader.value as FallbackLoader).load().info.payload
        }
        // forceDefault and key go straight to the remote fetcher, and only its result's value is
        // returned.
        return (OutputCodec.instance().remoteFetcher.value as RemoteFetcher).fetch(forceDefault, key).value
    }

    /**
     * Both loggers write under one tag. For example, extractChunk with index 2 shifts by 30 and
     * masks to 15 bits, returning bits 30 to 44.
     */
    public companion object {
        @JvmStatic
        public fun logRequest(
            httpsURLConnection: HttpsURLConnection,
            body: String
        ) {
            Log.i("SDK_BILLING_CLIENT_CONNECTION", "Request URL: " + httpsURLConnection.url)
            Log.i(
                "SDK_BILLING_CLIENT_CONNECTION",
                "Request Method: " + httpsURLConnection.requestMethod
            )
            Log.i("SDK_BILLING_CLIENT_CONNECTION", "Request Headers: ")
            // Reading requestProperties after the connection is open throws IllegalStateException,
            // so this must run before connecting.
            for ((key, value) in httpsURLConnection.requestProperties) {
                Log.i("SDK_BILLING_CLIENT_CONNECTION", "$key: $value")
            }
            Log.i("SDK_BILLING_CLIENT_CONNECTION", "Request Body: $body")
        }

        // Reads the 15-bit chunk with the given index from the packed value.
        @JvmStatic
        public fun extractChunk(
            shift: Int,
            key: Long
        ): Int = (key shr shift * 15).toInt() and 0x7fff

        @JvmStatic
        @Throws(IOException::class)
        public fun logResponse(httpsURLConnection: HttpsURLConnection, body: String) {
            Log.i("SDK_BILLING_CLIENT_CONNECTION", "Response URL: " + httpsURLConnection.url)
            // Reading responseCode sends the request if it has not gone yet and can throw
            // IOException, hence the throws declaration.
            Log.i("SDK_BILLING_CLIENT_CONNECTION", "Response Code: " + httpsURLConnection.responseCode)
            Log.i("SDK_BILLING_CLIENT_CONNECTION", "Response Message: " + httpsURLConnection.responseMessage)
            Log.i("SDK_BILLING_CLIENT_CONNECTION", "Response Headers: ")
            // headerFields lists the status line under a null key, so one line is printed as null.
            for ((key, value) in httpsURLConnection.headerFields) {
                Log.i("SDK_BILLING_CLIENT_CONNECTION", "$key: $value")
            }
            Log.i("SDK_BILLING_CLIENT_CONNECTION", "Response Body: $body")
        }
    }
}
