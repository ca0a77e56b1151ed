package qualerix.makemoneyfreecash.makemoneyfreegiftcards.util;

public class Constants {
    public static final String EMAIL_KEY = "email";
    public static final String POINTS_KEY = "points";
    public static final String REWARD_PENDING_KEY = "reward_pending";
    public static final String REWARDED_POINTS_KEY = "rewarded_points";

    public static final String GIFT_CARD_EXTRA = "gift_card";
    public static final String EXTRA_OFFER = "offer_list";

    // Points granted for a watched video or an installed offer app.
    public static final int POINTS = 10;

    // OffersFragment handles a tap by its position in this array.
    public static final String[] OFFERS = {"Super Offers", "Watch Video", "Top Offers", "Rate App",
            "Watch Video", "Amazing Offers", "Watch Video", "Brilliant Offers"};

    // Gift card names in the order of the GIFT_CARD_EXTRA codes 1 to 6.
    public static final String[] GIFT_CARDS = {"Amazon", "Google Play", "iTunes", "PlayStation", "Walmart", "Xbox"};
}
