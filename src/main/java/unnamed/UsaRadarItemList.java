/*
 * Holds one radar or satellite layer: a flat list of frames (RadarAnimation) and a list of groups
 * (RadarSequence), each of which gets a newest-first subset of those frames. A refresh runs
 * loadFromServer, then requestFromServer, then downloadXml to build the query and fetch the text,
 * then parseXml. parseXml parses into a fresh instance and copies it into this one, then
 * assignImages prunes old frames and redistributes the rest into groups. Other methods answer time
 * and readiness queries, free tile bitmaps by age or keep only the newest frame, and add download
 * byte counts to the static TileCache.loadedBytes array indexed by layer type.
 */
package unnamed;

import com.Galrarel.Map.R;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * Extends MemoryStats; lastStatTime, written after a successful parse, is not declared here and
 * comes from that parent.
 */
public final class UsaRadarItemList extends MemoryStats {
    /**
     * Order matters: assignImages disables tiles of an earlier group that a later group covers,
     * and getTimeAt reads only the first group.
     */
    public final ArrayList groups = new ArrayList();
    /**
     * Every frame of the layer; assignImages rebuilds each group's animations from this list by
     * matching the group key plus "_" in the frame name.
     */
    public final ArrayList frames = new ArrayList();
    /**
     * Layer kind 0 to 7: 0 and 7 query the radar endpoint, the others the satellite one;
     * getRegionCode maps 0 to 2 to US, 3 and 4 to EU, 5 to 7 to JA.
     */
    public final int type;
    public final MapWidgetSettings context;
    /**
     * Kept to 100, 200, 400 or 800 when set through setImageSize.
     */
    public int imageSize = 100;
    /**
     * Seconds taken by the last download, copied from the out-array filled by loadXmlWithRetry.
     */
    public int downloadSeconds;
    public String statusText;
    public int lastIndex = -1;
    /**
     * Mirrors the last result of updateAvailable.
     */
    public boolean available = false;
    /**
     * Read by hasData and pruneLabels; mergeWith hands this same object to the list it merges
     * into.
     */
    public RadarSettings settings;

    /**
     * Minutes spanned by the animation as last computed by computeInterval; 0 when only one frame
     * is shown.
     */
    public int frameInterval = 0;

    /**
     * Lists start empty, and settings gets a default RadarSettings so it is non-null from
     * construction.
     */
    public UsaRadarItemList(int type, MapWidgetSettings context) {
        this.statusText = "";
        this.errorMessage = "";
        this.bytesDownloaded = 0;
        this.downloadSeconds = 0;
        this.settings = new RadarSettings(0, 0, "test", 0.0, 0.0, 0.0, 0.0, 0, null);
        this.context = context;
        this.type = type;
    }

    /**
     * Types outside 0 to 10 are ignored rather than indexing past the 11-slot shared array; for
     * example addStat(3, 2048) adds 2048 to slot 3.
     */
    public static void addStat(int type, long bytes) {
        if (type < 0 || type >= 11) return;
        TileCache.loadedBytes[type] += bytes;
    }

    /**
     * Up to 1024 bytes prints bytes, up to 1024 KB prints KB (bytes / 1024); above that the KB
     * count is split into thousands with a zero-padded remainder. For example 1,050,624 bytes
     * gives 1026 KB, which splits into 1 and 26 and prints "1 026 KBytes". Zero or negative input
     * prints "0 bytes".
     */
    public static String formatBytes(long bytes) {
        if (bytes > 0) {
            if (bytes <= 1024) {
                return bytes + " Bytes";
            }
            long kb = bytes / 1024;
            if (kb <= 1024) {
                return kb + " KBytes";
            }
            // mb counts thousands of KB, so the result reads as a digit-grouped KB count rather
            // than as megabytes.
            long mb = kb / 1000;
            kb = kb % 1000;
            String res = mb + " ";
            if (kb == 0) {
                return res + "000" + " KBytes";
            }

            if (kb < 10) {
                return res + "00" + kb + " KBytes";
            }

            if (kb < 100) {
                return res + "0" + kb + " KBytes";
            }

            return res + kb + " KBytes";
        }

        return "0 bytes";
    }

    /**
     * An in-range type returns that slot; any other value, such as -1, returns the sum of all 11
     * slots.
     */
    public static long getStat(int type) {
        long[] stats = TileCache.loadedBytes;
        if (type >= 0 && type < 11) {
            return stats[type];
        }

        long res = 0;

        for (int i = 0; i < 11; i++) {
            res += stats[i];
        }

        return res;
    }

    /**
     * Keeps only each group's first animation, which is the newest because assignImages sorts
     * newest first, and frees the bitmaps of the others. Exceptions are logged, not thrown.
     */
    public final void recycleExceptLast() {
        try {
            ArrayList groups = this.groups;
            // Nothing is released while hasData(0) holds.
            if (this.hasData(0)) {
                return;
            }

            for (Object gg : groups) {
                RadarSequence group = (RadarSequence) gg;
                RadarAnimation an = group.getAnimation(0);
                // Groups with no tile requests on their first two animations are skipped, so they
                // cannot block the release.
                if ((an == null) || an.tileRequests.isEmpty()) {
                    an = group.getAnimation(1);
                    if ((an == null) || an.tileRequests.isEmpty()) {
                        continue;
                    }
                }
                ArrayList frames = group.animations;
                boolean ready = false;
                if (frames.size() > 0) {
                    RadarAnimation anim = (RadarAnimation) frames.get(0);
                    int index = anim.findFrameIndex(0);
                    ready = anim.checkTiles(index, 0);
                }

                // A single group whose first frame fails checkTiles aborts the whole pass, so
                // bitmaps are released only when every requesting group has its newest frame
                // ready.
                if (!ready) {
                    return;
                }
            }

            int sum = 0;
            for (Object gg : groups) {
                RadarSequence group = (RadarSequence) gg;
                ArrayList frames = group.animations;
                int to = 0;
                // Starts at 1 so the newest animation keeps its tiles.
                for (int i = 1; i < frames.size(); i++) {
                    RadarAnimation anim = (RadarAnimation) frames.get(i);
                    to += anim.recycleTiles(false);
                }
                sum += to;
            }

            if (sum > 0) {
                String message = "radar recicle except last: " + sum + " bitmaps";
                Logger4.log(message, true);
            }
        } catch (Throwable e) {
            Logger3.logException("USARadarItems recicleExceptLast", e);
        }
    }

    /**
     * The cutoff is the current time shifted back by the local offset, then by (1 + interval)
     * minutes. For example, with offset 0 and interval 30, frames older than now minus 31 minutes
     * are recycled; a single-frame layer has interval 0, so its cutoff is one minute.
     */
    public final void recycleOldest(boolean forGoes) {
        int sum = 0;
        long timeMs = 1000 * 60 * CityWeatherForecast.getLocalOffsetMinutes();
        long t = System.currentTimeMillis() - timeMs;

        int dif = computeInterval(context.getUpdateInterval(type, forGoes), forGoes);
        // The 60000L literal makes the product long, so large intervals cannot overflow int.
        t = t - ((1 + dif) * 60000L);

        for (Object ii : frames) {
            RadarAnimation an = (RadarAnimation) ii;
            if (an.getTimestamp() < t) {
                sum += an.recycleTiles(false);
            }
        }

        if (sum > 0) {
            String message = "radar recicled oldest: " + sum + " bitmaps";
            Logger4.log(message, true);
        }
    }

    /**
     * Sets the dirty flag on the first instance of the flag or loader class matching types 0 to 7;
     * other types and null instances are left alone.
     */
    public final void markRecentUse() {
        switch(type) {
            case 0:
                if (LeadingRadarFlags.instances[0] != null) LeadingRadarFlags.instances[0].dirty = true;
                return;
            case 1:
                if (ChannelOneFlags.instances[0] != null) ChannelOneFlags.instances[0].dirty = true;
                return;
            case 2:
                if (ChannelTwoFlags.instances[0] != null) ChannelTwoFlags.instances[0].dirty = true;
                return;
            case 3:
                if (ChannelThreeFlags.instances[0] != null) ChannelThreeFlags.instances[0].dirty = true;
                return;
            case 4:
                if (ChannelFourFlags.instances[0] != null) ChannelFourFlags.instances[0].dirty = true;
                return;
            case 5:
                if (ChannelFiveFlags.instances[0] != null) ChannelFiveFlags.instances[0].dirty = true;
                return;
            case 6:
                if (ChannelSixFlags.instances[0] != null) ChannelSixFlags.instances[0].dirty = true;
                return;
            case 7:
                if (JapanRadarLoader.instances[0] != null) JapanRadarLoader.instances[0].dirty = true;
                return;
        }
    }

    /**
     * Runs in three steps: prune frames older than a cutoff, rebuild each group's newest-first
     * animations from the flat list, then disable tiles that a later group covers. A failure
     * during pruning is logged and the later steps still run.
     */
    public final void assignImages(boolean forGoes) {
        ArrayList frames = this.frames;
        ArrayList groups = this.groups;
        int type = this.type;

        try {
            // nf is the number of frames each group is expected to hold; it is 1 when called for
            // the satellite-only path.
            int nf = 1;
            if (!forGoes) {
                nf = context.getGoesFramesCount(type != 0);
            }

            // Type 0 prunes only when it holds more frames than groups times nf; every other type
            // always computes a cutoff.
            if ((groups.size() * nf) < frames.size() || (type != 0)) {
                long minT = getMinTime();
                if (minT > 0) {
                    boolean changed = false;
                    // Non-radar layers outside the satellite-only path align their cutoff to radar
                    // layers 0 and 7: a radar layer's oldest frame minus one update interval
                    // replaces minT when it is later. For example, a radar oldest at 12:00 with a
                    // 10-minute interval gives 11:50, which replaces a layer oldest of 11:20.
                    if (!(forGoes || (type == 0) || (type == 7))) {
                        if (context.isGoesEnabled(0, 4) && context.isRadarEnabledFor(0, 4)) {
                            UsaRadarItemList layer = context.getOrCreateLayer(0);
                            if ((layer != null) && layer.updateAvailable()) {
                                long minR = layer.getMinTime();
                                if (minR > 0) {
                                    long m = minR - (context.getUpdateInterval(type, forGoes) * 60000L);
                                    if (minT < m) {
                                        changed = true;
                                        minT = m;
                                    }
                                }
                            }
                            layer = context.getOrCreateLayer(7);
                            if ((layer != null) && layer.updateAvailable()) {
                                long minR = layer.getMinTime();
                                if (minR > 0) {
                                    long m = minR - (context.getUpdateInterval(type, forGoes) * 60000L);
                                    if (minT < m) {
                                        changed = true;
                                        minT = m;
                                    }
                                }
                            }
                        }
                        // Types 3 and 4 without a radar-based cutoff keep a window of dif minutes
                        // ending at their newest frame; the -1 keeps a frame lying exactly dif
                        // minutes earlier. For example, with the newest frame at 12:00 and dif 60,
                        // frames from 11:00 are kept.
                        if (!changed && ((type == 4) || (type == 3))) {
                            long maxT = getMaxTime();
                            if (maxT > 0) {
                                int dif = computeInterval(context.getUpdateInterval(type, forGoes), forGoes);
                                minT = maxT - (dif * 60000L) - 1;
                                changed = true;
                            }
                        }
                    }

                    // Frames are removed only when over capacity or when the cutoff moved. The
                    // newest timestamp (exc) is never removed even if it falls below minT, and the
                    // i-- keeps the index on the element that shifted into the removed slot.
                    if ((frames.size() > (nf * groups.size())) || changed) {
                        long exc = getMaxTime();
                        for (int i = 0; i < frames.size(); i++) {
                            RadarAnimation an = (RadarAnimation) frames.get(i);
                            long t = an.getTimestamp();
                            if ((t < minT) && (t != exc)) {
                                frames.remove(i);
                                i--;
                                // Bitmaps of a dropped frame are recycled at once, since nothing
                                // references that frame afterwards.
                                an.recycleTiles(false);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger3.logException("setImagesForItems", e);
        }

        for (Object gg : groups) {
            RadarSequence group = (RadarSequence) gg;
            ArrayList items = group.animations;
            // Insertion keeps each group's list newest first, and an equal timestamp goes after
            // the existing entries. For example, [12:10, 12:00] receiving 12:05 stops at index 1,
            // giving [12:10, 12:05, 12:00]. Frames with timestamp 0 are left out.
            items.clear();
            String id = group.key + "_";
            for (Object ii : frames) {
                RadarAnimation tt = (RadarAnimation) ii;
                long t = tt.getTimestamp();

                if (tt.getName().contains(id) && (t != 0)) {
                    int i = 0;
                    int size = items.size();
                    while ((i < size) && (((RadarAnimation) items.get(i)).getTimestamp() >= t)) {
                        i++;
                    }
                    items.add(i, tt);
                    // Computes tile geographic bounds from the group's box and pixel size; the
                    // disable pass below compares those bounds.
                    tt.computeTileBounds(group.west, group.north, group.east, group.south, group.width, group.height);
                }
            }
        }

        // tiles of a group that lie inside a later group are disabled
        for (int i = 0; i < (groups.size() - 1); i++) {
            // A tile is disabled only when it lies entirely inside the later group's west, south,
            // north and east limits; tiles are not re-enabled by this method.
            RadarSequence ggn = (RadarSequence) groups.get(i);

            for (int ii = i + 1; ii < groups.size(); ii++) {
                RadarSequence ggw = (RadarSequence) groups.get(ii);

                for (Object aa : ggn.animations) {
                    RadarAnimation an = (RadarAnimation) aa;
                    for (RadarFrame ff : an.frames) {
                        for (TileCache t : (TileCache[]) ff.bitmaps) {
                            if ((t.westBound >= ggw.west) && (t.southBound >= ggw.south) && (t.northBound <= ggw.north) && (t.eastBound <= ggw.east)) {
                                t.disabled = true;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Does nothing for null. Otherwise it first forwards to settings.pruneTiles and then trims
     * each frame's tile requests. With no disabled ids and no future bitmaps, every request is
     * cleared. Otherwise it removes keys that are neither in disabledIds nor source 0 when future
     * bitmaps exist. For example, keys {0, 3, 5} with disabledIds {3} and hasFutureBitmaps true
     * lose only key 5.
     */
    public final void pruneLabels(HashSet disabledIds, boolean hasFutureBitmaps) {
        if (disabledIds == null) {
            return;
        }
        settings.pruneTiles(disabledIds, hasFutureBitmaps);
        for (Object ii : frames) {
            RadarAnimation anim = (RadarAnimation) ii;
            if (anim.tileRequests.size() <= 0) {
                continue;
            }
            // An error while trimming one frame skips just that frame.
            try {
                if (disabledIds.isEmpty() && !hasFutureBitmaps) {
                    anim.tileRequests.clear();
                    continue;
                }

                // at most 10 removals; iteration restarts after each one
                int removed = 0;
                removing:
                while (removed < 10) {
                    // The keys are read as Integer, which matches the boxed int source ids used by
                    // hasData.
                    for (Integer id : (Set<Integer>) anim.tileRequests.keySet()) {
                        if ((hasFutureBitmaps && (id.intValue() == 0)) || disabledIds.contains(id)) {
                            continue;
                        }
                        anim.tileRequests.remove(id);
                        removed++;
                        continue removing;
                    }
                    // Reached when a full scan finds nothing left to remove.
                    break;
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Walks the groups in order and stops at the first one whose newest animation does not carry
     * sourceTime; a group with no animations counts as time 0. For example, if group A's newest
     * frame is at sourceTime and group B's is not, only A is touched.
     */
    public final void applyToFrames(int source, long sourceTime) {
        ArrayList animations = null;

        for (Object gg : groups) {
            RadarSequence group = (RadarSequence) gg;
            animations = group.animations;
            long itemTime = 0;
            if (animations.size() > 0) {
                RadarAnimation first = (RadarAnimation) animations.get(0);
                if (first != null) {
                    itemTime = first.getTimestamp();
                }
            }
            if (itemTime != sourceTime) {
                break;
            }

            // Source 0 only walks the groups; no tile rectangles are set for it.
            if (source == 0) {
                continue;
            }
            // Starts at 1, so each group's newest animation keeps its rectangles.
            for (int i = 1; i < animations.size(); i++) {
                RadarAnimation frame = (RadarAnimation) animations.get(i);
                frame.putTileRect(source, false, 0, 0, null);
            }
        }
    }

    /**
     * Accepts only 100, 200, 400 and 800; any other value falls back to 100, or to 800 when the
     * current size is above 800. For example setImageSize(300) gives 100.
     */
    public final void setImageSize(int imageSize) {
        if ((imageSize == 100) || (imageSize == 200) || (imageSize == 400) || (imageSize == 800)) {
            this.imageSize = imageSize;
        } else {
            if (this.imageSize > 800) {
                this.imageSize = 800;
                return;
            }
            this.imageSize = 100;
        }
    }

    /**
     * Last failure text; parseXml and requestFromServer clear it at the start, and loadFromServer
     * combines the texts from all three attempts.
     */
    public String errorMessage = "";
    /**
     * Size of the last response, used for statistics and for the KB figures in logs and status
     * text.
     */
    public int bytesDownloaded;

    /**
     * Server kind t is 9 or 2 for type 0 depending on fast-load support, 2 for type 7 and 7
     * otherwise. The query carries m (the computeInterval result, which also updates
     * frameInterval), i (the update interval), per-type colour and mask, a forecast value for
     * types 0 and 7, and client flags. For example, type 0 on the satellite path with interval 10
     * and forecast 2 gives "radservices.aspx?m=0&i=10&mask=usa&usaFuture=2&app=weather&os=an&png="
     * followed by 0 or 1. It returns "" on failure, with errorMessage set.
     */
    public final String downloadXml(int forceApMask, boolean forGoes, boolean forRemote) {
        int type = this.type;
        int t;
        if (type == 0) {
            t = (TileCache.isFastLoadSupported() ? 9 : 2);
        } else {
            if (type == 7) {
                t = 2;
            } else {
                t = 7;
            }
        }

        String urlAddress = MathUtils.concat(ServerUtil.getServerUrl(t, forceApMask),(((type == 0) || (type == 7)) ? "radservices.aspx?" : "goesservice.aspx?"));

        int min = context.getUpdateInterval(type, forGoes);
        int m1 = computeInterval(min, forGoes);

        urlAddress = StringUtils.newBuilder(urlAddress, "m=").append(m1).append("&i=").append(min).toString();

        if (type == 2) {
            urlAddress = urlAddress + "&clr=b&mask=goes";
        } else {
            if (type == 1) {
                urlAddress = urlAddress + "&clr=w&mask=goes";
            } else {
                if (type == 4) {
                    urlAddress = urlAddress + "&clr=b&mask=seviri";
                } else {
                    if (type == 3) {
                        urlAddress = urlAddress + "&clr=w&mask=seviri";
                    } else {
                        if (type == 5) {
                            urlAddress = urlAddress + "&clr=b&mask=mtsat";
                        } else {
                            if (type == 6) {
                                urlAddress = urlAddress + "&clr=w&mask=mtsat";
                            } else {
                                if (type == 0) {
                                    urlAddress = urlAddress + "&mask=usa";
                                } else if (type == 7) {
                                    urlAddress = urlAddress + "&mask=japan";
                                }
                            }
                        }
                    }
                }
            }
        }

        if ((type == 0) || (type == 7)) {
            int forecast = context.getRadarForecast(forGoes ? 1 : 0);
            if (type == 0) {
                urlAddress = urlAddress + "&usaFuture=" + forecast;
            } else if (type == 7) {
                urlAddress = urlAddress + "&japanFuture=" + forecast;
            }
        }

        urlAddress = StringUtils.newBuilder(urlAddress, "&app=weather&os=an&png=").append(TileCache.isFastLoadSupported() ? 1 : 0).toString();

        {
            Logger4.log(urlAddress, true);
            try {
                // Single-element arrays serve as out-parameters that loadXmlWithRetry fills.
                String err[] = new String[1];
                int[] dataSize = new int[1];
                int[] downloadSeconds = new int[1];
                String res = CityWeatherForecast.loadXmlWithRetry(context, urlAddress, dataSize, downloadSeconds, err, null, null, forRemote);
                bytesDownloaded = dataSize[0];
                this.downloadSeconds = downloadSeconds[0];
                // Byte statistics are recorded even when the response turns out empty.
                addStat(type, bytesDownloaded);
                context.colorDirty.dirty = true;
                // An empty response counts as failure; its reason comes from the err
                // out-parameter.
                if ((res.length() == 0)) {
                    this.errorMessage = err[0];
                    return "";
                }
                return res;
            } catch (Exception e) {
                this.errorMessage = e.toString();
                return "";
            }
        }
    }

    /**
     * Parses into a separate instance, so a failed or empty parse leaves this layer's lists
     * untouched. Only when groups and frames are both non-empty is the result copied in and
     * assignImages run. Any throwable becomes errorMessage with a false result.
     */
    public final Boolean parseXml(String result, boolean forGoes) {
        try {
            errorMessage = "";
            if (result.length() <= 0) {
                errorMessage = MapWidgetSettings.resources.getString(R.string.id_Weather_service_returned_wrong_XML_response__Error_is__s_1_0_5);
                return false;
            }

            StringReader stringReader = new StringReader(result);
            InputSource inputSource = new InputSource(stringReader);
            SAXParserFactory saxPF = SAXParserFactory.newInstance();
            saxPF.setNamespaceAware(true);
            try {
                // These are the standard SAX feature switches that turn off loading of external
                // general and parameter entities.
                saxPF.setFeature("http://xml.org/sax/features/external-general-entities", false);
                saxPF.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e) {
                // the parser keeps its defaults where these features are unsupported
            }
            SAXParser saxP = saxPF.newSAXParser();
            RadarXmlHandler saxHandler = new RadarXmlHandler(1, context);

            // A fresh instance of the same type receives the parsed groups and frames through the
            // handler's target field.
            UsaRadarItemList usar = new UsaRadarItemList(type, context);
            saxHandler.target = usar;
            saxP.parse(inputSource, saxHandler);
            if (usar.hasItems()) {
                usar.copyTo(this);
                assignImages(forGoes);
                return true;
            }
            return false;
        } catch (Throwable e) {
            errorMessage = e.getLocalizedMessage();
            return false;
        }
    }

    /**
     * Downloads and then parses. On either failure it fills a default localized message if none
     * was set, logs it with the server and connection type, and returns false. On success it
     * records lastStatTime and logs the size rounded up to whole KB: (bytes + 999) / 1000, so 1001
     * bytes logs as 2.
     */
    public final Boolean requestFromServer(int forceGoesServer, boolean forGoes, boolean forRemote) {
        try {
            errorMessage = "";
            String result = downloadXml(forceGoesServer, forGoes, forRemote);
            if (result.length() <= 0) {
                if (errorMessage.length() <= 0) {
                    errorMessage = MapWidgetSettings.resources.getString(R.string.id_Weather_server_HTTP_error__d_ocurred__Please_try_later__1_0_3);
                }
                Logger4.log("USA radar update failed: " + errorMessage + "; server: " + forceGoesServer + " conn: " + context.getConnectionType(null), true);
                return false;
            }
            if (parseXml(result, forGoes)) {
                lastStatTime = System.currentTimeMillis();
                Logger4.log("USA radar updated. " + MapWidgetSettings.resources.getString(R.string.id_updated_successfully_0_0_142) + "; " + ((bytesDownloaded + 999) / 1000) + " KBytes; " + downloadSeconds + " " + MapWidgetSettings.resources.getString(R.string.id_seconds) + "; server: " + forceGoesServer + " conn: " + context.getConnectionType(null), true);
                return true;
            }

            if (errorMessage.length() <= 0) {
                errorMessage = MapWidgetSettings.resources.getString(R.string.id_Weather_service_returned_wrong_XML_response__Error_is__s_1_0_5);
            }
            Logger4.log(("USA radar update failed: " + errorMessage + "; server: " + forceGoesServer + " conn: " + context.getConnectionType(null)), true);
            return false;
        } catch (Exception e) {
            errorMessage = e.getLocalizedMessage();
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Moves already-loaded tiles from this older list into res, the newly parsed one, so frames
     * that did not change are not fetched again. The visible flags act as matched markers, and
     * every own frame starts marked tilesInvalid until it is matched. Only groups with equal keys
     * are compared, and only own frames having at least one active cell can supply tiles.
     */
    public final void mergeWith(UsaRadarItemList res) {
        // res shares this same settings object afterwards; the object is not copied.
        res.settings = settings;
        ArrayList groups = res.groups;
        ArrayList frames = this.frames;

        for (Object ii : frames) {
            RadarAnimation ff = (RadarAnimation) ii;
            ff.tilesInvalid = true;
        }

        for (Object ii : frames) {
            RadarAnimation ff = (RadarAnimation) ii;
            ff.visible = false;
        }

        for (Object ii : res.frames) {
            RadarAnimation ff = (RadarAnimation) ii;
            ff.visible = false;
        }

        // Newest times of each list's first group; pass 2 runs only when res is exactly five
        // minutes ahead.
        long t2m = res.getTimeAt(0);
        long t1 = getTimeAt(0);

        int before = 60 * 1000 * 5;
        for (Object gg : groups) {
            RadarSequence g2 = (RadarSequence) gg;
            for (Object ggc : this.groups) {
                RadarSequence g1 = (RadarSequence) ggc;

                if ((g2.key != null) && (g1.key != null) && (g2.key.compareTo(g1.key) == 0)) {
                    // pass 0 matches the time, pass 1 the start time, pass 2 a start time five minutes later
                    for (int ignoreTime = 0; ignoreTime < 3; ignoreTime++) {
                        if ((ignoreTime == 2) && (t2m != t1 + before)) {
                            continue;
                        }
                        ArrayList frames2 = g2.animations;

                        for (Object kk : frames2) {
                            RadarAnimation ff2 = (RadarAnimation) kk;
                            // A frame already matched is skipped on both sides, so each frame
                            // pairs with at most one partner across all passes.
                            if (ff2.visible) continue;
                            ArrayList frames1 = g1.animations;

                            for (Object ll : frames1) {
                                RadarAnimation ff1 = (RadarAnimation) ll;
                                if (ff1.visible) {
                                    continue;
                                }

                                RadarFrame[] fs = ff1.frames;
                                boolean isLoaded = false;
                                for (RadarFrame f : fs) {
                                    if (f.anyCellActive()) {
                                        isLoaded = true;
                                        break;
                                    }
                                }
                                if (!isLoaded) {
                                    continue;
                                }

                                long t1ff = ff1.getTimestamp();
                                long t2ff = ff2.getTimestamp();
                                // A zero lastUpdate is filled with the frame's timestamp, so
                                // passes 1 and 2 can compare it.
                                if (ff1.lastUpdate == 0) {
                                    ff1.lastUpdate = ff1.getTimestamp();
                                }
                                long t1b = ff1.lastUpdate;
                                if (ff2.lastUpdate == 0) {
                                    ff2.lastUpdate = ff2.getTimestamp();
                                }
                                long t2b = ff2.lastUpdate;

                                // The matched new frame takes the old frame's tile arrays,
                                // timestamp, name and requests; the requests map is shared, not
                                // copied. The old frame is marked valid.
                                if (!(((ignoreTime == 0) && (t1ff != t2ff)) || ((ignoreTime == 1) && (t1b != t2b)) || ((ignoreTime == 2) && ((t1b + before != t2b) || (t2b == t2m))))) {
                                    ff2.frames = ff1.frames;
                                    ff2.timestamp = ff1.getTimestamp();
                                    ff2.fileName = ff1.getName();
                                    ff2.tileRequests = ff1.tileRequests;
                                    ff1.tilesInvalid = false;
                                    ff1.visible = true;
                                    ff2.visible = true;
                                    // lastUpdate keeps the new frame's own value, while timestamp
                                    // takes the old one's, so after pass 1 or 2 the two fields can
                                    // differ.
                                    ff2.lastUpdate = t2b;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        for (Object gg : groups) {
            RadarSequence g2 = (RadarSequence) gg;
            ArrayList frames2 = g2.animations;

            // Finds the first animation in each res group with pending requests and copies them
            // into every newer animation before it; when that animation is index 0, nothing is
            // copied.
            for (int j = 0 ; j < frames2.size() ; j++) {
                RadarAnimation ff2 = (RadarAnimation) frames2.get(j);
                if (ff2.tileRequests.isEmpty()) {
                    continue;
                }
                if (j == 0) {
                    break;
                }

                for (int jj = 0 ; jj < j ; jj++) {
                    RadarAnimation earlier = (RadarAnimation) frames2.get(jj);
                    earlier.tileRequests.putAll(ff2.tileRequests);
                }
                break;
            }
        }
    }

    /**
     * Replaces res.groups with references to this object's groups and passes imageSize through
     * setImageSize. Frames are merged by case-insensitive name: a same-named frame already in res
     * gets only the new sourcePath and keeps its bitmaps, while any other frame object is
     * appended. Unnamed frames are skipped, and res frames absent here stay. For example, res
     * holding "A_1" with this holding "a_1" and "A_2" updates A_1's path and appends A_2.
     */
    public final void copyTo(UsaRadarItemList res) {
        ArrayList groups = res.groups;
        groups.clear();
        res.setImageSize(imageSize);

        for (Object ii : this.groups) {
            RadarSequence ff = (RadarSequence) ii;
            groups.add(ff);
        }

        for (Object ii : frames) {
            RadarAnimation ff = (RadarAnimation) ii;
            String filePath = ff.sourcePath;
            String name = ff.getName();
            if (name.length() <= 0) {
                continue;
            }

            ArrayList fs = res.frames;
            int j = 0;
            for (j = 0; j < fs.size(); j++) {
                RadarAnimation ll = (RadarAnimation) fs.get(j);
                String jji = ll.getName();
                if (name.compareToIgnoreCase(jji) == 0) {
                    ll.sourcePath = filePath;
                    break;
                }
            }
            if (j >= fs.size()) {
                fs.add(ff);
            }
        }
    }

    /**
     * Reads only the first group; returns 0, which doubles as "no time", for no groups, a null
     * group, an out-of-range index or a null frame.
     */
    public final long getTimeAt(int frameIndex) {
        ArrayList groups = this.groups;
        if (groups.size() != 0) {
            RadarSequence el = (RadarSequence) groups.get(0);
            if (el == null) {
                return 0;
            }
            ArrayList files2 = el.animations;
            if ((frameIndex < 0) || (frameIndex >= files2.size())) {
                return 0;
            }
            RadarAnimation el2 = (RadarAnimation) files2.get(frameIndex);
            if (el2 == null) {
                return 0;
            }
            return el2.getTimestamp();
        } else {
            return 0;
        }
    }

    // the layer's name in the map legend
    public final String getTitle() {
        // Types 1 to 6 share the satellite drawable and so get the satellite title.
        return MapWidgetSettings.resources.getString(getIconRes() == R.drawable.rad_goes ? R.string.id_satellite : R.string.id_Radar);
    }

    /**
     * Types 1 to 6 use the satellite icon; 0, 7 and any other value use the radar icon.
     */
    public final int getIconRes() {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return R.drawable.rad_goes;
            default:
                return R.drawable.rad_radar;
        }
    }

    /**
     * The longest animations list over all groups; 0 when there are no groups.
     */
    public final int getMaxFrameCount() {
        int res = 0;
        for (Object tt : groups) {
            RadarSequence t = (RadarSequence) tt;
            int n = t.animations.size();
            if (res < n) {
                res = n;
            }
        }
        return res;
    }

    public final long getLatestTime() {
        // Index 0 is the newest frame because each group's animations are sorted newest first.
        return getTimeAt(0);
    }

    /**
     * Scans the flat frame list; returns 0 when it is empty or no timestamp is positive.
     */
    public final long getMaxTime() {
        long res = 0;
        for (Object ii : frames) {
            RadarAnimation ff = (RadarAnimation) ii;
            long t = ff.getTimestamp();
            if (t > res) {
                res = t;
            }
        }
        return res;
    }

    /**
     * Zero timestamps are ignored, and 0 means there is none. For example, timestamps {0, 500,
     * 300} give 300.
     */
    public final long getMinTime() {
        long res = 0;
        for (Object ii : frames) {
            RadarAnimation ff = (RadarAnimation) ii;
            long t = ff.getTimestamp();
            if (((t < res) || (res == 0)) && (t != 0)) {
                res = t;
            }
        }
        return res;
    }

    /**
     * Returns 0 when checkTime is 0 or there is no data. Otherwise it scans ready frames from the
     * oldest index toward 0, tracking the distance |frameTime - checkTime|, and returns the
     * previous best as soon as the distance grows. A tie moves on to the newer index. For example,
     * frames at 12:00, 12:10 and 12:20 (indices 2, 1, 0) with check time 12:08 give distances 8, 2
     * and 12, so it returns 1.
     */
    public final int findClosestIndex(int sourceId, long checkTime) {
        if (checkTime == 0) {
            return 0;
        }
        int i = getMaxFrameCount() - 1;
        if (!hasData(sourceId)) {
            return 0;
        }
        long timeDif1 = -1;
        int bestI = -1;
        for (; i >= 0; i--) {
            if (isFrameReady(i, sourceId, false)) {
                // When it is reached, a ready frame 1 with an unready frame 0 is returned at once,
                // before any time comparison.
                if ((i == 1) && !isFrameReady(0, sourceId, false)) {
                    return i;
                }

                long frameTime = getTimeAt(i);
                if (frameTime != 0) {
                    long timeDif2 = frameTime - checkTime;
                    if (timeDif2 <= 0) {
                        timeDif2 = -timeDif2;
                    }

                    if ((bestI >= 0) && (timeDif1 < timeDif2)) {
                        return bestI;
                    }

                    bestI = i;
                    timeDif1 = timeDif2;
                }
            }
            if (i == 0) {
                break;
            }
        }
        if (bestI >= 0) {
            return bestI;
        }
        // With no ready frame, i is 0 after the break, or -1 when no group has any animation.
        return i;
    }

    /**
     * Types 0 to 2 map to US, 3 and 4 to EU, 5 to 7 to JA, and any other value to "".
     */
    public final String getRegionCode() {
        switch (type) {
            case 0:
            case 1:
            case 2:
                return "US";
            case 3:
            case 4:
                return "EU";
            case 5:
            case 6:
            case 7:
                return "JA";
        }
        return "";
    }

    /**
     * For the given index, returns the timestamp of the first group whose frame there has an
     * active cell. Failing that, it returns the timestamp of the last group that had a frame at
     * that index. It returns 0 for no groups, a negative index or no frame found.
     */
    public final long getTimeWithBitmap(int frameIndex) {
        ArrayList groups = this.groups;
        long res = 0;

        if ((groups.size() > 0) && (frameIndex >= 0)) {
            for (Object gg : groups) {
                RadarSequence el = (RadarSequence) gg;
                if (el == null) {
                    continue;
                }
                ArrayList files = el.animations;
                if (frameIndex >= files.size()) {
                    continue;
                }
                RadarAnimation el2 = (RadarAnimation) files.get(frameIndex);
                if (el2 == null) {
                    continue;
                }
                res = el2.getTimestamp();
                boolean hasBitmap = false;
                RadarFrame[] fs = el2.frames;
                for (RadarFrame f : fs) {
                    if (f.anyCellActive()) {
                        hasBitmap = true;
                        break;
                    }
                }
                if (hasBitmap) {
                    return res;
                }
            }
        }
        return res;
    }

    /**
     * The animation span equals the update interval times the frame count, clamped to 5 to 360
     * minutes, and is stored in frameInterval. It is 0 for a single frame or the satellite-only
     * path. For example, 15 minutes times 4 frames gives 60, and 2 times 2 gives 4, which is
     * raised to 5.
     */
    public final int computeInterval(int usr, boolean forGoes) {
        int fc = 1;
        if (!forGoes) {
            fc = context.getGoesFramesCount(type != 0);
        }
        if ((fc == 1) || forGoes) {
            frameInterval = 0;
            return frameInterval;
        }

        frameInterval = usr * fc;

        int minV = 5;
        if (frameInterval < minV) {
            frameInterval = minV;
        }

        // Above 360, types 3 and 4 keep the unclamped span only when the chosen reference layer is
        // itself type 3 or 4. The reference is, in order, an updating layer 7 or 0 when radar is
        // enabled, then the first of layers 1, 6, 3 or 2, 5, 4 with data, depending on which map
        // is active. For example, 120 minutes times 4 frames gives 480, which otherwise becomes
        // 360.
        int maxV = 6 * 60;
        if (frameInterval > maxV) {
            if ((type == 3) || (type == 4)) {
                UsaRadarItemList usLoader = null;
                if (context.isRadarEnabledFor(0, 4)) {
                    usLoader = context.getLayer(7);
                    if ((usLoader != null) && usLoader.updateAvailable()) {
                    } else {
                        usLoader = context.getLayer(0);
                        if ((usLoader != null) && usLoader.updateAvailable()) {
                        } else {
                            usLoader = null;
                        }
                    }
                } else {
                    usLoader = null;
                }

                if (usLoader == null) {
                    if (context.isGoesEnabled(0, 4)) {
                        if (MapWidgetSettings.isSatelliteMapActive()) {
                            usLoader = context.getLayer(1);
                            if ((usLoader == null) || !usLoader.hasData(0)) {
                                usLoader = context.getLayer(6);
                                if ((usLoader == null) || !usLoader.hasData(0)) {
                                    usLoader = context.getLayer(3);
                                    if ((usLoader == null) || !usLoader.hasData(0)) {
                                        usLoader = null;
                                    }
                                }
                            }
                        } else {
                            usLoader = context.getLayer(2);
                            if ((usLoader == null) || !usLoader.hasData(0)) {
                                usLoader = context.getLayer(5);
                                if ((usLoader == null) || !usLoader.hasData(0)) {
                                    usLoader = context.getLayer(4);
                                    if ((usLoader == null) || !usLoader.hasData(0)) {
                                        usLoader = null;
                                    }
                                }
                            }
                        }
                    }
                }

                if (usLoader != null) {
                    int type = usLoader.type;
                    if ((type == 3) || (type == 4)) {
                        return frameInterval;
                    }
                }
            }

            frameInterval = maxV;
        }
        return frameInterval;
    }

    /**
     * For source 0 with no frames, the answer comes from settings.pendingWidgets: false when it is
     * empty, otherwise whether it holds 0. In every other case the result is true when any frame
     * has a tile request keyed by the source, so an empty frame list gives false.
     */
    public final boolean hasData(int updateSource) {
        if ((updateSource == 0) && (frames.size() == 0)) {
            HashSet enabledIds = settings.pendingWidgets;
            if (enabledIds.isEmpty()) {
                return false;
            }
            try {
                return enabledIds.contains(updateSource);
            } catch (Throwable tt) {
                return false;
            }
        }

        for (Object ii : frames) {
            RadarAnimation ff = (RadarAnimation) ii;
            if (ff.tileRequests.containsKey(updateSource)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same result as hasData(0), and the available field is updated to match it.
     */
    public final boolean updateAvailable() {
        boolean has = hasData(0);

        if (has) {
            if (!available) {
                available = true;
            }
        } else {
            if (available) {
                available = false;
            }
        }
        return has;
    }

    /**
     * Requires hasData, and checks only groups whose matches accepts this index and source; an
     * out-of-range index counts as not ready. In normal mode every matching group must pass
     * checkTiles, and no matching group counts as ready. In random mode the first passing group is
     * enough, and none passing gives false.
     */
    public final boolean isFrameReady(int frameIndex, int updateSource, boolean random) {
        if (hasData(updateSource)) {
            for (Object gg : groups) {
                RadarSequence g = (RadarSequence) gg;

                if (!g.matches(frameIndex, updateSource)) {
                    continue;
                }

                boolean res = false;
                ArrayList files2 = g.animations;
                if ((frameIndex >= 0) && (frameIndex < files2.size())) {
                    RadarAnimation el2 = (RadarAnimation) files2.get(frameIndex);
                    int index = el2.findFrameIndex(updateSource);
                    res = el2.checkTiles(index, random ? 1 : 0);
                }

                if (!res) {
                    if (random) {
                        continue;
                    }
                    return false;
                } else if (random) {
                    return true;
                }
            }
            return !random;
        }
        return false;
    }

    /**
     * parseXml accepts a parse result only when both lists are non-empty.
     */
    public final boolean hasItems() {
        return (groups.size() > 0) && (frames.size() > 0);
    }

    /**
     * Tries up to three servers: the one stored in TileCache.serverRotation for this type, then
     * the other of 0 and 1 (with the remote flag set), then server 2. Success on the alternate
     * flips the stored entry so the next load starts there; success on server 2 leaves it
     * unchanged. If all three fail, it sets the error state, builds a combined message and returns
     * false; otherwise it clears the error state and builds statusText.
     */
    public final Boolean loadFromServer(boolean forGoes) {
        int[] type = TileCache.serverRotation;
        int t = this.type;

        Boolean res = requestFromServer(type[t], forGoes, false);
        // Keeps the main server's error, because each later requestFromServer call resets
        // errorMessage.
        String mainError = this.errorMessage;
        boolean usedMain = true;
        if (!res) {
            if (errorMessage.length() <= 0) {
                errorMessage = " Can not load USA radar from main server. Empty data. ";
            }

            res = requestFromServer(type[t] == 0 ? 1 : 0, forGoes, true);
            if (!res) {   // try another server
                if (errorMessage.length() <= 0) {
                    errorMessage = " Can not load USA radar from secondary server. Empty data. ";
                }
                String error2 = this.errorMessage;

                res = requestFromServer(2, forGoes, false);
                if (!res) {
                    if (errorMessage.length() <= 0) {
                        errorMessage = "Can not load USA radar from 3-th server. Empty data.";
                    }
                    errorMessage = mainError + "\n Error from secondary server: " + error2 + "\n Error from 3-th server: " + errorMessage;

                    MapWidgetSettings.setErrorState("USARadarItemList.loadFromServer goes=" + t, 1, true);
                    return false;
                }
            } else {
                // For example, an entry of 1 whose retry on 0 succeeds becomes 0.
                type[t] = type[t] == 0 ? 1 : 0;
            }
            usedMain = false;
        }

        MapWidgetSettings.setErrorState("USARadarItemList.loadFromServer goes=" + t, 1, false);
        statusText = MapWidgetSettings.resources.getString(R.string.id_updated_successfully_0_0_142) + " " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date()) + ", " + ((bytesDownloaded + 999) / 1000) + " KBytes, " + downloadSeconds + " " + MapWidgetSettings.resources.getString(R.string.id_seconds) + ". ";
        if (!usedMain) {
            statusText = statusText + " " + MapWidgetSettings.resources.getString(R.string.id_Used_secondary_server) + ".";

            if (mainError.length() > 0) {
                statusText = statusText + " " + MapWidgetSettings.resources.getString(R.string.id_Main_server_return_error) + ": " + mainError;
            }
        }
        return res;
    }

    /**
     * Recycles every frame's bitmaps, passing the flag through, and returns how many were
     * released; the count is logged only when positive.
     */
    public final int recycleBitmaps(boolean forGoes) {
        int sum = 0;
        for (Object ii : frames) {
            RadarAnimation an = (RadarAnimation) ii;
            sum += an.recycleTiles(forGoes);
        }

        if (sum > 0) {
            String message = "radar recicled: " + sum + " bitmaps";
            Logger4.log(message, true);
        }
        return sum;
    }
}
