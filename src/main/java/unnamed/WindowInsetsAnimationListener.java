/*
 * Turns each change in window insets into an animation by comparing the newly applied insets with
 * the last ones it saw. For every inset type bit it decides whether that type only grew or only
 * shrank. It then builds an animation session for the changed types, with an interpolator and
 * duration picked from the change. Start, progress and end are dispatched through InsetsDispatcher
 * and the listener objects it registers. lastInsets is the state shared between calls and holds
 * the latest insets after each call that animates or finds no change.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;

public final class WindowInsetsAnimationListener implements View.OnApplyWindowInsetsListener {
    /**
     * Previous insets to compare against. Seeded from the view's root insets in the constructor;
     * may be null until a call fills it.
     */
    public InsetsResult lastInsets;
    public final BufferPool tagHolder;

    public WindowInsetsAnimationListener(View view, BufferPool tagHolder) {
        this.tagHolder = tagHolder;
        InsetsResult insets = InsetsHelper.getRootInsets(view);
        if (insets != null) {
            // Copies the root insets through the builder for the running SDK level (34, 30, 29 or
            // older) and builds the result.
            insets = (Build.VERSION.SDK_INT >= 34
                    ?
                    new InsetsImpl34(insets)
                    :
                    Build.VERSION.SDK_INT >= 30
                            ?
                            new InsetsImpl30(insets)
                            :
                            Build.VERSION.SDK_INT >= 29
                                    ?
                                    new InsetsImpl29(insets)
                                    :
                                    new InsetsImplBase(insets)).build();
        }
        this.lastInsets = insets;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets platformInsets) {
        // Before the first layout the insets are only recorded, so the initial insets never
        // animate.
        if (view.isLaidOut() == false) {
            lastInsets = InsetsResult.from(view, platformInsets);
            return InsetsDispatcher.defaultWindowInsets(view, platformInsets);
        } else {
            InsetsResult currResult = InsetsResult.from(view, platformInsets);
            InsetsSource hostInsets = currResult.source;

            // Retries the root insets when there is no earlier value. If there is still none, the
            // current insets become the baseline without animating.
            if (lastInsets == null) {
                lastInsets = InsetsHelper.getRootInsets(view);
            }

            if (lastInsets == null) {
                lastInsets = currResult;
                return InsetsDispatcher.defaultWindowInsets(view, platformInsets);
            } else {
                BufferPool tag = InsetsDispatcher.getTagHolder(view);
                // If the view's tag already holds insets equal to the current ones, the insets
                // pass through unchanged and lastInsets is not updated.
                if (tag != null && Objects.equals((InsetsResult) tag.pool, currResult)) {
                    return InsetsDispatcher.defaultWindowInsets(view, platformInsets);
                } else {
                    int[] addedMask = new int[1];
                    int[] removedMask = new int[1];
                    InsetsResult r2 = lastInsets;

                    // Walks the ten single bits 1, 2, 4 and so on up to 512, one at a time.
                    for (int bit = 1; bit <= 512; bit <<= 1) {
                        Insets2 curInsets = hostInsets.getInsets(bit);
                        Insets2 lastBitInsets = r2.source.getInsets(bit);
                        boolean bitExpanded = curInsets.left > lastBitInsets.left || curInsets.top > lastBitInsets.top || curInsets.right > lastBitInsets.right || curInsets.bottom > lastBitInsets.bottom;
                        boolean bitDimension = curInsets.left >= lastBitInsets.left && curInsets.top >= lastBitInsets.top && curInsets.right >= lastBitInsets.right && curInsets.bottom >= lastBitInsets.bottom;
                        // A bit counts as added when some side grew and none shrank, and as
                        // removed when some side shrank and none grew. Equal insets and mixed
                        // changes, such as left growing while top shrinks, are skipped. For
                        // example, top going from 0 to 24 with the other sides equal puts the bit
                        // into addedMask.
                        if (bitExpanded != !bitDimension) {
                            if (bitExpanded) {
                                addedMask[0] = addedMask[0] | bit;
                            } else {
                                removedMask[0] = removedMask[0] | bit;
                            }
                        }
                    }

                    int combinedMask = addedMask[0] | removedMask[0];
                    // No type changed in a single direction, so lastInsets simply moves to the
                    // current insets.
                    if (combinedMask == 0) {
                        lastInsets = currResult;
                        return InsetsDispatcher.defaultWindowInsets(view, platformInsets);
                    } else {
                        // bit 8 is the IME inset type
                        Interpolator interp;
                        // IME changes take priority when choosing the interpolator. Otherwise bits
                        // 1, 2, 4 and 512 (mask 519) select a system curve, and changes only in
                        // other bits leave it null.
                        if ((addedMask[0] & 8) != 0) {
                            interp = InsetsDispatcher.imeInterpolator;
                        } else {
                            if ((removedMask[0] & 8) != 0) {
                                interp = InsetsDispatcher.imeHideInterpolator;
                            } else {
                                if ((addedMask[0] & 519) != 0) {
                                    interp = InsetsDispatcher.systemInterpolator;
                                } else {
                                    if ((removedMask[0] & 519) != 0) {
                                        interp = InsetsDispatcher.systemHideInterpolator;
                                    } else {
                                        interp = null;
                                    }
                                }
                            }
                        }

                        long dur;
                        // Any IME bit in the change gives 160 ms; everything else gives 250 ms.
                        if ((combinedMask & 8) != 0) {
                            dur = 160L;
                        } else {
                            dur = 250L;
                        }

                        Session animation = new Session(combinedMask, interp, dur);
                        // The fraction starts at 0, and the animator runs from 0 to 1 over the
                        // session's duration.
                        animation.impl.setFraction(0.0F);
                        ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
                        anim.setDuration(animation.impl.getDurationMillis());

                        // Start and end insets are taken over all changed bits together. Their
                        // per-side minimum and maximum form the bounds that go with the deferred
                        // work.
                        Insets2 startInsets = r2.source.getInsets(combinedMask);
                        Insets2 endInsets = hostInsets.getInsets(combinedMask);
                        Insets2 minInsets = Insets2.of(Math.min(startInsets.left, endInsets.left), Math.min(startInsets.top, endInsets.top), Math.min(startInsets.right, endInsets.right), Math.min(startInsets.bottom, endInsets.bottom));
                        Insets2 maxInsets = Insets2.of(Math.max(startInsets.left, endInsets.left), Math.max(startInsets.top, endInsets.top), Math.max(startInsets.right, endInsets.right), Math.max(startInsets.bottom, endInsets.bottom));
                        Segment bounds = new Segment(27, minInsets, maxInsets);

                        InsetsDispatcher.dispatchStart(view, animation, currResult, false);

                        anim.addUpdateListener(new InsetsUpdateListener(animation, currResult, r2, combinedMask, view));
                        anim.addListener(new InsetsAnimatorListener(4, animation, view));

                        // The animator is not started here; it is handed, with the session and
                        // bounds, to a runnable posted for the next pre-draw.
                        PreDrawHelper.postOnPreDraw(view, new DeferredActionRunnable(view, animation, bounds, anim));

                        // Recorded before the animation runs, so the next call compares against
                        // the target insets rather than an intermediate frame.
                        lastInsets = currResult;
                        return InsetsDispatcher.defaultWindowInsets(view, platformInsets);
                    }
                }
            }
        }
    }

}
