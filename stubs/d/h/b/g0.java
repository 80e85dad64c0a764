/** Stand-in for iText 5's PageSize. */
package d.h.b;

import com.lowagie.text.PageSize;

/**
 * Stand-in for iText 5's PageSize under its short name: a = A4.
 */
public class g0 {

    public static final j0 a = new j0(PageSize.A4);
}
