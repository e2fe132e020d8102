package com.smaato.soma;

/** Stand-in: the Smaato SDK's ad downloader. */
public interface d_2 {
}
