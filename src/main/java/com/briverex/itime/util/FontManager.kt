/*
 * Loads Typeface objects from app assets by path and keeps each successful result in a per-path
 * cache, behind one shared instance that init must create before getInstance is called.
 * loadTypeface is the single loading path, and loadAllTypefaces runs it over a fixed list and
 * hands back the cache. Separately, currentTypeface holds the selected face and pushes each
 * assignment to the registered listeners.
 */
package com.briverex.itime.util

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface

class FontManager private constructor(private val assetManager: AssetManager) {

    /**
     * Each assignment calls every registered listener synchronously inside the setter, in HashSet
     * iteration order, before the assignment returns.
     */
    var currentTypeface: Typeface? = Typeface.DEFAULT
        set(value) {
            field = value
            listeners.forEach {
                it.onTypefaceChanged(value!!)
            }
        }

    /**
     * Keyed by asset path. Only successful loads are stored, so a path that failed is attempted
     * again on the next request.
     */
    private val typefaceCache = HashMap<String, Typeface?>()

    /**
     * A HashSet, so registering the same listener twice keeps a single entry, and one
     * removeListener call drops it.
     */
    private val listeners = HashSet<TypefaceListener>()

    fun addListener(l: TypefaceListener) {
        listeners.add(l)
    }

    fun removeListener(l: TypefaceListener) {
        listeners.remove(l)
    }

    interface TypefaceListener {
        fun onTypefaceChanged(typeface: Typeface)
    }

    fun loadTypeface(asset: String): Typeface? {
        // The DEFAULT_FONT sentinel maps to the system default face without touching assets or the
        // cache.
        if (DEFAULT_FONT == asset) {
            return Typeface.DEFAULT
        }
        if (typefaceCache.containsKey(asset)) {
            return typefaceCache[asset]
        } else {
            var typeface: Typeface? = null
            try {
                typeface = Typeface.createFromAsset(assetManager, asset)
                typefaceCache[asset] = typeface
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return typeface
        }
    }

    /**
     * Preloads the listed paths and returns the cache map itself, so later loads also appear in
     * the returned map. KOLLEKTIF_BOLD_FONT and BIG_SHOULDERS_FONT are not in the list and load
     * only on demand.
     */
    fun loadAllTypefaces(): Map<String, Typeface?> {
        val fonts = mutableListOf<String>()
        fonts.add(FUTURA_BOOK_ASSET)
        fonts.add(BALSAMIQ_SANS_FONT)
        fonts.add(FRIED_CHURROS_FONT)
        fonts.add(FASTER_ONE_FONT)
        fonts.add(DIGITAL_7_MONO_FONT)
        fonts.add(MAJOR_MONO_DISPLAY_FONT)
        fonts.add(MONOFETT_FONT)
        fonts.add(MONOTON_FONT)
        fonts.add(NIXIE_ONE_FONT)
        fonts.add(OLDENBURG_FONT)
        fonts.add(ORBITRON_FONT)
        fonts.add(PERMANENT_MARKER_FONT)
        fonts.add(RIBEYE_MARROW_FONT)
        fonts.add(SHADOWS_INTO_LIGHT_FONT)
        fonts.add(VIBES_FONT)
        fonts.add(ZCOOL_KUAILE_FONT)
        fonts.add(ZILLA_SLAB_HIGHLIGHT_FONT)
        fonts.add(VAST_SHADOW_FONT)
        fonts.add(SHADOWS_INTO_LIGHT_TWO_FONT)
        fonts.add(TIMEBURNER_BOLD_FONT)

        fonts.forEach {
            loadTypeface(it)
        }
        return typefaceCache
    }


    companion object {

        const val KOLLEKTIF_BOLD_FONT = "fonts/kollektif_bold.ttf"
        const val BIG_SHOULDERS_FONT = "fonts/big_shoulders.ttf"

        const val DEFAULT_FONT = "-1"

        /**
         * Same path as FUTURA_BOOK_ASSET, so both names share one cache entry.
         */
        const val FUTURA_BOOK_PATH = "fonts/futura_book.ttf"

        const val BALSAMIQ_SANS_FONT = "fonts/balsamiq_sans.ttf"

        const val FASTER_ONE_FONT = "fonts/faster_one.ttf"

        const val DIGITAL_7_MONO_FONT = "fonts/digital_7_mono.ttf"

        const val FUTURA_BOOK_ASSET = "fonts/futura_book.ttf"

        const val MAJOR_MONO_DISPLAY_FONT = "fonts/major_mono_display.ttf"

        const val MONOFETT_FONT = "fonts/monofett.ttf"

        const val MONOTON_FONT = "fonts/monoton.ttf"

        const val NIXIE_ONE_FONT = "fonts/nixie_one.ttf"

        const val OLDENBURG_FONT = "fonts/oldenburg.ttf"

        const val ORBITRON_FONT = "fonts/orbitron.ttf"

        const val PERMANENT_MARKER_FONT = "fonts/permanent_marker.ttf"

        const val RIBEYE_MARROW_FONT = "fonts/ribeye_marrow.ttf"

        const val SHADOWS_INTO_LIGHT_FONT = "fonts/shadows_into_light.ttf"

        const val VIBES_FONT = "fonts/vibes.ttf"

        const val ZCOOL_KUAILE_FONT = "fonts/zcool_kuaile.ttf"

        const val ZILLA_SLAB_HIGHLIGHT_FONT = "fonts/zilla_slab_highlight.ttf"

        const val VAST_SHADOW_FONT = "fonts/vast_shadow.ttf"

        const val SHADOWS_INTO_LIGHT_TWO_FONT = "fonts/shadows_into_light_two.ttf"

        const val TIMEBURNER_BOLD_FONT = "fonts/timeburner_bold.ttf"

        const val FRIED_CHURROS_FONT = "fonts/fried_churros.ttf"



        private var instance: FontManager? = null

        /**
         * Throws until init has run.
         */
        fun getInstance(): FontManager {
            if (instance == null) {
                throw RuntimeException("instance is null, please call init() first")
            }
            return instance!!
        }

        /**
         * Each call replaces the instance, discarding its cache and listeners.
         */
        fun init(context: Context) {
            val assetManager = context.assets
            instance = FontManager(assetManager)
        }
    }


}
