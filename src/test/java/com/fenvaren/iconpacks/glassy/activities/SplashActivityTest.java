/*
 * Checks that the splash screen hands over to MainActivity and closes itself.
 */
package com.fenvaren.iconpacks.glassy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launchOpensMainActivityAndClosesTheSplash() {
        // setup() runs onCreate, where BaseSplashActivity starts the next activity and calls
        // finish(), so both effects can be checked with no further driving.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
