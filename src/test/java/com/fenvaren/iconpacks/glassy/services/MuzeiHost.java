/*
 * Hosts the app's Muzei art source inside the test. The constructor creates the service found by
 * its intent action and starts a local HTTP server at the wallpaper_json URL. serve swaps the list
 * it returns, update sends a command and runs it to completion, and artwork reads the result back
 * from the service's preferences. close stops the server, which later commands see as an
 * unreachable list.
 */
package com.fenvaren.iconpacks.glassy.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import com.fenvaren.iconpacks.glassy.R;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** Plays Muzei's part: serves a wallpaper list where the app's wallpaper_json setting points and sends MuzeiService its commands. */
public class MuzeiHost implements AutoCloseable {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ServiceController<? extends Service> service;
    private final HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while serve may replace it from the
     * test thread.
     */
    private volatile byte[] wallpapers;
    /**
     * Start id of the latest command, counting up from 1.
     */
    private int commands;

    public MuzeiHost(String wallpapers) throws IOException, ClassNotFoundException {
        // Muzei finds art sources by the action that the manifest declares.
        ResolveInfo source = context.getPackageManager()
                .queryIntentServices(new Intent("com.google.android.apps.muzei.api.MuzeiArtSource"), 0).get(0);
        service = Robolectric.buildService(Class.forName(source.serviceInfo.name).asSubclass(Service.class)).create();
        serve(wallpapers);
        URI setting = URI.create(context.getString(R.string.wallpaper_json));
        // The setting's URL must name a port; without one getPort gives -1 and creating the
        // address fails.
        server = HttpServer.create(new InetSocketAddress("localhost", setting.getPort()), 0);
        server.createContext(setting.getPath(), exchange -> {
            // Read once, so the length header and the body come from the same list.
            byte[] body = this.wallpapers;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public void serve(String wallpapers) {
        this.wallpapers = wallpapers.getBytes(StandardCharsets.UTF_8);
    }

    /** Sends one command, as Muzei asks for the next artwork, and waits until it is handled. */
    public void update() {
        service.startCommand(0, ++commands);
        // The IntentService handles the command on its own looper; idling every looper runs
        // onHandleIntent, including its HTTP fetch, before this returns.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    /** The artwork that MuzeiService published last. */
    public String artwork() {
        SharedPreferences artwork = context.getSharedPreferences(MuzeiService.class.getName(), Context.MODE_PRIVATE);
        return artwork.getString("name", null) + " by " + artwork.getString("author", null) + ": " + artwork.getString("url", null);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
