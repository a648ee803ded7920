package unnamed;

import android.graphics.Rect;

import java.util.ArrayList;

// One radar region of the frame list: its name, bounds (x 1E6), image size and its frames, newest first.
public final class RadarSequence {
    public String key;
    public long north;
    public long west;
    public long south;
    public long east;
    public int width;
    public int height;
    public ArrayList animations;

    public final RadarAnimation getAnimation(int index) {
        return index < animations.size() ? (RadarAnimation) animations.get(index) : null;
    }

    // a view (key) shows frameIndex of this region over bounds at the given pixel size, and asks every frame's tiles of
    // that area (the animation steps through them); visible false: it shows none
    public final void updateVisibility(boolean visible, int key, int frameIndex, int width, int height, Rect bounds) {
        for (int i = 0; i < animations.size(); i++)
            ((RadarAnimation) animations.get(i)).putTileRect(key, visible, frameIndex, Math.max(width, height), bounds);
    }

    // whether the region has the frame, loaded for the given source
    public final boolean matches(int frameIndex, int updateSource) {
        RadarAnimation animation = frameIndex >= 0 ? getAnimation(frameIndex) : null;
        return animation != null && animation.tileRequests.containsKey(updateSource);
    }
}
