package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;

import java.io.File;
import java.io.IOException;

// parts that were joined into RadarBitmapTree but belong to other code (a matrix buffer, a disk-cache
// editor, an audio spatializer check); nothing in the app calls them, so this file stays out of the build
public final class RadarBitmapTreeParts {
    public Object state;
    public Object items;
    public Object scratch;

    public RadarBitmapTreeParts(int type, boolean boolTemp) {
        switch (type) {
            case 4: {
                state = new float[16];
                scratch = new float[16];
                items = new MathBuffer(7, false);
                return;
            }
        }
    }

    public void commitEdit() throws IOException {
        DiskCache.completeEdit((DiskCache) items, this, false);
    }


    public boolean canBeSpatialized(PlayerAudioAttributes attributes, TrackFormat format) {
        String mimeType = format.sampleMimeType;
        int channelCount = format.channelCount;
        // E-AC3 JOC with 16 channels is checked as a 12-channel layout
        int channelMask = AudioUtil.channelMaskFor("audio/eac3-joc".equals(mimeType) && channelCount == 16 ? 12 : channelCount);
        if (channelMask == 0)
            return false;
        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(2).setChannelMask(channelMask);
        int sampleRate = format.sampleRate;
        if (sampleRate != -1)
            builder.setSampleRate(sampleRate);
        return ((Spatializer) state).canBeSpatialized((AudioAttributes) attributes.getPlatformAttributes().audioAttributes, builder.build());
    }


    public File getEditorFile() {
        File dirtyFilePlain;
        synchronized ((DiskCache) items) {
            DiskCacheEntry entry = (DiskCacheEntry) state;
            if (entry.editor != this)
                throw new IllegalStateException();
            if (!entry.written)
                ((boolean[]) scratch)[0] = true;
            dirtyFilePlain = entry.dirtyFiles[0];
            ((DiskCache) items).directory.mkdirs();
        }
        return dirtyFilePlain;
    }


    public RadarBitmapTreeParts(DiskCache cache, DiskCacheEntry entry) {
        this.items = cache;
        this.state = entry;
        scratch = entry.written ? null : new boolean[cache.valueCount];
    }
}
