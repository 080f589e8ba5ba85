package com.mivemex.emenuliveorders.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mivemex.emenuliveorders.R;

/**
 * Shows one order on the map: the kitchen and the delivery address with their addresses, and the
 * driver once a driver position is known. OrderListAdapter passes all eight extras as strings; a
 * position whose latitude or longitude is missing or not a number gets no marker.
 */
public class MapsOrderActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    String kitchenLat, kitchenLng, delavaryLat, delavaryLng, driverLatitude, driverLongitude, kitchenAddress, deliveryAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_order);

        kitchenLat = getIntent().getStringExtra("KitchenLat");
        kitchenLng = getIntent().getStringExtra("KitchenLng");
        delavaryLat = getIntent().getStringExtra("DelavaryLat");
        delavaryLng = getIntent().getStringExtra("DelavaryLng");
        driverLatitude = getIntent().getStringExtra("Driver_latitude");
        driverLongitude = getIntent().getStringExtra("Driver_longitude");
        kitchenAddress = getIntent().getStringExtra("kitchenAddress");
        deliveryAddress = getIntent().getStringExtra("DeliveryAddress");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int markers = addMarker(builder, kitchenLat, kitchenLng, "Kitchen", kitchenAddress)
                + addMarker(builder, delavaryLat, delavaryLng, "Delivery", deliveryAddress)
                + addMarker(builder, driverLatitude, driverLongitude, "Driver", null);

        // The bounds are fitted to the screen size, which is known even before the map is laid out.
        if (markers > 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), metrics.widthPixels, metrics.heightPixels, metrics.widthPixels / 5));
        }
    }

    /**
     * Adds a marker when both coordinates parse, and returns how many markers it added (0 or 1).
     */
    private int addMarker(LatLngBounds.Builder builder, String lat, String lng, String title, String address) {
        try {
            LatLng position = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            mMap.addMarker(new MarkerOptions().position(position).title(title).snippet(address));
            builder.include(position);
            return 1;
        } catch (NullPointerException | NumberFormatException e) {
            Log.d("MapsOrderActivity", title + " has no position: " + lat + "," + lng);
            return 0;
        }
    }
}
