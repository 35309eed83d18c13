/*
 * Stand-in for the TopOn (AnyThink) ad SDK (not part of this project), with only the members the
 * adapter uses. A load succeeds on the main looper for a non-empty placement id and fails with an
 * error for an empty one; a shown ad is a plain view that reports its show, end and close.
 */
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The stand-in's only error: the request named no placement. */
    public static AdError noPlacement() {
        return new AdError("4001", "placement id is empty");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /** The stand-in mediates no other network, so there is no network's own error. */
    public String getPlatformCode() {
        return "";
    }

    public String getPlatformMSG() {
        return "";
    }

    /** The whole error as text (it prints nothing). */
    public String printStackTrace() {
        return "code[" + code + "], desc[" + desc + "]";
    }
}
