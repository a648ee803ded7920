/*
 * Looks up three hidden list-view methods once, when the class loads, and makes each callable
 * through reflection. The flag `available` turns true only after every lookup and `setAccessible`
 * call has succeeded. Callers should check that flag before invoking any of the Method fields. If
 * a lookup throws NoSuchMethodException, the trace is printed and the flag stays false, but
 * methods found before the failure keep their values.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class AdapterViewReflection {
    public static Method positionSelectorMethod;
    public static Method setSelectedPositionIntMethod;
    public static Method setNextSelectedPositionIntMethod;
    public static boolean available;

    static {
        try {
            positionSelectorMethod = AbsListView.class.getDeclaredMethod("positionSelector", Integer.TYPE, View.class, Boolean.TYPE, Float.TYPE, Float.TYPE);
            positionSelectorMethod.setAccessible(true);
            setSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", Integer.TYPE);
            setSelectedPositionIntMethod.setAccessible(true);
            setNextSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", Integer.TYPE);
            setNextSelectedPositionIntMethod.setAccessible(true);
            // Set last, so it cannot be true unless all six steps above completed.
            available = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
