// Stand-in for the dashboard library's Muzei art source, which no registry serves (nor Muzei's
// API): each command that Muzei sends publishes one of the pack's wallpapers as the artwork.
package lib;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMuzeiService extends IntentService {
    private static final String TAG = "MuzeiService";
    private static final int TIMEOUT_MILLIS = 10_000;
    private final Random random = new Random();

    public BaseMuzeiService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The library has no R of its own: it reads the app's setting by name.
        String url = getString(getResources().getIdentifier("wallpaper_json", "string", getPackageName()));
        SharedPreferences artwork = getSharedPreferences(getClass().getName(), MODE_PRIVATE);
        try (InputStream list = open(url)) {
            JSONArray wallpapers = new JSONArray(new String(list.readAllBytes(), StandardCharsets.UTF_8));
            if (wallpapers.length() == 0) {
                Log.w(TAG, "Nothing published: the wallpaper list at " + url + " is empty");
                return;
            }
            int pick = random.nextInt(wallpapers.length());
            String current = artwork.getString("url", null);
            if (wallpapers.length() > 1 && wallpapers.getJSONObject(pick).getString("url").equals(current)) {
                pick = (pick + 1 + random.nextInt(wallpapers.length() - 1)) % wallpapers.length();
            }
            JSONObject wallpaper = wallpapers.getJSONObject(pick);
            artwork.edit()
                    .putString("name", wallpaper.getString("name"))
                    .putString("author", wallpaper.getString("author"))
                    .putString("url", wallpaper.getString("url"))
                    .apply();
            Log.i(TAG, "Published " + wallpaper);
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Nothing published: the wallpaper list at " + url + " could not be read: " + e);
        }
    }

    // Commands are handled one at a time: a host that never answers must not hold the next ones.
    private static InputStream open(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        return connection.getInputStream();
    }
}
