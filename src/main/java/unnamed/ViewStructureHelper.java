/*
 * Stateless shared instance whose one method sets a ViewStructure's class name to the view's
 * accessibility class name, converted with toString.
 */
package unnamed;

import android.view.View;
import android.view.ViewStructure;

public final class ViewStructureHelper {
    public static final ViewStructureHelper INSTANCE = new ViewStructureHelper();

    public final void applyClassName(ViewStructure viewStructure, View view) {
        viewStructure.setClassName(view.getAccessibilityClassName().toString());
    }
}
