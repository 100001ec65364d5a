// Stand-in for the dashboard library's main screen, which no registry serves: it shows the
// pack's home, its title and description, in views built in code.
package lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout home = new LinearLayout(this);
        home.setOrientation(LinearLayout.VERTICAL);
        home.addView(text("home_title"));
        home.addView(text("home_description"));
        setContentView(home);
    }

    // The library has no R of its own: it reads the app's strings by name.
    private TextView text(String name) {
        TextView view = new TextView(this);
        view.setText(getResources().getIdentifier(name, "string", getPackageName()));
        return view;
    }
}
