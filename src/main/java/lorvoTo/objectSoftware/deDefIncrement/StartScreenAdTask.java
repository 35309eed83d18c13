/*
 * Runs on a posted task for one StartScreen, reading that screen's startScreenAds map and writing
 * its isShow flag. Ads are matched to the sorted service list by getAdName. The chosen ad gets the
 * screen as its dismiss listener before it is scheduled, so the screen hears when the ad closes.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import lorvoTo.objectSoftware.support.log.Logger;

import java.util.ArrayList;

import ads.adapter.mediation.BaseAd;

/**
 * Shows the first start-screen ad that reports isStartScreenReady, trying the sorted service list
 * first. If none can be shown, the screen is closed.
 */
class StartScreenAdTask implements Runnable {

    final StartScreen startScreen;

    StartScreenAdTask(StartScreen screen) {
        this.startScreen = screen;
    }

    @Override
    public void run() {

        Logger.i(StartScreen.logTag, "ShowStartSreenAd start");

        /**
         * 获取广告列表
         */
        AdProtocol.sortServiceAds();
        ArrayList<AdInfo> sortServiceAdList = AdProtocol.getSortServiceAdList();

        Logger.i(StartScreen.logTag, "ShowStartSreenAd start  sortServiceAdList==" + sortServiceAdList);

        // The map fallback runs only when the sorted list is null or empty. A non-empty list with
        // no ready ad goes straight to the close check.
        if (sortServiceAdList != null && sortServiceAdList.size() > 0) {
            for (int i = 0; i < sortServiceAdList.size(); i++) {
                AdInfo pAdInfo = sortServiceAdList.get(i);
                Logger.d(StartScreen.logTag, "ShowStartSreenAd 当前匹配的广告:pAdInfo==" + pAdInfo);
                if (null != pAdInfo) {
                    Logger.d(StartScreen.logTag, "ShowStartSreenAd 当前匹配的广告:" + pAdInfo.getAdName() + "   getWeight==" + pAdInfo.getWeight());
                    // An AdInfo whose name has no start-screen ad in this screen's map is passed
                    // over.
                    BaseAd baseAd = startScreen.startScreenAds.get(pAdInfo.getAdName());
                    if (null != baseAd&& baseAd.isStartScreenReady()) {
                        Logger.d(StartScreen.logTag, "ShowStartSreenAd 当前匹配的广告:1" + pAdInfo.getAdName());
                        baseAd.setDismissListener(startScreen);
                        baseAd.scheduleStartScreenShow();

                        startScreen.isShow = true;
                        break;
                    }

                }
            }

        } else {
            //没有排序后的广告列表时，显示第一个可用的广告
            if (startScreen.startScreenAds != null) {

                Logger.d(StartScreen.logTag, "startScreenAds is not null111 startScreenAds==" + startScreen.startScreenAds);

                // Without a sorted list, the first ready ad in the map's iteration order is shown.
                for (BaseAd baseAd : startScreen.startScreenAds.values()) {
                    if (null != baseAd&& baseAd.isStartScreenReady()) {
                        Logger.i(StartScreen.logTag, "ShowStartSreenAd start  baseAd==" + baseAd.getAdKey());
                        baseAd.setDismissListener(startScreen);
                        baseAd.scheduleStartScreenShow();
                        startScreen.isShow = true;
                        break;
                    }
                }
            }
        }

        //没有显示插屏时，关闭自身
        Logger.w(StartScreen.logTag, "splashActivity is null isShow" + startScreen.isShow);

        // isShow is only ever set to true here. A value left true from an earlier run also skips
        // closeScreen.
        if (!startScreen.isShow) {
            Logger.i(StartScreen.logTag, " 关闭插屏界面");

            startScreen.closeScreen();
        }
    }
}
