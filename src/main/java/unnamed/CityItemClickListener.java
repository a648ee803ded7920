package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

// A tap on a row of the city list dialog: a country chosen lists its places (the dialog started again, titled "Choose city");
// a place fills the add-city dialog (25), shown next, and a map shows the place.
public final class CityItemClickListener implements AdapterView.OnItemClickListener {
    public final CitiesListDialog dialog;
    public final int kind;

    public CityItemClickListener(CitiesListDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String row = (String) parent.getItemAtPosition(position);
        if (dialog.country == null) {
            dialog.country = dialog.cityName = AddCityDialog.countryName = row;
            dialog.filterEdit.setText("");
            dialog.dismiss();
            dialog.show();
            return;
        }
        String line = (String) dialog.cityFilter.places.get(row);
        AddCityDialog.cityName = SharedUtils.getAttributeValue(line, "name");
        AddCityDialog.stateName = SharedUtils.getAttributeValue(line, "state");
        AddCityDialog.countryName = SharedUtils.getAttributeValue(line, "country");
        AddCityDialog.cityIndex = AddCityDialog.selectedSource = 0; // Follow by: Manual and Provider: the first, for each place picked
        dialog.dismiss();
        Activity activity = dialog.getOwnerActivity();
        if (activity instanceof MapBaseActivity && ((MapBaseActivity) activity).mMap != null)
            ((MapBaseActivity) activity).mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "lat"), 0f),
                    BaseXmlHandler.parseFloat(SharedUtils.getAttributeValue(line, "lon"), 0f))));
        activity.removeDialog(25); // a new one, titled with this place (one left by Back names the last)
        activity.showDialog(25);
    }
}
