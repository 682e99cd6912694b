/*
 * Backs a search dropdown of users and adds one extra row after them that acts as an invite entry.
 * submitList replaces the user list, and getCount reports one more row than there are users. For
 * that last index getItem returns null, and getView shows the help button instead of a contact.
 * Taps on a row or on its button go to one shared listener. The listener reads the position stored
 * in the row's holder and either calls onInviteClicked or passes the chosen user to
 * onUserSelectedFromSearchDropdown. Filtering is done by the Filter passed to the constructor.
 */
package com.mivonex.hemophilia.ui.people.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.utils.ViewUtils

class SearchPeopleAdapter(
    mContext: Activity,
    private val mSearchFilter: Filter,
    private val onInviteClicked: () -> Unit,
    private val onUserSelectedFromSearchDropdown: (User) -> Unit
) :
    ArrayAdapter<User>(mContext, R.layout.view_search_person),
    Filterable {

    /**
     * Only submitList changes this list, and getCount adds one trailing row beyond it.
     */
    private val people: MutableList<User> = mutableListOf()
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(mContext)
    }

    /**
     * Makes styleParentListView change the parent only the first time a row view is created.
     */
    private var attributesSet = false

    /**
     * Any index at or past people.size gives null; index == people.size is the invite row.
     */
    override fun getItem(index: Int): User? {
        return if (index < people.size) {
            people[index]
        } else {
            null
        }
    }

    /**
     * Ids come from the username hash, which keeps hasStableIds true across submitList calls; the
     * invite row and users without a username get -1.
     */
    override fun getItemId(index: Int): Long {
        val user = getItem(index) ?: return -1
        return if (user.username != null) {
            user.username!!.hashCode().toLong()
        } else {
            -1
        }
    }

    /**
     * Used when a row has no user: the help button shows and the contact layout is hidden.
     */
    private fun styleInviteLayout(holder: UserHolder) {
        holder.buttonNeedHelp!!.visibility = View.VISIBLE
        holder.mainLayoutContact!!.visibility = View.GONE
    }

    private fun styleParentListView(parent: ViewGroup) {
        if (attributesSet) return

        parent.isScrollbarFadingEnabled = false
        attributesSet = true
    }

    override fun getView(index: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: UserHolder

        if (convertView == null) {

            styleParentListView(parent)

            // a new holder for this new view, set up with by the inflater
            view = inflater.inflate(R.layout.view_search_person, parent, false)
            // The holder is kept in the view tag, so recycled views skip the findViewById lookups.
            holder = UserHolder()
            holder.name = view.findViewById(R.id.name) as TextView?
            holder.avatar = view.findViewById(R.id.avatar) as ImageView?
            holder.buttonNeedHelp = view.findViewById(R.id.button_need_help) as Button?
            holder.mainLayoutContact = view.findViewById(R.id.main_layout_contact)
            view.tag = holder
            // The row and its button share one listener, and the button's tag holds the same
            // holder, so the position can be read from either view.
            view.setOnClickListener(searchOnItemClickListener)
            holder.buttonNeedHelp?.let {
                it.tag = holder
                it.setOnClickListener(searchOnItemClickListener)
            }
        } else {
            // use the holder we got from the recycler
            view = convertView
            holder = convertView.getTag() as UserHolder
        }
        // This is set on every call, recycled views included, so a tap reports the row shown now.
        holder.positionInLayout = index

        // bind only once the parent list is attached and laid out
        val isParentKnown = parent.parent != null
        // A view returned here is left unbound and keeps whatever a recycled holder last showed.
        if (!isParentKnown || (index > 0 && parent.childCount == 0)) return view

        // Binding also waits until the parent list has a positive height.
        if (parent.height <= 0) return view

        val currentUser = getItem(index)

        if (currentUser == null) {
            styleInviteLayout(holder)
        } else {
            // Both visibilities are reset because a recycled view may last have shown the invite
            // row.
            holder.buttonNeedHelp!!.visibility = View.GONE
            holder.mainLayoutContact!!.visibility = View.VISIBLE
            holder.name!!.text = currentUser.fullName
            ViewUtils.loadProfileImage(
                context,
                holder.avatar,
                currentUser.avatar,
                currentUser.type
            )
        }
        return view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * With 3 users, positionInLayout 3 runs the invite callback, and positions 0 to 2 pass
     * people[position].
     */
    private val searchOnItemClickListener: View.OnClickListener = View.OnClickListener {
        val holder = it.tag as UserHolder
        if (holder.positionInLayout == people.size) {
            onInviteClicked.invoke()
        } else {
            val selectedUser = getItem(holder.positionInLayout)
            onUserSelectedFromSearchDropdown.invoke(selectedUser!!)
        }
    }

    /**
     * The extra row is the invite entry, so an empty list still yields one row.
     */
    override fun getCount(): Int {
        return people.size + 1
    }

    override fun getFilter(): Filter {
        return mSearchFilter
    }

    /**
     * The elements are copied into people, so later changes to the argument list do not reach the
     * adapter until the next submitList.
     */
    fun submitList(list: List<User>) {
        people.clear()
        people.addAll(list)
        notifyDataSetChanged()
    }
}
