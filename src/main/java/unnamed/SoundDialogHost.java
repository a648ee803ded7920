/*
 * Click handler for AddCityDialog whose behaviour is fixed by the mode given at construction. Mode
 * 0 commits the city choices held in AddCityDialog's static fields and closes the dialog. Modes 1
 * and 2 open single-choice pickers, and any other mode opens a text prompt for the city name. Each
 * picker or prompt hands its result to a DialogClickListener or TextSaveListener that is given
 * this host.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.Galrarel.Map.R;

public final class SoundDialogHost implements View.OnClickListener {
    public final int mode;
    public final AddCityDialog owner;

    public SoundDialogHost(AddCityDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MapWidgetSettings settings;
        switch (this.mode) {
            case 0:
                AddCityDialog owner = this.owner;
                // The result of addCity is passed to WeatherState.requestUpdate under the tag
                // "AddCity" before the dialog is removed by its mode id.
                WeatherState.requestUpdate(((MapWidgetSettings) owner.settings).addCity(owner.getContext(), AddCityDialog.stateName, AddCityDialog.countryName, AddCityDialog.cityName, AddCityDialog.cityIndex, AddCityDialog.getProviderIndex()), "AddCity");
                owner.getOwnerActivity().removeDialog(owner.mode); // its own activity: the map or the full-screen forecast
                return;
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.getContext());
                settings = (MapWidgetSettings) this.owner.settings;
                // The current cityIndex preselects an entry, and DialogClickListener mode 8
                // handles the choice.
                builder.setSingleChoiceItems(CityWeatherForecast.getFollowByNames(settings), AddCityDialog.cityIndex, new DialogClickListener(this, 8));
                builder.create().show();
                return;
            case 2:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this.owner.getContext());
                settings = (MapWidgetSettings) this.owner.settings;
                // The provider list depends on whether the country and state names are non-empty.
                // Both must be non-null, or length() throws. Mode 9 handles the choice.
                builder3.setSingleChoiceItems(CityWeatherForecast.getProviderNames(settings, AddCityDialog.countryName.length() > 0, AddCityDialog.stateName.length() > 0), AddCityDialog.getProviderIndex(), new DialogClickListener(this, 9));
                builder3.create().show();
                return;
            default:
                EditText editText = new EditText(this.owner.getContext());
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this.owner.getContext());
                builder2.setView(editText);
                // The field starts with the current cityName. Only a positive button exists, so
                // dismissing the dialog drops the edit.
                editText.setText(AddCityDialog.cityName);
                builder2.setPositiveButton(this.owner.getStringRes(R.string.id_Ok_0_0_108), new TextSaveListener(this, editText));
                builder2.create().show();
                return;
        }
    }
}
