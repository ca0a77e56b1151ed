/*
 * Shows six gift card icons and routes a tap to the gift card list activity, passing a code from 1
 * to 6 that tells it which card was chosen. The fragment is its own click listener, so a single
 * onClick dispatches on the tapped view's id. On every resume it pushes the stored point balance
 * to the host activity, so the host must be MakeMoney_MainActivity or the cast throws.
 */
package qualerix.makemoneyfreecash.makemoneyfreegiftcards.spinwheel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import qualerix.makemoneyfreecash.makemoneyfreegiftcards.MakeMoney_Activity.MakeMoney_GiftCardListActivity;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.MakeMoney_Activity.MakeMoney_MainActivity;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.R;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.AppUtils;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.Constants;

public class GiftCardFragment extends Fragment implements View.OnClickListener {
    ImageView amazonIcon,googlePlayIcon,iTunesIcon,playStationIcon,walmartIcon,xboxIcon;
    TextView pointsText;
    /**
     * Holds the inflated layout and is reassigned each time onCreateView runs.
     */
    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.makemoney_giftcard, container, false);

        pointsText=(TextView)rootView.findViewById(R.id.tv_point);

        amazonIcon=(ImageView)rootView.findViewById(R.id.iv_amazon);
        googlePlayIcon=(ImageView)rootView.findViewById(R.id.iv_googleplay);
        iTunesIcon=(ImageView)rootView.findViewById(R.id.iv_itunes);
        playStationIcon=(ImageView)rootView.findViewById(R.id.iv_playstation);
        walmartIcon=(ImageView)rootView.findViewById(R.id.iv_walmart);
        xboxIcon=(ImageView)rootView.findViewById(R.id.iv_xbox);

        // Every icon shares this listener; all six ids must exist in the inflated layout,
        // otherwise findViewById returns null and these calls throw.
        amazonIcon.setOnClickListener(this);
        googlePlayIcon.setOnClickListener(this);
        iTunesIcon.setOnClickListener(this);
        playStationIcon.setOnClickListener(this);
        walmartIcon.setOnClickListener(this);
        xboxIcon.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        // Re-reads the balance on each resume, defaulting to "0" when none is saved, so points
        // changed while this fragment was paused appear when it returns.
        super.onResume();
        ((MakeMoney_MainActivity) getActivity()).updatePoints(AppUtils.getPreference(getActivity(), Constants.POINTS_KEY, "0"));
    }

    @Override
    public void onClick(View view) {
        // Codes follow the order of the if chain, 1 for the first id through 6 for the last, and
        // the list activity receives the code under GIFT_CARD_EXTRA. A view whose id matches none
        // of the six starts nothing.
        if(R.id.iv_amazon==view.getId())
        {
            // Each branch builds a fresh explicit intent and only the extra differs, so another
            // card needs another id branch with the next code.
            Intent intent=new Intent(getActivity(), MakeMoney_GiftCardListActivity.class);
            intent.putExtra(Constants.GIFT_CARD_EXTRA,1);
            startActivity(intent);
        }
        else if(R.id.iv_googleplay==view.getId())
        {
            Intent intent=new Intent(getActivity(), MakeMoney_GiftCardListActivity.class);
            intent.putExtra(Constants.GIFT_CARD_EXTRA,2);
            startActivity(intent);
        }
        else if(R.id.iv_itunes==view.getId())
        {
            Intent intent=new Intent(getActivity(), MakeMoney_GiftCardListActivity.class);
            intent.putExtra(Constants.GIFT_CARD_EXTRA,3);
            startActivity(intent);
        }
        else if(R.id.iv_playstation==view.getId())
        {
            Intent intent=new Intent(getActivity(), MakeMoney_GiftCardListActivity.class);
            intent.putExtra(Constants.GIFT_CARD_EXTRA,4);
            startActivity(intent);
        }
        else if(R.id.iv_walmart==view.getId())
        {
            Intent intent=new Intent(getActivity(), MakeMoney_GiftCardListActivity.class);
            intent.putExtra(Constants.GIFT_CARD_EXTRA,5);
            startActivity(intent);
        }
        else if(R.id.iv_xbox==view.getId())
        {
            Intent intent=new Intent(getActivity(), MakeMoney_GiftCardListActivity.class);
            intent.putExtra(Constants.GIFT_CARD_EXTRA,6);
            startActivity(intent);
        }
    }
}
