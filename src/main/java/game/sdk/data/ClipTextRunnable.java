package game.sdk.data;

/**
 * Forwards the captured clipboard text; owner is stored but run never reads it.
 */
class ClipTextRunnable implements Runnable {

    final PasteFromClipboardTask owner;
    final String lastClipText;
    ClipTextRunnable(PasteFromClipboardTask owner, String clipText) {
        this.owner = owner;
        this.lastClipText = clipText;
    }

    public void run() {
        screenParameterGroup.sendClipboardText(this.lastClipText);
    }
}
