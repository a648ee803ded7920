/*
 * Adapts platform window insets animation callbacks to a compat Session model and forwards them to
 * a BufferPool callback. Each platform animation gets one Session in animationMap, created on
 * first sight and removed on end. onPrepare and onEnd detach and attach the session, and onStart
 * lets the callback transform the bounds. onProgress updates fractions and runs the insets through
 * the callback's transform chain.
 */
package unnamed;

import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {

    public final BufferPool callback;
    public List animations;
    /**
     * Reused between frames; animations is a read-only view over this same list, created together
     * with it.
     */
    public ArrayList animationList;
    public final HashMap animationMap;

    public InsetsAnimationCallback(BufferPool bufferPool) {
        // cachedSize is handed to the platform as the dispatch mode.
        super(bufferPool.cachedSize);
        this.animationMap = new HashMap();
        this.callback = bufferPool;
    }

    public final Session getOrCreateCompat(WindowInsetsAnimation windowInsetsAnimation) {
        HashMap hashMap = this.animationMap;
        Session session = (Session) hashMap.get(windowInsetsAnimation);
        if (session == null) {
            session = new Session(0, null, 0L);
            // The impl is attached only on API 30 and above.
            if (Build.VERSION.SDK_INT >= 30) {
                session.impl = new WindowInsetsAnimationCompatImpl(windowInsetsAnimation);
            }
            hashMap.put(windowInsetsAnimation, session);
        }
        return session;
    }

    @Override
    public final void onEnd(WindowInsetsAnimation windowInsetsAnimation) {
        Session orCreateCompat = getOrCreateCompat(windowInsetsAnimation);
        this.callback.attachSession(orCreateCompat);
        // Removal comes after the callback, ending the mapping; a later event for the same
        // animation would create a fresh session.
        this.animationMap.remove(windowInsetsAnimation);
    }

    @Override
    public final void onPrepare(WindowInsetsAnimation windowInsetsAnimation) {
        Session orCreateCompat = getOrCreateCompat(windowInsetsAnimation);
        this.callback.detachSession(orCreateCompat);
    }

    @Override
    public final WindowInsets onProgress(WindowInsets windowInsets, List list) {
        ArrayList arrayList = this.animationList;
        if (arrayList == null) {
            // The first frame allocates the list at the current count. Later frames clear and
            // refill the same list, so the read-only view built over it keeps reflecting it.
            ArrayList newList = new ArrayList(list.size());
            this.animationList = newList;
            this.animations = Collections.unmodifiableList(newList);
        } else {
            arrayList.clear();
        }
        // Walks the platform list from last to first, so the compat list holds the animations in
        // reverse order.
        for (int size = list.size() - 1; size >= 0; size--) {
            WindowInsetsAnimation windowInsetsAnimation = (WindowInsetsAnimation) list.get(size);
            Session orCreateCompat = getOrCreateCompat(windowInsetsAnimation);
            float fraction = windowInsetsAnimation.getFraction();
            orCreateCompat.impl.setFraction(fraction);
            this.animationList.add(orCreateCompat);
        }
        InsetsResult insetsHolder = InsetsResult.fromPlatform(null, windowInsets);
        List currentAnimations = this.animations;
        return this.callback.transformChain(insetsHolder, currentAnimations).toWindowInsets();
    }

    @Override
    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation windowInsetsAnimation, WindowInsetsAnimation.Bounds bounds) {
        Session orCreateCompat = getOrCreateCompat(windowInsetsAnimation);
        PointerInputEvent transformSegment = this.callback.transformSegment(orCreateCompat, new PointerInputEvent(bounds));
        transformSegment.getClass();
        WindowInsetsHelper.doNothing();
        return WindowInsetsHelper.createInsetsBounds(((Insets2) transformSegment.first).toPlatform(), ((Insets2) transformSegment.second).toPlatform());
    }
}
