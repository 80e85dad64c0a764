/** Stand-in for the Maps SupportMapFragment. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps SupportMapFragment: getMapAsync keeps the callback; the host (a test) calls
 * {@link #deliverMap()} when the map would be ready, and every kept callback gets the recording map.
 */
public class SupportMapFragment extends Fragment {

    /** The map this fragment shows; it records what the app puts on it. */
    public final GoogleMap map = new GoogleMap();
    public final List<OnMapReadyCallback> callbacks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** The map view's lifecycle: nothing to pause, resume or free in this stand-in. */
    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    /** Keeps the callback until the map is delivered. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // The real fragment throws when called off the main thread; this stub accepts any thread.
        callbacks.add(callback);
    }

    /** Hands the map to every callback waiting for it, as the map service does once loaded. */
    public GoogleMap deliverMap() {
        List<OnMapReadyCallback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (OnMapReadyCallback callback : waiting) {
            callback.onMapReady(map);
        }
        return map;
    }
}
