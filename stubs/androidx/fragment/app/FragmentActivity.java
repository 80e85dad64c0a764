/** Stand-in for androidx FragmentActivity: a platform Activity with the support FragmentManager and a Lifecycle. */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Activity that hosts androidx fragments through the platform FragmentManager.
 */
public class FragmentActivity extends Activity implements LifecycleOwner {
    private FragmentManager mFragments;
    private Lifecycle mLifecycle;

    public FragmentManager getSupportFragmentManager() {
        if (mFragments == null) {
            mFragments = new FragmentManager(getFragmentManager());
        }
        return mFragments;
    }

    /**
     * A layout's {@code <fragment android:name=...>} naming an androidx fragment becomes a
     * container with the tag's id and size, and the fragment is added into it now (its view
     * follows once the activity is created); others go to the platform.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if ("fragment".equals(name)) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.name});
            String className = a.getString(0);
            a.recycle();
            if (className == null) className = attrs.getAttributeValue(null, "class");
            try {
                Class<?> fragmentClass = Class.forName(className, false, getClassLoader());
                if (Fragment.class.isAssignableFrom(fragmentClass)) {
                    FrameLayout container = new FrameLayout(context, attrs);
                    Fragment fragment = (Fragment) fragmentClass.getConstructor().newInstance();
                    getFragmentManager().beginTransaction().add(container.getId(), fragment.host())
                            .commitNowAllowingStateLoss();
                    return container;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make fragment " + className, e);
            }
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public Lifecycle getLifecycle() {
        if (mLifecycle == null) {
            mLifecycle = new Lifecycle(this);
        }
        return mLifecycle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // No ON_CREATE is ever sent here, unlike androidx FragmentActivity, and events before the
        // first getLifecycle() are not recorded.
        if (mLifecycle != null) mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLifecycle != null) mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        if (mLifecycle != null) mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mLifecycle != null) mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mLifecycle != null) mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
