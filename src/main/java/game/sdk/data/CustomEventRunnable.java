package game.sdk.data;

/**
 * Holds the event arguments so sendCustomEvent runs later, on whichever thread runs this.
 */
final class CustomEventRunnable implements Runnable {

    final String eventType;
    final String name;
    final int eventValue;

    CustomEventRunnable(String eventType, String name, int eventValue) {
        this.eventType = eventType;
        this.name = name;
        this.eventValue = eventValue;
    }

    public void run () {
        screenParameterGroup.sendCustomEvent(this.eventType, this.name, this.eventValue);
    }
}
