/*
 * Static bridge that builds one shared AlertDialog.Builder from separate setter calls and reports
 * button presses back through a native callback. Most setters post a task to the current
 * activity's UI thread and do nothing when there is no current activity. Listeners pass dialogId
 * and a button type (0 positive, 1 neutral, 2 cancel) to sendCallback, which hands them on through
 * screenParameterGroup.dispatch.
 */
package game.sdk.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import lorvoTo.objectSoftware.support.log.Logger;

public class DialogBridge {
    /**
     * Starts true so the first initDialog call creates the builder; initDialog then clears it.
     */
    static boolean needsDialogInit = true;
    static boolean dialogShowing;
    static AlertDialog.Builder sNativeDialog;
    /**
     * Holds the dialog's text field; getLastDialogInput casts it to EditText, so anything stored
     * here must be one.
     */
    static View inputView;
    /**
     * The positive, neutral and cancel listeners pass this as the callback id.
     */
    static int dialogId;

    public static void setTitle(String title) {
        Activity activity = screenParameterGroup.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new SetTitleTask(title));
        }
    }

    public static void setMessage(String message) {
        Activity activity = screenParameterGroup.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new SetMessageTask(message));
        }
    }

    public static void setEnableEditInput(boolean isEnable) {
        // Only true has an effect: the old view is dropped and a new one is requested on the UI
        // thread, while false keeps the current view.
        if (true == isEnable) {
            Logger.debug(DialogBridge.class.getName(), "setEnableEditInput: " + isEnable);
            inputView = null;
            resetInputView();
        }
    }

    public static void setEditText(String text) {
        Activity activity = screenParameterGroup.getCurrentActivity();
        if (activity != null) {
            // Makes sure a view exists first; both tasks go through runOnUiThread in order, so the
            // init task runs before the setter.
            if (inputView == null) {
                resetInputView();
            }
            activity.runOnUiThread(new EditTextSetter(text));
        }
    }

    public static void setHandler(int handler) {
        // Unlike the other setters, this goes through screenParameterGroup.dispatch and needs no
        // current activity.
        screenParameterGroup.dispatch(new HandlerSetter(handler));
    }

    public static void setPositiveButton(String button) {
        Activity activity = screenParameterGroup.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new PositiveButtonSetter(button));
        }
    }

    public static void setNegativeButton(String button) {
        Activity activity = screenParameterGroup.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new NegativeButtonSetter(button));
        }
    }

    public static void setNeutralButton(String button) {
        Activity activity = screenParameterGroup.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new SetNeutralButtonTask(button));
        }
    }

    public static void showDialog() {
        Activity activity = screenParameterGroup.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new ShowDialogTask());
        }
    }

    public static String getLastDialogInput() {
        // Stays empty when no input view exists yet.
        String text = "";
        if (inputView != null) {
            text = ((EditText) inputView).getText().toString();
            Logger.debug(DialogBridge.class.getName(), "getLastDialogInput: " + text);
        }
        return text;
    }

    /**
     * Built once from the activity current at that moment; later calls reuse it until
     * screenParameterGroup.onCreate brings a new activity.
     */
    static void initDialog() {
        if (needsDialogInit) {
            Logger.debug(DialogBridge.class.getName(), "initDialog");
            sNativeDialog = new AlertDialog.Builder(screenParameterGroup.getCurrentActivity());
            needsDialogInit = false;
            sNativeDialog.setCancelable(false);
        }
    }

    private static void resetInputView() {
        Activity activity = screenParameterGroup.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new EditTextInitTask());
        }
    }

    static void sendCallback(int callbackId, int buttonType) {
        Logger.debug(DialogBridge.class.getName(), "DoCallBack: " + String.valueOf(callbackId) + " type:" + String.valueOf(buttonType));
        screenParameterGroup.dispatch(new CallbackTask(callbackId, buttonType));
    }

    static native void impExplicitQueu(int dialogId, int buttonType);
}
