/*
 * Lets the user mark injection sites on a body diagram for one medication and hands the chosen
 * sites back to the launching screen as strings. Callers build the launch Intent with the
 * companion `intent()`, which carries the medication, any preselected sites and an editing flag.
 * `onCreate` wires the view model observers, initializes the body component with the medication
 * and screen size, then applies preselected sites from the extras. Selections from the body
 * component flow through `onInjectionSitesSelected` into the view model, whose LiveData refreshes
 * the summary texts. Back navigation always returns `RESULT_OK` with the current selection.
 */
package com.mivonex.hemophilia.ui.injectionSite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityInjectionSiteBinding
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite
import com.mivonex.hemophilia.ui.body.BaseBodyComponent
import com.mivonex.hemophilia.ui.injectionSite.viewmodel.InjectionSiteViewModel
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.injectionSite.InjectionSiteHelper
import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InjectionSiteActivity : Hilt_InjectionSiteActivity(), BaseBodyComponent.BodyComponentListener {
    private lateinit var binding: ActivityInjectionSiteBinding

    @Inject
    lateinit var preferencesManager: IPreferencesManager

    private lateinit var viewModel: InjectionSiteViewModel
    private var displayHeight = 0
    private var displayWidth = 0
    /**
     * Set from the launch extras in `getExtras`, which runs in `onCreate` before `onResume`
     * requests the last injection sites, so the flag is known when that text arrives.
     */
    private var wasEditing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInjectionSiteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureActionBar(Strings.get(R.string.injection_site_activity_label))
        customOnBackPressed = {
            saveAndFinish()
        }
        createViewModel()
        setupViewModel()
        setupViews()
        getExtras()
    }

    override fun onResume() {
        super.onResume()

        val username = preferencesManager.getActiveUsername() ?: return
        // Relies on `setupViews` having stored the medication during `onCreate`.
        val medication = viewModel.medication!!

        viewModel.getLastInjectionSites(username, medication)
    }

    /**
     * The `isAlhemo` case lists only the A and B sides, the other case adds C; non-breaking spaces
     * keep each lettered entry apart without letting a line wrap inside the gap.
     */
    private fun getLegendText() = if (viewModel.isAlhemo) {
        "A. ${Strings.get(R.string.left_side_injection_site)}\u00a0\u00a0" +
                "B. ${Strings.get(R.string.right_side_injection_site)}"
    } else {
        "A. ${Strings.get(R.string.left_side_injection_site)}\u00a0\u00a0" +
                "B. ${Strings.get(R.string.right_side_injection_site)}\u00a0\u00a0" +
                "C. ${Strings.get(R.string.back_side_injection_site)}"
    }

    private fun getNoteText() = if (viewModel.isAlhemo) {
        Strings.get(R.string.view_model_known_estoline_injection_sites_as_defined_by_your_prescribing_physician)
    } else {
        Strings.get(R.string.view_model_injection_site_note)
    }

    private fun setupViews() {
        val medication = intent.extras?.getString(EXTRA_MEDICATION)
        viewModel.medication = medication
        // The body component must be initialized here before `getExtras` calls `setSelectedParts`
        // on it, which is why `setupViews` runs first in `onCreate`.
        binding.fragmentPainBodyComponent.init(medication!!)
        binding.textLegend.text = getLegendText()
        binding.note.text = getNoteText()

        setUpScreenDimensions()

        binding.fragmentPainBodyComponent.apply {
            setSizes(displayHeight, displayWidth)
            setListener(this@InjectionSiteActivity)
        }
    }

    private fun saveAndFinish() {
        // If the view model has no value yet, the result Intent carries no sites extra at all; an
        // empty selection is sent as an empty list.
        val injectionSites = viewModel.injectionSites.value?.map { it.rawValue }?.toArrayList()
        val resultIntent = Intent().apply {
            injectionSites?.let { putStringArrayListExtra(BODY_SITES_EXTRA, it) }
        }

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun getExtras() {
        // A missing extra counts as not editing.
        wasEditing = intent.extras?.getBoolean(FROM_EDITION) ?: false
        val injectionSites = intent.extras?.getStringArrayList(BODY_SITES_EXTRA)

        // An empty list is treated the same as no extra, and strings that `BodyInjectionSite.init`
        // cannot turn into a site are dropped. For example, two strings where only one parses give
        // a one-site selection, which is sent both to the view model and to the diagram.
        injectionSites
            ?.takeIf { it.isNotEmpty() }
            ?.mapNotNull { BodyInjectionSite.init(it) }
            ?.let {
                onInjectionSitesSelected(it)
                setUpBodySelectedParts(it)
            }
    }

    private fun setUpBodySelectedParts(injectionSites: List<BodyInjectionSite>) {
        binding.fragmentPainBodyComponent.setSelectedParts(injectionSites)
    }

    private fun setUpScreenDimensions() {
        val displayMetrics = DisplayMetrics()
        // Pixel size of the default display, later handed to the body component through
        // `setSizes`.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayHeight = displayMetrics.heightPixels
        displayWidth = displayMetrics.widthPixels
    }

    override fun onInjectionSitesSelected(sites: List<BodyInjectionSite>) {
        viewModel.setInjectionBodyParts(sites)
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(this).get(InjectionSiteViewModel::class.java)
    }

    private fun setupViewModel() {
        viewModel.injectionSites.observe(this, ::updateBodyLocationsText)
        viewModel.lastInjectionSites.observe(this, ::updateLastInjectionSiteText)
    }

    private fun updateLastInjectionSiteText(lastInjectionSiteText: String) {
        // While editing, the last-injection hint stays hidden whatever text arrives.
        if (wasEditing) {
            binding.lastInjectionSiteText.visibility = View.GONE
        } else {
            if (lastInjectionSiteText.isEmpty()) {
                binding.lastInjectionSiteText.visibility = View.GONE
            } else {
                binding.lastInjectionSiteText.visibility = View.VISIBLE
                binding.lastInjectionSiteText.text = Strings.get(
                    R.string.last_injection,
                    lastInjectionSiteText
                )
            }
        }
    }

    private fun updateBodyLocationsText(injectionSites: List<BodyInjectionSite>) {
        if (injectionSites.isEmpty()) {
            // INVISIBLE keeps the text's layout space, unlike the GONE used for the last-injection
            // text.
            binding.injectionSiteText.visibility = View.INVISIBLE
        } else {
            binding.injectionSiteText.visibility = View.VISIBLE
            val text = InjectionSiteHelper.injectionSitesToTitlesString(injectionSites)
            binding.injectionSiteText.text = text
        }
    }

    companion object {
        const val BODY_SITES_EXTRA = "BODY_SITES_EXTRA"
        const val EXTRA_MEDICATION = "EXTRA_MEDICATION"
        const val FROM_EDITION = "FROM_EDITION"

        /**
         * `medication` is required; the site list defaults to empty and the editing flag to false.
         */
        fun intent(
            context: Context,
            injectionSites: ArrayList<String> = emptyList<String>().toArrayList(),
            medication: String,
            fromEdition: Boolean = false,
        ) = Intent(context, InjectionSiteActivity::class.java).apply {
            // Empty lists are left out, so `getExtras` then finds no sites extra.
            if (injectionSites.isNotEmpty()) putStringArrayListExtra(BODY_SITES_EXTRA, injectionSites)
            putExtra(FROM_EDITION, fromEdition)
            putExtra(EXTRA_MEDICATION, medication)
        }
    }
}
