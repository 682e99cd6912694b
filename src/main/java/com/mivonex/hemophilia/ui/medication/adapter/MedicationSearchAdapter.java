/*
 * Backs an autocomplete list of medication names and adds one extra row at the end that asks to
 * add a new medication. The filter matches names by case-insensitive prefix against a copy of the
 * full list taken at construction. It then refills the shown list, which is the same list object
 * the caller passed in, so the caller sees it change. Clicks go to the listener, either as the
 * chosen name or as a request to add.
 */
package com.mivonex.hemophilia.ui.medication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.mivonex.hemophilia.R;

import java.util.ArrayList;

public class MedicationSearchAdapter extends ArrayAdapter<String> implements Filterable {
    private final LayoutInflater mInflater;
    private final ArrayList<String> mMedicationList;
    /**
     * Shallow copy taken in the constructor. Filtering always searches this copy, so names missing
     * from the shown list come back on a later, wider query.
     */
    private final ArrayList<String> mMedicationListAll;
    /**
     * Buffer for matches that is reused across queries and cleared at the start of each non-null
     * query.
     */
    private final ArrayList<String> suggestions;
    private final MedicationSearchAdapterListener mMedicationSearchAdapterListener;

    // The extra last row (the add button) has no item
    @Override
    public String getItem(int position) {
        return mMedicationList != null && position != mMedicationList.size() ? mMedicationList.get(position) : null;
    }

    public interface MedicationSearchAdapterListener {
        void onClickMedication(String item);
        void onClickAddMedication();
    }

    public MedicationSearchAdapter(Context c, int textViewResourceId, ArrayList<String> items, MedicationSearchAdapterListener listener) {
        // Passes no objects to the superclass. getCount and getItem are overridden, so rows are
        // read from mMedicationList instead.
        super(c, textViewResourceId);
        mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMedicationList = items;
                mMedicationListAll = (ArrayList<String>) items.clone();
                suggestions = new ArrayList<String>();
                mMedicationSearchAdapterListener= listener;
    }

    // One extra row for the add button
    @Override
    public int getCount() {
        return (mMedicationList != null ? mMedicationList.size() : 0)+1;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        // Results are the names themselves, so a picked suggestion is inserted into the text field
        // unchanged.
        public String convertResultToString(Object resultValue) {
                return (String) resultValue;
            }

        protected FilterResults performFiltering(CharSequence constraint) {
            // Example: with "Alpha" and "Beta" and the constraint "AL", both sides are lowercased
            // and only "Alpha" starts with "al". The count is 1, and getCount later reports 2
            // because of the add row.
            if(constraint != null) {
                    suggestions.clear();
                    for (String medication : mMedicationListAll) {
                        if(medication.toLowerCase().startsWith(
                                constraint.toString().toLowerCase())){
                            suggestions.add(medication);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint gives results with null values. publishResults treats that
                    // as no matches, which leaves only the add row.
                    return new FilterResults();
                }
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<String> filterList=(ArrayList<String>)results.values;
            // Clearing and refilling keeps the same list instance, so getCount, getItem and the
            // caller's list all show the latest query.
            mMedicationList.clear();
            if(filterList!=null){
                mMedicationList.addAll(filterList);
            }
            notifyDataSetChanged();
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicationHolder medicationHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_medication_search, parent, false);
            medicationHolder = new MedicationHolder();
            medicationHolder.name = convertView.findViewById(R.id.txtMedicationName);
            convertView.setTag(medicationHolder);
        } else {
            medicationHolder = (MedicationHolder) convertView.getTag();
        }
        // Row views are recycled, so the position is rewritten on every bind for the click handler
        // to read.
        medicationHolder.position = position;

        if (mMedicationList != null && position != mMedicationList.size()) {
            medicationHolder.name.setVisibility(View.VISIBLE);
            medicationHolder.name.setText(mMedicationList.get(position));
        } else {
            medicationHolder.name.setVisibility(View.VISIBLE);
            medicationHolder.name.setText(getContext().getString(R.string.btnAdd));
        }

        convertView.setOnClickListener(view -> {
            MedicationHolder holder = (MedicationHolder)view.getTag();
            // The add row is recognised by its text matching the add label, not by its position.
            // Any other row reports the name at its stored position, but only while that position
            // is still inside the list.
            if(holder.name.getText().equals(getContext().getString(R.string.btnAdd))){
                mMedicationSearchAdapterListener.onClickAddMedication();
            }else{
                if(mMedicationList!=null &&
                        holder.position<mMedicationList.size())
                    mMedicationSearchAdapterListener.onClickMedication(mMedicationList.get(holder.position));
            }
        });

        return convertView;
    }

    static class MedicationHolder {
        TextView name;
        int position;
    }
}
