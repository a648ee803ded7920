package unnamed;

import android.content.Context;

// A list shown in the search and recent lists: its size, keys, items and their subtitles
public interface BsvRecentList {
    int getSize();

    String getKey(int index);

    Object getItem(int index);

    String getSubtitle(Context context, int index, int subtitleType, String defaultValue);
}
