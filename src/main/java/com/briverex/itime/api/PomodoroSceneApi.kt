/*
 * Retrofit declarations of the pomodoro scene endpoints: a paged fetch, a batch save, a delete by
 * id and a migrate post, all suspend calls.
 */
package com.briverex.itime.api

import com.briverex.itime.api.result.PageResult
import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.ResultData
import com.briverex.itime.bean.PomodoroScene

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PomodoroSceneApi {

    /**
     * By default this fetches page 1 with up to 100 scenes.
     */
    @GET("pomodoro/scene")
    suspend fun get(
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 100
    ): ResultData<PageResult<PomodoroScene>>


    @POST("pomodoro/scene/list")
    @JvmSuppressWildcards
    suspend fun save(@Body scene: List<PomodoroScene>): Result<PomodoroScene>


    /**
     * Unlike save, delete is typed to return ResultData instead of Result.
     */
    @HTTP(method = "DELETE", path = "pomodoro/scene/{id}", hasBody = true)
    suspend fun delete(@Path("id") id: Long): ResultData<PomodoroScene>


    /**
     * Migrate sends no body and accepts any payload in its result.
     */
    @POST("pomodoro/scene/migrate")
    @JvmSuppressWildcards
    suspend fun migrate(): Result<Any>
}
