/*
 * Shows a history of Infusion records in a RecyclerView, reusing the bleed row layout. Each row
 * shows the medication, amount and units, a relative date, and a syringe or red drop icon chosen
 * by isITTInfusion. A month header appears above any row that starts a new month. A tap returns
 * the Infusion at that position through OnClickInfusionHistory.
 */
package com.mivonex.hemophilia.feed.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.greendao.Infusion;
import com.mivonex.hemophilia.utils.MHDateUtils;

import java.util.Arrays;
import java.util.List;

public class HistorialInfusionRecyclerViewAdapter extends RecyclerView.Adapter<HistorialInfusionRecyclerViewAdapter.BleedHistoryViewHolder> {

    private Context mContext;
    private OnClickInfusionHistory mOnClickBleedHistory;
    private List<String> mBodyPartsApi;
    private List<String> mBodyPartsLocalized;
    private List<Infusion> mInfusionList;

    public interface OnClickInfusionHistory {
        void onClickInfusion(Infusion infusion);
    }

    public HistorialInfusionRecyclerViewAdapter(Context context, List<Infusion> infusionList, OnClickInfusionHistory mOnClickBleedHistory) {
        this.mContext = context;
        this.mInfusionList = infusionList;
        this.mOnClickBleedHistory = mOnClickBleedHistory;
        mBodyPartsApi = Arrays.asList(context.getResources().getStringArray(R.array.body_parts_api));
        mBodyPartsLocalized = Arrays.asList(context.getResources().getStringArray(R.array.body_parts));

    }

    @NonNull
    @Override
    public BleedHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_bleed_layout, parent, false);
        return new BleedHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BleedHistoryViewHolder holder, int position) {

        /*
            Medication infusion
         */
        String textViewBody = mInfusionList.get(position).getMedication() + ": " + mInfusionList.get(position).getAmount();
        // When the units are null or empty, the localized "not specified" text is used instead.
        // The row then reads the medication, a colon, the amount, a space and that text.
        String unitsNotSpecified = mContext.getString(R.string.medication_units_not_specified);
        textViewBody += " " + (!TextUtils.isEmpty(mInfusionList.get(position).getMedicationUnits()) ? mInfusionList.get(position).getMedicationUnits() : unitsNotSpecified);
        holder.textViewBody.setText(textViewBody);

        holder.textViewDate.setText(getHappenedAtHumanDate(mInfusionList.get(position)));

        /*
            If is ITT infusion -> icon: syringe
            Else -> icon: bleed (red droplet)
         */
        int icon = mInfusionList.get(position).isITTInfusion() ? R.drawable.ic_syringe : R.drawable.ic_drop_full_red_not_clipped;
        Drawable dropDrawable = ContextCompat.getDrawable(mContext, icon);
        holder.imageViewIcon.setImageDrawable(dropDrawable);

        /*
            Section between each month
         */
        if (position > 0 && MHDateUtils.isSameMonthAndYear(mInfusionList.get(position).getHappenedAt() * 1000L, mInfusionList.get(position - 1).getHappenedAt() * 1000L)) {
            holder.layoutMonth.setVisibility(View.GONE);
        } else {
            holder.layoutMonth.setVisibility(View.VISIBLE);
            holder.textViewMonth.setText(MHDateUtils.getMonthString(mInfusionList.get(position).getHappenedAt() * 1000L));
        }
    }

    /**
     * Converts the seconds timestamp to epoch millis and formats it relative to the current time,
     * such as "2 hours ago".
     */
    private CharSequence getHappenedAtHumanDate(@NonNull Infusion infusion) {
        return DateUtils.getRelativeTimeSpanString(MHDateUtils.toEpocMillis(infusion.getHappenedAt()));
    }

    @Override
    public int getItemCount() {
        if (!mInfusionList.isEmpty()) {
            return mInfusionList.size();
        } else {
            return 0;
        }
    }

    /**
     * Swaps the backing list without notifying the adapter, so the caller must request a refresh
     * before the rows change.
     */
    public void setmInfusionList(List<Infusion> mInfusionList) {
        this.mInfusionList = mInfusionList;
    }

    /**
     * Binds the same view ids as the bleed row except the severity text, which keeps its inflated
     * content.
     */
    class BleedHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView textViewBody, textViewDate, textViewMonth;
        protected ImageView imageViewIcon;
        protected View layoutMonth;

        /**
         * Auxiliar class for bind TextView of every item in list
         *
         * @param itemView the inflated item layout
         */
        public BleedHistoryViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            textViewBody = itemView.findViewById(R.id.text_view_body);
            textViewDate = itemView.findViewById(R.id.text_view_date);
            imageViewIcon = itemView.findViewById(R.id.image_view_icon);

            layoutMonth = itemView.findViewById(R.id.layout_month);
            textViewMonth = itemView.findViewById(R.id.text_view_month);
        }

        @Override
        public void onClick(View view) {
            // Clicks that arrive while the holder has no adapter position are ignored, so the list
            // is never read at NO_POSITION.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mOnClickBleedHistory.onClickInfusion(mInfusionList.get(position));
        }
    }

}
