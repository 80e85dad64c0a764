/** Stand-in for androidx DefaultItemAnimator under its short name g.r.d.g_2. */
package g.r.d;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * DefaultItemAnimator by its short name.
 */
public class g_2 extends DefaultItemAnimator {
}
