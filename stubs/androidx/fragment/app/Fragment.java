/** Stand-in for androidx Fragment: its own object, attached to the activity through a platform android.app.Fragment (Host) that hands the lifecycle calls on to it. */
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen part with its own view. The platform fragment that really sits in the activity's
 * FragmentManager is made on first use (host()); getActivity() and the rest read it.
 */
public class Fragment {
    private Bundle mArguments;
    private Fragment mTarget;
    android.app.Fragment mHost;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public void setTargetFragment(Fragment fragment, int requestCode) {
        // requestCode is dropped here; androidx keeps it for getTargetRequestCode.
        mTarget = fragment;
    }

    public final Fragment getTargetFragment() {
        return mTarget;
    }

    /** The activity this fragment is attached to, null before attach. */
    public final FragmentActivity getActivity() {
        return mHost == null ? null : (FragmentActivity) mHost.getActivity();
    }

    public Context getContext() {
        return mHost == null ? null : mHost.getContext();
    }

    /** The FragmentManager of the activity this fragment is in. */
    public final FragmentManager getFragmentManager() {
        FragmentActivity activity = getActivity();
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    public final Resources getResources() {
        // Before host() this throws NullPointerException, where androidx throws
        // IllegalStateException.
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final LayoutInflater getLayoutInflater() {
        return mHost.getLayoutInflater();
    }

    public final boolean isAdded() {
        return mHost != null && mHost.isAdded();
    }

    public final boolean isDetached() {
        return mHost != null && mHost.isDetached();
    }

    public final boolean isRemoving() {
        return mHost != null && mHost.isRemoving();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    /** The platform fragment that stands for this one in the FragmentManager. */
    final android.app.Fragment host() {
        if (mHost == null) {
            mHost = newHost();
        }
        return mHost;
    }

    /** The androidx fragment a platform host stands for, or null. */
    static Fragment of(android.app.Fragment host) {
        if (host instanceof Host) return ((Host) host).fragment;
        if (host instanceof DialogFragment.DialogHost) return ((DialogFragment.DialogHost) host).fragment;
        return null;
    }

    android.app.Fragment newHost() {
        Host host = new Host();
        host.fragment = this;
        return host;
    }

    /** Platform fragment that hands its lifecycle on to the androidx fragment it hosts. */
    public static class Host extends android.app.Fragment {
        /**
         * Null when the platform re-creates this host from saved state; every call is then skipped
         * and no view is made, unlike androidx, which re-creates the fragment.
         */
        Fragment fragment;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (fragment != null) fragment.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment == null ? null : fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (fragment != null) fragment.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (fragment != null) fragment.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (fragment != null) fragment.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (fragment != null) fragment.onPause();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (fragment != null) fragment.onDestroy();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            if (fragment != null) fragment.onLowMemory();
        }
    }
}
