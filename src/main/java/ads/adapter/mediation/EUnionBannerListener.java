/*
 * Maps the GDT unified banner's two load outcomes onto the adapter's shared banner bookkeeping,
 * always keyed by the adapter's ad key.
 */
package ads.adapter.mediation;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Load results of the GDT banner.
 */
class EUnionBannerListener implements UnifiedBannerADListener {

    final EUnionAdAdapter adapter;

    EUnionBannerListener(EUnionAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADReceive() {
        adapter.onBannerLoadSuccess(adapter.getAdKey());
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger.debug(EUnionAdAdapter.TAG, adapter.getAdKey() + " banner onNoAD:" + adError.getErrorMsg());
        // GDT's numeric error code is passed on unchanged; the message goes only to the debug log.
        adapter.onBannerLoadFail(adapter.getAdKey(), adError.getErrorCode());
    }
}
