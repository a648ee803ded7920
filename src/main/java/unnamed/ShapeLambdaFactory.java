/*
 * Builds one part of an install identifier dependency graph, chosen by kind, each time invoke
 * runs. The module supplies the inputs: the raw Context directly, and other parts through its
 * ValueProvider fields. Building a part therefore triggers whatever those providers do in
 * getValue.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ShapeLambdaFactory extends Lambda implements Function0 {
    public final InstallIdentifierModule module;

    /**
     * Selects what invoke builds; 0 to 8 have their own case, and every other value builds an
     * InstallIdentifierManager.
     */
    public final int kind;

    public ShapeLambdaFactory(InstallIdentifierModule installIdentifierModule, int kind) {
        super(0);
        this.kind = kind;
        this.module = installIdentifierModule;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        InstallIdentifierModule module = this.module;
        switch (kind) {
            case 0:
                return new DeviceContext((Context) module.context);
            case 1:
                return new DevicePreferences((PreferencesRepository) ((ValueProvider) module.preferencesRepository).getValue(), (DeviceContext) ((ValueProvider) module.deviceContext).getValue());
            case 2:
                return new IdentifierFacade((IdentifierService) ((ValueProvider) module.identifierService).getValue());
            case 3:
                return new IdentifierService((InstallIdentifierManager) ((ValueProvider) module.identifierManager).getValue(), (DevicePreferences) ((ValueProvider) module.devicePreferences).getValue());
            case 4:
                // Case 4 only wraps whatever SharedPreferences the module's provider returns.
                Object value = ((ValueProvider) module.sharedPreferences).getValue();
                return new PreferencesStore((SharedPreferences) value);
            case 5:
                // Cases 5 and 7 each get a newly built DispatcherProvider rather than one from the
                // module.
                return new PreferencesRepository((PreferencesStore) ((ValueProvider) module.preferencesStore).getValue(), new DispatcherProvider(0));
            case 6:
                return new InstallIdSource((InstallSource) ((ValueProvider) module.installSource).getValue(), (Context) module.context);
            case 7:
                return new InstallIdRepository((InstallIdSource) ((ValueProvider) module.installIdSource).getValue(), new DispatcherProvider(0));
            case 8:
                // Mode 0 is Context.MODE_PRIVATE, so this preferences file is private to the app.
                return ((Context) module.context).getSharedPreferences("InstallIdentifierPrefs", 0);
            default:
                return new InstallIdentifierManager((PreferencesRepository) ((ValueProvider) module.preferencesRepository).getValue(), (InstallIdRepository) ((ValueProvider) module.installIdRepository).getValue(), (DeviceContext) ((ValueProvider) module.deviceContext).getValue());
        }
    }
}
