/*
 * Handles messages that arrive through PushService's Messenger. A message counts only if arg1
 * equals PushService.PUSH_MSG_CODE and it carries a data bundle. Its sevenpushnum value is sent as
 * an analytics event. When an activity is current, the handler also clears the NeedSevenPushNum
 * preference, so MainActivity does not send that event again on its next launch.
 */
package lorvoTo.objectSoftware.paneEquivalentHandle;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.app.PrefsManager;

import game.sdk.data.screenParameterGroup;

class PushMessageHandler extends Handler {
        final PushService service;

        PushMessageHandler(PushService service) {
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null  || msg.arg1!=PushService.PUSH_MSG_CODE) {
                return;
            }
            if(null == msg.getData()){
                return;
            }
            Bundle bundle = msg.getData();

            // The value must be a String or the cast throws; a missing key gives null, which is
            // still sent.
            String num = (String) bundle.get("sevenpushnum");
            Logger.debug(service.logTag,"Message from client: "+ num);
            EventTracker.sendEvent("sevenpushnum", num);

            if(screenParameterGroup.getCurrentActivity() != null)
            {
                PrefsManager.init(service.getApplicationContext());
                Logger.debug(service.logTag,"SharedUtil init ");
                SharedPreferences.Editor editor = PrefsManager.getPrefs().edit();
                editor.putBoolean("NeedSevenPushNum",false);
                editor.commit();
                Logger.debug(service.logTag,"NeedSevenPushNum set false ");

            }
        }
    }
