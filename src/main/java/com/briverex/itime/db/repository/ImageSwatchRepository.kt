/*
 * Keeps at most one swatch per image string, comparing strings case-insensitively. put saves a
 * swatch only when exists finds no match, so find can expect a unique result.
 */
package com.briverex.itime.db.repository

import com.briverex.itime.bean.ImageSwatch
import com.briverex.itime.bean.ImageSwatch_
import com.briverex.itime.db.DBBox
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

object ImageSwatchRepository {
    private fun getBox(): Box<ImageSwatch> = DBBox.imageSwatchBox

    fun exists(image: String) = getBox().query().equal(
        ImageSwatch_.image, image,
        QueryBuilder.StringOrder.CASE_INSENSITIVE
    ).build().count() > 0

    /**
     * findUnique returns null when nothing matches.
     */
    fun find(image: String): ImageSwatch? = getBox().query().equal(
        ImageSwatch_.image, image,
        QueryBuilder.StringOrder.CASE_INSENSITIVE
    ).build().findUnique()

    /**
     * Synchronized so that the exists check and the put run as one step, and two calls for the
     * same image cannot both pass the check.
     */
    @Synchronized
    fun put(imageSwatch: ImageSwatch) {
        if (!exists(imageSwatch.image)){
            getBox().put(imageSwatch)
        }
    }
    fun removeAll(){
        getBox().removeAll()
    }
}
