package game.sdk.data;

import java.util.ArrayList;

final class LongListRunnable implements Runnable {
    final int startTime;
    final int endTime;

    LongListRunnable(final int startTime, final int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The list holds start and end pairs. The first pair stores 0 as its start and keeps the real
     * start in scrollTimestamp.
     */
    public void run() {
        long start = this.startTime;
        long end = this.endTime;
        if (screenParameterGroup.pendingScrollList == null) {
            screenParameterGroup.pendingScrollList = new ArrayList<Long>();
        }
        // scrollPending drops the last pair so that the pair added next replaces it.
        if (screenParameterGroup.scrollPending) {
            screenParameterGroup.pendingScrollList.remove(screenParameterGroup.pendingScrollList.size()-1);
            screenParameterGroup.pendingScrollList.remove(screenParameterGroup.pendingScrollList.size()-1);
            screenParameterGroup.scrollPending = false;
        }

        // For example, (100, 250) on an empty list gives [0, 250] and timestamp 100; (300, 400)
        // then gives [0, 250, 300, 400].
        if (screenParameterGroup.pendingScrollList.size() == 0){
            screenParameterGroup.scrollTimestamp = start;
            screenParameterGroup.pendingScrollList.add(0L);
        } else {
            screenParameterGroup.pendingScrollList.add(start);
        }

        screenParameterGroup.pendingScrollList.add(end);
    }
}
