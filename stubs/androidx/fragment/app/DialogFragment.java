/** Stand-in for androidx DialogFragment: shown through a platform android.app.DialogFragment (DialogHost) that puts this fragment's view in its dialog. */
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment shown as a dialog.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {

    /** Adds the fragment and shows its dialog. */
    public void show(FragmentManager manager, String tag) {
        ((android.app.DialogFragment) host()).show(manager.mManager, tag);
    }

    public Dialog getDialog() {
        return mHost == null ? null : ((android.app.DialogFragment) mHost).getDialog();
    }

    public void dismiss() {
        if (mHost != null) ((android.app.DialogFragment) mHost).dismiss();
    }

    /** Called when the dialog is dismissed. */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    android.app.Fragment newHost() {
        DialogHost host = new DialogHost();
        host.fragment = this;
        return host;
    }

    /** Platform dialog fragment that hands its lifecycle on to the androidx dialog fragment it hosts. */
    public static class DialogHost extends android.app.DialogFragment {
        DialogFragment fragment;

        /**
         * Only the lifecycle calls overridden in this class reach the hosted fragment, whereas an
         * androidx DialogFragment also gets onAttach, onStart, onStop and onDestroyView.
         */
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

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (fragment != null) fragment.onDismiss(dialog);
        }
    }
}
