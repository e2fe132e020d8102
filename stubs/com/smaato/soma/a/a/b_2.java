package com.smaato.soma.a.a;

/** Stand-in: the Smaato SDK's banner status. */
public enum b_2 {
    SUCCESS,
    ERROR
}
