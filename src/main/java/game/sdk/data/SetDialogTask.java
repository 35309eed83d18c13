/*
 * Runnable that builds and shows an alert with a title, a message and an OK button that only
 * dismisses it.
 */
package game.sdk.data;

import android.app.AlertDialog;

/**
 * Shows a plain message dialog with an OK button on the current activity.
 */
final class SetDialogTask implements Runnable {
    final String title;
    final String message;

    SetDialogTask(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public void run() {
        // Needs a live activity from screenParameterGroup and has to run on a looper thread, as
        // showing a dialog requires.
        new AlertDialog.Builder(screenParameterGroup.getCurrentActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
