// Stand-in for the dashboard library's splash screen, which no registry serves: it shows the
// app's splashColor, then opens the screen that the app names and closes.
package lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public abstract class BaseSplashActivity extends Activity {
    public abstract Class<?> getNextActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library has no R of its own: it reads the app's resources by name.
        View splash = new View(this);
        splash.setBackgroundColor(getColor(
                getResources().getIdentifier("splashColor", "color", getPackageName())));
        setContentView(splash);
        startActivity(new Intent(this, getNextActivity()));
        finish();
    }
}
