/*
 * Publishes the current user to observers, by default first saving it to the user info provider
 * and the key-value cache.
 */
package com.briverex.itime.bean.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.user.UserInfoProvider
import com.briverex.itime.api.result.User
import com.briverex.itime.db.repository.KeyValueRepository
import com.briverex.itime.util.CacheKeys

class UserModel : ViewModel() {
    private val _user = MutableLiveData<User>()
    val user: LiveData<User>
        get() = _user

    fun updateUser(user: User?, isStore: Boolean = true) {
        if (isStore) {
            UserInfoProvider.getInstance().saveUser(user)
            KeyValueRepository.putObject(CacheKeys.userKey(), user)
        }
        // postValue allows calls from off the main thread, and observers get the value later; a
        // null user is published too.
        _user.postValue(user)
    }
}
