package com.briverex.itime.util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Entry point for Glide requests; it stands in for the GlideApp class that Glide's annotation
 * processor would generate for MyAppGlideModule (no annotation processor runs in this build).
 */
object GlideHelper {

    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    fun with(view: View): RequestManager = Glide.with(view)

    fun of(activity: FragmentActivity): RequestManager = Glide.with(activity)

    fun get(activity: FragmentActivity): RequestManager = Glide.with(activity)

    fun load(view: View): RequestManager = Glide.with(view)
}
