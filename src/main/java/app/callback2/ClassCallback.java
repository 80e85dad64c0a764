package app.callback2;

import app.model.ClassInfo;
import q.b;
import q.d_2;
import q.e0;

import java.util.HashMap;

/**
 * Handles the class-info reply: a successful non-null map (class id to class, with its sections)
 * replaces the stored class map and is saved; anything else leaves the stored map as it was.
 */
public class ClassCallback implements d_2<HashMap<String, ClassInfo>> {
    public final Repository app;

    public ClassCallback(Repository app) {
        this.app = app;
    }

    @Override
    public void a(b<HashMap<String, ClassInfo>> call, e0<HashMap<String, ClassInfo>> response) {
        if (response.a() && response.b != null) {
            app.data.setClasses(response.b);
            app.save();
        }
    }

    @Override
    public void a(b<HashMap<String, ClassInfo>> call, Throwable t) {
    }
}
