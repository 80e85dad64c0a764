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

import d.g.a.b.h.b;
import d.g.a.b.h.d_2;

/**
 * Stand-in for the Maps SupportMapFragment: a(callback) = getMapAsync keeps the callback; the host
 * (a test) calls {@link #deliverMap()} when the map would be ready, and every kept callback gets the
 * recording map.
 */
public class SupportMapFragment extends Fragment {

    /** The map this fragment shows; it records what the app puts on it. */
    public final b map = new b();
    public final List<d_2> callbacks = new ArrayList<>();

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
    public void a(d_2 callback) {
        callbacks.add(callback);
    }

    /** Hands the map to every callback waiting for it, as the map service does once loaded. */
    public b deliverMap() {
        List<d_2> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (d_2 callback : waiting) {
            callback.a(map);
        }
        return map;
    }
}
