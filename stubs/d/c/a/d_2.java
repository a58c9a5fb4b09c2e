// Stand-in for XXPermissions' default denial handling (not served): does nothing.
package d.c.a;

import java.util.List;

public final class d_2 {
    private d_2() {
    }

    public static void a(e_2 callback, List<String> denied, boolean never) {
    }
}
