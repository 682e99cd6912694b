/*
 * Builds the side menu from three bindings: the outer layout, plus the main and secondary section
 * rows added to its sections container. onViewCreated adds the account selector child fragment,
 * feeds it SideMenuViewModel's account list, wires each row to open its screen and loads accounts
 * for the active account. onResume refreshes section visibility and new-content marks from
 * IPreferencesManager. The host may call the public methods at any time; without a view or a view
 * model they return early, and the sync method only records its flag.
 */
package com.mivonex.hemophilia.ui.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.SidemenuBinding
import com.mivonex.hemophilia.databinding.SidemenuMainSectionsBinding
import com.mivonex.hemophilia.databinding.SidemenuSectionsBinding
import com.mivonex.hemophilia.feed.activities.FeedActivity
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.ui.BaseNavigationActivity
import com.mivonex.hemophilia.ui.accounts.AccountsSelectorMenuFragment
import com.mivonex.hemophilia.ui.calendar.CalendarActivity
import com.mivonex.hemophilia.ui.inventory.InventoryNewActivity
import com.mivonex.hemophilia.ui.medicationResources.activity.ResourcesActivity
import com.mivonex.hemophilia.ui.menu.viewmodel.SideMenuViewModel
import com.mivonex.hemophilia.ui.people.MessagesActivity
import com.mivonex.hemophilia.ui.people.NewPeopleActivity
import com.mivonex.hemophilia.ui.physical.PhysicalActivity
import com.mivonex.hemophilia.ui.settings.SettingsActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import com.mivonex.hemophilia.ui.trustcenter.TrustCenterActivity
import com.mivonex.hemophilia.utils.IPreferencesManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The navigation drawer of the BaseNavigationActivity screens: the accounts to switch to, one row
 * per section, the settings row and the synchronization bar. Sections turned off in the dynamic
 * configuration are hidden.
 */
@AndroidEntryPoint
class SideMenuFragment : Hilt_SideMenuFragment() {

    /**
     * Field-injected and read on every refresh, for section flags, new-content flags and
     * medication resources.
     */
    @Inject
    lateinit var preferencesManager: IPreferencesManager

    private lateinit var binding: SidemenuBinding
    private lateinit var mainSections: SidemenuMainSectionsBinding
    private lateinit var sections: SidemenuSectionsBinding
    private lateinit var viewModel: SideMenuViewModel
    /**
     * Null until addAccountsSelector runs; after that it holds the child found by tag or the one
     * just committed.
     */
    private var accountsSelector: AccountsSelectorMenuFragment? = null

    /**
     * Set by animateSyncIcon before the view exists, so onViewCreated can start the animation.
     */
    private var isSyncing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SidemenuBinding.inflate(inflater, container, false)
        // The two-argument inflate adds each row group to sidemenuLayoutSections, main sections
        // first.
        mainSections = SidemenuMainSectionsBinding.inflate(inflater, binding.sidemenuLayoutSections)
        sections = SidemenuSectionsBinding.inflate(inflater, binding.sidemenuLayoutSections)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addAccountsSelector()
        setUpViewModel()
        setUpListeners()
        // Runs after setUpViewModel, because setActiveAccount returns early until viewModel is
        // initialized.
        setActiveAccount(activeAccount())
        // Restarts a rotation that was asked for while no view existed, or that was lost with an
        // old view.
        if (isSyncing) animateSyncIcon()
    }

    override fun onResume() {
        super.onResume()
        // Both refreshes run on every resume, so changed preferences show when the user comes back
        // to the screen.
        checkSectionsToShow()
        showNewContent()
    }

    /**
     * Reloads the accounts the user can switch to, which are all but the active one.
     */
    fun setActiveAccount(account: Account?) {
        val username = account?.username
        // A null account, a null or empty username, or a call made before onViewCreated all skip
        // loading. A host that calls this early gets no list until onViewCreated calls it again.
        if (!::viewModel.isInitialized || username.isNullOrEmpty()) return
        viewModel.loadNonFamiliarAccounts(username)
    }

    fun animateSyncIcon() {
        isSyncing = true
        if (view == null) return
        // One full turn every 1000 ms around the icon's centre (0.5 of its width and height),
        // repeated until clearSyncAnimation.
        val rotation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
        binding.sidemenuSyncbarIcon.startAnimation(rotation)
    }

    fun clearSyncAnimation() {
        // The flag is cleared first, so a view created later does not start the spin again.
        isSyncing = false
        if (view == null) return
        binding.sidemenuSyncbarIcon.clearAnimation()
    }

    /**
     * Shows the new-content marks of the feed, contacts and messages sections.
     */
    fun showNewContent() {
        if (view == null) return
        mainSections.sidemenuMainSectionActivityNewContent.visibility =
            visibleIf(preferencesManager.getNewFeedEventReceived())
        sections.sidemenuSectionsContactNewContent.visibility =
            visibleIf(preferencesManager.getNewContactEventReceived())
        sections.sidemenuSectionsMessagesNewContent.visibility =
            visibleIf(preferencesManager.getNewMessageEventReceived())
    }

    /**
     * Shows only the sections the dynamic configuration enables, and the sponsor message when
     * there is one.
     */
    fun checkSectionsToShow() {
        if (view == null) return
        mainSections.sidemenuInventory.visibility = visibleIf(preferencesManager.isInventoryEnabled())
        mainSections.sidemenuPhysicalActivity.visibility =
            visibleIf(preferencesManager.isPhysicalActivitySectionEnabled())
        sections.sidemenuTrustCenter.visibility = visibleIf(preferencesManager.isTrustCenterEnabled())
        sections.sidemenuEloctateResources.visibility =
            visibleIf(preferencesManager.getMedicationResourcesAt(0) != null)

        val sponsorMessage = preferencesManager.sidebarPromotionalMessage()
        if (sponsorMessage.isNullOrEmpty()) {
            binding.sidemenuSponsorMessage.visibility = View.GONE
        } else {
            binding.sidemenuSponsorMessage.text = sponsorMessage
            binding.sidemenuSponsorMessage.visibility = View.VISIBLE
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden rows and marks take no space in the menu.
     */
    private fun visibleIf(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

    private fun activeAccount(): Account? {
        // Null while detached, which setActiveAccount then ignores.
        return context?.let { AccountManager.getActiveAccount(it) }
    }

    private fun addAccountsSelector() {
        // Restored by the child fragment manager after recreation, so it is added only once.
        accountsSelector =
            childFragmentManager.findFragmentByTag(ACCOUNTS_SELECTOR_TAG) as AccountsSelectorMenuFragment?
        if (accountsSelector == null) {
            // A new selector replaces whatever the container holds and is kept right away. commit
            // is asynchronous, so its view may not exist yet when the accounts arrive.
            val fragment = AccountsSelectorMenuFragment.newInstance()
            childFragmentManager.beginTransaction()
                .replace(R.id.sidemenu_container_account_selector, fragment, ACCOUNTS_SELECTOR_TAG)
                .commit()
            accountsSelector = fragment
        }
    }

    private fun setUpViewModel() {
        viewModel = ViewModelProvider(this)[SideMenuViewModel::class.java]
        // Observed with the view's lifecycle, so the observer ends with the view and is added
        // again for the next one.
        viewModel.loadAccounts.observe(viewLifecycleOwner) { accounts ->
            accountsSelector?.setAccounts(accounts)
            // An empty list hides the whole selector container.
            binding.sidemenuContainerAccountSelector.visibility = visibleIf(accounts.isNotEmpty())
        }
    }

    private fun setUpListeners() {
        mainSections.sidemenuFeedActivity.setOnClickListener { open(FeedActivity.newIntent(requireContext())) }
        mainSections.sidemenuTreatments.setOnClickListener { open(TreatmentActivity.intent(requireContext())) }
        mainSections.sidemenuCalendar.setOnClickListener { open(CalendarActivity.createIntent(requireContext())) }
        mainSections.sidemenuInventory.setOnClickListener { open(InventoryNewActivity.newIntent(requireContext())) }
        mainSections.sidemenuPhysicalActivity.setOnClickListener { open(PhysicalActivity.intent(requireContext())) }
        sections.sidemenuPeople.setOnClickListener { open(NewPeopleActivity.intent(requireContext())) }
        sections.sidemenuMessages.setOnClickListener {
            open(Intent(requireContext(), MessagesActivity::class.java))
        }
        sections.sidemenuEloctateResources.setOnClickListener {
            open(ResourcesActivity.intent(requireContext()).putExtra("fromSideMenu", true)
                .putExtra(ResourcesActivity.PARAM_SECTION_KEY, preferencesManager.getMedicationResourcesAt(0)?.key))
        }
        sections.sidemenuTrustCenter.setOnClickListener { open(TrustCenterActivity.intent(requireContext())) }
        binding.sidemenuSettings.setOnClickListener { open(SettingsActivity.intent(requireContext())) }
        // A sync starts only when the host is a BaseNavigationActivity; otherwise the tap does
        // nothing.
        binding.sidemenuSyncbar.setOnClickListener {
            (activity as? BaseNavigationActivity)?.initSynchronizationService()
        }
    }

    /**
     * Closes the drawer and opens the section, unless it is the screen already shown.
     */
    private fun open(intent: Intent) {
        // closeNavigationDrawer runs first, even when the target screen is already shown.
        closeNavigationDrawer()
        val current = activity ?: return
        // Compares the target class with the current activity's class. Tapping Settings while
        // SettingsActivity is shown only closes the drawer.
        if (intent.component?.className == current.javaClass.name) return
        // If the section is already in the task, CLEAR_TOP finishes the activities above it
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    companion object {
        private const val ACCOUNTS_SELECTOR_TAG = "accounts_selector_menu_fragment"
    }
}
