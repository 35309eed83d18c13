/*
 * Holds one network's ids as public fields that start null and are read directly by the adapters;
 * TopOn and Tapjoy treat a null or empty id as that format or SDK being off.
 */
package ads.adapter.mediation;

/**
 * One network's ids, filled by BaseAd.loadConfig: app id and key, placement ids (level 1) and the
 * unit ids of each ad format (level adType).
 */
public class AdConfig {
    public String appId;
    public String appKey;
    public String fullscreenPlacementId;
    public String videoPlacementId;
    public String bannerPlacementId;
    public String fullscreenId;
    public String videoId;
    public String bannerId;
    public String startScreenId;

    @Override
    public String toString() {
        // Prints every field, appKey included, and shows any unset one as null.
        return "AdConfig{appId=" + appId + ", appKey=" + appKey
                + ", fullscreenPlacementId=" + fullscreenPlacementId + ", videoPlacementId=" + videoPlacementId
                + ", bannerPlacementId=" + bannerPlacementId + ", fullscreenId=" + fullscreenId
                + ", videoId=" + videoId + ", bannerId=" + bannerId + ", startScreenId=" + startScreenId + "}";
    }
}
