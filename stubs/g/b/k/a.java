/** Stand-in for androidx ActionBar under its short name g.b.k.a: a(CharSequence) = setTitle, a(int) = setCustomView, b(int) = setDisplayOptions, c() = getCustomView, c(boolean) = setDisplayHomeAsUpEnabled. */
package g.b.k;

import android.view.View;

import androidx.appcompat.app.ActionBar;

/**
 * The support action bar with the short member names; what AppCompatActivity.j() returns.
 */
public class a extends ActionBar {
    public a(android.app.ActionBar actionBar) {
        super(actionBar);
    }

    public void a(CharSequence title) {
        setTitle(title);
    }

    public void a(int resId) {
        setCustomView(resId);
    }

    public void b(int options) {
        setDisplayOptions(options);
    }

    public View c() {
        return getCustomView();
    }

    public void c(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
