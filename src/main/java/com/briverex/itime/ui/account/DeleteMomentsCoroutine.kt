/*
 * Sends the given moments to the moment API's delete call and returns its Result unchanged.
 */
package com.briverex.itime.ui.account

import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.WebMoment

class DeleteMomentsCoroutine(private val activity: ProfileActivity, private val moments: List<WebMoment>) {

  suspend operator fun invoke(): Result<Any> {
    return activity.momentApi.delete(moments)
  }

}
