/*
 * Builds a one-column list of offer apps from a string-array resource and, on a tap, opens that
 * app's store page and adds points. onCreate reads the list name from the intent. loadApps then
 * copies the array through AppListDatabase into two parallel lists. The adapter shows the titles,
 * and the touch listener maps the tapped position back to a package for installApp. Points are
 * credited in preferences as soon as the store intent has been started.
 */
package qualerix.makemoneyfreecash.makemoneyfreegiftcards.MakeMoney_Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import qualerix.makemoneyfreecash.makemoneyfreegiftcards.R;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.adapter.OffersAdapter;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.adapter.RecyclerItemTouchListener;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.database.AppListDatabase;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.model.Offer;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.AppUtils;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.Constants;

/**
 * Lists the apps of the offer list named by EXTRA_OFFER. Installing one grants Constants.POINTS,
 * which OffersFragment announces once back on the main screen.
 */
public class MakeMoney_InstallOfferAppActivity extends Activity {
    /**
     * Filled in the same loop as packages, so index i of both lists describes the same row.
     */
    private List<Offer> apps = new ArrayList<>();
    /**
     * The tap handler indexes this list with the adapter position, which only works while it stays
     * aligned with apps.
     */
    private List<String> packages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makemoney_earncoin);

        // Loading must come before the adapter is built, because the adapter keeps this same apps
        // list rather than a copy.
        loadApps(getIntent().getStringExtra(Constants.EXTRA_OFFER));

        RecyclerView appsRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        // A span count of 1 lays the rows out as a single column.
        appsRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        appsRecycler.setAdapter(new OffersAdapter(apps, this));
        appsRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(this, appsRecycler, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position from RecyclerItemTouchListener indexes packages in the same
                // order the titles are shown.
                installApp(packages.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    /**
     * The database holds the shown list only: it is emptied, filled from the list's string array
     * ("app name|package" items) and read back for the rows.
     */
    private void loadApps(String offerList) {
        AppListDatabase database = new AppListDatabase(this);
        // Emptying the table first keeps rows from a previously opened list out of this one.
        database.deleteAllApps();
        // The extra is a resource name such as "topoffers", and getIdentifier turns it into an
        // array id in this package. An unknown name gives 0, for which getStringArray throws
        // Resources.NotFoundException.
        for (String app : getResources().getStringArray(getResources().getIdentifier(offerList, "array", getPackageName()))) {
            // The bar is a regex metacharacter and must be escaped. "Top
            // Recipes|com.example.toprecipes" splits into parts[0], the name, and parts[1], the
            // package. An item without a bar has no parts[1] and throws.
            String[] parts = app.split("\\|");
            ContentValues values = new ContentValues();
            values.put(AppListDatabase.KEY_APP_NAME, parts[0]);
            values.put(AppListDatabase.KEY_PACKAGE, parts[1]);
            database.addApp(values);
        }
        Cursor cursor = database.getAllApps();
        while (cursor.moveToNext()) {
            apps.add(new Offer(cursor.getString(cursor.getColumnIndexOrThrow(AppListDatabase.KEY_APP_NAME))));
            packages.add(cursor.getString(cursor.getColumnIndexOrThrow(AppListDatabase.KEY_PACKAGE)));
        }
        // The cursor is closed before the database that produced it.
        cursor.close();
        database.close();
    }

    private void installApp(String appPackageName) {
        try {
            // A market URI needs an installed store app. Without one, startActivity throws
            // ActivityNotFoundException and the web page is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        // Points are stored as a decimal string. With nothing saved, the total starts from "0", so
        // the first install stores 0 + 10 = "10". A stored value that is not a number makes
        // parseInt throw.
        int current_point = Integer.parseInt(AppUtils.getPreference(this, Constants.POINTS_KEY, "0")) + Constants.POINTS;
        AppUtils.savePreference(this, Constants.POINTS_KEY, current_point + "");
        // POINTS_KEY accumulates, but this key is overwritten with the size of the latest grant
        // each time, so it always holds 10 rather than a sum.
        AppUtils.savePreference(this, Constants.REWARDED_POINTS_KEY, Constants.POINTS + "");
        AppUtils.savePreference(this, Constants.REWARD_PENDING_KEY, "true");
    }
}
