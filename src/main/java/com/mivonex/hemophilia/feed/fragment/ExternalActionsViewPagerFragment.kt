/*
 * Shows a list of extra dynamic actions and lets the user run one, using an
 * InternalActionsViewModel taken from the host activity. When the view is created, observers on
 * extraActions and actionResult are registered before the load is requested. A null action list
 * shows the error layout, and a non-null list fills the RecyclerView. Tapping a row hides the
 * bottom menu, logs an analytics event and requests that action for the active username. A
 * non-empty Feed result is passed to the fragment tagged "ListFeedFragment", which saves it and
 * reloads.
 */
package com.mivonex.hemophilia.feed.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentExternalActionsViewPagerBinding
import com.mivonex.hemophilia.feed.domain.model.activity.Feed
import com.mivonex.hemophilia.feed.domain.model.dynamicactions.DynamicAction
import com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExternalActionsViewPagerFragment : Hilt_ExternalActionsViewPagerFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, touching it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentExternalActionsViewPagerBinding
    /**
     * Holds the list last bound, so a row click can map its adapter position to an action id;
     * while it is empty every click falls outside the bounds check.
     */
    private var mDynamicActionList:List<DynamicAction> = emptyList()
    /**
     * Set in setupViewModel and scoped to the activity, so fragments of the same activity get the
     * same instance; it is unusable before onViewCreated.
     */
    lateinit var viewModel: InternalActionsViewModel

    companion object {
        fun newInstance(): ExternalActionsViewPagerFragment {
            // The arguments bundle stays empty because all data arrives through the view model.
            val args = Bundle()

            val fragment = ExternalActionsViewPagerFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private fun loadExtraActions(){
        viewModel.loadExtraActions()
    }

    //---> ATUALIZAR LISTA DE ACOES <----
    private fun onErrorGetDynamicAction() {
        // This only reveals the error layout and leaves any list already shown in place.
        binding.fragmentExternalActionsViewPagerLayoutError.visibility = View.VISIBLE
    }

    private fun onErrorRequestDynamicAction() {
        val message: String = getString(R.string.error_http)
        // The failure is reported as a toast only, and the action list is left as it was.
        requireActivity().let { ToastUtils.showInfoText(it, message) }
    }

    private fun onExtraActionsLoaded(result: List<DynamicAction>?) {
        // A null value means the load failed; an empty list still goes on to bind an empty
        // RecyclerView.
        if(result == null){
            onErrorGetDynamicAction()
            return
        }

        showDynamicActions(result)
    }

    private fun onRequestedActionResult(result: List<Feed>?) {

        if(result == null){
            onErrorRequestDynamicAction()
            return
        }

        onSuccessRequestDynamicAction(result)
    }
    //---> FIM ATUALIZAR LISTA DE ACOES <----

    private fun onSuccessRequestDynamicAction(feedList: List<Feed>) {
        // An empty result is dropped with no reload and no message.
        if (feedList.isEmpty())
            return

        //PEGAR REFERENCIA PARA LISTFEED FRAGMENT PARA SALVAR a lista retornada e recarregar as exibições
        requireActivity().let {
            // If no fragment carries this tag, or it is not a ListFeedFragment, the feeds are
            // silently discarded.
            val listFeedFragment = it.supportFragmentManager.findFragmentByTag("ListFeedFragment");
            if (listFeedFragment != null && listFeedFragment is ListFeedFragment) {
                listFeedFragment.saveFeedsOnRepositoryAndReload(feedList)
            }
        }
    }

    private fun prepareRecyclerViewActions(dynamicActionList: List<DynamicAction>) {
        // The adapter reads the parameter list while the click handler reads this field, and both
        // point to the same list so that positions agree.
        mDynamicActionList = dynamicActionList
        val contextActivity = activity
        val mLayoutManager = LinearLayoutManager(contextActivity)
        binding.fragmentExternalActionsViewPagerRv.layoutManager = mLayoutManager
        val divider = DividerItemDecoration(
            binding.fragmentExternalActionsViewPagerRv.context,
            mLayoutManager.orientation
        )
        val dividerDrawable: Drawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)!!
        divider.setDrawable(dividerDrawable)
        binding.fragmentExternalActionsViewPagerRv.addItemDecoration(divider)
        val adapterFeed: RecyclerView.Adapter<DynamicActionViewHolder?> =
            object : RecyclerView.Adapter<DynamicActionViewHolder?>() {
                override fun onBindViewHolder(viewHolder: DynamicActionViewHolder, index: Int) {
                    // The index always lies in 0 until getItemCount, which is the size of the same
                    // list.
                    viewHolder.textViewName.text = dynamicActionList[index].name
                    ViewUtils.loadImage(
                        viewHolder.itemView.context,
                        viewHolder.imageViewAction,
                        dynamicActionList[index].icon
                    )
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): DynamicActionViewHolder {
                    val listItem = LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_action_list_item, parent, false)
                    return DynamicActionViewHolder(listItem)
                }

                override fun getItemCount(): Int {
                    return dynamicActionList.size
                }
            }
        binding.fragmentExternalActionsViewPagerRv.adapter = adapterFeed
    }

    /**
     * It is an inner class so it can reach the fragment's action list, menu listener, username and
     * activity.
     */
    private inner class DynamicActionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        OnClickListener {
        var textViewName: TextView
        var imageViewAction: ImageView

        init {
            // The whole row is the click target, and the holder is its own listener.
            itemView.setOnClickListener(this)
            textViewName = itemView.findViewById(R.id.row_action_title_tv)
            imageViewAction = itemView.findViewById(R.id.row_action_icon_iv)
        }

        override fun onClick(v: View) {
            if (mOnClickMenuBottom != null)
                mOnClickMenuBottom!!.onClickMenuBottomHide()

            // Positions outside the list (NO_POSITION included) are ignored, but the bottom menu
            // has already been hidden by then.
            if (adapterPosition < 0 || adapterPosition >= mDynamicActionList.size) {
                return
            }
            // Example: with three actions, a tap on the second row gives adapterPosition 1, and
            // the id is taken from element 1.
            val actionId = mDynamicActionList[adapterPosition].id
            val activity = activity
            if (activity is AppCompatActivity) {
                // The event label is built from the action id, so the id "42" gives
                // "extraAction_42".
                GoogleAnalyticsUtils.registerActionInGoogleAnalytics(
                    (activity as AppCompatActivity?)!!,
                    "Activity",
                    "BottomMenuActivity",
                    "extraAction_$actionId",
                    ""
                )
            }
            // The id must be non-null here or the !! throws; usernameActive is an empty string
            // when no account is active.
            requestDynamicAction(actionId!!, usernameActive)
        }
    }

    private fun requestDynamicAction(actionId: String, usernameActive: String) {
        // The outcome returns through the actionResult observer to onRequestedActionResult.
        viewModel.requestDynamicAction(actionId, usernameActive)
    }

    private fun setupViewModel() {
        requireActivity().let {
            viewModel = ViewModelProvider(it)[InternalActionsViewModel::class.java]

            // Tying observers to viewLifecycleOwner removes them when the view is destroyed, so
            // re-creating the view does not leave duplicate observers writing to a stale binding.
            viewModel.extraActions.observe(viewLifecycleOwner, Observer {
                onExtraActionsLoaded(it)
            })

            viewModel.actionResult.observe(viewLifecycleOwner, Observer {
                onRequestedActionResult(it)
            })
        }
    }

    private fun showDynamicActions(list: List<DynamicAction>){
        prepareRecyclerViewActions(list)
    }

    val isActive: Boolean
        get() = isAdded

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout params; with attach set to false, the view is
        // returned to the fragment manager rather than added here.
        binding = FragmentExternalActionsViewPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers must exist before the load is requested so its result reaches
        // onExtraActionsLoaded.
        setupViewModel()

        loadExtraActions()
    }
}
