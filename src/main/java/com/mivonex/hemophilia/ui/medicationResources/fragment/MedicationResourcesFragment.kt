/*
 * Shows the list of resources for one section, keyed by the section key passed in the fragment's
 * arguments. onCreate reads the arguments, then onViewCreated gets the activity-scoped
 * ResourcesViewModel, starts observing its result, sets up the list and asks it to load that
 * section. Each non-empty result fills the header image, the toolbar title and the bottom banner.
 * It also flattens the sections into header rows, each followed by its item rows, for the adapter.
 * Tapping a row logs an analytics event and shows a confirmation dialog whose OK button opens the
 * row's URL through an ACTION_VIEW intent.
 */
package com.mivonex.hemophilia.ui.medicationResources.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentMedicationResourcesBinding
import com.mivonex.hemophilia.ui.BaseNavigationActivity
import com.mivonex.hemophilia.ui.medicationResources.adapter.EloctateResourcesAdapter
import com.mivonex.hemophilia.ui.medicationResources.adapter.EloctateResourcesAdapter.OnResourceClickListener
import com.mivonex.hemophilia.ui.medicationResources.domain.MedicationResourceItemRV
import com.mivonex.hemophilia.ui.medicationResources.domain.MedicationResourceSection
import com.mivonex.hemophilia.ui.medicationResources.domain.MedicationResources
import com.mivonex.hemophilia.ui.medicationResources.domain.ResourceItem
import com.mivonex.hemophilia.ui.medicationResources.viewmodel.ResourcesViewModel
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

@AndroidEntryPoint
class MedicationResourcesFragment : Hilt_MedicationResourcesFragment(), OnResourceClickListener {

    /**
     * Set in onCreateView; being lateinit, any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMedicationResourcesBinding
    /**
     * Taken from the activity's ViewModelProvider, so fragments in the same activity share one
     * instance and its loaded data.
     */
    private lateinit var viewModel: ResourcesViewModel

    /**
     * Stays null unless the argument is present; requestResources dereferences it with !!, so a
     * missing key fails there.
     */
    private var sectionKey: String? = null
    private var fromSideMenu = false

    /**
     * Created on the first result and then kept, so later results only swap its data.
     */
    private var mResourcesAdapter: EloctateResourcesAdapter? = null

    /**
     * Gets the main data model and converts it into a data model for the recyclerView
     *
     * @param resources Medications resources to draw
     * @return list with the data model transformed
     */
    private fun convertDataModelForRecyclerView(resources: List<MedicationResourceSection>?): List<MedicationResourceItemRV> {
        // Example: section A with two inhibitorItems and section B with none give four rows:
        // header A, item, item, header B.
        val items: MutableList<MedicationResourceItemRV> = ArrayList()

        // Null or empty input yields an empty list, not null.
        if (resources.isNullOrEmpty()) {
            return items
        }

        for (item in resources) {
            // adds the section title to the top of every list
            items.add(MedicationResourceItemRV(item.name, null, null, null, true))

            // fills the items of each section
            item.inhibitorItems?.let { resourcesItem ->
                if (item.inhibitorItems?.isNotEmpty() == true) {
                    for (resourceItem in resourcesItem) {
                        items.add(MedicationResourceItemRV(resourceItem.name, resourceItem.url, resourceItem.icon, resourceItem.badge, false))
                    }
                }
            }
        }
        return items
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(ResourcesViewModel::class.java)
    }

    private fun getExtras() {
        // Each default is overwritten only when its key exists in the arguments.
        arguments?.let { args ->
            if (args.containsKey(PARAM_SECTION_KEY)) {
                sectionKey = args.getString(PARAM_SECTION_KEY)
            }
            if (args.containsKey(PARAM_FROM_SIDE_MENU)) {
                fromSideMenu = args.getBoolean(PARAM_FROM_SIDE_MENU)
            }
        }
    }

    private fun hideErrors() {
        binding!!.fragmentMedicationResourcesViewError.errorContainer.visibility = View.GONE
    }

    /**
     * Checks if the fetch has been successful
     *
     * @param resources medications resources, may be null
     */
    private fun onMedicationResourcesLoaded(resources: MedicationResources?) {
        // Null data or null/empty subSections skip drawing, so whatever is already on screen
        // stays.
        if (resources == null || resources.subSections.isNullOrEmpty()) {
            showNoResources()
        } else {
            showResources(resources)
        }
    }

    private fun prepareRecyclerView() {
        // Vertical, non-reversed list; the view is marked fixed-size and keeps up to 20 off-screen
        // row views cached.
        val gM = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding!!.fragmentMedicationResourcesRecyclerView.layoutManager = gM
        binding!!.fragmentMedicationResourcesRecyclerView.setHasFixedSize(true)
        binding!!.fragmentMedicationResourcesRecyclerView.setItemViewCacheSize(20)
        binding!!.fragmentMedicationResourcesRecyclerView.isDrawingCacheEnabled = true
        binding!!.fragmentMedicationResourcesRecyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_LOW
    }

    private fun refreshRecyclerView(resources: List<MedicationResourceItemRV>, code: String?) {
        // First call builds the adapter, attaches it and registers this fragment for clicks; later
        // calls reuse it.
        if (mResourcesAdapter == null) {
            mResourcesAdapter = EloctateResourcesAdapter(requireActivity(), resources, code)
            binding!!.fragmentMedicationResourcesRecyclerView.adapter = mResourcesAdapter
            mResourcesAdapter!!.setOnResourcesClickListener(this@MedicationResourcesFragment)
        } else {
            // notifyDataSetChanged redraws every row, since no per-item change information is
            // computed.
            mResourcesAdapter!!.setSectionItems(resources, code)
            mResourcesAdapter!!.notifyDataSetChanged()
            // The adapter field outlives the view, so a recreated RecyclerView starts without it
            // and it is attached again here.
            if (binding!!.fragmentMedicationResourcesRecyclerView.adapter !== mResourcesAdapter) {
                binding!!.fragmentMedicationResourcesRecyclerView.adapter = mResourcesAdapter
            }
        }
    }

    private fun requestResources() {
        // Throws NullPointerException if no section key was given.
        viewModel.loadMedicationResources(sectionKey!!)
    }

    private fun setImageHeader(resources: MedicationResources) {
        // Passes the possibly null fragment context straight to ViewUtils.
        ViewUtils.loadImage(context, binding!!.fragmentMedicationResourcesIvEloctate, resources.urlImageHeader)
    }

    private fun setTitleToolbar(resources: MedicationResources?) {
        if (resources != null) {
            // Throws ClassCastException if the host activity is not a BaseNavigationActivity.
            val mActivity = requireActivity() as BaseNavigationActivity
            mActivity.setTitleToolbar(resources.title)
        }
    }

    private fun setupViewModel() {
        // Bound to viewLifecycleOwner, so no updates are delivered while the fragment's view is
        // destroyed.
        viewModel.loadMedicationResources.observe(viewLifecycleOwner) { medicationResources ->
            onMedicationResourcesLoaded(medicationResources)
        }
    }

    private fun showDialogExitMicohealth(url: String?) {
        // Asks the user to confirm before the link is opened outside the app.
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
                .setMessage(R.string.resources_alert_message)
        alertDialogBuilder.setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
            openURL(requireContext(), url)
            dialog.dismiss()
        }
        alertDialogBuilder.setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        alertDialogBuilder.create().show()
    }

    private fun showError() {
        // The error layout is shown only when the list has no rows, so a later error does not hide
        // data already shown.
        if (mResourcesAdapter == null || mResourcesAdapter!!.itemCount == 0) {
            binding!!.fragmentMedicationResourcesRecyclerView.visibility = View.GONE
            binding!!.fragmentMedicationResourcesViewError.errorContainer.visibility = View.VISIBLE
            binding!!.fragmentMedicationResourcesViewError.viewErrorImageviewNocontent.visibility = View.VISIBLE
        }
    }

    private fun showNoInternetConnection() {
        showError()
        val errorMessage = getString(R.string.label_no_internet)
        showTextError(errorMessage)
    }

    private fun showNoResources() {
    }

    /**
     * Draws the banner, title, subtitle and resources
     *
     * @param resources all information about the medication
     */
    private fun showResources(resources: MedicationResources) {
        // The side-menu analytics event is sent only when the fragment was opened with
        // fromSideMenu true.
        if (fromSideMenu) {
            GoogleAnalyticsUtils.registerActionInGoogleAnalytics(requireActivity() as AppCompatActivity, "SideMenu", "open_Resources", resources.value)
        }
        setImageHeader(resources)
        setTitleToolbar(resources)
        // The resources' code is handed to the adapter together with the flattened rows.
        refreshRecyclerView(convertDataModelForRecyclerView(resources.subSections), resources.code)
        showTextBanner(resources.subtitle)
    }

    /**
     * Called with the subtitle; null or empty hides the banner, otherwise only the text is set and
     * visibility is left unchanged.
     */
    private fun showTextBanner(urlImageHeader: String?) {
        if (urlImageHeader == null || urlImageHeader.isEmpty()) {
            binding!!.fragmentMedicationResourcesBottomBannerLayout.visibility = View.GONE
        } else {
            binding!!.fragmentMedicationResourcesBottomBannerTv.text = urlImageHeader
        }
    }

    private fun showTextError(errorMessage: String?) {
        binding!!.fragmentMedicationResourcesViewError.viewErrorTextviewTitle.text = errorMessage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the arguments before the view exists, so sectionKey is ready when onViewCreated
        // requests data.
        getExtras()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMedicationResourcesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onItemClick(item: MedicationResourceItemRV, position: Int) {
        // The item's URL is logged as the resource name.
        registerClickInGoogleAnalytics(requireContext(), item?.url)
        showDialogExitMicohealth(item?.url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before observing and requesting, and the observer is
        // registered before the request is sent.
        createViewModel()
        setupViewModel()
        prepareRecyclerView()
        requestResources()
    }

    companion object {
        const val TAG_FRAGMENT = "ResourcesFragment"
        private const val PARAM_SECTION_KEY = "sectionKey"
        private const val PARAM_FROM_SIDE_MENU = "fromSideMenu"

        private fun registerClickInGoogleAnalytics(context: Context, resourceName: String?) {
            // Logs only when the context is an AppCompatActivity or a Hilt FragmentContextWrapper;
            // any other context is skipped without logging.
            if (context is AppCompatActivity || context is FragmentContextWrapper) {
                GoogleAnalyticsUtils.registerActionInGoogleAnalytics(context, "", "Resource", "open_Content", resourceName)
            }
        }

        /**
         * Instantiates a new fragment with the main arguments that this needs to run (sectionKey, fromSideMenu).
         *
         * @param sectionKey Section key.
         * @param fromSideMenu Whether the fragment is opened from the side menu.
         * @return A new instance of fragment MedicationResourcesFragment.
         */
        @JvmStatic
        fun newInstance(sectionKey: String?, fromSideMenu: Boolean?): MedicationResourcesFragment {
            val fragment = MedicationResourcesFragment()
            val args = Bundle()
            // A null sectionKey is stored as-is, so the key exists and later reads back as null.
            args.putString(PARAM_SECTION_KEY, sectionKey)
            // fromSideMenu must not be null; a null value throws here.
            args.putBoolean(PARAM_FROM_SIDE_MENU, fromSideMenu!!)
            fragment.arguments = args
            return fragment
        }

        fun openURL(context: Context?, url: String?) {
            // ACTION_VIEW lets the system choose an app for the parsed URI; a null context throws
            // NullPointerException at context!!.
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse(url)
            context!!.startActivity(browserIntent)
        }
    }
}
