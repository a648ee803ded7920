/*
 * Packs many unrelated roles into one class, with the integer kind set by the constructor deciding
 * which role an instance plays. Each constructor stores its collaborators in the two untyped
 * slots, first and second, and the interface methods cast those slots back to the types their role
 * expects. Methods such as onSubscribe, onSuccess, onError, onApplyInsets and toString branch on
 * kind. The other methods assume the slots already hold their types, so calling one on an instance
 * built for another role fails with a ClassCastException. The roles include a timestamp seek
 * search over a byte window, a WebVTT-style subtitle and style parser, a locked cache facade, a
 * memoized digest string, single-value observer relays and rewarded-ad event logging.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;

import androidx.viewpager.widget.ViewPager;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements every interface of every role at once; for any one instance, only the methods that
 * match the kind chosen at construction are meaningful.
 */
public final class Segment
    implements ListSource, Lifecycle, Stateful, SingleObserver, ResultCallback2, Sink, Flusher, Reader, Extractor, RewardedAdEventListener {

    /**
     * Role tag fixed at construction; the switch methods read it to pick a branch, and any value
     * they do not list falls to that switch's default branch.
     */
    public final int kind;

    /**
     * First untyped slot, whose runtime type depends on kind: a Pipeline for kind 0, a StreamSink
     * for kind 8 and a Rect for kind 23; it stays null for kinds 7, 9 and 20.
     */
    public Object first;
    /**
     * Second untyped slot, which the methods cast to the role's partner object, such as the lock
     * object for kind 21 or the upper bound for kind 27.
     */
    public Object second;

    /**
     * Kind 7 stores only the source in second, so first stays null and toString skips its count
     * loop.
     */
    public Segment(HistogramSource histogramSource) {
        super();

        this.kind = 7;

        this.second = histogramSource;
    }

    /**
     * Kind 0 builds a Pipeline around the wrapper with an empty content list, an empty key set and
     * the default mapper, and pairs it with an ObjectPool constructed with 4 in second.
     */
    public Segment(CryptoWrapper cryptoWrapper) {
        super();

        this.kind = 0;
        Object keyFn = Pipeline.defaultKey;
        KindFunction fn = Pipeline.defaultMapper;

        Pipeline pipeline = new Pipeline();

        pipeline.content = new ArrayList<>();
        pipeline.keys = new HashSet<>();
        pipeline.source = cryptoWrapper;
        pipeline.mapper = fn;

        this.second = new ObjectPool(4);
        this.first = pipeline;
    }

    /**
     * Kind 8 keeps the sink in first and a fresh ByteReader in second: search fills that reader
     * and asks the sink to adjust timestamps, and reset reloads it.
     */
    public Segment(StreamSink streamSink) {
        super();

        this.kind = 8;

        this.first = streamSink;

        this.second = new ByteReader();
    }

    /**
     * Kind 21 wraps the cache; contains, find and remove all synchronize on the object in second,
     * so every access made through those methods is serialized on one monitor.
     */
    public Segment(EntryCache entryCache) {
        super();

        this.kind = 21;

        this.first = entryCache;

        // Lock object guarding the cache
        this.second = new Object();
    }

    /**
     * Kind 22: consume copies each 4-byte entry into the 4-byte SegmentBuffer in first, so the
     * buffer size has to match the entry size.
     */
    public Segment(SectionsHolder sectionsHolder) {
        super();

        this.kind = 22;

        this.second = sectionsHolder;

        this.first = new SegmentBuffer(new byte[4], 4);
    }

    /**
     * Kind 23 pairs the pager with a Rect that onApplyInsets overwrites on every call, so the Rect
     * carries nothing from one call to the next.
     */
    public Segment(ViewPager viewPager) {
        super();

        this.kind = 23;

        this.second = viewPager;

        this.first = new Rect();
    }

    /**
     * Kind 27 converts the platform animation bounds into InsetValues once, at construction;
     * toString prints them as lower and upper.
     */
    public Segment(WindowInsetsAnimation.Bounds platformBounds) {
        super();

        this.kind = 27;

        this.first = InsetValues.fromPlatform(platformBounds.getLowerBound());
        this.second = InsetValues.fromPlatform(platformBounds.getUpperBound());
    }

    public Segment(Marker2 marker2, CueSink cueSink) {
        super();

        this.kind = 28;

        // getClass on each argument throws NullPointerException straight away when either one is
        // null, before anything is stored.
        marker2.getClass();
        cueSink.getClass();

        this.first = marker2;
        this.second = cueSink;
    }

    /**
     * Generic constructor: obj goes to first and obj2 goes to second.
     */
    public Segment(int i, Object obj, Object obj2) {
        this.kind = i;

        this.first = obj;
        this.second = obj2;
    }

    /**
     * Unlike the three-argument constructor, this one stores obj in second and obj2 in first; the
     * boolean only selects this overload and is never read.
     */
    public Segment(int i, Object obj, Object obj2, boolean hide) {
        super();

        this.kind = i;

        this.second = obj;
        this.first = obj2;
    }

    /**
     * Kind 9 with both slots left null, the same result as Segment(9).
     */
    public Segment(boolean hide) {
        super();

        this.kind = 9;
    }

    /**
     * Allocates the slots the given kind needs. Kinds 9 and 20 leave both slots null, and any kind
     * not listed gets an AtomicReference and an IntHolder starting at 0.
     */
    public Segment(int kind) {
        super();

        this.kind = kind;
        switch (kind) {
            case 3:
                this.first = new Output();
                this.second = new Output();
                return;
            case 4:
                this.first = new ObserverList(new LayoutNode2[16]);
                return;
            case 9:
                this.first = null;
                this.second = null;
                return;
            case 10:
                // Kind 10 is the layout digestKey expects: it reads first as a TimedCache and
                // casts second to CryptoWrapper.
                this.first = new TimedCache(1000L);
                this.second = Caches.create(10, new KindFunction(26));
                return;
            case 20:
                return;
            case 25:
                this.first = new ObserverList(new Reference[16]);
                this.second = new ReferenceQueue<>();
                return;
            case 26:
                this.first = new ByteReader();
                this.second = new CssParser();
                return;
            default:
                this.first = new AtomicReference<>();
                this.second = new IntHolder(0);
                return;
        }
    }

    /**
     * Walks the layout tree depth first. For a node with children that is idle, attached, not
     * measuring, not pending a measure and not dirty, it scans the modifier chain for nodes
     * carrying bit 256. Meeting a DrawModifier there calls Invariants.fail and returns without
     * visiting the children. Otherwise it clears needsMeasure and recurses into every child. Nodes
     * with no children are left untouched, including their needsMeasure flag.
     */
    public static void dispatchTree(LayoutNode2 root) {
        if (root.childCount > 0) {
            if (root.state.phase == LayoutState2.Idle && !root.isMeasuring() && !root.isMeasurePending() && !root.dirty && root.isAttached()) {
                ModifierNode head = (ModifierNode) root.nodes.head;
                // The head's flags are checked first, so a chain without bit 256 set skips the
                // scan entirely.
                if ((head.flags & 256) != 0) {
                    for (; head != null; head = head.next) {
                        if ((head.kindMask & 256) != 0) {
                            ModifierNode other = head;
                            while (other != null) {
                                // Any node that is not a DrawModifier sets other to null, which
                                // ends this inner loop and lets the outer loop move on.
                                if (!(other instanceof DrawModifier)) {
                                    other = null;
                                    continue;
                                }
                                DrawModifier drawModifier = (DrawModifier) other;
                                NodeUtils.require(drawModifier, 256);
                                drawModifier.owner.getClass();
                                Invariants.fail();
                                return;
                            }
                        }
                        // Stops at the first node whose flags lack bit 256, so later nodes in the
                        // chain are not examined.
                        if ((head.flags & 256) == 0) {
                            break;
                        }
                    }
                }
            }
            // Reached only when no DrawModifier was found, or when the node was not in the idle,
            // attached state the scan requires.
            root.needsMeasure = false;
            // Reads the backing array and the size once; iterating only up to size skips unused
            // array slots.
            ObserverList children = root.children();
            Object[] objects = children.items;
            int size = children.size;
            for (int j = 0; j < size; j++) {
                dispatchTree((LayoutNode2) objects[j]);
            }
        }
    }

    /**
     * Registers a SectionReader for every new nonzero section id listed in the buffer's entries.
     * The early return registers nothing when the first byte is nonzero or the second byte's top bit
     * is clear.
     */
    @Override
    public void consume(ByteReader parsableByteArray) {
        SectionsHolder sectionsHolder = (SectionsHolder) this.second;
        SparseArray sparseArray = sectionsHolder.sections;
        SegmentBuffer sectionData = (SegmentBuffer) this.first;
        if (parsableByteArray.peekByte() != 0) {
            return;
        }
        parsableByteArray.skip(1);
        if ((parsableByteArray.peekByte() & 128) == 0) {
            return;
        }
        parsableByteArray.skip(1);
        // Skips 6 bytes and reads everything after them as 4-byte entries: with 10 bytes left
        // there are 2 entries, and the 2 trailing bytes are ignored.
        parsableByteArray.skip(6);
        int entryCount = parsableByteArray.bytesLeft() / 4;
        for (int i = 0; i < entryCount; i++) {
            // Copies one entry into the 4-byte bit buffer and rewinds it, so the bit reads below
            // see only this entry.
            parsableByteArray.readBytes(0, 4, sectionData.data);
            sectionData.setPosition(0);
            // An entry is laid out as a 16-bit field, 3 skipped bits, then 13 bits. Entries whose
            // 16-bit field is 0 are passed over without creating a reader.
            int header = sectionData.readBits(16);
            sectionData.skipBits(3);
            if (header == 0) {
                sectionData.skipBits(13);
            } else {
                int sectionId = sectionData.readBits(13);
                // An id that is already present keeps its existing reader and does not raise
                // count, so duplicates are counted once.
                if (sparseArray.get(sectionId) == null) {
                    sparseArray.put(sectionId, new SectionReader(new NotificationBuilderContext(sectionsHolder, sectionId)));
                    sectionsHolder.count++;
                }
            }
        }
        // Id 0 is removed at the end, so no reader stays registered under it, even one that
        // existed before this call.
        sparseArray.remove(0);
    }

    /**
     * This role needs no setup; all three parameters are ignored.
     */
    @Override
    public void init(StreamSink streamSink, SurfaceHost surfaceHost, TrackDescriptor trackDescriptor) {
    }

    /**
     * Kinds 14 and 16 and the default branch pass the subscription straight to the downstream
     * observer in first. Kind 15 instead parks it in the DeferredAction's reference, and disposes
     * of it at once if that action has already finished.
     */
    @Override
    public void onSubscribe(Subscription subscription) {
        switch (this.kind) {
            case 14:
                ((SingleObserver) this.first).onSubscribe(subscription);
                return;
            case 15: {
                DeferredAction deferredAction = (DeferredAction) this.first;
                AtomicReference atomicReference = (AtomicReference) deferredAction.subscriptionRef;
                // Stores the subscription only while the slot is empty; if another subscription is
                // already there, the loop exits and leaves the new one untouched.
                while (!atomicReference.compareAndSet(null, subscription)) {
                    if (atomicReference.get() != null) {
                        break;
                    }
                }
                // Covers a subscription that arrives after onSuccess or onError has set finished;
                // getAndSet clears the slot, so the subscription is disposed of only once.
                if (deferredAction.finished.get()) {
                    Subscription subscription2 = (Subscription) atomicReference.getAndSet(null);
                    if (subscription2 != null) {
                        subscription2.dispose();
                    }
                }
                return;
            }
            case 16:
                ((SingleObserver) this.first).onSubscribe(subscription);
                return;
            default:
                ((SingleObserver) this.first).onSubscribe(subscription);
                return;
        }
    }

    /**
     * Searches a window at the input's current position for adjusted timestamps relative to the
     * target j, using the sink in first to adjust each raw timestamp. It returns code -1, 0 or -2
     * with a timestamp and input position, or UNKNOWN when no timestamp parses.
     */
    @Override
    public SeekResult search(ExtractorInput extractorInput, long j) {
        long j3 = extractorInput.getPosition();
        // The window is at most 20000 bytes: at position 1000 with length 5000, it reads 4000
        // bytes.
        int min = (int) Math.min(20000L, extractorInput.getLength() - j3);
        ByteReader parsableByteArray2 = (ByteReader) this.second;
        parsableByteArray2.ensureCapacity(min);
        parsableByteArray2.reset(min, parsableByteArray2.data);
        extractorInput.appendBuffer(0, min, parsableByteArray2.data);
        int lastPosition = -1;
        int i6 = -1;
        long j6 = -9223372036854775807L;
        while (parsableByteArray2.bytesLeft() >= 4) {
            byte[] bArr2 = parsableByteArray2.data;
            // Look for start code 442 and read the timestamp that follows it
            if (BoxParser.readIntAt(parsableByteArray2.position, bArr2) != 442) {
                parsableByteArray2.skip(1);
                continue;
            }
            parsableByteArray2.skip(4);
            long j7 = TimestampParser.read(parsableByteArray2);
            // The value -9223372036854775807L marks a missing timestamp; j6 starts at it, so the
            // branch below can tell whether an earlier timestamp was seen.
            if (j7 != -9223372036854775807L) {
                long j8 = ((StreamSink) this.first).adjust(j7);
                if (j8 > j) {
                    // No earlier timestamp exists in the window, so the result is code -1 with
                    // this timestamp and the window start.
                    if (j6 == -9223372036854775807L) {
                        return new SeekResult(-1, j8, j3);
                    }
                    // Otherwise the result points back to offset i6, just after the previous
                    // timestamp, which is the last one not above j.
                    return new SeekResult(0, -9223372036854775807L, j3 + i6);
                }
                j6 = j8;
                // i6 is the buffer offset just after this timestamp was read; adding j3 turns it
                // into an input position.
                i6 = parsableByteArray2.position;
                // Early stop when close: with j = 500000 and an adjusted timestamp of 450000,
                // 450000 + 100000 exceeds j, so this position is returned and nothing more is
                // scanned.
                if (100000L + j6 > j) {
                    return new SeekResult(0, -9223372036854775807L, j3 + i6);
                }
            }
            // i7 is the buffer limit; every setPosition(i7) below exhausts the buffer, which ends
            // the outer loop after this pass.
            int i7 = parsableByteArray2.limit;
            skipPacket:
            {
                if (parsableByteArray2.bytesLeft() < 10) {
                    parsableByteArray2.setPosition(i7);
                } else {
                    // Skips 9 bytes, then the low 3 bits of the next byte give a further count of
                    // bytes to skip; for a byte 0xFA that count is 2.
                    parsableByteArray2.skip(9);
                    int i8 = parsableByteArray2.peekByte() & 7;
                    parsableByteArray2.skip(1);
                    if (parsableByteArray2.bytesLeft() < i8) {
                        parsableByteArray2.setPosition(i7);
                    } else {
                        parsableByteArray2.skip(i8);
                        if (parsableByteArray2.bytesLeft() >= 4) {
                            byte[] bArr3 = parsableByteArray2.data;
                            // An optional block that starts with code 443 is skipped using its
                            // 16-bit length; a length that runs past the buffer ends the scan
                            // through break skipPacket.
                            if (BoxParser.readIntAt(parsableByteArray2.position, bArr3) == 443) {
                                parsableByteArray2.skip(4);
                                int headerLength = parsableByteArray2.readUnsignedShort();
                                if (parsableByteArray2.bytesLeft() < headerLength) {
                                    parsableByteArray2.setPosition(i7);
                                    break skipPacket;
                                }
                                parsableByteArray2.skip(headerLength);
                            }
                            // Then skips each following packet whose 4-byte code has 1 in its
                            // upper 24 bits and is neither 442 nor 441, using its 16-bit length.
                            // The skip is clamped so the position never passes the limit.
                            while (parsableByteArray2.bytesLeft() >= 4) {
                                byte[] bArr = parsableByteArray2.data;
                                int at2 = BoxParser.readIntAt(parsableByteArray2.position, bArr);
                                if (at2 == 442 || at2 == 441 || at2 >>> 8 != 1) {
                                    break;
                                }
                                parsableByteArray2.skip(4);
                                if (parsableByteArray2.bytesLeft() < 2) {
                                    parsableByteArray2.setPosition(i7);
                                    break;
                                }
                                int packetLength = parsableByteArray2.readUnsignedShort();
                                parsableByteArray2.setPosition(Math.min(parsableByteArray2.limit, parsableByteArray2.position + packetLength));
                            }
                        } else {
                            parsableByteArray2.setPosition(i7);
                        }
                    }
                }
            }
            // lastPosition records where scanning stopped and supplies the offset for the code -2
            // result.
            lastPosition = parsableByteArray2.position;
        }
        // Reached when no adjusted timestamp exceeded j. The result is code -2 with the last
        // timestamp and that end offset, or UNKNOWN if no timestamp parsed at all.
        if (j6 != -9223372036854775807L) {
            return new SeekResult(-2, j6, j3 + lastPosition);
        }
        return SeekResult.UNKNOWN;
    }

    /**
     * Forwards the failure only while this Pending is still the state's current one, compared by
     * identity; a callback for a replaced or cleared request is dropped.
     */
    @Override
    public void onLoadFailed(Exception exc) {
        DeliveryState deliveryState = (DeliveryState) this.second;
        Pending pending = (Pending) this.first;
        Pending pending2 = deliveryState.pending;
        if (pending2 != null && pending2 == pending) {
            Dispatcher2 dispatcher2 = deliveryState.dispatcher;
            Target target = deliveryState.target;
            Payload transformation = pending.payload;
            dispatcher2.deliverError(target, exc, transformation, transformation.origin());
        }
    }

    /**
     * Returns the first source's items unchanged when sliceCount is negative; otherwise it appends
     * the lookup for the current slice after them. The first source is always asked with null, and
     * num reaches only the lookup.
     */
    @Override
    public List items(Integer num) {
        List left = ((ListSource) this.first).items(null);
        SliceCursor sliceCursor = (SliceCursor) this.second;
        int sliceCount = sliceCursor.sliceCount;
        if (sliceCount < 0) {
            return left;
        }
        Collection look = (Collection) ResultHelper.lookup(sliceCursor, num, sliceCount, sliceCursor.sliceFor(sliceCount, sliceCursor.sliceSize));
        return ListUtils.plus((Iterable) left, look);
    }

    /**
     * Uses the same identity check as onLoadFailed, so results for a stale request are ignored.
     */
    @Override
    public void onDataReady(Object obj) {
        DeliveryState deliveryState = (DeliveryState) this.second;
        Pending pending = (Pending) this.first;
        Pending pending2 = deliveryState.pending;
        if (pending2 != null && pending2 == pending) {
            ItemFilterMode itemFilterMode = deliveryState.owner.filterMode;
            // A non-null value whose origin the filter mode accepts is stored, and the dispatcher
            // is rerun with runMode 2 on one of two executors. Anything else, null included, goes
            // straight to deliverResult.
            if (obj != null && itemFilterMode.accepts(pending.payload.origin())) {
                deliveryState.value = obj;
                Dispatcher2 dispatcher22 = deliveryState.dispatcher;
                dispatcher22.runMode = 2;
                Executor2 executor2 = dispatcher22.executors;
                (executor2.useSecondary ? executor2.secondaryExecutor : executor2.primaryExecutor).execute(dispatcher22);
                return;
            }
            Dispatcher2 dispatcher23 = deliveryState.dispatcher;
            ResourceKey key = pending.key;
            Payload transformation2 = pending.payload;
            dispatcher23.deliverResult(key, obj, transformation2, transformation2.origin(), deliveryState.target);
        }
    }

    /**
     * Points the reader in second at the UTF8_BOM array with the limit set to its length,
     * discarding whatever was buffered.
     */
    @Override
    public void reset() {
        ByteReader parsableByteArray = (ByteReader) this.second;
        byte[] bArr = DeviceInfo.UTF8_BOM;
        parsableByteArray.reset(bArr.length, bArr);
    }

    /**
     * Checks membership under the lock in second, so the check cannot interleave with find or
     * remove.
     */
    public boolean contains(CacheKey key) {
        boolean containsKey;
        synchronized (this.second) {
            containsKey = ((EntryCache) this.first).entries.containsKey(key);
        }
        return containsKey;
    }

    /**
     * Parses a WebVTT-style document from bArr[i, i + i2): a header, header lines up to a blank
     * line, then blocks classified by their first line. STYLE rules collect into list, which every
     * cue parse receives, and cues collect into list2. The result is written to the sink as a
     * TripleHolder. A header ParserException becomes IllegalArgumentException.
     */
    @Override
    public void parse(byte[] bArr, int i, int i2, SubtitleSink subtitleSink, Options outputOptions) {
        ByteReader parsableByteArray = (ByteReader) this.first;
        // The limit is i + i2, not i2, because the reader indexes the whole array and the position
        // then starts at i; with i = 10 and i2 = 90, bytes 10 to 99 are read.
        parsableByteArray.reset(i + i2, bArr);
        parsableByteArray.setPosition(i);
        ArrayList list = new ArrayList<>();
        try {
            HeaderParser.parseHeader(parsableByteArray);
        } catch (ParserException e) {
            throw new IllegalArgumentException(e);
        }
        // Skips the remaining header lines; a null from readLine also ends the loop, because
        // TextUtils.isEmpty treats null as empty.
        for (String line = parsableByteArray.readLine(Encodings.UTF8); !TextUtils.isEmpty(line); line = parsableByteArray.readLine(Encodings.UTF8)) {
        }
        ArrayList list2 = new ArrayList<>();
        while (true) {
            int position = 0;
            int type = -1;
            // Peeks one line to choose the block type: null means end of input, exactly STYLE
            // means a style block, a NOTE prefix means a comment, and anything else means a cue.
            while (type == -1) {
                position = parsableByteArray.position;
                String str = parsableByteArray.readLine(Encodings.UTF8);
                if (str == null) {
                    type = 0;
                } else if ("STYLE".equals(str)) {
                    type = 2;
                } else if (str.startsWith("NOTE")) {
                    type = 1;
                } else {
                    type = 3;
                }
            }
            // Rewinds to the start of the peeked line, so each branch reads its block from the
            // first line.
            parsableByteArray.setPosition(position);
            if (type == 0) {
                break;
            }
            if (type == 1) {
                // A NOTE block is skipped up to and including its terminating blank line.
                while (!TextUtils.isEmpty(parsableByteArray.readLine(Encodings.UTF8))) {
                }
            } else if (type == 2) {
                // Style blocks are accepted only before the first cue. Once list2 holds a cue,
                // failWithMessage is called and parse returns without writing anything.
                if (list2.isEmpty()) {
                    // Consumes the STYLE line itself.
                    parsableByteArray.readLine(Encodings.UTF8);
                    CssParser cssParser = (CssParser) this.second;
                    ByteReader cueParser = cssParser.reader;
                    StringBuilder stringBuilder = cssParser.builder;
                    stringBuilder.setLength(0);
                    int blockStart = parsableByteArray.position;
                    // Finds the end of the block, then aims the CSS reader at the same bytes, from
                    // blockStart to the blank line, so the rules are parsed without copying.
                    while (!TextUtils.isEmpty(parsableByteArray.readLine(Encodings.UTF8))) {
                    }
                    byte[] bArr3 = parsableByteArray.data;
                    cueParser.reset(parsableByteArray.position, bArr3);
                    cueParser.setPosition(blockStart);
                    ArrayList arrayList2 = new ArrayList<>();
                    while (true) {
                        CssParser.skipWhitespace(cueParser);
                        String selector;
                        // Each rule has to start with ::cue; anything else ends rule parsing for
                        // this block, keeping the rules already completed.
                        if (cueParser.bytesLeft() >= 5 && "::cue".equals(cueParser.readString(5, Encodings.UTF8))) {
                            int cueSelectorPosition = cueParser.position;
                            String token = CssParser.readToken(cueParser, stringBuilder);
                            if (token == null) {
                                selector = null;
                            } else if ("{".equals(token)) {
                                // For a bare ::cue {, the position is rewound so the brace is read
                                // again below, and the empty selector leaves tag, id, classes and
                                // voice at their defaults.
                                cueParser.setPosition(cueSelectorPosition);
                                selector = "";
                            } else {
                                if ("(".equals(token)) {
                                    // For ::cue(...), the selector is the trimmed text before the
                                    // first ')'. After the scan, start - 1 lands on the ')' when
                                    // one is found, or on the last byte when none is. Example:
                                    // c.a) gives selector c.a, and the next token then has to be )
                                    // or the rule is dropped.
                                    int start = cueParser.position;
                                    int limit = cueParser.limit;
                                    boolean found = false;
                                    while (start < limit && !found) {
                                        byte[] temp = cueParser.data;
                                        found = (char) temp[start] == ')';
                                        start = start + 1;
                                    }
                                    start = start - 1;
                                    selector = cueParser.readString(start - cueParser.position, Encodings.UTF8).trim();
                                } else {
                                    selector = null;
                                }
                                if (!")".equals(CssParser.readToken(cueParser, stringBuilder))) {
                                    selector = null;
                                }
                            }
                        } else {
                            selector = null;
                        }
                        // A rule with no selector, or with no opening brace after it, ends rule
                        // parsing for this block.
                        if (selector == null || !"{".equals(CssParser.readToken(cueParser, stringBuilder))) {
                            break;
                        }
                        // Every rule starts from defaults; the fields set to -1 stay -1 unless a
                        // declaration assigns them.
                        CueStyle cssStyle = new CueStyle();
                        cssStyle.id = "";
                        cssStyle.tag = "";
                        cssStyle.classes = Collections.EMPTY_SET;
                        cssStyle.voice = "";
                        cssStyle.fontFamily = null;
                        cssStyle.hasFgColor = false;
                        cssStyle.hasBgColor = false;
                        cssStyle.positionAlign = -1;
                        cssStyle.decoration = -1;
                        cssStyle.fontWeight = -1;
                        cssStyle.fontStyle = -1;
                        cssStyle.fontSizeUnit = -1;
                        cssStyle.rubyPosition = -1;
                        cssStyle.combineUpright = false;
                        if (!"".equals(selector)) {
                            // Character code 91 is '['. From there on, the text is matched against
                            // VOICE_PATTERN for the voice and then cut off the selector.
                            int idx = selector.indexOf(91);
                            if (idx != -1) {
                                Matcher voiceMatcher = CssParser.VOICE_PATTERN.matcher(selector.substring(idx));
                                if (voiceMatcher.matches()) {
                                    String group = voiceMatcher.group(1);
                                    group.getClass();
                                    cssStyle.voice = group;
                                }
                                selector = selector.substring(0, idx);
                            }
                            int i5 = DeviceInfo.splitFlags;
                            // Example: span#id1.a.b splits on dots into span#id1, a and b; code 35
                            // is '#', so tag is span, id is id1 and classes are {a, b}. The limit
                            // -1 keeps empty pieces, so a trailing dot adds an empty class name.
                            String[] split = selector.split("\\.", -1);
                            String tagAndIdString = split[0];
                            int indexOf = tagAndIdString.indexOf(35);
                            if (indexOf != -1) {
                                cssStyle.tag = tagAndIdString.substring(0, indexOf);
                                cssStyle.id = tagAndIdString.substring(indexOf + 1);
                            } else {
                                cssStyle.tag = tagAndIdString;
                            }
                            if (split.length > 1) {
                                int length = split.length;
                                ArgumentChecks.check(length <= split.length);
                                String[] classesString = Arrays.copyOfRange(split, 1, length);
                                cssStyle.classes = new HashSet<>(Arrays.asList(classesString));
                            }
                        }
                        boolean blockEnded = false;
                        String str4 = null;
                        // Reads declarations until a closing brace or the end of input; each one
                        // is reread from declarationStart after the peek for the brace.
                        while (!blockEnded) {
                            int declarationStart = cueParser.position;
                            str4 = CssParser.readToken(cueParser, stringBuilder);
                            blockEnded = str4 == null || "}".equals(str4);
                            if (!blockEnded) {
                                cueParser.setPosition(declarationStart);
                                CssParser.skipWhitespace(cueParser);
                                String key = CssParser.readIdentifier(cueParser, stringBuilder);
                                // A declaration needs a non-empty identifier followed by a colon;
                                // anything else is ignored and the loop peeks at the next token.
                                if (!"".equals(key) && ":".equals(CssParser.readToken(cueParser, stringBuilder))) {
                                    CssParser.skipWhitespace(cueParser);
                                    StringBuilder builder = new StringBuilder();
                                    String str;
                                    // Concatenates tokens up to, but not including, ; or },
                                    // leaving the terminator for the check below; running out of
                                    // input yields null and drops the declaration.
                                    while (true) {
                                        int tokenStart = cueParser.position;
                                        String value2 = CssParser.readToken(cueParser, stringBuilder);
                                        if (value2 == null) {
                                            str = null;
                                            break;
                                        }
                                        if ("}".equals(value2) || ";".equals(value2)) {
                                            cueParser.setPosition(tokenStart);
                                            str = builder.toString();
                                            break;
                                        }
                                        builder.append(value2);
                                    }
                                    if (str != null && !"".equals(str)) {
                                        int terminatorStart = cueParser.position;
                                        String endTerminator = CssParser.readToken(cueParser, stringBuilder);
                                        boolean terminated = true;
                                        // A ; is consumed, a } is left in place so the outer loop
                                        // ends the block, and any other terminator drops the
                                        // declaration.
                                        if (!";".equals(endTerminator)) {
                                            if ("}".equals(endTerminator)) {
                                                cueParser.setPosition(terminatorStart);
                                            } else {
                                                terminated = false;
                                            }
                                        }
                                        if (terminated) {
                                            // Only the listed properties with the listed values
                                            // change the style, and unknown keys and values are
                                            // ignored silently. font-size is the exception: it
                                            // logs a warning when the value does not match
                                            // SIZE_PATTERN.
                                            if ("color".equals(key)) {
                                                cssStyle.fgColor = ColorParser.parse(str, true);
                                                cssStyle.hasFgColor = true;
                                            } else if ("background-color".equals(key)) {
                                                cssStyle.bgColor = ColorParser.parse(str, true);
                                                cssStyle.hasBgColor = true;
                                            } else if ("ruby-position".equals(key)) {
                                                if ("over".equals(str)) {
                                                    cssStyle.rubyPosition = 1;
                                                } else if ("under".equals(str)) {
                                                    cssStyle.rubyPosition = 2;
                                                }
                                            } else if ("text-combine-upright".equals(key)) {
                                                // text-combine-upright is turned on for all, or for
                                                // any value starting with digits.
                                                cssStyle.combineUpright = "all".equals(str) || str.startsWith("digits");
                                            } else if ("text-decoration".equals(key)) {
                                                if ("underline".equals(str)) {
                                                    cssStyle.decoration = 1;
                                                }
                                            } else if ("font-family".equals(key)) {
                                                cssStyle.fontFamily = TextNormalizer.normalize(str);
                                            } else if ("font-weight".equals(key)) {
                                                if ("bold".equals(str)) {
                                                    cssStyle.fontWeight = 1;
                                                }
                                            } else if ("font-style".equals(key)) {
                                                if ("italic".equals(str)) {
                                                    cssStyle.fontStyle = 1;
                                                }
                                            } else if ("font-size".equals(key)) {
                                                Matcher fontSizeMatcher = CssParser.SIZE_PATTERN.matcher(TextNormalizer.normalize(str));
                                                if (!fontSizeMatcher.matches()) {
                                                    ResultHelper.logWarning("WebvttCssParser", "Invalid font-size: '" + str + "'.");
                                                } else {
                                                    // Group 2 is the unit and group 1 is the number, so
                                                    // 1.5em sets unit 2 and size 1.5. A unit other than
                                                    // %, em or px calls failIllegalState and returns
                                                    // from parse entirely.
                                                    String unit = fontSizeMatcher.group(2);
                                                    switch (unit) {
                                                        case "%":
                                                            cssStyle.fontSizeUnit = 3;
                                                            break;
                                                        case "em":
                                                            cssStyle.fontSizeUnit = 2;
                                                            break;
                                                        case "px":
                                                            cssStyle.fontSizeUnit = 1;
                                                            break;
                                                        default:
                                                            Assertions.failIllegalState();
                                                            return;
                                                    }
                                                    String group = fontSizeMatcher.group(1);
                                                    group.getClass();
                                                    cssStyle.fontSize = Float.parseFloat(group);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A rule is kept only if its block closed with }; a rule cut off by the
                        // end of input is discarded.
                        if ("}".equals(str4)) {
                            arrayList2.add(cssStyle);
                        }
                    }
                    // The completed rules join list, which every later cue parse receives.
                    list.addAll(arrayList2);
                } else {
                    Assertions.failWithMessage("A style block was found after the first cue.");
                    return;
                }
            } else if (type == 3) {
                // A cue either starts with a timing line matching HEADER_PATTERN, or has an
                // identifier line followed by such a line. With neither, the lines already read
                // stay consumed and no cue is added.
                Charset charset = Encodings.UTF8;
                String line3 = parsableByteArray.readLine(charset);
                TimedValue tokens;
                if (line3 == null) {
                    tokens = null;
                } else {
                    Pattern cuePattern = CueUtil.HEADER_PATTERN;
                    Matcher nextLine = cuePattern.matcher(line3);
                    if (nextLine.matches()) {
                        tokens = CueUtil.parseCue(null, nextLine, parsableByteArray, list);
                    } else {
                        tokens = null;
                        String textLine2 = parsableByteArray.readLine(charset);
                        if (textLine2 != null) {
                            Matcher nextCueHeaderMatcher = cuePattern.matcher(textLine2);
                            if (nextCueHeaderMatcher.matches()) {
                                tokens = CueUtil.parseCue(line3.trim(), nextCueHeaderMatcher, parsableByteArray, list);
                            }
                        }
                    }
                }
                if (tokens != null) {
                    list2.add(tokens);
                }
            }
        }
        // Packs the cues with their times: config holds the start and end of each cue in order,
        // and state holds a sorted copy. Cues (0, 2000) and (1000, 3000) give config [0, 2000,
        // 1000, 3000] and state [0, 1000, 2000, 3000].
        TripleHolder cueGroup = new TripleHolder();
        // The list is copied before being wrapped as unmodifiable, so later changes to list2 do
        // not show through.
        cueGroup.target = Collections.unmodifiableList(new ArrayList<>(list2));
        cueGroup.config = new long[list2.size() * 2];
        for (int index = 0; index < list2.size(); index++) {
            TimedValue cue = (TimedValue) list2.get(index);
            int startTimeIndex = index * 2;
            long[] times = (long[]) cueGroup.config;
            times[startTimeIndex] = cue.startTime;
            times[startTimeIndex + 1] = cue.endTime;
        }
        long[] b3 = (long[]) cueGroup.config;
        long[] sorted = Arrays.copyOf(b3, b3.length);
        cueGroup.state = sorted;
        Arrays.sort(sorted);
        WorkStateCodec.write(cueGroup, subtitleSink, outputOptions);
    }

    /**
     * Resets size to the full array length under the buffer's own monitor, so it cannot interleave
     * with other code that synchronizes on the same buffer.
     */
    @Override
    public void restoreSize() {
        Buffer2 decoderInputBuffer = (Buffer2) this.first;
        synchronized (decoderInputBuffer) {
            decoderInputBuffer.size = decoderInputBuffer.data.length;
        }
    }

    /**
     * On a recorded error, the decoded bitmap, if there is one, is returned to the pool before the
     * IOException is thrown; rethrow lets that checked exception leave a method that declares
     * none.
     */
    @Override
    public void onDecodeComplete(BitmapPool bitmapPool, Bitmap resultBitmap) {
        try {
            IOException error = ((FutureResult) this.second).error;
            if (error != null) {
                if (resultBitmap != null) {
                    bitmapPool.put(resultBitmap);
                }
                throw error;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns the hex string of the key's digest, memoized in the TimedCache. On a miss, it
     * borrows a DigestHolder from the wrapper, feeds the key in, and encodes each byte as two hex
     * digits into the shared hexBuffer under that buffer's lock. The holder is released in finally
     * even if hashing throws. The string is put back into the cache on both a hit and a miss.
     */
    public String digestKey(ResourceKey resourceKey) {
        String digestString;
        synchronized ((TimedCache) this.first) {
            digestString = (String) ((TimedCache) this.first).get(resourceKey);
        }
        // The cache lock is not held while hashing, so two threads that miss on the same key may
        // both compute the string; the later put wins.
        if (digestString == null) {
            DigestHolder digestHolder = (DigestHolder) ((CryptoWrapper) this.second).acquire();
            try {
                resourceKey.updateDigest(digestHolder.digest);
                byte[] bArr = digestHolder.digest.digest();
                char[] charBuffer = OutputCodec.hexBuffer;
                synchronized (charBuffer) {
                    for (int i = 0; i < bArr.length; i++) {
                        byte value = bArr[i];
                        int offset = i * 2;
                        char[] hexDigits = OutputCodec.HEX_DIGITS;
                        // Example: byte -85 is 0xAB, so (value & 0xff) >>> 4 is 10 and value & 0xf
                        // is 11, giving HEX_DIGITS[10] and then HEX_DIGITS[11]. Masking with 0xff
                        // first stops a negative byte from sign-extending.
                        charBuffer[offset] = hexDigits[(value & 0xff) >>> 4];
                        charBuffer[offset + 1] = hexDigits[value & 0xf];
                    }
                    digestString = new String(charBuffer);
                }
            } finally {
                ((CryptoWrapper) this.second).release(digestHolder);
            }
        }
        synchronized ((TimedCache) this.first) {
            ((TimedCache) this.first).put(resourceKey, digestString);
            return digestString;
        }
    }

    /**
     * Fails fast with NullPointerException on a null key, then looks the key up under the same
     * lock that contains and remove use.
     */
    public Entry find(CacheKey key) {
        key.getClass();
        Entry entry;
        synchronized (this.second) {
            entry = ((EntryCache) this.first).find(key);
        }
        return entry;
    }

    /**
     * The ad callbacks read the owning FullscreenAd from second and, for reporting, a
     * WidgetActionHandler from first.
     */
    @Override
    public void onAdClicked() {
        Logger4.log(Logger4.tagged((FullscreenAd) this.second, "YandexAds"), "onAdClicked ");
    }

    /**
     * Unhooks this listener from the finished ad and clears the reference before reloading, so
     * loadRewardedAd starts with an empty slot.
     */
    @Override
    public void onAdDismissed() {
        FullscreenAd fullscreenAd = (FullscreenAd) this.second;
        RewardedAd rewardedAd = fullscreenAd.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.setAdEventListener(null);
            fullscreenAd.rewardedAd = null;
        }
        Logger4.log(Logger4.tagged(fullscreenAd, "YandexAds"), "onAdDismissed ");
        fullscreenAd.loadRewardedAd();
    }

    /**
     * Does the same cleanup and reload as a dismissal. The report carries the error description
     * shortened by Logger4.truncate with 15000, or a null message when adError is null.
     */
    @Override
    public void onAdFailedToShow(AdError adError) {
        FullscreenAd fullscreenAd = (FullscreenAd) this.second;
        RewardedAd rewardedAd = fullscreenAd.rewardedAd;
        String errorMessage = null;
        if (rewardedAd != null) {
            rewardedAd.setAdEventListener(null);
            fullscreenAd.rewardedAd = null;
        }
        AgreementUtils.report("onAdFailedToShow ".concat(Logger4.truncate(15000, adError != null ? adError.getDescription() : errorMessage)), Logger4.tagged(fullscreenAd, "YandexAds"), (WidgetActionHandler) this.first);
        fullscreenAd.loadRewardedAd();
    }

    @Override
    public void onAdImpression(ImpressionData impressionData) {
        Logger4.log(Logger4.tagged((FullscreenAd) this.second, "YandexAds"), "onAdImpression ");
    }

    @Override
    public void onAdShown() {
        Logger4.log(Logger4.tagged((FullscreenAd) this.second, "YandexAds"), "onAdShown ");
    }

    /**
     * th.getClass() throws NullPointerException on a null error before any branch runs. Kind 15
     * forwards only the first terminal event, to the observer in second. The default branch maps
     * the error with the Mapper; if the mapping itself throws, it sends a StateException built
     * from that failure's description and the original error instead.
     */
    @Override
    public void onError(Throwable th) {
        int kind = this.kind;
        th.getClass();
        switch (kind) {
            case 14:
            case 16:
                ((SingleObserver) this.first).onError(th);
                return;
            case 15:
                if (((DeferredAction) this.first).finished.compareAndSet(false, true)) {
                    ((SingleObserver) this.second).onError(th);
                }
                return;
            default: {
                Throwable mapped;
                try {
                    mapped = (Throwable) ((Mapper) this.second).function.invoke(th);
                } catch (Throwable th4) {
                    mapped = new StateException(ResultHelper.describe(th4), (new Throwable[]{th})[0]);
                }
                ((SingleObserver) this.first).onError(mapped);
                return;
            }
        }
    }

    /**
     * The reward argument is not read; the event is only recorded through logCall.
     */
    @Override
    public void onRewarded(Reward reward) {
        AgreementUtils.logCall(true, "onRewarded", null, Logger4.tagged((FullscreenAd) this.second, "YandexAds"), (WidgetActionHandler) this.first);
    }

    /**
     * Kind 14 runs the callback for its side effect and passes the original value on, or the
     * callback's exception to onError instead. Kind 16 passes the mapped value on, or the
     * mapping's exception. Kind 15 delivers only while finished is still false; onError shares
     * that flag, so at most one terminal call reaches second.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 14: {
                SingleObserver observer = (SingleObserver) this.first;
                Caller wrapperFactory = (Caller) this.second;
                Object result;
                try {
                    ((Invoker) wrapperFactory.callback).invoke(obj);
                    result = UnitValue.INSTANCE;
                } catch (Throwable th) {
                    result = new FailureResult2(th);
                }
                // A captured failure skips onSuccess; whatever non-null error exceptionOf extracts
                // from the result goes to onError.
                if (!(result instanceof FailureResult2)) {
                    observer.onSuccess(obj);
                }
                Throwable error = NotificationUtils.exceptionOf(result);
                if (error != null) {
                    observer.onError(error);
                }
                return;
            }
            case 15:
                if (((DeferredAction) this.first).finished.compareAndSet(false, true)) {
                    ((SingleObserver) this.second).onSuccess(obj);
                }
                return;
            case 16: {
                SingleObserver observer2 = (SingleObserver) this.first;
                Mapper mapper = (Mapper) this.second;
                Object mapped;
                try {
                    mapped = mapper.function.invoke(obj);
                } catch (Throwable th) {
                    mapped = new FailureResult2(th);
                }
                if (!(mapped instanceof FailureResult2)) {
                    observer2.onSuccess(mapped);
                }
                Throwable error = NotificationUtils.exceptionOf(mapped);
                if (error != null) {
                    observer2.onError(error);
                }
                return;
            }
            default:
                ((SingleObserver) this.first).onSuccess(obj);
                return;
        }
    }

    /**
     * Kind 23 applies the insets to the view itself and, unless they were consumed, dispatches
     * them to every child. It then passes inset the per-side minimum of the applied and child
     * insets: applied top 50, with children returning 20 and 40, gives rect.top 20. The default
     * branch hands the InsetsListener a copy of the stored padding, so changes to that copy leave
     * the stored padding as it was.
     */
    @Override
    public InsetsResult onApplyInsets(View view, InsetsResult insetsResult) {
        switch (this.kind) {
            case 23: {
                ViewGroup viewPager = (ViewPager) this.second;
                InsetsResult applied = ViewStateStore.applyInsets(view, insetsResult);
                if (!applied.platform.isConsumed()) {
                    Rect rect = (Rect) this.first;
                    rect.left = applied.left();
                    rect.top = applied.top();
                    rect.right = applied.right();
                    rect.bottom = applied.bottom();
                    int childCount = viewPager.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        InsetsResult childInsets = ViewStateStore.dispatchInsets(viewPager.getChildAt(i), applied);
                        rect.left = Math.min(childInsets.left(), rect.left);
                        rect.top = Math.min(childInsets.top(), rect.top);
                        rect.right = Math.min(childInsets.right(), rect.right);
                        rect.bottom = Math.min(childInsets.bottom(), rect.bottom);
                    }
                    applied = applied.inset(rect.left, rect.top, rect.right, rect.bottom);
                }
                return applied;
            }
            default: {
                InsetsListener savedView = (InsetsListener) this.first;
                RelativePadding padding = (RelativePadding) this.second;
                RelativePadding savedRelativePadding = new RelativePadding();
                savedRelativePadding.start = padding.start;
                savedRelativePadding.top = padding.top;
                savedRelativePadding.end = padding.end;
                savedRelativePadding.bottom = padding.bottom;
                return savedView.onApply(view, insetsResult, savedRelativePadding);
            }
        }
    }

    /**
     * Both post methods check entry for null, then queue a task on the SerialExecutor taken from
     * the content of the Pipeline in second.
     */
    public void postResult(Entry entry, TripleHolder result) {
        entry.getClass();
        CueSink cueSink = (CueSink) this.second;
        TaskRunnable task = new TaskRunnable(this, entry, result, 9);
        ((SerialExecutor) ((Pipeline) cueSink).content).execute(task);
    }

    /**
     * The StatusTask is built from the marker in first, with false and the status i.
     */
    public void postStatus(Entry entry, int i) {
        entry.getClass();
        CueSink cueSink = (CueSink) this.second;
        StatusTask task = new StatusTask((Marker2) this.first, entry, false, i);
        ((SerialExecutor) ((Pipeline) cueSink).content).execute(task);
    }

    /**
     * Delegates to the BiInvoker in first, with null as its first argument.
     */
    @Override
    public Object save(Object obj) {
        return ((BiInvoker) this.first).invoke(null, obj);
    }

    /**
     * Removes the entry under the shared lock and returns whatever EntryCache.remove returned for
     * the key.
     */
    public Entry remove(CacheKey key) {
        Entry entry;
        synchronized (this.second) {
            entry = ((EntryCache) this.first).remove(key);
        }
        return entry;
    }

    /**
     * Kind 7 prints the 9 counts of the holder in first between brackets, followed by the holder
     * itself; kind 27 prints both bounds; every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 7: {
                HistogramHolder holder = (HistogramHolder) this.first;
                String prefix = "[ ";
                if (holder != null) {
                    for (int i = 0; i < 9; i++) {
                        prefix = StringUtils.startBuilder(prefix).append(((HistogramHolder) this.first).counts[i]).append(" ").toString();
                    }
                }
                return StringUtils.appendSuffix(prefix, "] ").append((HistogramHolder) this.first).toString();
            }
            case 27:
                return "Bounds{lower=" + (InsetValues) this.first + " upper=" + (InsetValues) this.second + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Returns the constant 1 for every kind.
     */
    @Override
    public int mode() {
        return 1;
    }

    /**
     * The cast to T is erased, so any Throwable, checked ones included, is thrown unchanged. The
     * method never returns; its RuntimeException return type only lets callers write throw
     * rethrow(th).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
