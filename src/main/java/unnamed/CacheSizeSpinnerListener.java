/*
 * Reacts to spinner selections, and only kind 0 does any work, treating the host as a
 * MapOptionsDialog. That path maps the selected position to a cache size in megabytes. When that
 * size differs from the current OSM cache size, it stores the new size under "OSMCashSize", trims
 * the cache to the new byte limit and rewrites the current-size label. Other kinds and the
 * nothing-selected callback do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.Galrarel.Map.R;

public final class CacheSizeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;

    /**
     * Held as a KeyEvent.Callback and cast to MapOptionsDialog for kind 0, outside the try block,
     * so a host of another type throws there.
     */
    public final KeyEvent.Callback host;

    public CacheSizeSpinnerListener(KeyEvent.Callback host, int kind) {
        this.kind = kind;

        this.host = host;
    }

    private final void onNothingSelectedOptions(AdapterView adapterView) {}

    private final void onNothingSelectedSearch(AdapterView adapterView) {}

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        int kind = this.kind;
        KeyEvent.Callback host = this.host;

        switch (kind) {
            case 0:
                MapOptionsDialog mapOptionsDialog = (MapOptionsDialog) host;
                MapWidgetSettings mapWidgetSettings = mapOptionsDialog.settings;
                try {
                    // The position indexes this table of sizes in megabytes; for example, position
                    // 2 gives 20, stored as 20 and trimmed to 20,000,000 bytes.
                    int[] values = {0, 5, 20, 100, 1000};
                    // Compares against the current size in whole megabytes, so reselecting the
                    // same size skips the store, trim and label update.
                    if (values[position] != ((MapWidgetSettings) MapWidgetSettings.getInstance(view.getContext()).getOsmCache(view.getContext()).scratch).getOsmCacheSizeBytes() / 1000000) {
                        RadarBitmapTree textRenderer = mapWidgetSettings.getOsmCache(mapOptionsDialog.getContext());
                        int cacheBytes = values[position] * 1000000;
                        Context context = view.getContext();
                        ((MapWidgetSettings) textRenderer.scratch).setIntOption(context, cacheBytes / 1000000, "OSMCashSize");
                        textRenderer.trimCacheToSize(cacheBytes, context);
                        mapWidgetSettings.getOsmCache(mapOptionsDialog.getContext()).trimCacheToSize(values[position] * 1000000, view.getContext());
                        TextView cacheText = (TextView) mapOptionsDialog.findViewById(R.id.IDOSM_CrntCashText);
                        MapWidgetSettings.getInstance(view.getContext()).getClass();
                        // Adding 999999 before dividing rounds the byte count up, so 1,500,000
                        // bytes shows as 2 MB and 0 bytes shows as 0 MB.
                        cacheText.setText(MapWidgetSettings.resources.getString(R.string.id_OSM_CrntCashText) + ":"
                                + (MapWidgetSettings.getInstance(mapOptionsDialog.getContext()).getOsmCache(mapOptionsDialog.getContext()).getCacheSize() + 999999) / 1000000 + " MB");
                    }
                    return;
                } catch (Throwable th) {
                    Logger3.logException("OptionsDialogEarthQuake spinner.setOnItemSelectedListener", th);
                    return;
                }
            default:
                return;
        }
    }
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        int kind = this.kind;
    }
}
