/*
 * Runnable that starts one fullscreen load on its owning ad: it logs, records the load start under
 * the owner's ad key, then calls requestFullscreenAd.
 */
package ads.adapter.mediation;

import lorvoTo.objectSoftware.support.log.Logger;

class FullScreenLoader
    implements Runnable
{

    final BaseAd owner;

    FullScreenLoader(BaseAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        Logger.logDebug(owner.logTag, (new StringBuilder()).append(owner.getAdKey()).append(" loadFullscreen: ").toString());
        owner.markFullscreenLoadStart(owner.getAdKey());
        owner.requestFullscreenAd();
    }
}
