package unnamed;

import android.view.View;
import android.widget.AdapterView;

// A tap on a row of the city list dialog: the country chosen for the city being added.
public final class CityItemClickListener implements AdapterView.OnItemClickListener {
    public final CitiesListDialog dialog;
    public final int kind;

    public CityItemClickListener(CitiesListDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.country = (String) parent.getItemAtPosition(position);
        AddCityDialog.countryName = dialog.country;
        dialog.dismiss();
    }
}
