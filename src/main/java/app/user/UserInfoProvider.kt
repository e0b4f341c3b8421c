/*
 * Holds the logged-in user and their premium in companion-level state that is shared by every
 * instance, and persists both as JSON in an encrypted preferences file. init must run once before
 * saveUser, logout or clearUser, because it sets the lateinit context and preference fields those
 * methods use. A password and a file name, kept in plain "countdown" preferences, open the
 * encrypted file, and initStorage regenerates both. After loading or saving a user, the user is
 * also handed to Api.
 */
package app.user

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.contract.UserInfoContract
import app.util.StringGenerator
import com.blankj.utilcode.util.LogUtils
import com.securepreferences.SecurePreferences
import com.briverex.itime.api.Api
import com.briverex.itime.api.UserApi
import com.briverex.itime.api.result.Premium
import com.briverex.itime.api.result.User
import com.briverex.itime.api.utils.GsonUtil
import org.joda.time.DateTime

class UserInfoProvider : UserInfoContract {
    private lateinit var appContext: Context

    override fun getPremium(): Premium? {
        return cachedPremium
    }
    override fun isPremiumActive(): Boolean {
        // A missing premium counts as inactive. Otherwise it is active only while its expiry lies
        // in the future.
        return if (cachedPremium == null) false else cachedPremium!!.expireAt.isAfterNow
    }

    override fun savePremium(premium: Premium?) {
        cachedPremium = premium
        // Before init the premium is only cached in memory, because userPreferences is not yet
        // opened.
        if (initialized) {
            val editor = userPreferences.edit()
            editor.putString("GS4hkVve3O4t", GsonUtil.getGson().toJson(premium))
            editor.apply()
        }
    }

    companion object {
        private var currentUser: User? = null
        private var cachedPremium: Premium? = null

        @Volatile
        private var cachedInstance: UserInfoProvider? = null

        private lateinit var sharedPreferences: SharedPreferences
        private lateinit var userPreferences: SecurePreferences

        var initialized: Boolean = false

        fun getUser(): User? = currentUser

        /**
         * Double-checked locking: the volatile field plus the second null check inside the lock
         * ensure that only one instance is ever created.
         */
        fun getInstance(): UserInfoProvider {
                if (cachedInstance == null) {
                    synchronized(this) {
                        if (cachedInstance == null) {
                            cachedInstance = UserInfoProvider()
                        }
                    }
                }
                return cachedInstance!!
            }

        fun isLoggedIn(): Boolean {
            return getUser() != null
        }

        fun logout() {
            UserApi.getInstance().logout()
            // Local data is cleared after the logout request is issued, and the in-memory user and
            // premium are then dropped too.
            userPreferences.edit().clear().apply()
            setUser(null)
            cachedPremium = null
        }

        /**
         * True only once storage is loaded and a user is present.
         */
        fun isInitialized(): Boolean = initialized && isLoggedIn()

        /**
         * Drops the stored user and premium on this device only, without the logout request.
         */
        fun clearUser() {
            userPreferences.edit().clear().apply()
            setUser(null)
            cachedPremium = null
        }

        fun setUser(user: User?) {
            currentUser = user
        }

        // Generates a new password and file name and opens the encrypted user preferences with them
        private fun initStorage(context: Context) {
            // The new values are written first and read back below, so the file is opened with
            // exactly what is stored.
            sharedPreferences.edit().apply {
                putString("1p6wSwLr", StringGenerator.generate(16))
                putString("yJL9LhUm", StringGenerator.generate(8))
                apply()
            }
            val pre_sece_d = sharedPreferences.getString("1p6wSwLr", "")
            val pre_en_r = sharedPreferences.getString("yJL9LhUm", "")
            userPreferences = SecurePreferences(context, pre_sece_d, pre_en_r!! + ".xml")
        }
    }

    @Synchronized
    fun init(context: Context) {
        // A repeat call returns immediately, and @Synchronized keeps two threads from both getting
        // past this check.
        if (initialized) {
            return
        }
        appContext = context
        sharedPreferences = context.getSharedPreferences("countdown", Context.MODE_PRIVATE)
        var pre_secure_d = sharedPreferences.getString("1p6wSwLr", "")
        var pre_encrypt_r = sharedPreferences.getString("yJL9LhUm", "")
        // If either stored value is missing, both are regenerated, so the user file always opens
        // with a matching pair.
        if (TextUtils.isEmpty(pre_secure_d) || TextUtils.isEmpty(pre_encrypt_r)) {
            initStorage(context)
            pre_secure_d = sharedPreferences.getString("1p6wSwLr", "")
            pre_encrypt_r = sharedPreferences.getString("yJL9LhUm", "")
        }
        userPreferences = SecurePreferences(context, pre_secure_d, "$pre_encrypt_r.xml")

        // A parse failure is only printed. initialized is still set, so a stored user that cannot
        // be read leaves the user null.
        try {
            currentUser = GsonUtil.getGson().fromJson(userPreferences.getString("icEptoRM", ""), User::class.java)
            cachedPremium = GsonUtil.getGson().fromJson(userPreferences.getString("GS4hkVve3O4t", ""), Premium::class.java)
            LogUtils.d("当前用户:$currentUser")
            if (currentUser != null) {
                Api.setUser(currentUser)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initialized = true
    }

    fun saveUser(user: User?) {
        currentUser = user
        // Regenerates the password and file name, so userPreferences now points at a newly named
        // file before anything is written to it.
        initStorage(appContext)

        val editor = userPreferences.edit()
        editor.putString("icEptoRM", GsonUtil.getGson().toJson(user))
        // The premium is rewritten only when one is cached, since it was not carried into the new
        // file.
        if (cachedPremium != null) {
            editor.putString("GS4hkVve3O4t", GsonUtil.getGson().toJson(cachedPremium))
        }
        editor.putLong("qF7RaBem", DateTime.now().millis)
        editor.apply()

        Api.setUser(currentUser)
    }
}
