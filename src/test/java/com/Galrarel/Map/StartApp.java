package com.Galrarel.Map;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, from its launcher, under Robolectric, with the local server stand-in as its
 * server; follows the screens it starts (pressing agree on the first run's consent screen), prints the activity
 * and screen reached (and, on the map, the radar frames it loaded) and saves a picture of it to target/screen.png.
 * Run: mvn -B test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String address = server.LocalWeatherServer.start();
        System.out.println("SERVER: " + address);
        // the setting that points the app's server addresses at the local server stand-in
        unnamed.PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).putString("ServerUrl", address);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Intent intent = found.isEmpty() ? null : launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        assertNotNull("no launcher activity in the manifest", intent);
        Activity activity = null;
        for (int step = 0; step < 5 && intent != null; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            activity = controller.get();
            System.out.println("START: " + cls.getName());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View agree = activity.findViewById(R.id.consentAgree);
            if (agree != null) {
                System.out.println("CONSENT: agree pressed, as a user does on a first run");
                agree.performClick();
            }
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) intent = null;
        }
        if (activity instanceof USARadarActivity) {
            unnamed.UsaRadarItemList radar = unnamed.MapWidgetSettings.getInstance(activity).getOrCreateLayer(0);
            for (int i = 0; i < 50 && !radar.hasItems(); i++) {
                Thread.sleep(100);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            System.out.println("LOADED: " + radar.frames.size() + " radar frames from " + address);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // a few frames of drawing, so that the tiles and markers the screen asks for arrive; then the picture
        for (int i = 0; i <= 30; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
            if (i == 30) break;
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        File out = new File(System.getProperty("screen.file", "target/screen.png"));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("REACHED: " + activity.getClass().getName() + " screen: " + screenName(activity)
                + " picture: " + out.getAbsolutePath());
    }

    /** The resource name of the content view's root, or the activity title. */
    private static String screenName(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof android.view.ViewGroup && ((android.view.ViewGroup) content).getChildCount() > 0) {
            View root = ((android.view.ViewGroup) content).getChildAt(0);
            if (root.getId() != View.NO_ID) return activity.getResources().getResourceEntryName(root.getId());
        }
        return String.valueOf(activity.getTitle());
    }
}
