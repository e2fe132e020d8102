package com.smaato.soma;

/** Stand-in: the Smaato SDK's error reasons. */
public enum ErrorCode {
    UNKNOWN_PUBLISHER_OR_ADSPACE_ID,
    NO_CONNECTION_ERROR,
    NO_AD_AVAILABLE
}
