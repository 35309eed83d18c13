/*
 * Runnable that zeroes every weight in place without reordering, then persists the list.
 */
package lorvoTo.objectSoftware.deDefIncrement;

/**
 * Sets every weight back to 0 and saves that.
 */
final class ClearWeightTask implements Runnable {
    @Override
    public void run() {
        for (AdInfo adInfo : AdProtocol.serviceAdList) {
            adInfo.setWeight(0);
        }
        AdProtocol.saveAdList(AdProtocol.serviceAdList);
    }
}
