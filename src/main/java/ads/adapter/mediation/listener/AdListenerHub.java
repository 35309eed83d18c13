/*
 * Fans out every reward video event from the Sigmob SDK to all registered adapter listeners. The
 * single static instance is the object installed as the SDK's listener. Adapters call
 * addSigmobListener, and each callback then loops over the list in registration order, passing the
 * same arguments on unchanged. Nothing filters by placement id here, so every adapter sees every
 * event and must ignore the ids that are not its own.
 */
package ads.adapter.mediation.listener;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The one listener of Sigmob's shared reward video object. The SDK takes a single listener, so
 * each adapter adds its own here and gets every event; it picks its ads by placement id.
 */
public class AdListenerHub implements WindRewardedVideoAdListener {
    /**
     * Created eagerly, so getInstance never returns null and every caller shares the one list.
     */
    private static final AdListenerHub instance = new AdListenerHub();
    /**
     * A plain ArrayList with no locking and no way to remove entries, so a listener stays for the
     * life of the process. Adding the same listener twice makes it hear each event twice. The
     * for-each loops would throw ConcurrentModificationException if a listener were added in the
     * middle of a dispatch, so additions belong outside callbacks.
     */
    private final List<SigmobAdListener> sigmobListeners = new ArrayList<>();

    public static AdListenerHub getInstance() {
        return instance;
    }

    public void addSigmobListener(SigmobAdListener listener) {
        sigmobListeners.add(listener);
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        for (SigmobAdListener listener : sigmobListeners) {
            listener.onVideoAdLoadSuccess(placementId);
        }
    }

    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {
        for (SigmobAdListener listener : sigmobListeners) {
            listener.onVideoAdPreLoadSuccess(placementId);
        }
    }

    @Override
    public void onVideoAdPreLoadFail(String placementId) {
        for (SigmobAdListener listener : sigmobListeners) {
            listener.onVideoAdPreLoadFail(placementId);
        }
    }

    @Override
    public void onVideoAdPlayStart(String placementId) {
        for (SigmobAdListener listener : sigmobListeners) {
            listener.onVideoAdPlayStart(placementId);
        }
    }

    @Override
    public void onVideoAdPlayEnd(String placementId) {
        for (SigmobAdListener listener : sigmobListeners) {
            listener.onVideoAdPlayEnd(placementId);
        }
    }

    @Override
    public void onVideoAdClicked(String placementId) {
        for (SigmobAdListener listener : sigmobListeners) {
            listener.onVideoAdClicked(placementId);
        }
    }

    @Override
    public void onVideoAdClosed(WindRewardInfo rewardInfo, String placementId) {
        // The reward info is passed on untouched alongside the id, and each listener reads it for
        // itself.
        for (SigmobAdListener listener : sigmobListeners) {
            listener.onVideoAdClosed(rewardInfo, placementId);
        }
    }

    @Override
    public void onVideoAdLoadError(WindAdError error, String placementId) {
        for (SigmobAdListener listener : sigmobListeners) {
            listener.onVideoAdLoadError(error, placementId);
        }
    }

    @Override
    public void onVideoAdPlayError(WindAdError error, String placementId) {
        for (SigmobAdListener listener : sigmobListeners) {
            listener.onVideoAdPlayError(error, placementId);
        }
    }
}
