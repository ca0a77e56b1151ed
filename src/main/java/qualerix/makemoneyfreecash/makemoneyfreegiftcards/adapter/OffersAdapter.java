/*
 * Binds a list of Offer titles to rows inflated from makemoney_offer_row, with one row per element
 * in list order. The adapter keeps the caller's list rather than a copy. Changes the caller makes
 * to that list appear after refresh, which signals that every row may have changed.
 */
package qualerix.makemoneyfreecash.makemoneyfreegiftcards.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import qualerix.makemoneyfreecash.makemoneyfreegiftcards.R;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.model.Offer;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.ViewHolder> {
    private List<Offer> offers;
    private Context context;

    public OffersAdapter(List<Offer> offers, Context context) {
        this.offers = offers;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_offer_title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.makemoney_offer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row at position 1 shows offers.get(1).getTitle().
        holder.titleText.setText(offers.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
