/*
 * Type token letting Gson parse JSON into a list of BindType.
 */
package com.briverex.itime.ui.account

import com.google.gson.reflect.TypeToken
import com.briverex.itime.api.result.BindType

class BindTypeListToken : TypeToken<List<BindType>>()
