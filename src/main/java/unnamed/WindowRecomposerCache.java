/*
 * Caches one value per Context built from the system animator_duration_scale setting, and reads a
 * composition context stored in a view tag. On the first request for a context,
 * getWindowRecomposer builds a flow that watches the setting through a content observer on the
 * main looper. It wraps that flow, joins it with a scope and the main dispatcher, and stores the
 * result. Later calls for the same context return the stored value.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.Galrarel.Map.R;

import java.util.LinkedHashMap;

public abstract class WindowRecomposerCache {
    /**
     * Guarded by synchronizing on the map itself, and keyed by the Context instance.
     */
    public static final LinkedHashMap compositionsByContext = new LinkedHashMap();

    public static final ValueHolder2 getWindowRecomposer(Context context) {
        LinkedHashMap map = compositionsByContext;
        // The lock covers both the lookup and the creation, so two threads cannot build two values
        // for one context.
        synchronized (map) {
            Object value = map.get(context);
            if (value == null) {
                ContentResolver resolver = context.getContentResolver();
                Uri key = Settings.Global.getUriFor("animator_duration_scale");
                Channel channel = SharedUtils.createChannel(-1, 6, null);
                Handler handler = OffsetUtils.createHandler(Looper.getMainLooper());
                // The observer pushes change notifications into the channel through a main-looper
                // handler, and the flow reads them from that channel.
                CursorChangeObserver observer = new CursorChangeObserver(channel, handler);
                SettingsScaleFlow flow = new SettingsScaleFlow(resolver, key, observer, channel, context, null);
                ScaleFlowWrapper wrapper = new ScaleFlowWrapper(flow, 3);
                ScopeHolder scopeHolder = CornerKeys.getScope();
                DefaultContext defaultContext = Defaults.context;
                HandlerHolder main = MainDispatchers.main;
                ContextSet mergedContext = CoroutineContextUtils.createContextSet(scopeHolder, main);
                // Starts from the current scale, or 1.0 when the setting is absent, so with
                // animations turned off the start is 0.0.
                value = Equality.create(wrapper, new ContextHolder(mergedContext), new StartPolicy(), Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f));
                map.put(context, value);
            }
            return (ValueHolder2) value;
        }
    }

    public static final CompositionContext findCompositionContext(View view) {
        // Returns null when the tag is unset or holds another type.
        Object tagValue = view.getTag(R.id.androidx_compose_ui_view_composition_context);
        if (tagValue instanceof CompositionContext) {
            CompositionContext context = (CompositionContext) tagValue;
            return context;
        }
        return null;
    }
}
