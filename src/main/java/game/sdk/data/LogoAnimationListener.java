/*
 * Listener for the launch-image fade. When the animation ends, it logs and asks
 * screenParameterGroup to remove the launch and background images from the layout it was given.
 * Its start and repeat callbacks do nothing.
 */
package game.sdk.data;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import lorvoTo.objectSoftware.support.log.Logger;

final class LogoAnimationListener implements Animation.AnimationListener {
    final FrameLayout layout;

    LogoAnimationListener(FrameLayout layout) {
        this.layout = layout;
    }

    public void onAnimationEnd(Animation animation) {
        Logger.info(screenParameterGroup.TAG, "动画播放完成");
        screenParameterGroup.removeLaunchImage(this.layout);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
