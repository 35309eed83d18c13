package game.sdk.data;

/**
 * Callbacks around the exit dialog; showDialog fires after the dialog is shown.
 */
public interface ExitDialogListener {
    void showDialog();
    void confirmExit();
    void cancelExit();
}
