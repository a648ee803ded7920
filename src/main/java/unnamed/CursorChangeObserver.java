/*
 * Content observer with two behaviours chosen by constructor. Mode 0 holds a cursor owner and, on
 * change, requeries its cursor when auto-requery is on and the cursor is open. Mode 1 holds an
 * emitter and emits Unit on each change that comes with a Uri. Each override falls back to plain
 * ContentObserver behaviour for the other mode, and only mode 0 asks for self notifications.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class CursorChangeObserver extends ContentObserver {
    public final int id;
    public final Object lock;

    @Override
    public boolean deliverSelfNotifications() {
        switch (id) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (id) {
            case 0:
                CursorAdapterBase cursorLoader = (CursorOwner) lock;
                // A null or closed cursor, or auto-requery switched off, makes the change a no-op.
                if (cursorLoader.autoRequery && cursorLoader.cursor != null && !cursorLoader.cursor.isClosed()) {
                    // The boolean that requery returns is stored in abandonedCursor.
                    cursorLoader.abandonedCursor = cursorLoader.cursor.requery();
                    return;
                }
                return;
            default:
                super.onChange(selfChange);
                return;
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        switch (id) {
            case 1:
                ((Emitter) lock).emit(Unit.INSTANCE);
                return;
            default:
                super.onChange(selfChange, uri);
                return;
        }
    }

    public CursorChangeObserver(Emitter emitter, Handler handler) {
        super(handler);
        id = 1;
        lock = emitter;
    }

    public CursorChangeObserver(CursorOwner cursorLoader) {
        // new Handler() binds to the calling thread's Looper, so this constructor must run on a
        // thread that has one.
        super(new Handler());
        id = 0;
        lock = cursorLoader;
    }
}
