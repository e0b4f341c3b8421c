/*
 * Holds a user's subscription record: user id, transaction id, creation, expiry and deletion
 * times, billing service, and the plan bought. The constructor presets the billing service, and
 * the getters and setters pass values through unchanged.
 */
package com.briverex.itime.api.result;

import org.joda.time.DateTime;

public class Premium {
    private Long userId;
    private String transactionId;
    /**
     * Joda DateTime fields default to null and print as "null" in toString until set.
     */
    private DateTime expireAt;
    private DateTime createAt;
    private DateTime deleteAt;
    private String billService;
    private PremiumPlan premiumPlan;

    public Premium() {
        // Default billing service for a new record; it stays "WECHAT" until setBillService
        // replaces it, even with null.
        this.billService = "WECHAT";
    }

    public String getBillService() {
        return billService;
    }

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public DateTime getExpireAt() {
        return expireAt;
    }

    public PremiumPlan getPremiumPlan() {
        return premiumPlan;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setBillService( String billService ) {
        this.billService = billService;
    }

    public void setCreateAt( DateTime createAt ) {
        this.createAt = createAt;
    }

    public void setDeleteAt( DateTime deleteAt ) {
        this.deleteAt = deleteAt;
    }

    public void setExpireAt( DateTime expireAt ) {
        this.expireAt = expireAt;
    }

    public void setPremiumPlan( PremiumPlan premiumPlan ) {
        this.premiumPlan = premiumPlan;
    }

    public void setTransactionId( String transactionId ) {
        this.transactionId = transactionId;
    }

    public void setUserId( Long userId ) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Nests the plan's own toString, which shows only id, fee, content, duration, durationType
        // and originalPrice.
        return "Premium{" +
                "userId=" + userId +
                ", transactionId='" + transactionId + '\'' +
                ", expireAt=" + expireAt +
                ", createAt=" + createAt +
                ", deleteAt=" + deleteAt +
                ", billService='" + billService + '\'' +
                ", premiumPlan=" + premiumPlan +
                '}';
    }
}
