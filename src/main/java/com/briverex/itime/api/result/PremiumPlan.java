/*
 * Describes one purchasable subscription plan: id, fee, content text, duration, price in fen,
 * original price, daily cost, promotion text and end time, and a product id. Two methods build
 * display text. getPrice appends the yuan character to fee. getFormattedPrice returns a preset
 * price string, or else builds a styled price from feeInFen.
 */
package com.briverex.itime.api.result;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.blankj.utilcode.util.StringUtils;
import com.briverex.itime.api.result.enums.PremiumDurationType;

import org.joda.time.DateTime;

public class PremiumPlan {
    private int id;
    /**
     * fee and feeInFen are set separately; nothing here keeps fee equal to feeInFen divided by
     * 100.
     */
    private int fee;
    private String content;
    private String duration;
    private PremiumDurationType durationType;
    private int feeInFen;
    private int originalPrice;
    private String formattedPrice;
    private String dailyCost;
    private String promotionContent;
    private DateTime promotionStopAt;
    private String productId;

    public String getContent() {
        return content;
    }

    public String getDailyCost() {
        return dailyCost;
    }

    public String getDuration() {
        return duration;
    }

    public PremiumDurationType getDurationType() {
        return durationType;
    }

    public int getFee() {
        return fee;
    }

    public int getFeeInFen() {
        return feeInFen;
    }

    public CharSequence getFormattedPrice() {
        // Without a preformatted price, build one from feeInFen
        if ( StringUtils.isEmpty( formattedPrice ) ) {
            SpannableStringBuilder price = new SpannableStringBuilder( "" );
            // Splits the amount into whole yuan and remaining fen, so 1990 fen gives yuan 19 and
            // fen 90.
            int fen = feeInFen % 100;
            int yuan = feeInFen / 100;
            // Whole amounts drop the decimals, so 2000 fen shows as "20". Otherwise fen below 10
            // gets a leading zero, so 1905 fen shows "19.05" rather than "19.5".
            if ( fen == 0 ) {
                // AbsoluteSizeSpan with dip set to true sizes the number at 24dp;
                // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended later from taking that size.
                price.append( String.valueOf( yuan ), new AbsoluteSizeSpan( 24, true ), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            } else {
                price.append( yuan + "." + ( fen < 10 ? "0" : "" ) + fen, new AbsoluteSizeSpan( 24, true ), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            }
            // The currency sign goes after the number at half the size, 12dp, so 1990 fen renders
            // as "19.90¥".
            price.append( "¥", new AbsoluteSizeSpan( 12, true ), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            // A new builder is made on each call, so a later change to feeInFen shows up on the
            // next call.
            return price;
        }
        return formattedPrice;
    }

    public int getId() {
        return id;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        // Whole-number text from fee with the yuan character appended, so fee 30 gives "30元".
        return fee + "元";
    }

    public String getProductId() {
        return productId;
    }

    public String getPromotionContent() {
        return promotionContent;
    }

    public DateTime getPromotionStopAt() {
        return promotionStopAt;
    }

    public void setContent( String content ) {
        this.content = content;
    }

    public void setDailyCost( String dailyCost ) {
        this.dailyCost = dailyCost;
    }

    public void setDuration( String duration ) {
        this.duration = duration;
    }

    public void setDurationType( PremiumDurationType durationType ) {
        this.durationType = durationType;
    }

    public void setFee( int fee ) {
        this.fee = fee;
    }

    public void setFeeInFen( int feeInFen ) {
        this.feeInFen = feeInFen;
    }

    public void setFormattedPrice( String formattedPrice ) {
        this.formattedPrice = formattedPrice;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public void setOriginalPrice( int originalPrice ) {
        this.originalPrice = originalPrice;
    }

    public void setProductId( String productId ) {
        this.productId = productId;
    }

    public void setPromotionContent( String promotionContent ) {
        this.promotionContent = promotionContent;
    }

    public void setPromotionStopAt( DateTime promotionStopAt ) {
        this.promotionStopAt = promotionStopAt;
    }

    @Override
    public String toString() {
        return "PremiumPlan{" +
                "id=" + id +
                ", fee=" + fee +
                ", content='" + content + '\'' +
                ", duration='" + duration + '\'' +
                ", durationType=" + durationType +
                ", originalPrice=" + originalPrice +
                '}';
    }
}
