/*
 * Drives MuzeiService through MuzeiHost and checks what each command publishes: a different
 * wallpaper each time from a longer list, the same one from a list of one, and nothing new when
 * the list is empty, malformed, unreachable or never answered.
 */
package com.fenvaren.iconpacks.glassy.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenvaren.iconpacks.glassy.R;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MuzeiServiceTest {
    private static final String FROST = "{\"name\":\"Frost\",\"author\":\"Ana\",\"url\":\"http://localhost/frost.jpg\"}";
    private static final String WALLPAPERS = "[" + FROST + ","
            + "{\"name\":\"Prism\",\"author\":\"Ben\",\"url\":\"http://localhost/prism.jpg\"},"
            + "{\"name\":\"Tide\",\"author\":\"Cy\",\"url\":\"http://localhost/tide.jpg\"}]";
    private static final List<String> ARTWORKS = List.of("Frost by Ana: http://localhost/frost.jpg",
            "Prism by Ben: http://localhost/prism.jpg", "Tide by Cy: http://localhost/tide.jpg");

    @Test
    public void eachCommandPublishesAnotherWallpaperFromTheList() throws Exception {
        try (MuzeiHost muzei = new MuzeiHost(WALLPAPERS)) {
            muzei.update();
            // Each command must publish a url different from the last, since the service picks
            // again among the other entries when its random pick equals the current one.
            for (int command = 0; command < 10; command++) {
                String current = muzei.artwork();
                assertTrue(current, ARTWORKS.contains(current));
                muzei.update();
                assertNotEquals(current, muzei.artwork());
            }
        }
    }

    @Test
    public void aListOfOnePublishesItsWallpaperAgain() throws Exception {
        try (MuzeiHost muzei = new MuzeiHost("[" + FROST + "]")) {
            muzei.update();
            // With one entry there is no other to pick, so the second command publishes Frost
            // again.
            muzei.update();
            assertEquals(ARTWORKS.get(0), muzei.artwork());
        }
    }

    @Test(timeout = 60_000)
    public void anEmptyUnreadableUnreachableOrSilentListKeepsTheCurrentArtwork() throws Exception {
        try (MuzeiHost muzei = new MuzeiHost(WALLPAPERS)) {
            muzei.update();
            String current = muzei.artwork();
            // Each list fails before anything is written: "[]" returns early, "not json" throws
            // JSONException when parsed, and the entry without author or url throws when those are
            // read.
            for (String list : new String[] {"[]", "not json", "[{\"name\":\"No url\"}]"}) {
                muzei.serve(list);
                muzei.update();
                assertEquals(list, current, muzei.artwork());
            }
            // Once the server stops, the connection is refused and the command ends with an
            // IOException.
            muzei.close();
            muzei.update();
            assertEquals(current, muzei.artwork());
            // A host that takes the connection and never answers: the command gives up.
            int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.wallpaper_json)).getPort();
            long start = System.nanoTime();
            // Binds the port the server released; the backlog lets the connection be accepted
            // while nothing ever answers, so only the service's 10-second read timeout ends the
            // command, within the 30 seconds asserted.
            try (ServerSocket silent = new ServerSocket(port, 1, InetAddress.getByName("localhost"))) {
                muzei.update();
            }
            assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(30));
            assertEquals(current, muzei.artwork());
        }
    }
}
