/*
 * Creates one context-bound object or side effect per invoke, chosen by a fixed index: a stored
 * value, an error toast returning Unit, a DropStore file, a TracerStorage, or by default a
 * RequestFactory.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.Galrarel.Map.R;

import java.io.File;

public final class ShapeFactory extends Lambda implements Function0 {

    public final int index;
    public final Context context;

    public ShapeFactory(Context ctx, int idx) {
        super(0);

        this.index = idx;
        this.context = ctx;
    }

    @Override
    public final Object invoke() {
        int idx = this.index;
        final Unit unit = Unit.INSTANCE;
        Context ctx = this.context;

        switch (idx) {
            case 0:
                return StorageHolder.instance.get(ctx).value;
            case 1:
                // Indexes 1 and 2 behave the same; since Toast is a UI call, invoke must then run
                // on a thread with a Looper, normally the main thread.
                Toast.makeText(ctx, ctx.getString(R.string.default_open_error), Toast.LENGTH_SHORT).show();
                return unit;
            case 2:
                Toast.makeText(ctx, ctx.getString(R.string.default_open_error), Toast.LENGTH_SHORT).show();
                return unit;
            case 3:
                File cacheDir = ctx.getCacheDir();

                // The store file is drops.json inside a fixed subdirectory of the app's cache
                // directory.
                File dir = FileUtils.resolve(cacheDir, "tracer-lite-" + "ru.rustore.sdk.pay");

                File file = FileUtils.resolve(dir, "drops.json");
                return new DropStore(file);
            case 4:
                return new TracerStorage(ctx);
            default:
                ContextFactory emptyInitializer = new ContextFactory(16, ctx, false);
                return new RequestFactory(ctx, emptyInitializer);
        }
    }
}
