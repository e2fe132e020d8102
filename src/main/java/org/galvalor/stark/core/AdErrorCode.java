/*
 * Failure reasons that ad loaders pass to their listeners' failure callbacks.
 */
package org.galvalor.stark.core;

public enum AdErrorCode {
    NO_APPKEY,
    CONNECTION_ERROR,
    NETWORK_NO_FILL,
    UNSPECIFIED
}
