// Stand-in for Google Maps' SupportMapFragment: a plain coloured area with each marker drawn as a pin and its title/snippet as text; getMapAsync answers on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapArea(inflater.getContext(), map);
    }

    @Override
    public void onDestroyView() {
        map.setChangeListener(null);
        super.onDestroyView();
    }

    private static class MapArea extends FrameLayout {

        private final GoogleMap map;
        private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;

        MapArea(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            density = getResources().getDisplayMetrics().density;
            setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xDF));
            setWillNotDraw(false);
            pinPaint.setColor(Color.rgb(0xD9, 0x30, 0x25));
            map.setChangeListener(new Runnable() {
                @Override
                public void run() {
                    showMarkers();
                }
            });
            showMarkers();
        }

        /**
         * Every marker's title and snippet stay on screen as a label here, unlike Google Maps,
         * which shows them in an info window only for a tapped marker.
         */
        private void showMarkers() {
            removeAllViews();
            for (Marker marker : map.getMarkers()) {
                TextView label = new TextView(getContext());
                String title = marker.getTitle() == null ? "" : marker.getTitle();
                label.setText(marker.getSnippet() == null ? title : title + "\n" + marker.getSnippet());
                label.setTextColor(Color.rgb(0x20, 0x20, 0x20));
                label.setBackgroundColor(Color.argb(0xE0, 0xFF, 0xFF, 0xFF));
                int pad = Math.round(4 * density);
                label.setPadding(pad, pad, pad, pad);
                label.setMaxWidth(getResources().getDisplayMetrics().widthPixels / 2);
                addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            requestLayout();
            invalidate();
        }

        private float[] project(LatLng position) {
            double scale = GoogleMap.tileSize() * Math.pow(2, map.getZoom());
            LatLng target = map.getTarget();
            return new float[]{
                    (float) ((GoogleMap.worldX(position.longitude) - GoogleMap.worldX(target.longitude)) * scale + getWidth() / 2.0),
                    (float) ((GoogleMap.worldY(position.latitude) - GoogleMap.worldY(target.latitude)) * scale + getHeight() / 2.0)};
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int gap = Math.round(10 * density);
            for (int i = 0; i < getChildCount(); i++) {
                View label = getChildAt(i);
                float[] point = project(map.getMarkers().get(i).getPosition());
                int w = label.getMeasuredWidth(), h = label.getMeasuredHeight();
                int x = point[0] < getWidth() / 2f ? Math.round(point[0]) + gap : Math.round(point[0]) - gap - w;
                int y = Math.round(point[1]) - h / 2;
                x = Math.max(0, Math.min(getWidth() - w, x));
                y = Math.max(0, Math.min(getHeight() - h, y));
                label.layout(x, y, x + w, y + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Each marker is drawn as a plain red dot here rather than as Google Maps' marker
            // icon.
            for (Marker marker : map.getMarkers()) {
                float[] point = project(marker.getPosition());
                canvas.drawCircle(point[0], point[1], 7 * density, pinPaint);
            }
        }
    }
}
