/*
 * Holds a major, minor and patch number fixed at construction; toString joins them with dots, so
 * new APIVersion(3, 1, 0) prints as 3.1.0.
 */
package com.zalvebex.ads;

/** A version number, printed as major.minor.patch. */
public class APIVersion {

    private final int major;
    private final int minor;
    private final int patch;

    public APIVersion (int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public String toString () {
        return major + "." + minor + "." + patch;
    }
}
