/*
 * Draws a batch of positioned icons as ImageViews inside a container, reusing the views from the
 * previous draw where it can. A caller opens a batch with begin, fills it with addItem, which
 * overwrites a reusable RenderItem list in order, and then calls render. render draws through
 * renderItems only when finished and pending are both set. renderItems rebuilds the key-to-view
 * maps by matching new items to old views: first by screen position, then by coordinates, then by
 * any leftover view, creating views only when none remain. It removes every old view left
 * unmatched. clear detaches all views. The state field records the last step reached and is
 * written to error logs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public final class IconRenderer {
    public final ViewGroup container;
    /**
     * Reused across batches: only the first itemIndex entries belong to the current batch, and any
     * later entries are stale.
     */
    public final ArrayList<RenderItem> items = new ArrayList<RenderItem>();
    /**
     * Number of items added since begin; it is also the slot addItem writes next.
     */
    public int itemIndex = 0;
    /**
     * Progress marker updated throughout renderItems and included in log messages. 0 means
     * renderItems gave up early and 30 means a render completed.
     */
    public int state = 0;
    public String name = "";

    /**
     * Maps a position key "y_x_id" to the ImageView currently shown for it.
     */
    public Hashtable views = new Hashtable();
    /**
     * Maps a coordinate key "lat_lon_id" (three decimals) to its position key in views, so a view
     * can be found again after its item moves on screen.
     */
    public Hashtable viewKeys = new Hashtable();

    public boolean pending = false;
    public boolean finished = false;
    public boolean enabled = false;

    /**
     * Non-zero means new views get a tween animation loaded from this resource. Zero means new
     * views get their bitmap or background set, and a frame animation found in the background is
     * started.
     */
    public int animResId = 0;
    /**
     * Used instead of animResId for items flagged isItem, when non-zero.
     */
    public int itemAnimResId = 0;
    public boolean active = false;

    public IconRenderer(View container, String name, int animResId, int itemAnimResId) {
        this.container = (ViewGroup)container;
        this.name = name;
        this.animResId = animResId;
        this.itemAnimResId = itemAnimResId;
    }

    /**
     * When disabled, marks the batch finished and inactive, so addItem rejects items, and returns
     * false. Otherwise it opens a batch and rewinds itemIndex so that addItem overwrites items
     * from slot 0.
     */
    public final boolean begin() {
        if (!enabled) {
            finished = true;
            active = false;
            return false;
        }
        active = true;
        finished = false;
        itemIndex = 0;
        pending = false;
        return true;
    }

    public final void render(USARadarActivity context) {
        String name = this.name;
        // pending is cleared before drawing, so the same batch is drawn once. enabled is off while
        // drawing and is set true again whichever way renderItems ends.
        if (finished && pending) {
            enabled = false;
            pending = false;

            try {
                renderItems(context);
            } catch (OutOfMemoryError e) {
                // After a first OutOfMemoryError, memory is logged and the render is retried once.
                // A second failure sets an error state and is logged, never rethrown.
                try {
                    MemoryStats.logMemory("USRadarViewAnimated OutOfMemoryError will GC " + " mName=" + name);
                    renderItems(context);
                } catch (OutOfMemoryError secondError) {
                    MapWidgetSettings.setErrorState("USRadarViewAnimated.render", 0, true);
                    Logger3.logException("USRadarViewAnimated.render secondary OutOfMemoryError " + name + " state=" + this.state, secondError);
                } catch (Throwable secondError) {
                    Logger3.logException("USRadarViewAnimated.render secondary Throwable " + name + " state=" + this.state, secondError);
                }
            } catch (Throwable error) {
                Logger3.logException("USRadarViewAnimated.render first Throwable " + name + " state=" + this.state, error);
            }
            enabled = true;
        } else {
            enabled = true;
        }
    }

    /**
     * Accepts items only between begin and the end of the batch. The list grows only when every
     * stored RenderItem is already used. Example: with 5 stored items and itemIndex 5, a sixth is
     * appended; after the next begin, the first call overwrites slot 0. The bitmap is stored by
     * reference.
     */
    public final boolean addItem(int id, int x, int y, int width, int height, int resId, Bitmap bitmap, int alpha, float latitude, float longitude, boolean isItem) {
        if (!active) {
            return false;
        }
        if (this.itemIndex >= this.items.size()) {
            RenderItem item = new RenderItem();
            item.id = id;
            item.x = x;
            item.y = y;
            item.width = width;
            item.height = height;
            item.resId = resId;
            item.alpha = alpha;
            item.bitmap = bitmap;
            item.latitude = latitude;
            item.longitude = longitude;
            item.isItem = isItem;
            this.items.add(item);
        } else {
            RenderItem item = this.items.get(this.itemIndex);
            item.id = id;
            item.x = x;
            item.y = y;
            item.width = width;
            item.height = height;
            item.resId = resId;
            item.alpha = alpha;
            item.bitmap = bitmap;
            item.latitude = latitude;
            item.longitude = longitude;
            item.isItem = isItem;
        }
        this.itemIndex++;
        return true;
    }

    /**
     * Returns false with state 0 when there is no container, or no context even after falling back
     * to the activity's static context.
     */
    public final boolean renderItems(Context context) {

        this.state = 0;
        if (context == null) {
            context = USARadarActivity.getContextStatic();
        }
        ViewGroup container = this.container;
        if (container == null || context == null) {
            return false;
        }

        long startTime = System.currentTimeMillis();

        this.state = 1;
        // Draws only the first itemIndex items, capped at the list size, so stale entries beyond
        // the batch are ignored.
        int count = this.itemIndex;
        ArrayList<RenderItem> items = this.items;
        if (items.size() < count) {
            count = items.size();
        }

        this.state = 5;


        // The old maps are detached and fresh ones built. Whatever stays in oldViews after the
        // passes is removed from the container in the finally block, even if a pass throws.
        Hashtable oldViews = this.views;
        Hashtable oldKeys = this.viewKeys;

        this.views = new Hashtable();
        this.viewKeys = new Hashtable();

        int quakeCounter = 0;
        // Pass 0 reuses views at the same position, pass 1 views with the same coordinates,
        // pass 2 any leftover old view; views still missing are created.
        try {
        for (int pass = 0; pass < 3; pass++) {
            Object[] existingKeys = null;
            // Pass 2 snapshots the remaining old keys once. keyIndex hands them out in order, so
            // each leftover view is offered to at most one item.
            if (pass == 2 && !oldViews.isEmpty()) {
                Set resultKeys = oldViews.keySet();
                existingKeys = resultKeys.toArray();
            }
            int keyIndex = 0;
            for (int idx = 0; idx < count; idx++) {
                this.state = 8;

                // Example: y 40, x 120, id 7 gives "40_120_7". Latitude 55.75512, longitude
                // 37.61731, id 7 give "55.755_37.617_7", with the decimal separator of the default
                // locale.
                String key = String.format("%d_%d_%d", items.get(idx).y, items.get(idx).x, items.get(idx).id);
                String coordKey = String.format("%.3f_%.3f_%d", items.get(idx).latitude, items.get(idx).longitude, items.get(idx).id);
                // Skips items that already got a view, either in an earlier pass or from an
                // earlier item with the same position key.
                if (!this.views.containsKey(key)) {
                    ImageView view = null;
                    boolean isNew = false;
                    boolean created = false;
                    boolean needsReposition = false;
                    if (pass == 0) {
                        // Same position as before: the view stays where it is and is not treated
                        // as new, so its image, layout and animation are left alone.
                        view = (ImageView)oldViews.remove(key);
                        if (view == null) {
                            continue;
                        }
                    } else if (pass == 1) {
                        String oldKey = (String)oldKeys.get(coordKey);
                        if (oldKey == null) {
                            view = null;
                        } else {
                            view = (ImageView)oldViews.remove(oldKey);
                        }
                        if (view == null) {
                            continue;
                        }
                        // Matched by coordinates but under a different position key, so the layout
                        // must be redone. The image is kept.
                        needsReposition = true;
                    } else if (existingKeys != null && keyIndex < existingKeys.length) {
                        String oldKey = (String)existingKeys[keyIndex++];
                        view = (ImageView)oldViews.remove(oldKey);
                        if (view != null) {
                            isNew = true;
                            if (this.animResId != 0) {
                                view.clearAnimation();
                            }
                            needsReposition = true;
                        }
                    }

                    this.state = 10;
                    if (view == null) {
                        this.state = 11;
                        view = new ImageView(context);
                        created = true;
                        isNew = true;
                    }
                    this.state = 12;

                    AnimationDrawable frameAnim = null;
                    Animation animation = null;
                    // Without an animation resource, new views show the item's bitmap, or else
                    // take its resource as background. Reused views keep what they show.
                    if (this.animResId == 0 || !isNew) {
                        if (isNew) {
                            this.state = 161;
                            if (items.get(idx).bitmap != null) {
                                view.setImageBitmap(items.get(idx).bitmap);
                            } else if (items.get(idx).resId != 0) {
                                view.setBackgroundResource(items.get(idx).resId);
                            }
                            // The background is cast to AnimationDrawable, so a background
                            // resource used here must be a frame animation or absent. It is
                            // started further down.
                            frameAnim = (AnimationDrawable)view.getBackground();
                            this.state = 17;
                        }
                    } else {
                        this.state = 14;
                        if (items.get(idx).bitmap != null) {
                            view.setImageBitmap(items.get(idx).bitmap);
                        } else if (items.get(idx).resId != 0) {
                            view.setImageResource(items.get(idx).resId);
                        }
                        // Alpha runs 0 to 255 and is mapped to 0 to 1; for example, 128 gives
                        // about 0.50. It is only set on this animated path.
                        view.setAlpha((float)items.get(idx).alpha / 255.0F);
                        int animRes = this.animResId;
                        if (items.get(idx).isItem && this.itemAnimResId != 0) {
                            animRes = this.itemAnimResId;
                        }
                        animation = AnimationUtils.loadAnimation(context, animRes);
                        // With the quake animation, isItem items run 500 ms. Other items run 1000
                        // ms plus 100 ms per place in a repeating cycle of ten, so the 1st to 10th
                        // take 1000 to 1900 ms and the 11th is back to 1000.
                        if (this.animResId == R.anim.anim_qukes) {
                            long duration = 1000L;
                            if (items.get(idx).isItem) {
                                duration = 500L;
                            } else {
                                duration = (1000L + ((long)(quakeCounter % 10) * 100L));
                                quakeCounter++;
                            }
                            animation.setDuration(duration);
                        } else {
                            long startOffset = 0L;
                            if (!items.get(idx).isItem) {
                                // Other animations stagger non-item views over two seconds by
                                // index. With count 10, index 3 starts at 3*2000/10 = 600 ms.
                                // count is at least 1 inside the loop.
                                startOffset = (long)(idx * 2000 / count);
                            }
                            animation.setStartOffset(startOffset);
                        }

                        this.state = 15;
                    }
                    // Both maps are filled for every placed view; this is what lets the next
                    // render match by position or by coordinates.
                    this.views.put(key, view);
                    this.viewKeys.put(coordKey, key);

                    this.state = 20;
                    // Views matched in pass 0 keep their layout. Others get params with the item's
                    // size and x and y as left and top margins. Only newly created views are added
                    // to the container.
                    if (created || needsReposition) {
                        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(items.get(idx).width, items.get(idx).height);
                        ((RelativeLayout.LayoutParams)params).alignWithParent = true;
                        ((RelativeLayout.LayoutParams)params).topMargin = items.get(idx).y;
                        ((RelativeLayout.LayoutParams)params).leftMargin = items.get(idx).x;
                        if (created) {
                            container.addView(view, params);
                        } else if (needsReposition) {
                            view.setLayoutParams(params);
                        }
                    }
                    this.state = 21;
                    // Tween animations start only on new views. Otherwise a frame animation taken
                    // from a new view's background is started, and reused views start neither.
                    if (animation != null && isNew) {
                        this.state = 22;
                        view.startAnimation(animation);
                        this.state = 26;
                    } else if (frameAnim != null) {
                        frameAnim.start();
                        this.state = 28;
                    }
                    this.state = 29;
                }
            }
        }

        } finally {
            Iterator iterator = oldViews.values().iterator();
            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                if (this.animResId != 0) {
                    view.clearAnimation();
                }
                container.removeView(view);
            }
        }

        this.state = 30;

        return true;
    }

    /**
     * Ends the batch by resetting itemIndex and detaches all current views. Animations are cleared
     * when animResId is set, the views are removed from the container, and both maps are emptied.
     * Each step has its own try, so a failure is logged and the later steps still run.
     */
    public final void clear() {
        String name = this.name;
        long startTime = System.currentTimeMillis();
        // Only ever reaches 2, when animations are being cleared; it is the value reported in the
        // logs.
        int stateStage = 0;
        this.itemIndex = 0;
        try {
            if (this.views != null) {
                int viewCount = this.views.size();
            }
            if (this.views != null && this.animResId != 0) {
                stateStage = 2;

                Iterator iterator = this.views.values().iterator();
                while (iterator.hasNext()) {
                    ImageView view = (ImageView)iterator.next();
                    view.clearAnimation();
                }
            }
        } catch (Throwable error) {
            Logger3.logException("USRadarViewAnimatedItem.clear clearAnimation " + name + " state=" + stateStage, error);
        }
        try {
            if (this.viewKeys != null) {
                int keyCount = this.viewKeys.size();
            }
            if (this.viewKeys != null) {
                this.viewKeys.clear();
            }
        } catch (Throwable error) {
            Logger3.logException("USRadarViewAnimatedItem.clear removeAllViews " + name + " state=" + stateStage, error);
        }

        ViewGroup container = this.container;
        try {
            if (container != null) {
                int childCount = container.getChildCount();
            }
            if (this.views != null) {
                Iterator iterator = this.views.values().iterator();
                while (iterator.hasNext()) {
                    ImageView view = (ImageView)iterator.next();
                    container.removeView(view);
                }
            }
        } catch (Throwable error) {
            Logger3.logException("USRadarViewAnimatedItem.clear removeAllViews " + name + " state=" + stateStage, error);
        }

        try {
            if (this.views != null) {
                this.views.clear();
            }
        } catch (Throwable error) {
            Logger3.logException("USRadarViewAnimatedItem.clear " + name + " state=" + stateStage, error);
        }

        long endTime = System.currentTimeMillis();
    }
}
