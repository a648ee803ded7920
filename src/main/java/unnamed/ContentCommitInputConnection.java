/*
 * Wraps an input connection so that content an input method commits, such as an image URI, is
 * first offered to the wrapped edit text as a clip. If the view does not take all of it, the call
 * falls back to the delegate's own commitContent. The info is wrapped twice in LogHolder and
 * unwrapped again before use. When the lowest flag bit is set, read permission is requested and
 * the info is added to a copy of the extras.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;

public final class ContentCommitInputConnection extends InputConnectionWrapper {
    public final BsvItemCallback editTextHolder;

    public ContentCommitInputConnection(InputConnection connection, BsvItemCallback editTextHolder) {
        super(connection, false);
        this.editTextHolder = editTextHolder;
    }

    public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
        LogHolder holder;
        if (info == null) {
            holder = null;
        } else {
            holder = new LogHolder(new LogHolder(info, 20), 21);
        }

        AppCompatEditText editText = (AppCompatEditText) this.editTextHolder.target;

        Bundle extras;
        // When the lowest flag bit is set, permission is requested before the view reads the URI;
        // if the request throws, the content goes straight to the delegate instead.
        if ((flags & 1) != 0) {
            try {
                ((InputContentInfo) ((LogHolder) holder.wrapped).wrapped).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(info, flags, opts);
            }

            InputContentInfo content = (InputContentInfo) ((LogHolder) holder.wrapped).wrapped;
            if (opts == null) {
                extras = new Bundle();
            } else {
                // Copies opts so the caller's bundle does not receive the added entry.
                extras = new Bundle(opts);
            }

            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", content);
        } else {
            extras = opts;
        }

        InputContentInfo content = (InputContentInfo) ((LogHolder) holder.wrapped).wrapped;
        ClipData clip = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));

        ContentInfoBuilder builder;
        // API 31 and later use one builder and older releases use the legacy one; both receive the
        // same clip and source value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new TypedWrapper(clip, 2);
        } else {
            LegacyContentInfoBuilder legacyBuilder = new LegacyContentInfoBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clip;
            legacyBuilder.source = 2;
        }

        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(extras);

        // null means the view consumed all of the content
        if (ViewContentHelper.performReceiveContent(editText, builder.build()) == null) {
            return true;
        } else {
            return super.commitContent(info, flags, opts);
        }
    }
}
