package lorvoTo.objectSoftware.paneEquivalentHandle;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.hma4kujtkz.ExitCallback;
import game.sdk.data.AppUtils;
import game.sdk.data.screenParameterGroup;

class ExitDialogListener implements ExitCallback {
    final MainActivity activity;

    ExitDialogListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean bOk) {
        // true sends the confirm event, shows the message, then exits through AppUtils; false
        // cancels the exit.
        if (bOk){
            EventTracker.sendEvent("App_confirmExit", "");

            screenParameterGroup.showMessage("App_confirmExit");
            AppUtils.exitGame();

        } else  {
            AppUtils.cancelExit();
        }
    }
}
