/** Stand-in for androidx AppCompatActivity under its short name g.b.k.n_2; all members are on AppCompatActivity. */
package g.b.k;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompatActivity by its short name.
 */
public class n_2 extends AppCompatActivity {
}
