/*
 * Wraps the Play Billing client to load subscription product details, start purchase and sign-in
 * flows, and turn owned purchases into the app's Premium and PremiumPlan models. A shared instance
 * comes from getInstance; building it creates a BillingClient with this object as both purchase
 * listener and connection listener and starts the connection at once. queryPremiumPlan calls
 * queryProductDetails, which refreshes the shared productDetailsList, then maps each entry to a
 * PremiumPlan. A chosen ProductDetails goes to launchBillingFlow, and the list from queryPurchases
 * can be passed to toPremium.
 */
package com.briverex.itime.util

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.briverex.itime.api.result.Premium
import com.briverex.itime.api.result.PremiumPlan
import com.briverex.itime.api.result.enums.PremiumDurationType
import com.briverex.itime.api.utils.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent

class GoogleHelper(context: Context) : KoinComponent, PurchasesUpdatedListener,
    BillingClientStateListener {

    /**
     * Built once per instance; because this object is the listener, purchase updates arrive in
     * onPurchasesUpdated.
     */
    private var billingClient =
        BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()

    val yearlyProductId = "itime_sub_yearly"
    val monthlyProductId = "itime_sub_monthly"
    val lifetimeProductId = "itime_lifetime"

    companion object {
        private var instance: GoogleHelper? = null
        /**
         * Caches the instance in the companion; the context is used only on the first call and
         * ignored on later calls.
         */
        fun getInstance(context: Context): GoogleHelper {
            if (instance == null) {
                instance = GoogleHelper(context)
            }
            return instance!!
        }
    }

    init {
        // Connecting starts without waiting, with the outcome reported to onBillingSetupFinished
        // or onBillingServiceDisconnected, so a query made right after construction runs against
        // whatever state the client is in then.
        billingClient.startConnection(this)
    }

    /**
     * Holds the last product details result and is replaced by each queryProductDetails call.
     */
    val productDetailsList = mutableListOf<ProductDetails>()

    /**
     * Requests only the monthly and yearly subscription products, runs the billing call on the IO
     * dispatcher, then replaces the contents of productDetailsList and returns that same list
     * object.
     */
    private suspend fun queryProductDetails(): List<ProductDetails> {
        val productListBuilder =
            mutableListOf<QueryProductDetailsParams.Product>()

        val yearlySubProduct =
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(yearlyProductId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

        val monthlySubProduct =
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(monthlyProductId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

        val params =
            QueryProductDetailsParams.newBuilder()
        productListBuilder.apply {
            add(monthlySubProduct)
            add(yearlySubProduct)
        }

        params.setProductList(productListBuilder)

        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params.build())
        }

        productDetailsList.clear()
        // The non-null assertion throws if the result carries no details list.
        productDetailsList.addAll(productDetailsResult.productDetailsList!!)

        return productDetailsList
    }

    fun launchSignIn(activity: Activity) {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
        // The sign-in result comes back to the activity's onActivityResult with this request code.
        activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), 813)
    }

    /**
     * Uses the token of the first subscription offer, so productDetails must have at least one
     * offer or the assertion or index access throws. The returned result is only logged; the
     * purchase outcome is delivered to onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails) {
        LogUtils.d("${productDetails.name}：${productDetails.title} - ${productDetails.description}")
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    // to get an offer token, call `productDetails.subscriptionOfferDetails`
                    // for a list of offers that are available to the user
                    .setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken)
                    .build()
            )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        LogUtils.d(billingResult.responseCode)
        LogUtils.d(billingResult.debugMessage)
    }

    /**
     * Returns null for a null or empty list, otherwise walks purchases oldest first and skips any
     * not in PURCHASED state. A purchased lifetime product returns a permanent premium at once.
     * Any other purchased product marks the plan yearly: with no expiry yet, expiry becomes
     * purchase time plus one year; for a later purchase, an expiry already in the past is moved
     * one year further, otherwise it becomes that purchase's time plus one year. If nothing is
     * purchased, a Premium with no plan or expiry is returned.
     */
    fun toPremium(purchaseList: List<Purchase>?): Premium? {
        if (purchaseList.isNullOrEmpty()) {
            return null
        }
        val premiumPlan = PremiumPlan()
        val premium = Premium()

        purchaseList
            .sortedBy { it.purchaseTime }
            .forEach {
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Only the first product id of each purchase is compared.
                    if (it.products.first() == lifetimeProductId) {
                        premium.expireAt = DateTime(2088, 8, 17, 0, 0)
                        premiumPlan.durationType = PremiumDurationType.PERMANENT
                        premium.premiumPlan = premiumPlan
                        return premium
                    } else {
                        val expireAt = DateTime(it.purchaseTime).plusYears(1)
                        premiumPlan.durationType = PremiumDurationType.YEARLY
                        premium.premiumPlan = premiumPlan
                        if (premium.expireAt?.isBeforeNow == true) {
                            premium.expireAt = premium.expireAt?.plusYears(1)
                        } else {
                            premium.expireAt = expireAt
                        }
                    }
                }
            }
        return premium
    }


    /**
     * Maps yearly to id 0, monthly to 1 and lifetime to 2 with matching labels. The price is the
     * formatted price of the first pricing phase of the first offer, and the assertion throws for
     * a product without subscription offers.
     */
    suspend fun queryPremiumPlan(): List<PremiumPlan>? {
        return queryProductDetails()?.run {

            LogUtils.d(GsonUtil.getGson().toJson(this))

            this.map {
                PremiumPlan().apply {
                    if (it.productId == lifetimeProductId) {
                        id = 2
                        promotionContent = "Lifetime"
                    } else if ((it.productId == yearlyProductId)) {
                        id = 0
                        promotionContent = "Yearly"
                    } else if (it.productId == monthlyProductId) {
                        id = 1
                        promotionContent = "Monthly"
                    }
                    productId = it.productId
                    setFormattedPrice(
                        it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice)
                }
            }.toList()
        }
    }

    /**
     * Only logs; no reconnection is attempted.
     */
    override fun onBillingServiceDisconnected() {
        LogUtils.d("onBillingServiceDisconnected")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            LogUtils.d("onBillingSetupFinished")
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        LogUtils.d("onPurchasesUpdated")
    }


    /**
     * Queries only products of subscription type.
     */
    suspend fun queryPurchases(): List<Purchase> {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val purchasesResult = billingClient.queryPurchasesAsync(queryPurchasesParams)
        return  purchasesResult.purchasesList
    }
}
