/*
 * Shows a list of medication names as selectable rows, with at most one row highlighted.
 * configView styles each row by comparing its position with mPositionSelected. A tap goes through
 * ViewHolder.onClick, which reports the name and position to the OnItemClickListener, records the
 * position and rebinds every row. clickOnItem sets the selection the same way but does not call
 * the listener.
 */
package com.mivonex.hemophilia.ui.treatment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;

import java.util.ArrayList;
import java.util.List;

public class TreatmentRvAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<String> mMedicationList;
    private List<String> mMedicationListSearch = new ArrayList<>();
    /**
     * -1 means no row is selected: no position matches it, so every row binds unselected.
     */
    int mPositionSelected = -1;
    private OnItemClickListener mOnitemClickListener;

    public TreatmentRvAdapter(Context context, List<String> medicationList, OnItemClickListener listener) {
        this.mContext = context;
        this.mOnitemClickListener = listener;
        this.mMedicationList = medicationList;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so rows show the new names only after a
     * later notify, such as the one in clickOnItem.
     */
    public void setList(List<String> list) {
        this.mMedicationList = list;
    }

    public void clickOnItem(int index) {
        this.mPositionSelected = index;
        // Rebinds all rows so that both the previously selected row and the new one are restyled.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treatment_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        configView(vh, position);
    }

    private void configView(ViewHolder viewHolder, int position) {
        viewHolder.textViewTitle.setText(mMedicationList.get(position));
        // The selected row gets the selected state, a checked radio button and blue text. Every
        // other row is reset explicitly, because a recycled holder keeps the styling of the row it
        // showed before.
        if(mPositionSelected == position) {
            viewHolder.mainLayout.setSelected(true);
            viewHolder.rbItemSelected.setChecked(true);
            viewHolder.textViewTitle.setTextColor(mContext.getColor(R.color.dodger_blue));
        } else {
            viewHolder.mainLayout.setSelected(false);
            viewHolder.rbItemSelected.setChecked(false);
            viewHolder.textViewTitle.setTextColor(mContext.getColor(R.color.black_87));
        }
    }

    @Override
    public int getItemCount() {
        return mMedicationList != null ? mMedicationList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView textViewTitle;
        protected RadioButton rbItemSelected;
        protected View mainLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.topLayout);
            textViewTitle = itemView.findViewById(R.id.medicationName);
            rbItemSelected = itemView.findViewById(R.id.rbItem);
            mainLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps while the holder has no adapter position or its position is past the
            // end of the current list. For example, position 3 with a three-item list is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION
                    && getDevicesList() != null && getAdapterPosition() < getDevicesList().size()) {
                mOnitemClickListener.onMedicationClick(mMedicationList.get(getAdapterPosition()), getAdapterPosition());
                mPositionSelected = getAdapterPosition();
                notifyDataSetChanged();
            }
        }
    }

    public interface OnItemClickListener {
        void onMedicationClick(String item, int position);
    }

    public List<String> getDevicesList() {
        return mMedicationList;
    }

    public int getPositionSelected() {
        return mPositionSelected;
    }
}
