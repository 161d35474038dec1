/*
 * Runs the app's own start path under Robolectric and reports the resulting screen. It resolves
 * the launcher intent from the package manager, builds that activity with the intent and idles the
 * main looper. It then prints the visible tab strip and texts by walking the view tree and draws
 * the decor view into a bitmap. Native graphics mode makes that drawing produce real pixels.
 */
package org.bridedor.everystudent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, with Robolectric as the host: the manifest's Application, then
 * its LAUNCHER activity. Prints what the screen shows and writes it to target/screen.png. Run by
 * the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // The activity class comes from the launcher component's name, so no class is hardcoded
        // here.
        Class<? extends Activity> activityClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through creation, start and resume, the way a launch would.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Activity: " + activityClass.getName());
        print(screen);

        // The bitmap matches the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static void print(View view) throws IOException {
        // Views that are invisible or gone are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TabWidget) {
            TabWidget tabs = (TabWidget) view;
            StringBuilder line = new StringBuilder("Tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                View tab = tabs.getChildTabViewAt(i);
                // Each tab is printed by its tag, and the selected one is marked; the tab views'
                // texts are still printed by the recursion below.
                line.append(' ').append(tab.getTag()).append(tab.isSelected() ? " (selected)" : "");
            }
            System.out.println(line);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
