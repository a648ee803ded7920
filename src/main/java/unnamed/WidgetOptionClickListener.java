package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

// Clicks of the widget options dialog: 0 a widget row opens that widget's configure screen, 1 closes.
public final class WidgetOptionClickListener implements View.OnClickListener {
    public final OptionsWidgetDialog owner;
    public final int action;

    public WidgetOptionClickListener(OptionsWidgetDialog owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            owner.dismiss();
            return;
        }
        // rows carry the id 2000 + their position, the key of both maps
        int position = view.getId() - 2000;
        Integer widgetId = owner.widgetIdByPosition.get(position);
        Class<?> configure = owner.widgetClassById.get(position);
        if (widgetId == null || configure == null) return;
        Intent intent = new Intent(owner.getContext(), configure);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId.intValue());
        owner.getContext().startActivity(intent);
    }
}
