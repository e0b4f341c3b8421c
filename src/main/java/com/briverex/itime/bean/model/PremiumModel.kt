/*
 * Loads the user's premium status and hands it to a user-info provider, a key-value cache and
 * LiveData observers. queryPremiumInfo chooses its source by a platform check, and on success both
 * paths pass the result to updatePremium and then call success.
 */
package com.briverex.itime.bean.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.api.result.Premium
import com.briverex.itime.api.service.PremiumApi
import com.briverex.itime.db.repository.KeyValueRepository
import com.briverex.itime.util.GoogleHelper
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.CacheKeys
import com.briverex.itime.util.ext.networkRequest
import app.user.UserInfoProvider

class PremiumModel(val premiumApi: PremiumApi) : ViewModel() {
    private val _liveData: MutableLiveData<Premium> = MutableLiveData<Premium>()

    val premium: LiveData<Premium>
        get() = _liveData

    suspend fun queryPremiumInfo(success: () -> Unit = {}, failure: () -> Unit = {}) {
        // 走云端查询
        if (!ShareUtils.isHarmonyOs()) {
            networkRequest(
                { premiumApi.getPremiumInfo() },
                { it ->
                    val premium = if (it.data?.isNotEmpty() == true
                    ) {
                        it.data?.get(0)?.apply {
                            billService = "wechat"
                        }
                    } else {
                        null
                    }
                    updatePremium(premium)
                    success()
                },
                { failure() })
        } else {
            // Runs when isHarmonyOs is true and reads purchases through GoogleHelper instead of
            // the API; failure is never called on this path.
            GoogleHelper.getInstance(Utils.getApp()).run {
                val purchases = queryPurchases()
                val premium = toPremium(purchases)
                LogUtils.d("premium", GsonUtils.toJson(premium))
                updatePremium(premium)
                success()
            }
        }
    }

    /**
     * Writes the same value, null included, to both stores before posting it; postValue lets this
     * run off the main thread.
     */
    fun updatePremium(premium: Premium?) {
        UserInfoProvider.getInstance().savePremium(premium)
        KeyValueRepository.putObject(CacheKeys.premiumKey(), premium)
        _liveData.postValue(premium)
    }

}
