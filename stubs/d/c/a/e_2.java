// Stand-in for XXPermissions' callback (not served): b for granted permissions, a for denied ones.
package d.c.a;

import java.util.List;

public interface e_2 {
    void b(List<String> granted, boolean all);

    default void a(List<String> denied, boolean never) {
        d_2.a(this, denied, never);
    }
}
