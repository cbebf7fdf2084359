/*
 * Builds a community picker view whose list is filled from the community cache and reloaded
 * whenever that cache changes. Construction inflates the layout, sets up the list and performs a
 * first cache load. show registers the cache observer and starts a request for all communities
 * through AddressRepository, and hide unregisters the observer and cancels requests through
 * RestRequestManager. Row taps and the back icon report to the OnFilterListener, while
 * checkedCommunityId decides which row shows the check mark.
 */
package com.taltevo.android.vendor.modual.task

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltevo.android.R
import com.taltevo.android.app.TaltevoApp
import com.taltevo.android.cache.CommunityCache
import com.taltevo.android.cache.observer.ChangeNotifier
import com.taltevo.android.cache.provider.CacheProvider
import com.taltevo.android.modual.address.standard.CommunityModel
import com.taltevo.android.sdk.widget.MildClickListener
import com.taltevo.android.sdk.widget.decorator.DividerItemDecoration
import com.taltevo.android.vendor.modual.address.repository.AddressRepository
import com.taltevo.android.volley.vendor.impl.RestRequestManager
import com.taltevo.rest.common.TrueOrFalseFlag
import com.taltevo.rest.community.ListAllCommunitiesWithAggregationCommand

class TaskCommunityFilterHelper(var context: Context,
                                        var onFilterListener: OnFilterListener?) {

    var view: ViewGroup? = null
    var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    var recyclerView: RecyclerView?= null
    var adapter: TaskCommunityFilterHelper.CommunityAdapter? = null
    /**
     * Assigning a new value redraws every row so the check mark follows it; null leaves all rows
     * unchecked.
     */
    var checkedCommunityId: Long? = null
        set(checkedCommunityId) {
            field = checkedCommunityId
            adapter?.notifyDataSetChanged()
        }
    var notifier: ChangeNotifier? = null
    var mCommunities: ArrayList<CommunityModel> = ArrayList()

    private var contentListener: ChangeNotifier.ContentListener? = null

    init {
        view = layoutInflater.inflate(R.layout.layout_task_manager_filter_community_select, null) as ViewGroup?

        view?.findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(object : MildClickListener() {
            override fun onMildClick(v: View) {
                this@TaskCommunityFilterHelper.onFilterListener?.onBackPress()
            }
        })

        recyclerView = view?.findViewById(R.id.recyclerview)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        var dividerItemDecoration = DividerItemDecoration(context, 1, ContextCompat.getDrawable(TaltevoApp.getContext(), R.drawable.divider_c107))
        dividerItemDecoration.height = TaltevoApp.getResources().getDimensionPixelOffset(R.dimen.divider_tiny)
        recyclerView?.addItemDecoration(dividerItemDecoration)

        adapter = CommunityAdapter()
        recyclerView?.adapter = adapter

        loadData()

        // The listener is only created here and is registered in show, so cache changes before
        // show or after hide do not reload the list.
        contentListener = ChangeNotifier.ContentListener { uri -> loadData() }
    }

    /**
     * 显示
     */
    fun show() {
        // This registration pairs with the unregister in hide, so each show should be matched by a
        // hide.
        notifier = ChangeNotifier(context, CacheProvider.CacheUri.COMMUNITY, contentListener).register()

        val cmd = ListAllCommunitiesWithAggregationCommand()
        // In SaaS mode aggregation is turned on and no namespace is set; otherwise the request is
        // limited to the configured namespace with aggregation off.
        if (TaltevoApp.getBaseConfig().isSaas) {
            cmd.aggregationFlag = TrueOrFalseFlag.TRUE.code
        } else {
            cmd.namespaceId = TaltevoApp.getBaseConfig().namespace
            cmd.aggregationFlag = TrueOrFalseFlag.FALSE.code
        }

        // Asks for every community in a single page.
        cmd.pageSize = Int.MAX_VALUE - 1
        AddressRepository.listAllCommunitiesWithAggregationRequest(context, cmd)
    }

    /**
     * 隐藏
     */
    fun hide() {
        notifier?.unregister()
        // Passes this helper to RestRequestManager.cancelAll so that pending requests tied to it
        // are dropped along with the observer.
        RestRequestManager.cancelAll(this)
    }

    /**
     * The cache read runs on the thread pool, and the callback then replaces the contents of
     * mCommunities and redraws the list.
     */
    private fun loadData() {
        TaltevoApp.getThreadPool().submit<List<CommunityModel>>({
            CommunityCache.getAllOrderByPinyin(context) }, {
            future ->
            mCommunities.clear()
            // The list is cleared before this null check, so a null cache result leaves the list
            // empty rather than keeping the old entries.
            if (null != future.get()) {
                mCommunities.addAll(future.get())
            }
            adapter?.notifyDataSetChanged()
        }, true)
    }

    interface OnFilterListener {
        fun onBackPress()
        fun onCommunitySelect(community: CommunityModel)
    }

    inner class CommunityAdapter : RecyclerView.Adapter<CommunityItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityItemViewHolder {
            val itemView = layoutInflater.inflate(R.layout.recycler_item_community_filter_item, parent, false)
            return CommunityItemViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: CommunityItemViewHolder, position: Int) {
            // Positions index mCommunities directly, so the list should only change together with
            // a notifyDataSetChanged, as loadData does.
            holder.bindData(mCommunities[position])
        }

        override fun getItemCount(): Int {
            return mCommunities.size
        }
    }

    inner class CommunityItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView
        var ivChecked: ImageView
        /**
         * Holds the model last bound, so the click listener set once in init reports the current
         * row even after the holder is recycled.
         */
        var community: CommunityModel? = null

        init {
            tvName = itemView.findViewById(R.id.tv_name)
            ivChecked = itemView.findViewById(R.id.iv_checked)
            itemView.setOnClickListener(object : MildClickListener() {
                override fun onMildClick(v: View) {
                    community?.let { onFilterListener?.onCommunitySelect(it) }
                }
            })
        }

        fun bindData(community: CommunityModel) {
            this.community = community
            tvName.text = community.name
            // The check mark shows only when both ids are non-null and equal; for example,
            // checkedCommunityId 5 marks only the row whose id is 5.
            if (checkedCommunityId != null && community.id != null && checkedCommunityId == community.id) {
                ivChecked.visibility = View.VISIBLE
            } else {
                ivChecked.visibility = View.GONE
            }

        }
    }

}
