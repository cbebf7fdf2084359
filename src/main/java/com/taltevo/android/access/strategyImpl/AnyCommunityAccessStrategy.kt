/*
 * Decides whether the user may go on by checking their cached community access and active
 * organization, and shows a dialog that leads to verification when a check fails. accessStrategy
 * runs the community check first, only for the launchpad types named there, then the organization
 * check for every type; the first failure shows the alert and returns false.
 */
package com.taltevo.android.access.strategyImpl

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.taltevo.android.R
import com.taltevo.android.access.Access
import com.taltevo.android.access.AccessController
import com.taltevo.android.access.AccessStrategyBase
import com.taltevo.android.access.IAccessStrategy
import com.taltevo.android.app.ContextHelper
import com.taltevo.android.app.mmkv.UserInfoCache
import com.taltevo.android.cache.AddressCache
import com.taltevo.android.modual.address.AddressOpenHelper

class AnyCommunityAccessStrategy : AccessStrategyBase, IAccessStrategy {

    constructor(context: Context, redundancy: String) : super(context, redundancy)
    constructor(context: Context, redundancy: String, onlyCheckPermission: Boolean) : super(context, redundancy, onlyCheckPermission)

    /**
     * Returns true only when every applicable check passes; for example, launchpad type 3 skips
     * the community list entirely and depends only on the cached active organization being
     * non-empty.
     */
    override fun accessStrategy(): Boolean {
        val accessCommunities = UserInfoCache.getAccessCommunities()
        val launchpadType = ContextHelper.getCurrentLaunchpadType()
        // 仅对首页类型 1 和 2 校验社区权限
        if (launchpadType == 1 || launchpadType == 2) {
            //不是accessCommunities中的社区
            if (null == accessCommunities || accessCommunities.isEmpty()) {
                showAlert()
                return false;
            } else if (!accessCommunities.contains(ContextHelper.getAppContext().communityId)) {
                showAlert()
                return false;
            }
        }
        val activeOrganization = AddressCache.getActiveOrganization(context)
        if (null == activeOrganization || activeOrganization.isEmpty()) {
            showAlert()
            return false;
        }
        return true
    }

    /**
     * The positive button opens the address screen only when AccessController.verify returns true
     * for Access.AUTH, while the negative button just dismisses the dialog.
     */
    private fun showAlert() {
        AlertDialog.Builder(context)
            .setTitle(R.string.access_verify_need_verify_title)
            .setMessage(R.string.access_verify_need_verify_msg)
            .setPositiveButton(R.string.access_goto_verify) { dialog, which ->
                if (AccessController.verify(context, Access.AUTH)) {
                    AddressOpenHelper.actionActivity(context)
                }
            }
            .setNegativeButton(R.string.known, null)
            .show()
    }
}
