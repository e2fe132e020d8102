package c.cj;

import android.app.Application;

/** Stand-in: the name of the current process. */
public class aa {

    public static String a() {
        return Application.getProcessName();
    }
}
