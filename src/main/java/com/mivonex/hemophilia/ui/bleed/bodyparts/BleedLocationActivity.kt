/*
 * Lets the user mark bleed locations on a body diagram, add free-text custom parts and return both
 * lists to the caller. onCreate builds the view model, seeds it from the incoming extra string and
 * then wires the diagram and the tag list from its state. Diagram taps ask the view model for the
 * parts under the tapped id and either apply a single match at once or open a selector dialog.
 * Both paths end in onBodyPartSelectedListener, which keeps the diagram and the view model in step
 * and rebuilds the tag list. Done returns the selections as extras; cancel, including the back
 * gesture, goes through a confirmation dialog.
 */
package com.mivonex.hemophilia.ui.bleed.bodyparts

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayoutManager
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityBleedLocationBinding
import com.mivonex.hemophilia.model.treatment.BleedLocationPart
import com.mivonex.hemophilia.ui.bleed.dialog.AddCustomPartDialog
import com.mivonex.hemophilia.ui.bleed.dialog.BleedPartListener
import com.mivonex.hemophilia.ui.bleed.dialog.BleedPartSelectorDialog
import com.mivonex.hemophilia.utils.CancelDialog
import com.mivonex.hemophilia.utils.CancelListener
import com.mivonex.hemophilia.utils.views.BaseAppCompatActivity

class BleedLocationActivity : BaseAppCompatActivity() {

	lateinit var binding: ActivityBleedLocationBinding
	private lateinit var viewModel: BleedLocationViewModel
	private var displayWidth: Int = 0
	private var displayHeight: Int = 0
	private var displayDpi = 1.0f

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityBleedLocationBinding.inflate(layoutInflater)
		setContentView(binding.root)
		binding.toolbarTitle.text = getString(R.string.Body_Parts)

		// Back presses never finish the screen directly; they always open the same cancel
		// confirmation as the cancel button.
		onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				showCancelDialog()
			}
		})

		// The order matters: the view model must exist before getExtras feeds it, and it must hold
		// the incoming parts before setupViews draws them.
		createViewModel()
		setupViewModel()
		getExtras()
		setupViews()
	}

	private fun createViewModel() {
		viewModel = ViewModelProvider(this).get(BleedLocationViewModel::class.java)
	}

	private fun getExtras() {
		intent.extras?.let {
			val bleedPartsString = it.getString(EXTRA_BLEED_BODY_PARTS)
			bleedPartsString?.let {tempString ->
				viewModel.addFromExtras(tempString)
			}
		}
	}

	private fun setupViewModel() {

	}

	private fun setupViews() {
		binding.fragmentPainBodyComponent.init()

		// The dimension fields start at 0 and 1.0, so they must be filled before setSizes reads
		// them.
		setUpScreenDimensions()
		binding.fragmentPainBodyComponent.setSizes(displayHeight, displayWidth, displayDpi)
		binding.fragmentPainBodyComponent.onBodyPartClickedListener = ::onBodyPartClickedListener
		val layoutManager =  FlexboxLayoutManager(this)
		layoutManager.setFlexDirection(0)
		layoutManager.setJustifyContent(2)
		binding.recyclerTags.layoutManager = layoutManager
		binding.recyclerTags.adapter = TagsBleedLocationRecyclerAdapter(viewModel.getUniqueSelectedBodyParts(),  viewModel.getCustomBodyParts(), ::onRemoveBodyPart, ::onRemoveCustomPart)

		// Highlights on the diagram the parts restored from the launch extra.
		viewModel.getSelectedPartsList().forEach{
			binding.fragmentPainBodyComponent.addBodyPartToSelected(it)
		}
		binding.cancel.setOnClickListener {
			showCancelDialog()
		}
		binding.other.setOnClickListener {
			showAddCustomPartDialog()
		}
		binding.done.setOnClickListener {
			val data = Intent().apply {
				// Both arrays come from the view model, so the result holds exactly what the tag
				// list showed.
				putExtra(EXTRA_BLEED_BODY_PARTS, viewModel.getListToSend().toTypedArray())
				putExtra(EXTRA_BLEED_CUSTOM_BODY_PARTS, viewModel.getCustomListToSend().toTypedArray())
			}
			setResult(RESULT_OK, data)
			finish()
		}

	}

	private fun showAddCustomPartDialog() {
		AddCustomPartDialog(::onCustomPartAdded).show(this)
	}

	internal fun onCustomPartAdded(partName: String) {
		// The stored custom part uses the trimmed name.
		partName.trim().also {
			val customPart = CustomBodyPart(name = it)
			viewModel.addToCustomBodyParts(customPart)
			refreshRecycler()
		}
	}

	internal fun onBodyPartClickedListener(bodyPartId: String, bodyPartClickedAppearance: Boolean) {
		viewModel.getPartsList(bodyPartId, bodyPartClickedAppearance).apply {
			// With exactly one match the dialog is skipped. That part is treated as the new
			// selection, and the region's current parts as the old one. For example, if a tap
			// yields [A] and the region held [A, B], B is then removed.
			if (this.size == 1) {
				viewModel.getCurrentSelectedParts(this.first().region).also{
					onBodyPartSelectedListener.onBodyPartsSelected(this,it)
				}
			} else {
				showPartSelectorDialog(bodyPartList = this)
			}
		}
	}

	internal fun onRemoveBodyPart(bodyPart: BleedLocationPart) {
		binding.fragmentPainBodyComponent.removeBodyPartFromSelected(bodyPart)
		// A special part has a counterpart on the diagram, so both highlights are cleared here.
		if (viewModel.isSpecialPart(bodyPart)) {
			viewModel.getSpecialPart(bodyPart)?.apply {
				binding.fragmentPainBodyComponent.removeBodyPartFromSelected(this)
			}
		}
		viewModel.removeFromSelectedParts(bodyPart)
		refreshRecycler()
	}

	internal fun onRemoveCustomPart(customBodyPart: CustomBodyPart) {
		viewModel.removeCustomBodyPart(customBodyPart)
		refreshRecycler()
	}

	@SuppressLint("NotifyDataSetChanged")
	private fun refreshRecycler() {
		// The adapter is rebuilt from the view model's current lists rather than updated in place.
		binding.recyclerTags.adapter = null
		binding.recyclerTags.adapter = TagsBleedLocationRecyclerAdapter(viewModel.getUniqueSelectedBodyParts(),  viewModel.getCustomBodyParts(), ::onRemoveBodyPart,::onRemoveCustomPart)
		(binding.recyclerTags.adapter as TagsBleedLocationRecyclerAdapter).notifyDataSetChanged()
	}

	private fun showPartSelectorDialog(bodyPartList: List<BleedLocationPart>) {

		// An empty list has no region to look up, so there is no previous selection.
		val previousSelected: List<BleedLocationPart> = if (bodyPartList.isNotEmpty())
			viewModel.getCurrentSelectedParts(bodyPartList.first().region)
		else emptyList()

		BleedPartSelectorDialog(
			previousSelected,
			bodyPartList,
			onBodyPartSelectedListener
		)
			.show(this)
	}

	/**
	 * Shared by the single-match tap path and the selector dialog. Each chosen part, plus its
	 * special counterpart, is added to the diagram and the view model; parts in previousList that
	 * were not chosen are removed. For example, previous [A, B] and chosen [B, C] adds B and C and
	 * removes A.
	 */
	private val onBodyPartSelectedListener = object : BleedPartListener {
		override fun onBodyPartsSelected(bodyPartsSelected: List<BleedLocationPart>, previousList: List<BleedLocationPart>) {
			bodyPartsSelected.forEach {
				binding.fragmentPainBodyComponent.addBodyPartToSelected(it)
				viewModel.addToSelectedParts(it)
				if (viewModel.isSpecialPart(it)) {
					// A special part without a counterpart ends the whole update
					val specialPart = viewModel.getSpecialPart(it) ?: return
					binding.fragmentPainBodyComponent.addBodyPartToSelected(specialPart)
					viewModel.addToSelectedParts(specialPart)
				}
			}
			val removedParts = previousList.filter { !bodyPartsSelected.contains(it) }
			removedParts.forEach {
				// The counterpart is only cleared on the diagram; the view model is only told to
				// remove the part itself.
				val pairPart = viewModel.getSpecialPart(it)
				binding.fragmentPainBodyComponent.removeBodyPartFromSelected(it)
				pairPart?.apply {
					binding.fragmentPainBodyComponent.removeBodyPartFromSelected(this)
				}
				viewModel.removeFromSelectedParts(it)
			}

			// Only when both lists are empty is null passed to the diagram.
			if (bodyPartsSelected.isEmpty() && previousList.isEmpty()) {
				binding.fragmentPainBodyComponent.removeBodyPartFromSelected(null)
			}

			refreshRecycler()
		}
	}

	private fun showCancelDialog() {
		CancelDialog(cancelListener).show(this)
	}

	private val cancelListener = object : CancelListener {
		override fun onAcceptCancel() {
			// Cancelling returns no data Intent.
			setResult(Activity.RESULT_CANCELED)
			finish()
		}
	}

	private fun setUpScreenDimensions() {
		// Display metrics and dimensions taken in order to know the screen size and then scaling the image
		val dm: DisplayMetrics = DisplayMetrics()
		windowManager.defaultDisplay.getMetrics(dm)

		displayHeight = dm.heightPixels
		displayWidth = dm.widthPixels
		displayDpi = dm.density
	}



	companion object {
		fun intent(context: Context, bleedPartsString: String?) : Intent{
			val intent = Intent(context, BleedLocationActivity::class.java)
			bleedPartsString?.let {
				// Null or empty strings add no extra, so getExtras then finds nothing to load.
				if (bleedPartsString.isNotEmpty())
					intent.putExtra(EXTRA_BLEED_BODY_PARTS, bleedPartsString)
			}
			return intent
		}

		/**
		 * Used only for the result; the launch Intent carries no custom parts.
		 */
		const val EXTRA_BLEED_CUSTOM_BODY_PARTS = "extra_bleed_custom_body_parts"
		const val EXTRA_BLEED_BODY_PARTS = "extra_bleed_body_parts"
	}
}
