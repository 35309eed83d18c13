package lorvoTo.objectSoftware.deDefIncrement;

import lorvoTo.candidateTemComp.manipulatorInfiniteConstruct.Analytics;
import lorvoTo.objectSoftware.util.common.LogUtil;
import game.sdk.data.ConfigUtil;
import game.sdk.data.NativeCallback;

import java.util.ArrayList;

import ads.adapter.mediation.BaseAd;

import meCoModeling.middCont.fiSe.AppHelper;

public class OfferwallProtocol extends BaseOfferwall {
  /**
   * Delay in milliseconds passed to postTask with LoadOfferwallTask.
   */
  private static int loadTimeoutMs = 5000;
  private static boolean offerwallFlag = false;
  static String logTag = "lorvoTo.objectSoftware.deDefIncrement.searchComQueue";
    

    public static void initOfferwall() {
        LogUtil.w(logTag,"init OfferwallAd");
        AdProtocol.postTask(new InitOfferwallTask());
    }

    public static void loadOfferwall() {
        LogUtil.w(logTag,"Load OfferwallAd");
        AdProtocol.postTask(new LoadOfferwallTask(), loadTimeoutMs);
    }

    private static void loadTapjoyOfferwallWait(){
        LogUtil.i(logTag, "loadTapjoyOfferwall wait");
    }

    /**
     * 展示积分墙
     */
    public static void showOfferwall(){
        LogUtil.i(logTag, "显示积分广告");
        AdProtocol.postTask(new ShowOfferwallTask());

    }

    /**
     * 获取积分墙是否可以显示
     * @return 有已准备好的积分墙广告时为true
     */
    public static boolean isOfferwallReady(){

        // Returns true at the first sorted entry whose loaded ad is an OfferwallAd reporting
        // ready. Missing ads and other ad types are skipped. A null or empty list gives false.
        LogUtil.w(logTag,"IsOfferwallReady 1");
        ArrayList<AdInfo> sortOfferwallAdList = AdProtocol.getSortOfferwallAdList();
        LogUtil.w(logTag,"IsOfferwallReady 1  sortOfferwallAdList=="+sortOfferwallAdList);

        if(sortOfferwallAdList == null) {
            return false;
        }else{
            for (AdInfo adInfo:sortOfferwallAdList) {
                LogUtil.w(logTag,"IsOfferwallReady 2 adInfo=="+adInfo);
                BaseAd baseAd = AdProtocol.managerAds.get(adInfo.getAdName());
                LogUtil.w(logTag,"IsOfferwallReady 3  baseAd=="+baseAd);
                if(baseAd == null){
                    continue;
                }else{
                    LogUtil.w(logTag,"IsOfferwallReady 4  getAdName=="+baseAd.getAdKey());
                    LogUtil.w(logTag,"IsOfferwallReady 5  getAdName=="+baseAd.getAdKey());
                    if(baseAd instanceof OfferwallAd) {
                        LogUtil.w(logTag, "IsOfferwallReady baseAd==" + baseAd.getAdKey() + "  IsOfferwallReady==" + ((OfferwallAd) baseAd).isOfferwallReady());
                        if(((OfferwallAd) baseAd).isOfferwallReady()) {
                            return true;
                        }
                        else{
                            LogUtil.w(logTag,"IsOfferwallReady 6  getAdName=="+baseAd.getAdKey());
                        }
                    }
                }

            }
            //结束循环，直接返回假
            LogUtil.w(logTag,"IsOfferwallReady LAST==false");
            return false;
        }

    }

    public static void onOfferwallCredited(int tempToatlOfferwall,int totalTapjoy,int gold ,String flag,String orderID,String account) {
        // With gold 0 no stored check is made. Otherwise the string saved under flag must equal
        // the encoded form of gold.
        try {
            if (gold == 0) {
                //不需要校验码的积分墙
                rewardOfferwall(tempToatlOfferwall, totalTapjoy, flag, orderID, account);
            } else {
                //需要校验码的积分墙
                LogUtil.i(logTag,"" + " onOfferwallAdCredited  temp " + gold);

                // On a mismatch, nothing is stored and nothing is paid.
                if (AppHelper.getString(flag, "").equals(ConfigUtil.encode("jiami" + "@#$" + gold + "#$%"))) {
                    //验证成功
                    LogUtil.i(logTag,"" + " onOfferwallAdCredited  校验成功 ");
                    // The payment is the growth since the last total. For example, gold 120 and
                    // totalTapjoy 150 pay 30, and 150 becomes the value the next check must match.
                    // A lower total records and pays nothing.
                    if (totalTapjoy >= gold) {

                        LogUtil.i(logTag,"" + " onOfferwallAdCredited  totalCredits>=tempToatlOfferwall ");

                        // The new total is written before the reward is sent, so repeating the
                        // same totals pays 0.
                        AppHelper.putInt(orderID, totalTapjoy);
                        AppHelper.putString(flag, ConfigUtil.encode("jiami" + "@#$" + totalTapjoy + "#$%"));

                        int gold33 = totalTapjoy - gold;
                        LogUtil.i(logTag,"" + " onOfferwallAdCredited  tempCredits " + gold33);
                        Analytics.logEvent("I_Tapjoy_VideoAd_onGetGold", "" + gold33);    //打点
                        NativeCallback.send("onOfferwallAdReward", account, gold33);
                    }
                } else {
                    //校验失败
                    LogUtil.i(logTag,"" + " onOfferwallAdCredited  校验码不匹配 ");
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(logTag, e.getMessage());
        }
    }

    /**
     * 保存积分，有积分时通知奖励
     */
    public static void rewardOfferwall(int tempToatlOfferwall,int totalTapjoy ,String flag,String orderID,String account){
        // Totals are always stored, but only a positive tempToatlOfferwall is reported as a
        // reward.
        AppHelper.putString(flag, ConfigUtil.encode("jiami" + "@#$" + totalTapjoy + "#$%"));
        AppHelper.putInt(orderID, totalTapjoy);
        //不需要校验码
        if (tempToatlOfferwall > 0)
        NativeCallback.send("onOfferwallAdReward", account, tempToatlOfferwall);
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
