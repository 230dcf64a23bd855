package com.sdk.base.framework.utils.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class IpUtil {
    /** The device's first private IPv4 address, or "" when it has none. */
    public static String getPrivateIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Only site-local IPv4 addresses count (10/8, 172.16/12, 192.168/16), and the
                    // first in interface order wins. Any failure gives "".
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface can be read: no address
        }
        return "";
    }
}
