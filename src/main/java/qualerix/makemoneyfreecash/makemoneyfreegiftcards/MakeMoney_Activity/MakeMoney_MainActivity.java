/*
 * Hosts one content fragment at a time in fl_container, under a label showing the points total.
 * The three buttons swap in OffersFragment, GiftCardFragment or EmailUpdateFragment. The label is
 * read from preferences once in onCreate; after that it changes only through updatePoints.
 */
package qualerix.makemoneyfreecash.makemoneyfreegiftcards.MakeMoney_Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import qualerix.makemoneyfreecash.makemoneyfreegiftcards.R;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.spinwheel.EmailUpdateFragment;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.spinwheel.GiftCardFragment;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.spinwheel.OffersFragment;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.AppUtils;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.Constants;

/**
 * The start screen: the points total above the offers, gift card and email screens.
 */
public class MakeMoney_MainActivity extends FragmentActivity implements View.OnClickListener {
    TextView pointsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makemoney_main);

        pointsText = (TextView) findViewById(R.id.tv_points);
        findViewById(R.id.b_offers).setOnClickListener(this);
        findViewById(R.id.b_giftcards).setOnClickListener(this);
        findViewById(R.id.b_email).setOnClickListener(this);

        // The stored string is shown as is, or "0" when nothing has been saved yet.
        updatePoints(AppUtils.getPreference(this, Constants.POINTS_KEY, "0"));
        // After recreation the fragment manager restores the fragment that was showing. Adding
        // OffersFragment again would replace that fragment on every rotation.
        if (savedInstanceState == null)
            showFragment(new OffersFragment());
    }

    /**
     * Only changes the label. The caller must save the total to preferences itself.
     */
    public void updatePoints(String points) {
        pointsText.setText(points);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view match no branch and are ignored.
        if (view.getId() == R.id.b_offers)
            showFragment(new OffersFragment());
        else if (view.getId() == R.id.b_giftcards)
            showFragment(new GiftCardFragment());
        else if (view.getId() == R.id.b_email)
            showFragment(new EmailUpdateFragment());
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment holds the container, so only one screen is attached.
        // commit runs later on the main thread, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
