package event

/**
 * EventBus event about the account: sign-in, bindings, premium changes and forwarded activity
 * results. [type] says what happened (callers also read it as [code]); [data] carries the user,
 * premium or intent that goes with it.
 */
class UserChangedEvent @JvmOverloads constructor(val type: Int, val data: Any? = null) {

    val code: Int
        get() = type

    companion object {
        /** Signed in; data is the User. */
        const val USER_LOGGED_IN = 1
        const val LOGIN = USER_LOGGED_IN
        const val TYPE_SIGN_IN = USER_LOGGED_IN

        /** Sign-in cancelled. */
        const val CANCEL = 2

        /** The user's info changed, e.g. after binding WeChat. */
        const val USER_INFO_UPDATED = 3
        const val UPDATE = USER_INFO_UPDATED
        const val bindWechatType = USER_INFO_UPDATED

        /** A phone number was bound. */
        const val TYPE_BIND_PHONE = 4
        const val bindPhoneType = TYPE_BIND_PHONE

        /** Premium changed, e.g. after a WeChat payment; data is the Premium. */
        const val PREMIUM_UPDATED = 5
        const val WECHAT_PAY_SUCCESS = PREMIUM_UPDATED

        /** The purchased product changed; data is the Premium. */
        const val PRODUCT_UPDATED = 6

        /** Activity results forwarded by MainActivity; data is the result Intent. */
        const val ACTIVITY_RESULT_901 = 901
        const val ACTIVITY_RESULT_1000 = 1000
        const val ACTIVITY_RESULT_1001 = 1001

        @JvmStatic
        fun premiumChangedType(): Int = PREMIUM_UPDATED
    }
}
