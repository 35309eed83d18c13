/*
 * Runnable that captures an event type and an integer value, then reports them through
 * screenParameterGroup.reportCustomEvent when run.
 */
package game.sdk.data;

final class CustomEventTask implements Runnable {
	final String customEventType;

	final int eventValue;

	CustomEventTask(String customEventType, int eventValue) {

		this.customEventType = customEventType;
		this.eventValue = eventValue;
	}

	public void run() {
		screenParameterGroup.reportCustomEvent(customEventType, eventValue);
	}
}
