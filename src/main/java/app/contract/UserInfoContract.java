package app.contract;

import com.briverex.itime.api.result.Premium;

/**
 * The signed-in user's premium state, as UserInfoProvider keeps it.
 */
public interface UserInfoContract {
    Premium getPremium();

    boolean isPremiumActive();

    void savePremium(Premium premium);
}
