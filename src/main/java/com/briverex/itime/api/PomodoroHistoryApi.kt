/*
 * Retrofit declarations of the pomodoro history endpoints: a paged fetch, a batch save of a list
 * and a delete by id, each a suspend call returning the server's result wrapper.
 */
package com.briverex.itime.api

import com.briverex.itime.api.result.PageResult
import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.ResultData
import com.briverex.itime.bean.PomodoroHistory

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PomodoroHistoryApi {

    /**
     * By default this asks for page 1 with up to 3000 records, and Retrofit leaves updateAt out of
     * the query when it is null.
     */
    @GET("pomodoro/history")
    suspend fun get(
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 3000,
        @Query("updateAt") updateAt: Long? = null
    ): ResultData<PageResult<PomodoroHistory>>


    @POST("pomodoro/history/list")
    @JvmSuppressWildcards
    suspend fun save(@Body histories: List<PomodoroHistory>): Result<PomodoroHistory>


    @HTTP(method = "DELETE", path = "pomodoro/history/{id}", hasBody = true)
    suspend fun delete(@Path("id") id: Long): Result<PomodoroHistory>
}
