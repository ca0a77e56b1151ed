/*
 * Holds an offer's title, set once in the constructor, for a list row to show.
 */
package qualerix.makemoneyfreecash.makemoneyfreegiftcards.model;

public class Offer {
    private String title;

    public Offer(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
