package com.welrenex;

/**
 * Names the log of the public IP lookup (IpAddressUpdater).
 */
public class IpLogTag {
}
