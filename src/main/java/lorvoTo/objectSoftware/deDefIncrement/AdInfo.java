/*
 * Mutable pair of an ad key and its weight, kept in BaseProtocol's serviceAdList and sorted by
 * weight.
 */
package lorvoTo.objectSoftware.deDefIncrement;

/**
 * An ad key with its weight; a higher weight is tried first.
 */
public class AdInfo {
    private final String adName;
    /**
     * Not final, because the weight tasks change it in place.
     */
    private int weight;

    public AdInfo(String adName, int weight) {
        this.adName = adName;
        this.weight = weight;
    }

    public String getAdName() {
        return adName;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Key "a" with weight 5 gives "a:5".
        return adName + ":" + weight;
    }
}
