/*
 * Feeds touch events over a row to a GestureDetector and calls the matching listener method when
 * the detector confirms a single tap or a long press. Taps are reported from onInterceptTouchEvent
 * when the detector returns true. Long presses are reported from the detector's own callback.
 */
package qualerix.makemoneyfreecash.makemoneyfreegiftcards.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap or a long press on a row of the RecyclerView, with the row's adapter position.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report the ACTION_UP of a tap
                // as handled, which is the signal onInterceptTouchEvent waits for.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A press over empty space between or after rows finds no child and is ignored.
                if (child != null)
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // When no row is under the finger, the event skips the detector entirely because of the
        // short-circuit below.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Down events also pass through the detector, since it needs the whole sequence, but only
        // a completed tap returns true. The position can be RecyclerView.NO_POSITION (-1) for a
        // row being removed, and it is passed on unchanged.
        if (child != null && gestureDetector.onTouchEvent(e))
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        // Returning false leaves every event to the RecyclerView and its rows, so scrolling and
        // row views keep working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
