/*
 * Stores colour settings for one image as an ObjectBox entity: a unique image string, background,
 * primary text and secondary text colours as packed ARGB ints, and a store-assigned ID.
 * ImageSwatchCursor writes all three colours on every put.
 */
package com.briverex.itime.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;

@Entity
public class ImageSwatch {
    /**
     * Without assignable = true the store picks the IDs: a null ID is sent as 0 and replaced by
     * the one assigned.
     */
    @Id
    private Long id;
    @Unique
    private String image;
    private int backgroundColor;
    private int primaryTextColor;
    private int secondaryTextColor;

    /**
     * The fallback swatch has an opaque white background (0xFFFFFFFF) and opaque black text. Its
     * ID and image stay null, so storing it creates a new record with no image.
     */
    public static ImageSwatch getDefault() {
        ImageSwatch swatch = new ImageSwatch();
        swatch.backgroundColor = 0xFFFFFFFF;
        swatch.primaryTextColor = 0xFF000000;
        swatch.secondaryTextColor = 0xFF000000;

        return swatch;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrimaryTextColor(int primaryTextColor) {
        this.primaryTextColor = primaryTextColor;
    }

    public void setSecondaryTextColor(int secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;
    }
}
