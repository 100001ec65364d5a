/*
 * Walks the app's screens the way a launcher would: it starts from the package's launch intent,
 * builds each activity through its lifecycle, prints the text of every TextView in its window, and
 * follows the activity that screen started until a screen starts none. It then serves the list in
 * stubs/wallpapers.json through MuzeiHost, sends MuzeiService one command and prints what it
 * published.
 */
package com.fenvaren.iconpacks.glassy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenvaren.iconpacks.glassy.services.MuzeiHost;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, not a test: opens the app as a phone's launcher would, then plays Muzei's part. Run with `mvn -q -Prun test`. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start and resume, so an activity that the screen starts in
            // onCreate is already queued when the loop's last line reads it.
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            StringBuilder text = new StringBuilder();
            collectText(screen.getWindow().getDecorView(), text);
            System.out.println(type.getName() + ":" + text);
            // Null once the screen started nothing, which ends the loop.
            next = shadowOf(screen).getNextStartedActivity();
        }
        try (MuzeiHost muzei = new MuzeiHost(Files.readString(Path.of("stubs/wallpapers.json")))) {
            muzei.update();
            System.out.println("MuzeiService published: " + muzei.artwork());
        }
    }

    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
