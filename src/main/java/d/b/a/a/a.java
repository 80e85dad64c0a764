package d.b.a.a;

import android.widget.EditText;

import app.callback2.Repository;
import app.util.AppUtils;

/**
 * Short helpers: a field's text, and the signed-in parent's students.
 */
public class a {

    /** {@link AppUtils#getText}. */
    public static String a(EditText field) {
        return AppUtils.getText(field);
    }

    /** How many students the signed-in parent has. */
    public static int a() {
        return Repository.getInstance().data.getStudents().size();
    }

    /** The parent's student at the index. */
    public static Object b(int index) {
        return Repository.getInstance().data.getStudents().get(index);
    }
}
