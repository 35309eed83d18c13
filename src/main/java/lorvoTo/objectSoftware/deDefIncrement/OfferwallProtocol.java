/*
 * Static entry points for offerwall ads. Init, load and show are queued as tasks through
 * AdProtocol.postTask, with load delayed by loadDelayMs. isOfferwallReady checks the sorted
 * offerwall list against managerAds. onOfferwallCredited checks a credit callback against a hash
 * stored under the flag key. It stores the new total under orderID and reports the reward through
 * screenParameterGroup.showMessage.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.AppUtils;
import game.sdk.data.screenParameterGroup;

import java.util.ArrayList;

import ads.adapter.mediation.BaseAd;

import meCoModeling.middCont.fiSe.AppHelper;

public class OfferwallProtocol extends BaseOfferwall {
  /**
   * Delay in milliseconds before the queued load task runs.
   */
  private static int loadDelayMs = 5000;
  private static boolean offerwallFlag = false;
  static String logTag = "lorvoTo.objectSoftware.deDefIncrement.searchComQueue";
    

    public static void initOfferwall() {
        Logger.w(logTag,"init OfferwallAd");
        AdProtocol.postTask(new InitOfferwallTask());
    }

    public static void loadOfferwall() {
        Logger.w(logTag,"Load OfferwallAd");
        AdProtocol.postTask(new LoadOfferwallTask(), loadDelayMs);
    }

    private static void loadTapjoyOfferwallWait(){
        Logger.i(logTag, "loadTapjoyOfferwall wait");
    }

    /**
     * 展示积分墙
     */
    public static void showOfferwall(){
        Logger.i(logTag, "显示积分广告");
        AdProtocol.postTask(new ShowOfferwallTask());

    }

    /**
     * 获取积分墙是否可以显示
     * @return 有已准备好的积分墙广告时为true
     */
    public static boolean isOfferwallReady(){

        Logger.w(logTag,"IsOfferwallReady 1");
        // Returns true for the first entry, in sorted order, that maps to an OfferwallAd reporting
        // ready. Names missing from managerAds and ads of other types are skipped. A null list
        // gives false.
        ArrayList<AdInfo> sortOfferwallAdList = AdProtocol.getSortOfferwallAdList();
        Logger.w(logTag,"IsOfferwallReady 1  sortOfferwallAdList=="+sortOfferwallAdList);

        if(sortOfferwallAdList == null) {
            return false;
        }else{
            for (AdInfo adInfo:sortOfferwallAdList) {
                Logger.w(logTag,"IsOfferwallReady 2 adInfo=="+adInfo);
                BaseAd baseAd = AdProtocol.managerAds.get(adInfo.getAdName());
                Logger.w(logTag,"IsOfferwallReady 3  baseAd=="+baseAd);
                if(baseAd == null){
                    continue;
                }else{
                    Logger.w(logTag,"IsOfferwallReady 4  getAdName=="+baseAd.getAdKey());
                    Logger.w(logTag,"IsOfferwallReady 5  getAdName=="+baseAd.getAdKey());
                    if(baseAd instanceof OfferwallAd) {
                        Logger.w(logTag, "IsOfferwallReady baseAd==" + baseAd.getAdKey() + "  IsOfferwallReady==" + ((OfferwallAd) baseAd).isOfferwallReady());
                        if(((OfferwallAd) baseAd).isOfferwallReady()) {
                            return true;
                        }
                        else{
                            Logger.w(logTag,"IsOfferwallReady 6  getAdName=="+baseAd.getAdKey());
                        }
                    }
                }

            }
            //结束循环，直接返回假
            Logger.w(logTag,"IsOfferwallReady LAST==false");
            return false;
        }

    }

    public static void onOfferwallCredited(int tempToatlOfferwall,int totalTapjoy,int gold ,String flag,String orderID,String account) {
        try {
            // A gold of 0 takes the unchecked path. Any other value must match the hash stored
            // under flag before anything is paid.
            if (gold == 0) {
                //不需要校验码的积分墙
                rewardOfferwall(tempToatlOfferwall, totalTapjoy, flag, orderID, account);
            } else {
                //需要校验码的积分墙
                Logger.i(logTag,"" + " onOfferwallAdCredited  temp " + gold);

                // The stored value under flag must equal md5Hex of a fixed text built around gold.
                // If nothing is stored, the default "" fails the check.
                if (AppHelper.getString(flag, "").equals(AppUtils.md5Hex("jiami" + "@#$" + gold + "#$%"))) {
                    //验证成功
                    Logger.i(logTag,"" + " onOfferwallAdCredited  校验成功 ");
                    // The reward is the increase over the verified total. For example, gold 100
                    // and totalTapjoy 130 give 30. A lower total stores and reports nothing, while
                    // an equal total reports 0.
                    if (totalTapjoy >= gold) {

                        Logger.i(logTag,"" + " onOfferwallAdCredited  totalCredits>=tempToatlOfferwall ");

                        // The new total and its hash are saved before reporting, so the next
                        // callback is checked against this total.
                        AppHelper.putInt(orderID, totalTapjoy);
                        AppHelper.putString(flag, AppUtils.md5Hex("jiami" + "@#$" + totalTapjoy + "#$%"));

                        int gold33 = totalTapjoy - gold;
                        Logger.i(logTag,"" + " onOfferwallAdCredited  tempCredits " + gold33);
                        EventTracker.sendEvent("I_Tapjoy_VideoAd_onGetGold", "" + gold33);    //打点
                        screenParameterGroup.showMessage("onOfferwallAdReward", account, gold33);
                    }
                } else {
                    //校验失败
                    Logger.i(logTag,"" + " onOfferwallAdCredited  校验码不匹配 ");
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(logTag, e.getMessage());
        }
    }

    /**
     * 保存积分，有积分时通知奖励
     */
    public static void rewardOfferwall(int tempToatlOfferwall,int totalTapjoy ,String flag,String orderID,String account){
        // The total and its hash are always saved. The reward message is sent only when
        // tempToatlOfferwall is above 0, so 0 or negative values update storage silently.
        AppHelper.putString(flag, AppUtils.md5Hex("jiami" + "@#$" + totalTapjoy + "#$%"));
        AppHelper.putInt(orderID, totalTapjoy);
        //不需要校验码
        if (tempToatlOfferwall > 0)
        screenParameterGroup.showMessage("onOfferwallAdReward", account, tempToatlOfferwall);
    }

    private static void emptyHookOne(){
    }

    public static void emptyHookTwo(){
    }

    public static void emptyHookThree(){
    }

    public static void emptyHookFour(){
    }

}
