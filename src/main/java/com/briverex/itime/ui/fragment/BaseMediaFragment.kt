/*
 * Shows media fetched from the server in a three-column grid and returns the one the user picks to
 * the hosting activity as its result. onCreateView must inflate the binding before onViewCreated
 * attaches the layout manager, adapter and spacing. Subclasses then call loadMedia with a type,
 * and the request also uses the ratio they supply through mediaRatio. ensureMediaAccess runs an
 * action directly, after a premium prompt, or after a transition activity, depending on stored
 * preferences.
 */
package com.briverex.itime.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.user.UserInfoProvider
import com.blankj.utilcode.util.ScreenUtils
import com.briverex.itime.R
import com.briverex.itime.api.result.Media
import com.briverex.itime.api.result.enums.MediaRatio
import com.briverex.itime.api.result.enums.MediaType
import com.briverex.itime.api.service.MediaApi
import com.briverex.itime.databinding.FragmentMediaBinding
import com.briverex.itime.ui.GridSpacingItemDecoration
import com.briverex.itime.ui.adapter.MediaAdapter
import com.briverex.itime.ui.dialog.PremiumHintDialog2
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.ad.UtilsTransActivity
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.networkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

abstract  class BaseMediaFragment:BaseFragment() {
    private lateinit var mBinding: FragmentMediaBinding

    private var selectedMedia:Media?=null
    /**
     * Built on first use through the overridable factory, so a subclass can change item sizing
     * before the grid reads the adapter.
     */
    protected val mediaAdapter: MediaAdapter by lazy {
        createMediaAdapter()
    }
    private val mediaApi: MediaApi by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root is returned directly as the fragment's view.
        mBinding = FragmentMediaBinding.inflate(inflater)
        return mBinding.root
    }

    // Item height: a third of the screen width at a 9:14 aspect ratio
    open fun createMediaAdapter(): MediaAdapter {
        // Integer math truncates at each step, for example a width of 1080 gives 1080/3=360,
        // 360*14=5040, 5040/9=560.
        val height = ScreenUtils.getScreenWidth()/3*14/9
        return MediaAdapter(height)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedMedia?.let {
            outState.putString("url",it.url)
        }
    }

    abstract fun mediaRatio(): MediaRatio
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The span count of 3 matches both the width/3 in the adapter height and the decoration's
        // span count.
        mBinding.rv.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.rv.adapter = mediaAdapter
        mBinding.rv.addItemDecoration(GridSpacingItemDecoration(3, dpToPx(8), false))

    }

    protected fun loadMedia(mediaType: MediaType) {
        lifecycleScope.launch {
            networkRequest({
                withContext(Dispatchers.IO) {
                    mediaApi.getMedia(mediaType, mediaRatio())
                }
            }, { mediaResult ->
                mediaResult.data.forEach {
                    // The premium check runs for each item, and only premium users have both the
                    // ad and premium flags cleared.
                    if (UserInfoProvider.getInstance().isPremiumActive()) {
                        it.adRequired = false
                        it.premiumRequired = false
                    }
                    // Items from the server are marked non-local before being appended, so the
                    // adapter list grows with each call.
                    it.isLocal=false
                    mediaAdapter.addData(it)
                }
            })
        }
    }

    protected fun ensureMediaAccess(mediaName:String,action:()->Unit) {
        // A true flag stored under the media name skips every prompt.
        if(preferences.getBoolean(mediaName,false)){
            action()
            return
        }
        if(preferences.getBoolean("Daexieceij9o",true)){
            PremiumHintDialog2(requireContext(), R.string.premium_upgrade_tip_video).apply {
                setExtraButton( getString(R.string.ignore_and_continue)) {
                    dismissDialog()
                    preferences.edit().putBoolean("Daexieceij9o",false).apply()
                    // The recursive call sees the cleared flag and so takes the
                    // transition-activity branch, unless the media-name flag is now set.
                    ensureMediaAccess(mediaName,action)
                }.showDialog()
            }
        }else{
            UtilsTransActivity.start(requireActivity(),null,object: UtilsTransActivity.Callback(){
                override fun onAdDismissed() {
                    super.onAdDismissed()
                    // The action runs only when the callback reports the dismissal.
                    action()
                }
            })
        }
    }
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    protected val premiumDialog:PremiumHintDialog2 by lazy {
        PremiumHintDialog2(requireContext(), R.string.premium_motion_bg)
    }

    protected fun selectMedia(url:String,media: Media){
        val data = Intent().apply {
            putExtra("url", url)
            putExtra("type", media.type.name)
        }
        // The URL and the type's enum name go back to the caller before the activity finishes;
        // tracking runs afterwards.
        requireActivity().setResult(Activity.RESULT_OK, data)
        requireActivity().finish()
        //umeng 事件上报，选择媒体
        UmengEventUtils.trackUseMedia(requireContext(),media = media,
            user = UserInfoProvider.getUser())
    }
}
