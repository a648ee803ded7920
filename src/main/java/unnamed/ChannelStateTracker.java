/*
 * Serves one of three roles, chosen by the constructor used. It can track connectivity state and
 * notify weakly held listeners, write UTF-8 bytes and JSON-quoted strings to an OutputStream, or
 * act as the callback of a billing override lookup that either reports an override or runs a
 * fallback. As a writer, bytes collect in a 512-byte array with state as the fill count. Every
 * write path checks free room and calls flushBuffer first, so the array never overflows.
 * writeString and writeUtf stage text in a growable char array before encoding it.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzcv;
import com.google.android.gms.internal.play_billing.zzjd;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

// The fields are reused for connectivity tracking, buffered UTF-8 output and billing
// override callbacks, depending on the constructor used.
public final class ChannelStateTracker implements DataWriter, zzcv {

    /**
     * Writer role: the char staging array, swapped for a larger copy by ensureCapacity. Tracker
     * role: the lock guarding state. Billing role: the BillingEventLogger.
     */
    public Object buffer;
    /**
     * Writer role: the byte array being filled. Tracker role: weak references to StateListener
     * instances. Billing role: the fallback Runnable.
     */
    public final Object listeners;
    /**
     * Writer role: bytes pending in the byte array. Tracker role: the last reported state. Billing
     * role: the event code logged on success.
     */
    public int state;
    /**
     * Writer role: the destination OutputStream. Tracker role: a main-looper Handler. Billing
     * role: the ValueConsumer that receives the override response.
     */
    public final Object sink;

    public ChannelStateTracker(BillingEventLogger billingEventLogger, int eventCode, ValueConsumer consumer, Runnable fallback) {
        this.state = eventCode;
        this.sink = consumer;
        this.listeners = fallback;
        this.buffer = billingEventLogger;
    }

    public ChannelStateTracker(OutputStream outputStream) {
        this.state = 0;
        this.sink = outputStream;
        // The 512-byte buffer and the 128-char staging array come from shared pools; state 0 means
        // no bytes are pending.
        listeners = BufferPool.DEFAULT.acquire(512);
        buffer = CharBufferPool.DEFAULT.acquire(128);
    }

    public ChannelStateTracker(Context context) {
        sink = new Handler(Looper.getMainLooper());
        listeners = new CopyOnWriteArrayList();
        buffer = new Object();
        state = 0;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is registered during construction, so every instance made this way listens
        // for broadcasts; getInstance keeps the shared path to a single instance.
        context.registerReceiver(new ConnectivityReceiver(this, 3), intentFilter);
    }

    public ChannelStateTracker(int state, String value, ArrayList primary, ArrayList secondary) {
        this.state = state;
        this.buffer = value;
        this.sink = primary;
        this.listeners = secondary;
    }

    /**
     * The compare and set happen under the lock on buffer, so two callers reporting the same value
     * notify listeners only once. Notification runs after the lock is released. Entries whose
     * listeners were collected are removed during iteration, which CopyOnWriteArrayList allows
     * because its iterator walks a snapshot.
     */
    public static void notifyStateChanged(ChannelStateTracker tracker, int newState) {
        synchronized (tracker.buffer) {
            if (tracker.state == newState) {
                return;
            }
            tracker.state = newState;
        }
        Iterator it = ((CopyOnWriteArrayList) tracker.listeners).iterator();
        while (it.hasNext()) {
            WeakReference weakReference = (WeakReference) it.next();
            StateListener listener = (StateListener) weakReference.get();
            if (listener != null) {
                listener.onStateChanged(newState);
            } else {
                ((CopyOnWriteArrayList) tracker.listeners).remove(weakReference);
            }
        }
    }

    public static ChannelStateTracker instance;
    /**
     * Lazily creates the shared tracker on the first call; later calls ignore the Context and
     * return the same object.
     */
    public static synchronized ChannelStateTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelStateTracker(context);
        }
        return instance;
    }

    /**
     * Encodes one char into the byte buffer and leaves the bytes pending, with no final flush.
     */
    @Override
    public void writeChar(char ch) {
        byte[] bytes = (byte[]) this.listeners;
        if (ch < 128) {
            // Each branch flushes first when fewer free bytes remain than it is about to write,
            // which keeps the index writes below in bounds.
            if (bytes.length - this.state < 1) {
                flushBuffer();
            }
            int pos = this.state;
            this.state = pos + 1;
            bytes[pos] = (byte) ch;
            return;
        }
        // '?' is 63, so ch & '?' keeps the low six bits. Example: 'é' (233) becomes 233>>6|192 =
        // 195 and 233&63|128 = 169, the two bytes C3 A9.
        if (ch < 2048) {
            if (bytes.length - this.state < 2) {
                flushBuffer();
            }
            int pos = this.state;
            int next = pos + 1;
            this.state = next;
            bytes[pos] = (byte) ((ch >> 6) | 192);
            this.state = pos + 2;
            bytes[next] = (byte) ((ch & '?') | 128);
            return;
        }
        // A lone surrogate char cannot be encoded on its own, so it is written as the single byte
        // 63, '?'.
        if ('\ud800' <= ch && ch < 57344) {
            if (bytes.length - this.state < 1) {
                flushBuffer();
            }
            int pos = this.state;
            this.state = pos + 1;
            bytes[pos] = 63;
            return;
        }
        if (ch < 65536) {
            if (bytes.length - this.state < 3) {
                flushBuffer();
            }
            int pos = this.state;
            int second = pos + 1;
            this.state = second;
            bytes[pos] = (byte) ((ch >> 12) | 224);
            int third = pos + 2;
            this.state = third;
            bytes[second] = (byte) (((ch >> 6) & 63) | 128);
            this.state = pos + 3;
            bytes[third] = (byte) ((ch & '?') | 128);
            return;
        }
        if (ch > 1114111) {
            throw new IllegalCodePointException(StringUtils.formatCodePoint(ch, "Unexpected code point: "));
        }
        if (bytes.length - this.state < 4) {
            flushBuffer();
        }
        int pos = this.state;
        int second = pos + 1;
        this.state = second;
        bytes[pos] = -16;
        int third = pos + 2;
        this.state = third;
        bytes[second] = -128;
        int fourth = pos + 3;
        this.state = fourth;
        bytes[third] = (byte) (((ch >> 6) & 63) | 128);
        this.state = pos + 4;
        bytes[fourth] = (byte) ((ch & '?') | 128);
    }

    /**
     * Encodes the first count chars into the byte buffer and flushes whenever the next character
     * would not fit. It does not flush at the end, so trailing bytes stay pending. Unlike
     * writeChar, it joins a high and low surrogate into one four-byte sequence.
     */
    public final void writeChars(char[] chars, int count) {
        byte[] bytes = (byte[]) this.listeners;
        if (count < 0) {
            Assertions.failWithMessage("count < 0");
            return;
        }
        if (count > chars.length) {
            String message = StringUtils.startMessage(count, "count > string.length: ", " > ").append(chars.length).toString();
            throw new IllegalArgumentException(message);
        }
        int index = 0;
        while (index < count) {
            char ch = chars[index];
            if (ch < 128) {
                if (bytes.length - this.state < 1) {
                    flushBuffer();
                }
                int pos = this.state;
                this.state = pos + 1;
                int next = index + 1;
                bytes[pos] = (byte) ch;
                // Copy the following ASCII run as far as the buffer has room
                int min = Math.min(count, (bytes.length - (pos + 1)) + next);
                while (true) {
                    if (next >= min) {
                        index = next;
                        break;
                    }
                    ch = chars[next];
                    if (ch >= 128) {
                        index = next;
                        break;
                    }
                    bytes[this.state++] = (byte) ch;
                    next++;
                }
            } else {
                if (ch < 2048) {
                    if (bytes.length - this.state < 2) {
                        flushBuffer();
                    }
                    int pos = this.state;
                    int next = pos + 1;
                    this.state = next;
                    bytes[pos] = (byte) ((ch >> 6) | 192);
                    this.state = pos + 2;
                    bytes[next] = (byte) ((ch & '?') | 128);
                    index++;
                } else if ('\ud800' > ch || ch > 57343) {
                    if (bytes.length - this.state < 3) {
                        flushBuffer();
                    }
                    int pos = this.state;
                    int second = pos + 1;
                    this.state = second;
                    // Three-byte form. Example: '€' (0x20AC) becomes E2 82 AC from 0x20AC>>12|224,
                    // (0x20AC>>6)&63|128 and 0x20AC&63|128.
                    bytes[pos] = (byte) ((ch >> 12) | 224);
                    int third = pos + 2;
                    this.state = third;
                    bytes[second] = (byte) (((ch >> 6) & 63) | 128);
                    this.state = pos + 3;
                    bytes[third] = (byte) ((ch & '?') | 128);
                    index++;
                } else {
                    int next = index + 1;
                    char low;
                    // At the end of the range there is no following char, so low is 0. That fails
                    // the low-surrogate test and sends the high surrogate down the '?' path.
                    if (next < count) {
                        low = chars[next];
                    } else {
                        low = '\0';
                    }
                    // Rejects a low surrogate that comes first (above 0xDBFF) or a high surrogate
                    // not followed by a low one. Only one char is consumed here, so the char after
                    // it is encoded on its own.
                    if (ch > 56319 || '\udc00' > low || low >= 57344) {
                        // Unpaired surrogate
                        if (bytes.length - this.state < 1) {
                            flushBuffer();
                        }
                        int pos = this.state;
                        this.state = pos + 1;
                        bytes[pos] = 63;
                        index = next;
                    } else {
                        // Joins the pair into a code point. Example: 0xD83D and 0xDE00 give
                        // (61<<10 | 512) + 65536 = 128512, written as F0 9F 98 80.
                        int codePoint = (((ch & 1023) << 10) | (low & 1023)) + 65536;
                        if (bytes.length - this.state < 4) {
                            flushBuffer();
                        }
                        int pos = this.state;
                        int second = pos + 1;
                        this.state = second;
                        bytes[pos] = (byte) ((codePoint >> 18) | 240);
                        int third = pos + 2;
                        this.state = third;
                        bytes[second] = (byte) (((codePoint >> 12) & 63) | 128);
                        int fourth = pos + 3;
                        this.state = fourth;
                        bytes[third] = (byte) (((codePoint >> 6) & 63) | 128);
                        this.state = pos + 4;
                        bytes[fourth] = (byte) ((codePoint & 63) | 128);
                        index += 2;
                    }
                }
            }
        }
    }

    /**
     * Writes input as a double-quoted, escaped string and then flushes. The fast path copies the
     * input after an opening quote. If no char has a nonzero JsonEscapes.FLAGS entry, it adds the
     * closing quote and encodes everything in one call. Otherwise the chars before the first
     * flagged one stay in place and the rest is rewritten from input.
     */
    @Override
    public final void writeString(String input) {
        input.getClass();
        ensureCapacity(0, input.length() + 2);
        char[] chars = (char[]) this.buffer;
        chars[0] = '\"';
        int length = input.length();
        input.getChars(0, length, chars, 1);
        // The copied chars occupy indexes 1..length, so end is one past the last of them and the
        // scan starts at 1 to skip the opening quote.
        int end = length + 1;
        // Find the first character that needs escaping
        int escapeIndex = 1;
        while (true) {
            if (escapeIndex >= end) {
                escapeIndex = -1;
                break;
            }
            char c = chars[escapeIndex];
            byte[] flags = JsonEscapes.FLAGS;
            if (c < flags.length && flags[c] != 0) {
                break;
            } else {
                escapeIndex++;
            }
        }
        if (escapeIndex == -1) {
            chars[end] = '\"';
            writeChars(chars, length + 2);
            flushBuffer();
            return;
        }
        int inputLength = input.length();
        // Staging index i holds input char i-1, so the rewrite resumes input at escapeIndex-1 and
        // writes to escapeIndex. Example: a 3-char input whose char at index 1 is flagged gives
        // escapeIndex 2, inputIndex 1 and outIndex 2, leaving the quote and the first char
        // untouched.
        int inputIndex = escapeIndex - 1;
        int outIndex = escapeIndex;
        while (inputIndex < inputLength) {
            // Reserves two slots per input char, enough for a plain char or a backslash pair;
            // longer table escapes reserve their own length below.
            ensureCapacity(outIndex, 2);
            char charAt = input.charAt(inputIndex);
            byte[] escapeFlags = JsonEscapes.FLAGS;
            if (charAt < escapeFlags.length) {
                byte flag = escapeFlags[charAt];
                // Flag 1 selects a full replacement string from ESCAPES; any other nonzero flag is
                // itself the char written after the backslash.
                if (flag != 0) {
                    if (flag != 1) {
                        char[] out = (char[]) this.buffer;
                        int next = outIndex + 1;
                        out[outIndex] = '\\';
                        outIndex += 2;
                        out[next] = (char) flag;
                    } else {
                        String escape = JsonEscapes.ESCAPES[charAt];
                        escape.getClass();
                        int escapeLength = escape.length();
                        ensureCapacity(outIndex, escapeLength);
                        char[] out = (char[]) this.buffer;
                        escape.getChars(0, escape.length(), out, outIndex);
                        outIndex += escapeLength;
                    }
                } else {
                    ((char[]) this.buffer)[outIndex] = charAt;
                    outIndex++;
                }
            } else {
                ((char[]) this.buffer)[outIndex] = charAt;
                outIndex++;
            }
            inputIndex++;
        }
        // Makes room for the closing quote, since the loop may have filled the array exactly.
        ensureCapacity(outIndex, 1);
        ((char[]) this.buffer)[outIndex] = '\"';
        writeChars((char[]) this.buffer, outIndex + 1);
        flushBuffer();
    }

    /**
     * Encodes input with no quoting, no escaping and no final flush, so its bytes may stay pending
     * until a later flushBuffer.
     */
    @Override
    public final void writeUtf(String input) {
        input.getClass();
        int length = input.length();
        ensureCapacity(0, length);
        input.getChars(0, length, (char[]) this.buffer, 0);
        writeChars((char[]) this.buffer, length);
    }

    @Override
    public final void writeLong(long value) {
        writeUtf(String.valueOf(value));
    }

    /**
     * Grows the array when its length is not greater than offset+extra, to the larger of that sum
     * and twice offset; Arrays.copyOf keeps the existing chars. Example: length 128, offset 100
     * and extra 40 give required 140 and doubled 200, so the new length is 200. With offset 0 the
     * new length is exactly extra.
     */
    public final void ensureCapacity(int offset, int extra) {
        int length = ((char[]) this.buffer).length;
        int required = extra + offset;
        if (length <= required) {
            char[] chars = (char[]) this.buffer;
            int doubled = offset * 2;
            this.buffer = Arrays.copyOf(chars, required < doubled ? doubled : required);
        }
    }

    /**
     * The count is reset only after the write returns, so on failure state still counts the unsent
     * bytes. The throwable is rethrown unchanged through rethrow.
     */
    public final void flushBuffer() {
        try {
            ((OutputStream) this.sink).write((byte[]) this.listeners, 0, this.state);
            this.state = 0;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Reads state under the same lock that notifyStateChanged holds for its compare and set.
     */
    public final int getState() {
        int current;
        synchronized (this.buffer) {
            current = this.state;
        }
        return current;
    }

    /**
     * Failure callback: logs event 28 with a timeout reason or a general exception reason,
     * depending on the throwable's type, then runs the fallback Runnable in both cases.
     */
    @Override
    public final void zza(Throwable throwable) {
        if (throwable instanceof TimeoutException) {
            ((BillingEventLogger) this.buffer).log(28, BillingUtils.DEFAULT_RESPONSE, zzjd.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT);
            zzc.zzp("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", throwable);
        } else {
            ((BillingEventLogger) this.buffer).log(28, BillingUtils.DEFAULT_RESPONSE, zzjd.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION);
            zzc.zzp("BillingClientTesting", "An error occurred while retrieving billing override.", throwable);
        }
        ((Runnable) this.listeners).run();
    }

    /**
     * Success callback: a positive value becomes a response, which is logged under the event code
     * given at construction and passed to the consumer. Zero or a negative value runs the fallback
     * instead, and the consumer is not called.
     */
    @Override
    public final void zzb(Object obj) {
        Integer num = (Integer) obj;
        int intValue = num;
        if (intValue > 0) {
            int eventCode = this.state;
            int intValue2 = num;
            BillingEventLogger billingEventLogger = (BillingEventLogger) this.buffer;
            BillingResponse billingResponse = BillingUtils.responseFor(intValue2, "Billing override value was set by a license tester.");
            billingEventLogger.log(eventCode, billingResponse, zzjd.LICENSE_TESTER_BILLING_OVERRIDE);
            ((ValueConsumer) this.sink).accept(billingResponse);
            return;
        }
        ((Runnable) this.listeners).run();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
