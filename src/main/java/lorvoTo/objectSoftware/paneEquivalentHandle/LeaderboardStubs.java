/*
 * Answers leaderboard, achievement and sign-in calls with fixed results: every method either has
 * an empty body or returns false. Callers therefore always see a signed-out player with no game
 * center available, and only isGameCenterAvailable writes a log line.
 */
package lorvoTo.objectSoftware.paneEquivalentHandle;

import android.content.Context;

import lorvoTo.objectSoftware.support.log.Logger;

public class LeaderboardStubs {


    
    public static boolean checkSignIn(Context extContext) {
        return false;
    }

    
    public static void cleanup() {
    }

    
    public static boolean isLoggedIn() {
        return false;
    }
    
    
    public static void flushEvents() {
    }

    
    public static void reportScore(String leaderboardID) {
    }


    
    public static void reportAchievement(int value, String achievement) {
    }

    public static void reportEvent(String eventID) {

    }

    
    public static void submitData(String token, int version, int compression) {
    }

    
    public static void reportProgress(String achievement, float percent) {
    }


    
    /**
     * Logs each call before returning false.
     */
    public static boolean isGameCenterAvailable() {
        Logger.info("GooglePlayLeaderboard","+++++++isGameCenterAvailable");
        return false;
    }

    
    public static void clearCache() {
    }
    
    public static void hideBanner() {

    }
}
