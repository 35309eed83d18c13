/*
 * Immutable description of an ad SDK, with every field set once in the constructor. hasMRAID2 is
 * kept as a String rather than a boolean.
 */
package com.welrenex;

/**
 * Describes an ad SDK: its name, rank, MRAID 2 support and version.
 */
public class BaseInfo {
    public final String name;
    public final int score;
    public final String hasMRAID2;
    public final String sdkVersion;

    public BaseInfo(String name, int score, String hasMRAID2, String sdkVersion) {
        this.name = name;
        this.score = score;
        this.hasMRAID2 = hasMRAID2;
        this.sdkVersion = sdkVersion;
    }
}
