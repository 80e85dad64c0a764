/** Stand-in for Markwon 4's HtmlPlugin under its short name j.a.a.v.d_2. */
package j.a.a.v;

import io.noties.markwon.html.HtmlPlugin;

/**
 * HtmlPlugin, made with its constructor.
 */
public class d_2 extends HtmlPlugin {

    public d_2() {
        super();
    }
}
