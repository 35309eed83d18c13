/*
 * Runnable that carries an event type and a name and, when run, forwards both to
 * screenParameterGroup.reportCustomEventName.
 */
package game.sdk.data;

final class CustomEventNameTask implements Runnable {

	final String customEventType;

	final String name;

	CustomEventNameTask(String customEventType, String name) {

		this.customEventType = customEventType;
		this.name = name;
	}

	public void run() {
		screenParameterGroup.reportCustomEventName(customEventType, name);
	}
}
