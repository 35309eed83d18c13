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
        if (ScreenParameterGroup.pendingScrollList == null) {
            ScreenParameterGroup.pendingScrollList = new ArrayList<Long>();
        }
        // trimPending drops the last pair so that the pair added next replaces it.
        if (ScreenParameterGroup.trimPending) {
            ScreenParameterGroup.pendingScrollList.remove(ScreenParameterGroup.pendingScrollList.size()-1);
            ScreenParameterGroup.pendingScrollList.remove(ScreenParameterGroup.pendingScrollList.size()-1);
            ScreenParameterGroup.trimPending = false;
        }

        // For example, (100, 250) on an empty list gives [0, 250] and timestamp 100; (300, 400)
        // then gives [0, 250, 300, 400].
        if (ScreenParameterGroup.pendingScrollList.size() == 0){
            ScreenParameterGroup.scrollTimestamp = start;
            ScreenParameterGroup.pendingScrollList.add((long) 0);
        } else {
            ScreenParameterGroup.pendingScrollList.add(start);
        }

        ScreenParameterGroup.pendingScrollList.add(end);
    }
}
