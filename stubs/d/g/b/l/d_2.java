/** Stand-in for Firebase's InstanceIdResult. */
package d.g.b.l;

/**
 * Stand-in for Firebase's InstanceIdResult under its short name: b is the push token.
 */
public class d_2 {

    public final String b;

    public d_2(String token) {
        this.b = token;
    }
}
