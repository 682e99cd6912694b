/*
 * Shows a history of Bleed records in a RecyclerView, one row per record, with a month header
 * above any row that starts a new calendar month. Each row's text is built from the localized body
 * part and reason, a severity label and a relative date. Its icon depends on whether the bleed is
 * a follow-up. API values are turned into display strings by matching indexes in string arrays
 * that the constructor loads once. A tap returns the Bleed at that position through
 * OnClickBleedHistory.
 */
package com.mivonex.hemophilia.feed.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.greendao.Bleed;
import com.mivonex.hemophilia.model.greendao.BleedReasonType;
import com.mivonex.hemophilia.utils.MHDateUtils;

import java.util.Arrays;
import java.util.List;

public class HistorialBleedRecyclerViewAdapter extends RecyclerView.Adapter<HistorialBleedRecyclerViewAdapter.BleedHistoryViewHolder> {

    private final Context mContext;
    private final OnClickBleedHistory mOnClickBleedHistory;
    private final List<String> mBodyPartsApi;
    private final List<String> mBodyPartsLocalized;
    private final List<String> allReasons;
    private List<Bleed> mBleedList;


    /**
     * body_parts_api and body_parts are used as parallel lists, so the API value at index i is
     * shown as the localized string at the same index.
     */
    public HistorialBleedRecyclerViewAdapter(Context context, List<Bleed> bleedList, OnClickBleedHistory onClickBleedHistory) {
        mContext = context;
        mBleedList = bleedList;
        mOnClickBleedHistory = onClickBleedHistory;
        mBodyPartsApi = Arrays.asList(mContext.getResources().getStringArray(R.array.body_parts_api));
        mBodyPartsLocalized = Arrays.asList(mContext.getResources().getStringArray(R.array.body_parts));
        allReasons = Arrays.asList(context.getResources().getStringArray(R.array.bleed_reasons));

    }

    @NonNull
    @Override
    public BleedHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_bleed_layout, parent, false);
        return new BleedHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BleedHistoryViewHolder holder, int position) {
        Bleed bleedSelected = mBleedList.get(position);
        // Body part and reason are joined with " - " only when both are present. For example,
        // "Knee" and "Trauma" give "Knee - Trauma", while a missing body part leaves just
        // "Trauma".
        String textViewText = "";
        textViewText += showLocalizedBodyPart(bleedSelected);
        String reason = reasonEnumToReasonHuman(bleedSelected.getReason());
        if (reason != null && !reason.isEmpty()) {
            if (!textViewText.isEmpty()) {
                textViewText += " - ";
            }
            textViewText += reason;
        }
        holder.textViewBody.setText(textViewText);
        holder.textViewDate.setText(getHappenedAtHumanDate(bleedSelected));

        // When there is no severity, the text is cleared, because a recycled holder may still show
        // an earlier row's value.
        if (bleedSelected.hasSeverity()) {
            holder.textViewSeverity.setText(severitySelected(Bleed.SEVERITY.positionOf(bleedSelected.getSeverity())));
        } else {
            holder.textViewSeverity.setText("");
        }
        int icon = bleedSelected.isFollowUpBleed() ? R.drawable.ic_drop_half_not_clipped : R.drawable.ic_drop_full_not_clipped;
        Drawable dropDrawable = ContextCompat.getDrawable(mContext, icon);
        holder.imageViewIcon.setImageDrawable(dropDrawable);


        // happenedAt is in seconds, so it is multiplied by 1000 before the date helpers. The
        // header shows at position 0 and wherever the previous row falls in another month or year.
        // For example, two March rows followed by an April row show headers on the first and third
        // rows.
        if (position > 0 && MHDateUtils.isSameMonthAndYear(bleedSelected.getHappenedAt() * 1000L, mBleedList.get(position - 1).getHappenedAt() * 1000L)) {
            holder.layoutMonth.setVisibility(View.GONE);
        } else {
            holder.layoutMonth.setVisibility(View.VISIBLE);
            holder.textViewMonth.setText(MHDateUtils.getMonthString(bleedSelected.getHappenedAt() * 1000L));
        }

    }

    private CharSequence getHappenedAtHumanDate(@NonNull Bleed bleed) {
        return DateUtils.getRelativeTimeSpanString(MHDateUtils.toEpocMillis(bleed.getHappenedAt()));
    }

    @Nullable
    private String reasonEnumToReasonHuman(String reason) {

        if (reason == null) {
            return null;
        }
        int indexOfReason = BleedReasonType.Companion.positionOf(reason);
        if (-1 == indexOfReason) {
            return null;
        }

        return allReasons.get(indexOfReason);
    }

    private String severitySelected(int positionSeverity) {
        // A value of -1 shows the "uncertain" string, and any other value indexes severity_bleed
        // directly.
        if (positionSeverity == -1)
            return mContext.getString(R.string.uncertain);
        String[] severity = mContext.getResources().getStringArray(R.array.severity_bleed);
        return severity[positionSeverity];
    }

    private String showLocalizedBodyPart(Bleed bleed) {
        if (!bleed.hasBody()) {
            return "";
        }
        // A body value that is missing from the API list falls back to index 0 of the localized
        // list.
        int position = mBodyPartsApi.indexOf(bleed.getBody());

        return mBodyPartsLocalized.get(position == -1 ? 0 : position);
    }

    @Override
    public int getItemCount() {
        if (!mBleedList.isEmpty()) {
            return mBleedList.size();
        } else {
            return 0;
        }
    }

    /**
     * Only replaces the reference, so no row is redrawn until the caller issues a notify call.
     */
    public void setBleedList(List<Bleed> mBleedList) {
        this.mBleedList = mBleedList;
    }

    class BleedHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView textViewBody, textViewSeverity, textViewDate, textViewMonth;
        protected ImageView imageViewIcon;
        protected View layoutMonth;

        public BleedHistoryViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            textViewBody = itemView.findViewById(R.id.text_view_body);
            textViewSeverity = itemView.findViewById(R.id.textView_severity);
            textViewDate = itemView.findViewById(R.id.text_view_date);

            imageViewIcon = itemView.findViewById(R.id.image_view_icon);

            layoutMonth = itemView.findViewById(R.id.layout_month);
            textViewMonth = itemView.findViewById(R.id.text_view_month);

        }

        @Override
        public void onClick(View view) {
            // Taps that arrive while the holder has no adapter position, such as during removal,
            // are dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mOnClickBleedHistory.onClickBleed(mBleedList.get(position));
        }
    }

    public interface OnClickBleedHistory {
        void onClickBleed(Bleed bleed);
    }

}
