/*
 * Carries the SDK version string that AdToolsPrefs.getSdkInfo fills in.
 */
package adtools;

public final class AdSdkInfo {
    public String version;
}
