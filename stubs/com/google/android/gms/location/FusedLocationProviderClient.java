// Stand-in for Play services FusedLocationProviderClient (not served here; no device): reports no fix, or the mock location the caller set.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FusedLocationProviderClient {
    private static Location mockLocation;
    private final List<LocationCallback> callbacks = new ArrayList<>();

    public Task<Location> getLastLocation() {
        return new Task<>(mockLocation, null);
    }

    public Task<Void> setMockLocation(Location location) {
        // No setMockMode(true) is needed here, unlike the real client.
        mockLocation = location;
        for (LocationCallback callback : new ArrayList<>(callbacks))
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        return new Task<>(null, null);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        callbacks.add(callback);
        // Sends at most one fix and ignores the request, unlike the real client's repeated
        // updates.
        if (mockLocation != null) {
            Location location = mockLocation;
            new Handler(looper).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
        }
        return new Task<>(null, null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
        return new Task<>(null, null);
    }
}
