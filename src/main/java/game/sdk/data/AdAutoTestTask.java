/*
 * Runnable that logs its command string and maps it to an AdController event: the enable command
 * sends event 10, the disable command sends event 11, and any other string is only logged.
 */
package game.sdk.data;

import lorvoTo.objectSoftware.support.log.Logger;
import lorvoTo.subtypeMosGu.daTa.flBoolean.AdController;

final class AdAutoTestTask implements Runnable {
    final String command;

    AdAutoTestTask(String cmd) {
        this.command = cmd;
    }

    @Override
    public void run() {
        Logger.info("测试", "dosonthingbyLUa：" + this.command);
        if ("enable_ad_auto_test".equals(this.command)) {
            AdController.getInstance().handleEvent(10, null);
        } else if ("disable_ad_auto_test".equals(this.command)) {
            AdController.getInstance().handleEvent(11, null);
        }
    }
}
