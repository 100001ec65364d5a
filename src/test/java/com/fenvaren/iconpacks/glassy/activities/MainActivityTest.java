/*
 * Checks that the main screen shows the app's home_title and home_description strings.
 */
package com.fenvaren.iconpacks.glassy.activities;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;
import com.fenvaren.iconpacks.glassy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsThePacksHomeTitleAndDescription() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The content frame holds one vertical layout whose first child is the title and second
        // the description, in the order BaseMainActivity adds them, so reordering those views
        // breaks both assertions.
        ViewGroup home = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals(main.getString(R.string.home_title), ((TextView) home.getChildAt(0)).getText().toString());
        assertEquals(main.getString(R.string.home_description), ((TextView) home.getChildAt(1)).getText().toString());
    }
}
