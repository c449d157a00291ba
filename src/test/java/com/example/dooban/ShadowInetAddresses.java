package com.example.dooban;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's InetAddresses.isNumericAddress resolves the name, so with the stand-in's hosts file
 * every host name counts as numeric (and the OSS SDK then refuses its https endpoint). On a device
 * it only tells whether the text is an IP literal, as this does.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
