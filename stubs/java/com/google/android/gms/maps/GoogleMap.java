// Stand-in for Google Maps' GoogleMap: keeps the markers and the camera (target, zoom) that the stand-in SupportMapFragment draws.
package com.google.android.gms.maps;

import android.content.res.Resources;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private Runnable changeListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        changed();
        return marker;
    }

    /** Fits the update's bounds into its width and height less padding (Web Mercator, 256 dp tiles). */
    public void moveCamera(CameraUpdate update) {
        double left = worldX(update.bounds.southwest.longitude), right = worldX(update.bounds.northeast.longitude);
        double top = worldY(update.bounds.northeast.latitude), bottom = worldY(update.bounds.southwest.latitude);
        double width = update.width - 2.0 * update.padding, height = update.height - 2.0 * update.padding;
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double fit = Math.min(width / ((right - left) * tileSize()), height / ((bottom - top) * tileSize()));
        zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(fit) / Math.log(2)));
        double centerY = (top + bottom) / 2;
        target = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centerY)))), (left + right) / 2 * 360 - 180);
        changed();
    }

    /** For tests and the stand-in map view: the markers added so far. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    LatLng getTarget() {
        return target;
    }

    float getZoom() {
        return zoom;
    }

    void setChangeListener(Runnable listener) {
        changeListener = listener;
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    static float tileSize() {
        return 256 * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Longitude as a fraction (0..1) of the world's width. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction (0..1) of the world's height, north at 0. */
    static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
