/*
 * Runnable that inserts or updates one weight in the shared list.
 */
package lorvoTo.objectSoftware.deDefIncrement;

/**
 * Gives one ad key its weight, then saves the weights.
 */
final class SetWeightTask implements Runnable {
    final String adName;
    final int weight;

    SetWeightTask(String adName, int weight) {
        this.adName = adName;
        this.weight = weight;
    }

    @Override
    public void run() {
        AdInfo found = null;
        // The scan has no break, so with duplicate keys the last match is the one updated.
        for (AdInfo adInfo : AdProtocol.serviceAdList) {
            if (adInfo.getAdName().equals(adName)) {
                found = adInfo;
            }
        }
        if (found == null) {
            // A new key is appended, and its place by weight is set on the next sort.
            AdProtocol.serviceAdList.add(new AdInfo(adName, weight));
        } else {
            found.setWeight(weight);
        }
        AdProtocol.saveAdList(AdProtocol.serviceAdList);
    }
}
