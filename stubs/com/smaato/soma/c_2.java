package com.smaato.soma;

/** Stand-in: the Smaato SDK's ad sizes. */
public enum c_2 {
    MEDIUMRECTANGLE
}
