/*
 * Lists FactorSupplier entries in a RecyclerView, followed by one extra cell for adding a
 * supplier. The constructor reads the selected supplier for the active user from preferences once.
 * configItem compares that value with each row's email, alias or id to show the selection mark.
 * getItemCount and getItemViewType both treat every position at or past the list size as the
 * trailing add cell. SupplierViewHolder's click handler uses the same rule to call either onClick
 * with the supplier or onClickAddSupplier. setSuppliersList replaces the list but does not call
 * any notify method.
 */
package com.mivonex.hemophilia.ui.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.model.greendao.FactorSupplier;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.ViewUtils;

import java.util.List;

public class SuppliersAdapter extends RecyclerView.Adapter<SuppliersAdapter.SupplierViewHolder> {
    /**
     * View types: every position before the list size is a supplier, and the position after it is
     * the add cell.
     */
    private static final int IS_SUPPLIER = 1;
    private static final int IS_LAST_ITEM = 2;
    private Context mContext;
    private List<FactorSupplier> mSuppliersList;
    private OnSuppliersClickListener mOnSuppliersClickListener;
    /**
     * Selected supplier identifier; it is set only in the constructor, so later preference changes
     * are not picked up by this adapter.
     */
    private String mUserNameSelected = "";


    public SuppliersAdapter(Context context, List<FactorSupplier> suppliersList, OnSuppliersClickListener onSuppliersClickListener) {
        this.mContext = context;
        this.mSuppliersList = suppliersList;
        this.mOnSuppliersClickListener = onSuppliersClickListener;

        IPreferencesManager preferencesManager = IPreferencesManager.Companion.getInstance(mContext);
        // The stored value is keyed by the active username and later matched against a supplier's
        // email, alias or id string.
        mUserNameSelected = preferencesManager.getFactorSupplier(preferencesManager.getActiveUsername());
    }

    @Override
    public SuppliersAdapter.SupplierViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == IS_LAST_ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_add_supplier_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_suppliers_item_layout, parent, false);
        }

        return new SuppliersAdapter.SupplierViewHolder(view);
    }

    private void configItem(SuppliersAdapter.SupplierViewHolder holder, int position) {
        // The add cell sits at position == size and fails this check, so none of its views are
        // bound; a null list binds nothing.
        if (mSuppliersList != null && position < mSuppliersList.size()) {
            TextView textViewName;
            textViewName = holder.textViewName;
            // A null or empty full name falls back to the professional label.
            if (mSuppliersList.get(position).getFullName() == null || "".equalsIgnoreCase(mSuppliersList.get(position).getFullName())) {
                textViewName.setText(mContext.getString(R.string.professional));
            } else {
                textViewName.setText(mSuppliersList.get(position).getFullName());
            }
            setImageAvatar(holder, mSuppliersList.get(position));

            // Because && binds tighter than ||, the id is compared only when alias and email are
            // both null; for example, alias null, email null, id 42 and selected "42" shows the
            // mark.
            if ((mSuppliersList.get(position).getEmail() != null && mSuppliersList.get(position).getEmail().equals(mUserNameSelected)) || (mSuppliersList.get(position).getAlias() != null && mSuppliersList.get(position).getAlias().equals(mUserNameSelected)) || mSuppliersList.get(position).getAlias() == null && mSuppliersList.get(position).getEmail() == null && mSuppliersList.get(position).getId().toString().equals(mUserNameSelected)) {
                holder.imageViewSelected.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewSelected.setVisibility(View.GONE);
            }
        }
    }

    private void setImageAvatar(SuppliersAdapter.SupplierViewHolder holder, FactorSupplier supplier) {
        // Initials are shown only when there is no alias, no thumb and a non-empty name, so "Ana"
        // shows "A"; otherwise the image loader gets the thumb, which may be null.
        if (supplier.getAlias() == null && supplier.getThumb() == null && supplier.getFullName() != null && !"".equals(supplier.getFullName())) {
            holder.textViewSupplierInitialName.setVisibility(View.VISIBLE);
            holder.textViewSupplierInitialName.setText(supplier.getFullName().substring(0, 1));
            holder.imageViewSupplier.setVisibility(View.GONE);
        } else {
            holder.textViewSupplierInitialName.setVisibility(View.GONE);
            holder.imageViewSupplier.setVisibility(View.VISIBLE);
            ViewUtils.loadProfileImage(mContext, holder.imageViewSupplier, supplier.getThumb(), "Professional");
        }
    }

    @Override
    public int getItemCount() {
        if (mSuppliersList != null) {
            // One extra slot for the add cell: three suppliers give a count of 4, with position 3
            // being the add cell.
            return mSuppliersList.size() + 1;
        } else {
            // With a null list, the add cell is still shown on its own.
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the size check in configItem and onClick, or a cell would get the wrong
        // layout or click action.
        if (mSuppliersList != null && position < mSuppliersList.size()) {
            return IS_SUPPLIER;
        } else {
            return IS_LAST_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(SuppliersAdapter.SupplierViewHolder viewHolder, int position) {
        configItem(viewHolder, position);
    }

    public void setSuppliersList(List<FactorSupplier> suppliersList) {
        // Callers must notify the adapter themselves after swapping the list.
        mSuppliersList = suppliersList;
    }

    /**
     * One holder type serves both layouts; the add cell's child views are never touched because
     * configItem skips its position.
     */
    public class SupplierViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView textViewName;
        protected ImageView imageViewSupplier;
        protected TextView textViewSupplierInitialName;
        protected ImageView imageViewSelected;

        public SupplierViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, for suppliers and the add cell alike.
            itemView.setOnClickListener(this);

            textViewName = itemView.findViewById(R.id.textViewName);
            imageViewSupplier = itemView.findViewById(R.id.imageViewSupplier);
            textViewSupplierInitialName = itemView.findViewById(R.id.textViewSupplierInitialName);
            imageViewSelected = itemView.findViewById(R.id.imageViewSelected);
        }

        @Override
        public void onClick(View view) {
            // A click with no adapter position is ignored; any position past the last supplier is
            // the add cell.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The position is read at click time, so it reflects the current list rather than the
            // one at bind time.
            if (mSuppliersList != null && getAdapterPosition() < mSuppliersList.size()) {
                mOnSuppliersClickListener.onClick(mSuppliersList.get(getAdapterPosition()), getAdapterPosition());
            } else {
                mOnSuppliersClickListener.onClickAddSupplier();
            }
        }
    }

    /**
     * Callback for row taps; position is the adapter position of the tapped supplier.
     */
    public interface OnSuppliersClickListener {
        void onClick(FactorSupplier factorSupplier, int position);

        void onClickAddSupplier();
    }
}
