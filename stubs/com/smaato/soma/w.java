package com.smaato.soma;

import com.smaato.soma.a.a.b_2;

/** Stand-in: the Smaato SDK's received banner: its status and error. */
public class w {
    private final ErrorCode error;

    public w(ErrorCode error) {
        this.error = error;
    }

    public b_2 a() {
        return error == null ? b_2.SUCCESS : b_2.ERROR;
    }

    public ErrorCode k() {
        return error;
    }
}
