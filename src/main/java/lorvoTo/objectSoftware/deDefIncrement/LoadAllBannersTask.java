/*
 * Runnable that starts a banner load on each ad in managerAds, in insertion order.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import ads.adapter.mediation.BaseAd;

/**
 *让所有广告加载banner
 */
final class LoadAllBannersTask implements Runnable
{

    LoadAllBannersTask()
    {
    }

    @Override
    public void run()
    {
        // loadBanner is called on every loaded ad, with no allowed check.
        for (BaseAd baseAd : AdProtocol.managerAds.values())
        {
            baseAd.loadBanner();
		}
	}



}
