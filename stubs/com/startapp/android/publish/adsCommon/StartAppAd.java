// Stand-in for the StartApp SDK, an ad service that is not rebuilt here: called members only.
// Its ads always load; a video is watched to its end and an interstitial shown (as a toast),
// then closed. Without a context, nothing is shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        REWARDED_VIDEO
    }

    private final Context context;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        listener.onReceiveAd(this);
    }

    public void showAd() {
        if (context != null && videoListener != null)
            videoListener.onVideoCompleted();
    }

    public void showAd(AdDisplayListener listener) {
        if (context == null) {
            listener.adNotDisplayed(this);
            return;
        }
        Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
        listener.adDisplayed(this);
        listener.adHidden(this);
    }
}
