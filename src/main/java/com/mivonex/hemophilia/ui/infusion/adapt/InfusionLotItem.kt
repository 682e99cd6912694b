/*
 * Renders a lot block whose button opens either a dialog for typing a new lot or a dialog of
 * recent lots. It keeps three lists: selectedProductLotModels, which follows the rows in the adapt
 * group; recentLotNumbers, the pool the recent-lots dialog offers; and originalNumbers, the lot
 * numbers from the last addRecentLots call. Adding a lot creates a row and saves its model, and
 * dialog adds and row edits also notify the listener. Row delete and edit events return through
 * InfusionLotRowListener. bind must run before addSelectedLot, removeAllRowLots,
 * setSelectedLotsFromScannedLots or any row callback, because they use the adapt group it creates.
 */
package com.mivonex.hemophilia.ui.infusion.adapt

import android.app.Activity
import android.view.ViewGroup

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.DoseUnitType
import com.mivonex.hemophilia.model.ProductLotModel
import com.mivonex.hemophilia.model.ProductType
import com.mivonex.hemophilia.ui.infusion.AddLotDialog
import com.mivonex.hemophilia.ui.infusion.ManageLotsDialog
import com.mivonex.hemophilia.utils.getActivity

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem
import io.noties.adapt.viewgroup.AdaptViewGroup

class InfusionLotItem(
    id: Int,
    private val infusionLotListener: InfusionLotItemListener
) : LayoutItem(
    Item.hash(id),
    R.layout.item_component_infusion_lot
),
    InfusionLotRowItem.InfusionLotRowListener {
    /**
     * Id for the next row; it starts at 0 and updateId bumps it after each row is built, so rows
     * made by this item get distinct ids.
     */
    private var itemId = 0
    private val recentLotNumbers: MutableList<ProductLotModel> = mutableListOf()
    /**
     * When a row is removed, its lot leaves recentLotNumbers only if it is absent here, so lots
     * first added during this session drop out of the pool again.
     */
    private val originalNumbers: MutableList<String> = mutableListOf()

    private val selectedProductLotModels: MutableList<ProductLotModel> = mutableListOf()


    /**
     * Set only in bind; as a lateinit property, reading it before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapt: AdaptViewGroup

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val btnAddLot = holder.requireView<ViewGroup>(R.id.btnAddLot)
        val rvLots = holder.requireView<ViewGroup>(R.id.rvLots)

        adapt = AdaptViewGroup.init(rvLots)

        // The pool is checked at click time: if it is empty, the typing dialog opens; otherwise
        // the recent-lots dialog opens, and its new-lot button can still reach the typing dialog.
        btnAddLot.setOnClickListener {
            val isListEmpty = recentLotNumbers.isEmpty()
            if (isListEmpty) {
                showAddLotDialog(adapt, rvLots.getActivity())
            } else {
                showManageLotsDialog(adapt, rvLots.getActivity(), this.recentLotNumbers)
            }
        }
    }

    /**
     * Exact, case-sensitive match, unlike the case-insensitive lookup in removeSavedLotNumber.
     */
    private fun containsLot(lots: List<ProductLotModel>, searchLot: String?): Boolean {
        return lots.any { it.lotNumber == searchLot }
    }

    private fun createLotRowView(
        adapt: AdaptViewGroup,
        lotNumber: String,
        codeDose: Double? = null,
        unit: String? = null,
        productType: String? = null
    ) {
        // Copies the items, appends one row and resets the whole list, so rows stay in insertion
        // order.
        val newElements = adapt.items().toMutableList()
        newElements.add(
            InfusionLotRowItem(
                itemId,
                ProductLotModel(lotNumber, codeDose, unit, productType),
                this
            )
        )
        adapt.setItems(newElements)
        updateId()
    }

    private fun removeLotRow(adapt: AdaptViewGroup, item: InfusionLotRowItem) {
        val newElements = adapt.items().toMutableList()
        newElements.remove(item)
        adapt.setItems(newElements)
        removeSavedLotNumber(item.lotModel.lotNumber)
    }

    /**
     * Without a position, it removes the first model whose lot number matches ignoring case and
     * reports that model's dose, units and type; a match must exist, or the !! throws. With a
     * position, it removes by index and reports only the lot number, so the interface defaults
     * fill the rest.
     */
    private fun removeSavedLotNumber(lotNumber: String, position: Int? = null) {
        if (position == null) {
            val lotModel =
                selectedProductLotModels.firstOrNull { it.lotNumber.equals(lotNumber, true) }
            selectedProductLotModels.remove(lotModel!!)
            infusionLotListener.onInfusionLotRemoved(
                lotModel.lotNumber,
                lotModel.codeDose,
                lotModel.codeUnits,
                lotModel.productType
            )
        } else {
            selectedProductLotModels.removeAt(position)
            infusionLotListener.onInfusionLotRemoved(lotNumber)
        }

        // E.g. with originalNumbers ["L1"], removing "L1" keeps it in the pool, while removing a
        // session-added "L9" deletes it from the pool.
        if (containsLot(recentLotNumbers, lotNumber) && !originalNumbers.contains(lotNumber)) {
            val recentLotToDelete = recentLotNumbers.firstOrNull { it.lotNumber == lotNumber }
            if (recentLotToDelete != null) {
                recentLotNumbers.remove(recentLotToDelete)
            }
        }
    }

    private fun saveLotNumber(
        lotNumber: String,
        codeDose: Double? = null,
        units: String? = null,
        productType: String? = null,
        position: Int? = null
    ) {
        val productLotModel = ProductLotModel(lotNumber, codeDose, units, productType)
        // A position lets an edited row keep its slot. The selected list may hold duplicates, but
        // the pool gains each lot number once.
        if (position != null) {
            selectedProductLotModels.add(position, productLotModel)
        } else {
            selectedProductLotModels.add(productLotModel)
        }

        if (!containsLot(recentLotNumbers, lotNumber)) {
            recentLotNumbers.add(productLotModel)
        }
    }

    /**
     * A typed lot carries only its number, so the row and the saved model get null dose, units and
     * type, while the listener receives IU and whole consumption from its defaults.
     */
    private fun showAddLotDialog(adapt: AdaptViewGroup, activity: Activity) {
        AddLotDialog(
            onAddLot = {
                createLotRowView(adapt, it)
                saveLotNumber(it)
                infusionLotListener.onInfusionLotAdded(it)
            }).show(activity)
    }

    private fun showManageLotsDialog(
        adapt: AdaptViewGroup,
        activity: Activity,
        recentLotNumbers: List<ProductLotModel>
    ) {
        ManageLotsDialog(
            recentLotNumbers,
            onCreateNewLot = { showAddLotDialog(adapt, activity) },
            onAddLot = {
                createLotRowView(adapt, it.lotNumber, it.codeDose, it.codeUnits, it.productType)
                saveLotNumber(it.lotNumber, it.codeDose, it.codeUnits, it.productType)
                infusionLotListener.onInfusionLotAdded(
                    it.lotNumber,
                    it.codeDose,
                    it.codeUnits,
                    it.productType
                )
            }).show(activity)
    }

    private fun updateId() {
        itemId++
    }

    /**
     * Missing numbers join the pool as bare models; originalNumbers is then replaced by the given
     * list, duplicates included.
     */
    fun addRecentLots(recentLots: List<String>) {
        recentLots.forEach { newLotNumber ->
            if (!containsLot(recentLotNumbers, newLotNumber)) {
                recentLotNumbers.add(ProductLotModel(newLotNumber))
            }
        }
        originalNumbers.clear()
        originalNumbers.addAll(recentLots)
    }

    /**
     * Adds a row and a saved model without calling the listener.
     */
    fun addSelectedLot(
        lotNumber: String,
        codeDose: Double?,
        codeUnits: String?,
        productType: String?
    ) {
        createLotRowView(adapt, lotNumber, codeDose, codeUnits, productType)
        saveLotNumber(lotNumber, codeDose, codeUnits, productType)
    }

    /**
     * Returns the backing list itself, so later adds and removes show through.
     */
    fun getSelectedLotNumbers(): List<ProductLotModel> {
        return selectedProductLotModels
    }

    override fun onDeleteLotRow(item: InfusionLotRowItem) {
        removeLotRow(adapt, item)
    }

    /**
     * The old row is swapped at the same index for a new row with the new lot number and the old
     * dose, units and type. If the row is not found, the event is logged and nothing changes.
     */
    override fun onSaveLotRow(rowItem: InfusionLotRowItem, newLotNumber: String) {
        val newElements = adapt.items().toMutableList()
        val codeDose = rowItem.lotModel.codeDose
        val codeUnits = rowItem.lotModel.codeUnits
        val productType = rowItem.lotModel.productType
        val index = newElements.indexOf(rowItem)

        if (index == -1) {
            FirebaseCrashlytics.getInstance().log("IndexOutOfBounds -1/${newElements.size}-> InfusionLotRowItem not found in the list")
            return
        }
        newElements.removeAt(index)
        val productLot = ProductLotModel(newLotNumber, codeDose, codeUnits, productType)
        newElements.add(index, InfusionLotRowItem(itemId, productLot, this))
        adapt.setItems(newElements)
        updateId()

        // Reuses the row index for selectedProductLotModels, which relies on both lists keeping
        // the same order. The removal is reported before the add, and the re-saved model keeps
        // only the product type.
        removeSavedLotNumber(rowItem.lotModel.lotNumber, index)
        saveLotNumber(newLotNumber, position = index, codeDose = null, units = null, productType = productType)
        infusionLotListener.onInfusionLotAdded(newLotNumber)
    }

    /**
     * Leaves the recent pool untouched and notifies no listener.
     */
    fun removeAllRowLots() {
        selectedProductLotModels.clear()
        adapt.setItems(listOf())
    }

    /**
     * New lot numbers join the pool as copies of the given models.
     */
    fun setSelectedLotsFromScannedLots(selectedLots: List<ProductLotModel>) {
        selectedProductLotModels.clear()
        adapt.setItems(listOf())
        selectedProductLotModels.addAll(selectedLots)
        for (productLotModel in selectedProductLotModels) {
            if (!containsLot(recentLotNumbers, productLotModel.lotNumber)) {
                recentLotNumbers.add(
                    ProductLotModel(
                        productLotModel.lotNumber,
                        productLotModel.codeDose,
                        productLotModel.codeUnits,
                        productLotModel.productType
                    )
                )
            }
            // Each lot also gets a row, replacing the previous rows.
            createLotRowView(adapt, productLotModel.lotNumber, productLotModel.codeDose, productLotModel.codeUnits, productLotModel.productType)
        }
    }

    /**
     * Callers that pass only a lot number send a null dose, IU units and whole-consumption type.
     */
    interface InfusionLotItemListener {
        fun onInfusionLotAdded(
            lotNumber: String,
            codeDose: Double? = null,
            codeUnits: String? = DoseUnitType.IU.value,
            productType: String? = ProductType.WHOLE_CONSUMPTION.rawValue
        )

        fun onInfusionLotRemoved(
            lotNumber: String,
            codeDose: Double? = null,
            codeUnits: String? = DoseUnitType.IU.value,
            productType: String? = ProductType.WHOLE_CONSUMPTION.rawValue
        )
    }
}
