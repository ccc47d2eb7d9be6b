// Stand-in for Baidu Location SDK's LocationClient (a device): start() and requestLocation() hand one fix to the
// registered listeners on the main looper. The fix is a setting, "latitude,longitude,city": the system property
// tbus.location when set, else the key "location" of the asset config.properties. No setting, no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    // Like the real client, a second start() while started does nothing; requestLocation() asks for a new fix.
    public void start() {
        if (started) {
            return;
        }
        started = true;
        deliverFix();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    // 0: a fix is on its way; 1: the client is not started (the real SDK's codes).
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliverFix();
        return 0;
    }

    private void deliverFix() {
        final BDLocation location = readFix();
        if (location == null) {
            return;
        }
        final List<BDLocationListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDLocationListener listener : targets) {
                listener.onReceiveLocation(location);
            }
        });
    }

    private BDLocation readFix() {
        String setting = System.getProperty("tbus.location");
        if (setting == null) {
            Properties config = new Properties();
            try (InputStream in = context.getAssets().open("config.properties")) {
                config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                return null;
            }
            setting = config.getProperty("location");
        }
        if (setting == null) {
            return null;
        }
        String[] parts = setting.split(",", 3);
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        if (parts.length > 2) {
            location.setCity(parts[2].trim());
        }
        return location;
    }
}
