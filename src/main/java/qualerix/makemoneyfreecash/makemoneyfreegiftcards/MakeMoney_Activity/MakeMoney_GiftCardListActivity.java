/*
 * Shows one gift card's name: the int extra under GIFT_CARD_EXTRA picks an entry of
 * Constants.GIFT_CARDS, which is written into the tv_giftcard_name label.
 */
package qualerix.makemoneyfreecash.makemoneyfreegiftcards.MakeMoney_Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import qualerix.makemoneyfreecash.makemoneyfreegiftcards.R;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.Constants;

/**
 * Shows the gift card named by GIFT_CARD_EXTRA, a code from 1 to 6 sent by GiftCardFragment.
 */
public class MakeMoney_GiftCardListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makemoney_giftcard_list);

        // The code is one-based, so it is lowered by one before indexing. A code of 5 reads index
        // 4, "Walmart". With no extra the default of 1 gives the first entry.
        int giftCard = getIntent().getIntExtra(Constants.GIFT_CARD_EXTRA, 1);
        ((TextView) findViewById(R.id.tv_giftcard_name)).setText(Constants.GIFT_CARDS[giftCard - 1]);
    }
}
