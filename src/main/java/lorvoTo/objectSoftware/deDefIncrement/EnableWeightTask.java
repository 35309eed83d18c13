/*
 * Runnable that changes the shared weight list in place.
 */
package lorvoTo.objectSoftware.deDefIncrement;

/**
 * Turning weights on gives every ad without a weight the default one; turning them off sets all
 * to the default, so none is preferred. The result is saved.
 */
final class EnableWeightTask implements Runnable {
    final boolean enable;
    final int defaultWeight;

    EnableWeightTask(boolean enable, int defaultWeight) {
        this.enable = enable;
        this.defaultWeight = defaultWeight;
    }

    @Override
    public void run() {
        for (AdInfo adInfo : AdProtocol.serviceAdList) {
            // With default 10, enabling turns [a:0, b:7] into [a:10, b:7], and disabling turns it
            // into [a:10, b:10].
            if (!enable || adInfo.getWeight() == 0) {
                adInfo.setWeight(defaultWeight);
            }
        }
        AdProtocol.saveAdList(AdProtocol.serviceAdList);
    }
}
