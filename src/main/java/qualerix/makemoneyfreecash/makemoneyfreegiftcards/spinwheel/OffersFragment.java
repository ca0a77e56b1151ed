/*
 * Lists a fixed set of earning offers and routes each tap by row position to an offer list screen,
 * this app's store page, or a rewarded video prompt. Confirming the prompt alternates between an
 * AdMob and a StartApp rewarded video; completion of either calls addReward, which adds
 * Constants.POINTS to the stored balance, updates the host activity and, once its dialog is
 * dismissed, shows a StartApp interstitial. onResume refreshes the balance and shows a one-time
 * dialog when a pending-reward flag has been left set to "true".
 */
package qualerix.makemoneyfreecash.makemoneyfreegiftcards.spinwheel;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import qualerix.makemoneyfreecash.makemoneyfreegiftcards.MakeMoney_Activity.MakeMoney_InstallOfferAppActivity;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.MakeMoney_Activity.MakeMoney_MainActivity;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.R;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.adapter.OffersAdapter;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.adapter.RecyclerItemTouchListener;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.model.Offer;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.AppUtils;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.Constants;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class OffersFragment extends Fragment {
    RecyclerView offersRecycler;

    /**
     * Shared with the adapter and filled from Constants.OFFERS in array order, so each click
     * position below is an index into that array.
     */
    private List<Offer> offers = new ArrayList<>();
    OffersAdapter offersAdapter;

    /**
     * Null until the first AdMob video is requested; onResume checks it before forwarding resume.
     */
    private RewardedVideoAd rewardedVideoAd;
    // Alternates between the AdMob and the StartApp rewarded video
    boolean useStartAppVideo = false;
    /**
     * Built once in onCreate and used only for the interstitial after a reward; StartApp videos
     * get their own instance in loadStartAppVideo.
     */
    private StartAppAd startAppAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAppAd = new StartAppAd(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.makemoney_earncoin, container, false);

        // Must come before setupRecyclerView, which builds the adapter over this list.
        loadOffers();

        offersRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        setupRecyclerView();

        return rootView;
    }

    private void loadOffers() {
        // The list field outlives the view, so clearing before refilling keeps a recreated view
        // from doubling the rows.
        offers.clear();
        for (int i = 0; i < Constants.OFFERS.length; i++) {
            offers.add(new Offer(Constants.OFFERS[i]));
        }
    }

    private void setupRecyclerView() {
        offersAdapter = new OffersAdapter(offers, getActivity());
        // A span count of 1 lays the offers out as a single column.
        offersRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        offersRecycler.setItemAnimator(new DefaultItemAnimator());
        offersRecycler.setAdapter(offersAdapter);
        offersAdapter.refresh();
        offersRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), offersRecycler, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Row roles: 0, 2, 5 and 7 open offer lists keyed "superoffers", "topoffers",
                // "amazing" and "brilliant"; 1, 4 and 6 show the video prompt; 3 opens this app's
                // store page; any other position does nothing. Every branch except 3 checks
                // connectivity first. The ifs are separate, but a position matches at most one.
                if (position == 0) {
                    if (AppUtils.isOnline(getActivity()))
                        openOfferList("superoffers");
                    else
                        AppUtils.showNoInternet(getActivity());
                }

                if (position == 1) {
                    if (AppUtils.isOnline(getActivity()))
                        showWatchVideoDialog();
                    else
                        AppUtils.showNoInternet(getActivity());
                }

                if (position == 2) {
                    if (AppUtils.isOnline(getActivity()))
                        openOfferList("topoffers");
                    else
                        AppUtils.showNoInternet(getActivity());
                }

                if (position == 3) {
                    String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
                    // The market: scheme opens the store app; when no activity can handle it,
                    // ActivityNotFoundException falls back to the same page over https.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }

                if (position == 4) {
                    if (AppUtils.isOnline(getActivity()))
                        showWatchVideoDialog();
                    else
                        AppUtils.showNoInternet(getActivity());
                }

                if (position == 5) {
                    if (AppUtils.isOnline(getActivity()))
                        openOfferList("amazing");
                    else
                        AppUtils.showNoInternet(getActivity());
                }

                if (position == 6) {
                    if (AppUtils.isOnline(getActivity()))
                        showWatchVideoDialog();
                    else
                        AppUtils.showNoInternet(getActivity());
                }

                if (position == 7) {
                    if (AppUtils.isOnline(getActivity()))
                        openOfferList("brilliant");
                    else
                        AppUtils.showNoInternet(getActivity());
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * The key string goes under EXTRA_OFFER for the target activity to choose which list to load.
     */
    public void openOfferList(String offer_list) {
        Intent intent = new Intent(getActivity(), MakeMoney_InstallOfferAppActivity.class);
        intent.putExtra(Constants.EXTRA_OFFER, offer_list);
        startActivity(intent);
    }

    public void showWatchVideoDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.makemoney_dialog_watch_video);

        TextView earn_point_text = (TextView) dialog.findViewById(R.id.tv_earn_point);
        TextView okButton = (TextView) dialog.findViewById(R.id.tv_okay);

        // Promises Constants.POINTS, the same amount addReward later credits.
        earn_point_text.setText("Watch video completed and earn +" + Constants.POINTS + " point");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The flag starts false, so the first confirmed prompt loads StartApp, the second
                // AdMob, the third StartApp again. It flips as soon as the load is requested,
                // whether or not the ad arrives, so the next tap always tries the other source.
                if (useStartAppVideo) {
                    loadRewardedVideo();
                    useStartAppVideo = false;
                } else {
                    loadStartAppVideo();
                    useStartAppVideo = true;
                }
            }
        });

        dialog.show();
    }

    private void loadRewardedVideo() {
        // The progress dialog stays up until the ad has loaded or failed to load.
        AppUtils.showProgress(getActivity(), "Please wait video is loading.....");
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_video), new AdRequest.Builder().build());
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("Video", "onRewardedVideoAdLoaded");
                // Progress is hidden before show(), so the video plays without the wait dialog
                // over it.
                AppUtils.hideProgress();
                rewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.e("Video", "onRewardedVideoAdOpened");

            }

            @Override
            public void onRewardedVideoStarted() {
                Log.e("Video", "onRewardedVideoStarted");

            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e("Video", "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.e("Video", "onRewarded");
                // Points are credited only in this callback; closing the ad early credits nothing.
                addReward();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e("Video", "onRewardedVideoAdLeftApplication");
                // Fires when the ad takes the user out of the app; this shows the failure dialog
                // and adds no points.
                showVideoFailedDialog();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.e("Video", "onRewardedVideoAdFailedToLoad");
                // A failed load only hides the progress; no message is shown and no points are
                // added.
                AppUtils.hideProgress();
            }
        });
    }

    public void showVideoFailedDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.makemoney_dialog_video_ad_faild);
        TextView okButton = (TextView) dialog.findViewById(R.id.tv_okay);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void addReward() {
        // The balance is stored as a decimal string and defaults to "0"; with a stored "40" and
        // POINTS of 10, "50" is saved. Non-numeric text would make parseInt throw
        // NumberFormatException.
        int current_point = Integer.parseInt(AppUtils.getPreference(getActivity(), Constants.POINTS_KEY, "0"));
        current_point = current_point + Constants.POINTS;
        // The host activity, which must be MakeMoney_MainActivity, is then refreshed from the
        // value just saved.
        AppUtils.savePreference(getActivity(), Constants.POINTS_KEY, current_point + "");
        ((MakeMoney_MainActivity) getActivity()).updatePoints(AppUtils.getPreference(getActivity(), Constants.POINTS_KEY, "0"));
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.makemoney_dialog_earn_points);

        TextView earn_point_text = (TextView) dialog.findViewById(R.id.tv_earn_point);
        TextView okButton = (TextView) dialog.findViewById(R.id.tv_okay);

        earn_point_text.setText("You have earn +" + Constants.POINTS + " point");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The interstitial waits until the reward dialog is dismissed, so it never covers
                // it.
                showInterstitialAd();
            }
        });

        dialog.show();
    }

    public void showInterstitialAd() {

        // Uses the instance built in onCreate; every display callback is empty, so whether the ad
        // shows changes nothing here.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
            }

            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {
            }
        });
    }

    private void loadStartAppVideo() {
        AppUtils.showProgress(getActivity(), "Please wait video is loading.....");
        // A local instance, separate from the field, so each video has its own listener and the
        // interstitial instance is left alone. The video listener is set before loadAd so
        // completion is heard.
        final StartAppAd startAppAd = new StartAppAd(getActivity());
        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                // Only a completed video credits points.
                addReward();
            }
        });
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd();
                AppUtils.hideProgress();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // On failure the progress is hidden and no message is shown.
                AppUtils.hideProgress();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume lifecycle to the AdMob ad only after it has been created.
        if (rewardedVideoAd != null)
            rewardedVideoAd.resume();

        ((MakeMoney_MainActivity) getActivity()).updatePoints(AppUtils.getPreference(getActivity(), Constants.POINTS_KEY, "0"));

        // The flag is reset to "false" before the dialog is built, so each pending reward is
        // announced once even if onResume runs again.
        if (AppUtils.getPreference(getActivity(), Constants.REWARD_PENDING_KEY, "").equalsIgnoreCase("true")) {
            AppUtils.savePreference(getActivity(), Constants.REWARD_PENDING_KEY, "false");
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.makemoney_dialog_earn_points);

            TextView earn_point_text = (TextView) dialog.findViewById(R.id.tv_earn_point);
            TextView okButton = (TextView) dialog.findViewById(R.id.tv_okay);

            // The amount comes from REWARDED_POINTS_KEY; this dialog only reports it and adds
            // nothing to POINTS_KEY.
            earn_point_text.setText("You have earn +" + AppUtils.getPreference(getActivity(), Constants.REWARDED_POINTS_KEY, "") + " point");

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }


}
