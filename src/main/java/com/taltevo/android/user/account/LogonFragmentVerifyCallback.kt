/*
 * Forwards picture-code verification callbacks to the login fragment: progress and request calls
 * pass straight through, and after verification succeeds it sends the code request that matches
 * the fragment's login method.
 */
package com.taltevo.android.user.account

import com.taltevo.android.volley.framwork.Request

/**
 * @description 登录页面图形验证码校验的Callback实现类
 */
class LogonFragmentVerifyCallback(private val fragment: LogonFragment) : PictureCodeVerifyHelper.Callback{
    override fun showProgress() {
        fragment.showProgress()
    }

    override fun hideProgress() {
        fragment.hideProgress()
    }

    override fun executeRequest(request: Request<*>?) {
        fragment.executeRequest(request)
    }

    override fun verifiedSuccess() {
        if (fragment.mLogonMethod == 3){
            fragment.sendCodeForLogonAppRequest()
        }else{
            fragment.sendCodeForLogonRequest()
        }
    }

}
