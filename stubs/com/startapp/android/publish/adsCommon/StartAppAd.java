// Stand-in for the StartApp SDK, an ad service that is not rebuilt here: called members only.
// Its ads always load; a video is watched to its end and an interstitial shown, then closed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        REWARDED_VIDEO
    }

    private VideoListener videoListener;

    /** The context may be null. */
    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        listener.onReceiveAd(this);
    }

    public void showAd() {
        if (videoListener != null)
            videoListener.onVideoCompleted();
    }

    public void showAd(AdDisplayListener listener) {
        listener.adDisplayed(this);
        listener.adHidden(this);
    }
}
