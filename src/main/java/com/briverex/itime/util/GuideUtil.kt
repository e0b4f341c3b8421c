/*
 * Runs one-time hints: a view pulses with a breathing animation until it is tapped, then its
 * preference key is saved as false so it is not shown again. showGuides handles only the head of a
 * mutable list and moves to the next entry from inside the tap handler.
 */
package com.briverex.itime.util

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.preference.PreferenceManager
import com.briverex.itime.R

class GuideUtil {
    companion object {
        /**
         * Preference keys scanned in this order; a key that was never written counts as pending.
         */
        val guideKeys: ArrayList<String> = arrayListOf(
            "vu5Chnabe",
            "ONgoy1ee1",
            "OY6oZepcf",
            "yo9equeDa",
            "AhNg8ohn",
            "quoSa0Ldg"
        )

        /**
         * Returns the first key that is true or unset, or an empty string once every key is false.
         */
        fun getAvailableGuideKey(ctx: Context): String {
            val pref = PreferenceManager.getDefaultSharedPreferences(ctx)
            var availableKey = ""
            guideKeys.forEach {
                val value = pref.getBoolean(it, true)
                if (value && availableKey.isEmpty()) {
                    availableKey = it
                }
            }

            return availableKey
        }

        fun startBreathing(ctx: Context, guideView: View) {
            guideView.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.breathing_light))
        }


        fun showGuide(ctx: Context, guide: GuideBean) {
            showGuides(ctx, arrayListOf(guide))
        }

        /**
         * Consumes the caller's list; if the head's key is already false, nothing is shown and
         * later entries are not reached.
         */
        fun showGuides(ctx: Context, guides: MutableList<GuideBean>) {
            val pref = PreferenceManager.getDefaultSharedPreferences(ctx)
            if (guides.isNotEmpty()) {
                val guide = guides[0]
                val show = pref.getBoolean(guide.key, true)

                if (show) {
                    startBreathing(ctx, guide.view)
                    guide.view.setOnTouchListener { v, event ->

                        when (event.action) {
                            // Claiming DOWN makes the view receive the matching UP.
                            MotionEvent.ACTION_DOWN -> true
                            MotionEvent.ACTION_UP -> {
                                v.performClick()
                                v.clearAnimation()
                                v.setOnTouchListener(null)

                                // Saved before chaining so the tapped hint stays hidden later.
                                pref.edit().putBoolean(guide.key, false).apply()
                                if (guides.isNotEmpty()) {
                                    guides.removeFirst()
                                    showGuides(ctx, guides)
                                }
                                true
                            }
                            else -> false
                        }
                    }
                }
            }
        }
    }

    data class GuideBean(val key: String, val view: View)

}
