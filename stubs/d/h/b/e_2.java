/** Stand-in for iText 5's BaseColor under its short name, over the java.awt.Color that OpenPDF takes. */
package d.h.b;

import java.awt.Color;

/**
 * Stand-in for iText 5's BaseColor under its short name, over the java.awt.Color that OpenPDF takes;
 * b, d_4 and e are the constants in BaseColor's declaration order (LIGHT_GRAY, DARK_GRAY, BLACK).
 */
public class e_2 extends Color {

    public static final e_2 b = new e_2(192, 192, 192, 255);
    public static final e_2 d_4 = new e_2(64, 64, 64, 255);
    public static final e_2 e = new e_2(0, 0, 0, 255);

    public e_2(int red, int green, int blue, int alpha) {
        super(red, green, blue, alpha);
    }
}
