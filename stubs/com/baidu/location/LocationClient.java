/*
 * Stands in for Baidu location's LocationClient, on Android's LocationManager: start hands the
 * last known fix to the listeners and asks for updates at the option's scan span; Geocoder gives
 * the city. The caller holds the location permission.
 */
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    @SuppressLint("MissingPermission")
    public void start() {
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            if (provider.equals(LocationManager.NETWORK_PROVIDER)
                    || option.openGps && provider.equals(LocationManager.GPS_PROVIDER)) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
                // Updates come at the scan span with no minimum distance; a span of 0 asks the
                // provider for updates as fast as it gives them, unlike Baidu's client, where a
                // span of 0 or under 1000 ms locates only once.
                manager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
            }
        }
        if (last != null) {
            deliver(last);
        }
    }

    public void stop() {
        manager.removeUpdates(updates);
    }

    /** looks up the city on a worker thread, then hands the fix to the listeners on the main thread */
    private void deliver(Location location) {
        new Thread(() -> {
            String city = null;
            if (option.needAddress) {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        city = found.get(0).getLocality();
                    }
                } catch (IOException e) {
                    // no geocoder service: the fix comes without a city
                }
            }
            BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(), city);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            });
        }).start();
    }
}
