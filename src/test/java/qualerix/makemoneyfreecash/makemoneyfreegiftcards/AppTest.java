/*
 * Runs the app under Robolectric and drives each flow through its real views: screen switching,
 * email checks, gift cards, offer lists, installs and their reward, videos and rating. Helpers
 * build activities, switch connectivity, and read text from views and from the latest dialog. Taps
 * are sent as real MotionEvents so that RecyclerItemTouchListener takes part. Posted work,
 * including fragment commits and the video load, waits until the main looper is idled.
 */
package qualerix.makemoneyfreecash.makemoneyfreegiftcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qualerix.makemoneyfreecash.makemoneyfreegiftcards.MakeMoney_Activity.MakeMoney_GiftCardListActivity;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.MakeMoney_Activity.MakeMoney_InstallOfferAppActivity;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.MakeMoney_Activity.MakeMoney_MainActivity;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.AppUtils;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.Constants;

/** Each job as a user runs it, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * NATIVE graphics mode makes draw render real pixels, so the saved PNG shows the screen rather
     * than a blank bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsPointsAndOffersAndSwitchesScreens() throws Exception {
        MakeMoney_MainActivity main = start().get();
        // A fresh install has no saved points, so the label shows the default "0".
        assertEquals("0", text(main, R.id.tv_points));
        // These follow Constants.OFFERS in order, including the three identical Watch Video rows
        // at positions 1, 4 and 6.
        String[] rows = {"Super Offers", "Watch Video", "Top Offers", "Rate App", "Watch Video", "Amazing Offers", "Watch Video", "Brilliant Offers"};
        assertRows(main, rows);

        View screen = main.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on setup() having laid out
        // the decor view.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory. try-with-resources closes the stream even
        // if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        click(main, R.id.b_giftcards);
        // tv_point is a different id from the total's tv_points. Its text shows that the gift card
        // screen has replaced the offers.
        assertEquals("Gift Cards", text(main, R.id.tv_point));
        click(main, R.id.b_email);
        assertNotNull(main.findViewById(R.id.et_email_update));
        // Returning to offers builds a new OffersFragment, so the same rows must appear again.
        click(main, R.id.b_offers);
        assertRows(main, rows);
    }

    @Test
    public void emailIsCheckedThenSavedTrimmed() {
        MakeMoney_MainActivity main = start().get();
        // Saved before the email screen opens, so the field has to be filled from preferences when
        // that screen is created.
        AppUtils.savePreference(main, Constants.EMAIL_KEY, "old@mail.com");
        click(main, R.id.b_email);
        EditText email = (EditText) main.findViewById(R.id.et_email_update);
        assertEquals("old@mail.com", email.getText().toString());

        // Only spaces counts as empty, so the input is trimmed before it is checked.
        email.setText("  ");
        click(main, R.id.b_email_update);
        assertEquals("Please Enter Email Address", ShadowToast.getTextOfLatestToast());
        email.setText(" new@mail.com ");
        // Passing null makes the device look offline. The old network is returned so it can be put
        // back two steps later.
        NetworkInfo network = offline(main, null);
        click(main, R.id.b_email_update);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        offline(main, network);
        // "new@mail" is refused as invalid. The assertion after this shows that a refused address
        // leaves the old one stored.
        email.setText("new@mail");
        click(main, R.id.b_email_update);
        assertEquals("Please Enter Valid Email Address", ShadowToast.getTextOfLatestToast());
        assertEquals("old@mail.com", AppUtils.getPreference(main, Constants.EMAIL_KEY, ""));

        email.setText(" new@mail.com ");
        click(main, R.id.b_email_update);
        assertEquals("new@mail.com", AppUtils.getPreference(main, Constants.EMAIL_KEY, ""));
        assertEquals("Update Sucessfully", dialogText(R.id.tv_login_success_message));
        // Pressing the dialog's button must dismiss it.
        clickDialog(R.id.tv_login_success_button);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Dots in the local part, a hyphen and digit in the domain, mixed case and a multi-part
        // suffix must all be accepted and stored with their case kept.
        email.setText("Ann.B@mail-2.Example.co.uk");
        click(main, R.id.b_email_update);
        assertEquals("Ann.B@mail-2.Example.co.uk", AppUtils.getPreference(main, Constants.EMAIL_KEY, ""));
    }

    @Test
    public void giftCardIconOpensItsCard() {
        ActivityController<MakeMoney_MainActivity> controller = start();
        MakeMoney_MainActivity main = controller.get();
        click(main, R.id.b_giftcards);
        // The total is saved after onCreate has already read it, so the label can only show "30"
        // if the resume path rereads preferences.
        AppUtils.savePreference(main, Constants.POINTS_KEY, "30");
        controller.pause().resume();
        assertEquals("30", text(main, R.id.tv_points));

        // Walmart is the fifth card, so it must send code 5, which the card screen maps to
        // GIFT_CARDS[4].
        click(main, R.id.iv_walmart);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(5, intent.getIntExtra(Constants.GIFT_CARD_EXTRA, 0));
        // Robolectric records started activities without launching them, so the captured intent is
        // replayed into a real card activity.
        Activity card = Robolectric.buildActivity(MakeMoney_GiftCardListActivity.class, intent).setup().get();
        assertEquals("Walmart", text(card, R.id.tv_giftcard_name));
    }

    @Test
    public void offerRowsOpenTheirListsWhenOnline() {
        MakeMoney_MainActivity main = start().get();
        // Rows 0, 2, 5 and 7 are the four offer lists, each naming its own string-array resource.
        // The video and rate rows at 1, 3, 4 and 6 do something else.
        int[] rows = {0, 2, 5, 7};
        String[] lists = {"superoffers", "topoffers", "amazing", "brilliant"};
        for (int i = 0; i < rows.length; i++) {
            tap(offers(main), rows[i]);
            // getNextStartedActivity removes the intent it returns, so each loop round sees only
            // the tap it just made.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(MakeMoney_InstallOfferAppActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(lists[i], intent.getStringExtra(Constants.EXTRA_OFFER));
        }
        offline(main, null);
        tap(offers(main), 0);
        // Null means nothing was started: with no network, the tap only shows a toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installedOfferAppIsRewardedAndAnnouncedOnce() {
        ActivityController<MakeMoney_MainActivity> controller = start();
        MakeMoney_MainActivity main = controller.get();
        // Row 2 is Top Offers, whose array holds the three apps asserted next.
        Activity topOffers = openOfferList(main, 2);
        assertRows(topOffers, "Top Puzzle", "Top Recipes", "Top Fitness");
        tap(offers(topOffers), 1);
        // Row 1 must map to the package at the same index, com.example.toprecipes. The market URI
        // is used because Robolectric, by default, does not check that an activity can handle the
        // intent.
        assertEquals("market://details?id=com.example.toprecipes", shadowOf(topOffers).getNextStartedActivity().getDataString());
        // Points are credited at the tap itself, before the user returns: 0 + 10 is stored as
        // "10".
        assertEquals("10", AppUtils.getPreference(main, Constants.POINTS_KEY, ""));

        // Coming back to the main screen must both refresh the total and announce the grant in a
        // dialog.
        controller.pause().resume();
        assertEquals("10", text(main, R.id.tv_points));
        assertEquals("You have earn +10 point", dialogText(R.id.tv_earn_point));
        clickDialog(R.id.tv_okay);
        Dialog announced = ShadowDialog.getLatestDialog();
        // A second resume must not open a new dialog. The latest dialog stays the dismissed one,
        // so the grant is announced only once.
        controller.pause().resume();
        assertEquals(announced, ShadowDialog.getLatestDialog());
        assertFalse(announced.isShowing());

        // Another list takes the place of the first in the database.
        assertRows(openOfferList(main, 5), "Amazing Camera", "Amazing Radio");
    }

    @Test
    public void videosAlternateStartAppThenAdMobAndEachAddsPoints() {
        MakeMoney_MainActivity main = start().get();
        // Row 1 is the first Watch Video row. Its dialog announces the reward before the video
        // plays.
        tap(offers(main), 1);
        assertEquals("Watch video completed and earn +10 point", dialogText(R.id.tv_earn_point));
        clickDialog(R.id.tv_okay);
        // StartApp's video plays at once.
        assertEquals("10", text(main, R.id.tv_points));
        // After the video completes, a second dialog reports the +10 grant.
        assertEquals("You have earn +10 point", dialogText(R.id.tv_earn_point));
        clickDialog(R.id.tv_okay);
        // The interstitial follows the reward dialog.
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());

        // Row 4 is another Watch Video row. Since the previous video used StartApp, this one must
        // use AdMob.
        tap(offers(main), 4);
        clickDialog(R.id.tv_okay);
        // AdMob's video plays once it has loaded, later on the main thread.
        assertEquals("10", text(main, R.id.tv_points));
        // Idling runs the load callback that RewardedVideoAd.loadAd posted. Only then is the video
        // shown and rewarded, raising 10 to 20.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20", text(main, R.id.tv_points));
        // The preference matches the label, so the grant was saved and not just displayed.
        assertEquals("20", AppUtils.getPreference(main, Constants.POINTS_KEY, ""));
    }

    @Test
    public void rateOpensTheMarketOrElseTheStorePage() {
        MakeMoney_MainActivity main = start().get();
        tap(offers(main), 3);
        // Row 3 is Rate App and targets this app's own package. Without activity checks,
        // startActivity succeeds, so the market URI is recorded.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        String page = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page gets a resolving activity. With checkActivities on, the market intent
        // finds none and throws ActivityNotFoundException, which sends the code to its fallback.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(main.getApplication()).checkActivities(true);
        tap(offers(main), 3);
        assertEquals(page, shadowOf(main).getNextStartedActivity().getDataString());
    }

    private static ActivityController<MakeMoney_MainActivity> start() {
        // setup runs create, start, post-create, resume and visible, so the activity is on screen
        // and laid out for taps.
        return Robolectric.buildActivity(MakeMoney_MainActivity.class).setup();
    }

    private static Activity openOfferList(MakeMoney_MainActivity main, int row) {
        tap(offers(main), row);
        // Replays the started intent into the list activity, whose extra names the string array to
        // load.
        return Robolectric.buildActivity(MakeMoney_InstallOfferAppActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Sets the active network, where null means offline, and returns the previous one so a caller
     * can restore it by passing it back.
     */
    private static NetworkInfo offline(Context context, NetworkInfo network) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(network);
        return before;
    }

    private static RecyclerView offers(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private static void assertRows(Activity activity, String... titles) {
        RecyclerView recycler = offers(activity);
        // Comparing the count first catches extra rows that the loop below would never reach.
        assertEquals(titles.length, recycler.getAdapter().getItemCount());
        // Each row's root view is cast to TextView. findViewHolderForAdapterPosition gives null
        // for rows that are not laid out, so every asserted row must fit on screen.
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], ((TextView) recycler.findViewHolderForAdapterPosition(i).itemView).getText().toString());
    }

    /** A finger's tap on the row's centre. */
    private static void tap(RecyclerView recycler, int position) {
        // The row must be laid out, or the view holder lookup returns null.
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        // getX and getY give the row's position inside the RecyclerView, the same coordinate space
        // findChildViewUnder searches, so the point lands on this row's centre.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same time and place form a tap, which the detector confirms on the
        // UP. No long press fires, because no time passes between them.
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs work the click posted, such as fragment commits, before the test reads any
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        // Reads from the most recent dialog, so call it right after the action that opens the
        // expected one.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void clickDialog(int id) {
        // Unlike click, this does not idle the main looper, so only work the button does
        // synchronously is visible right after.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }
}
