/*
 * Shows a preview of the app's widgets over a bundled wallpaper image, with a back button that
 * closes the screen and a tutorial button that opens a video link. onCreate binds the layout
 * first, then loads the wallpaper into it and wires the two buttons. Unlike the other screens
 * here, it extends AppCompatActivity directly.
 */
package com.briverex.itime.activity

import com.blankj.utilcode.util.ScreenUtils
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.briverex.itime.R
import com.briverex.itime.databinding.ActivityWidgetsPreviewBinding
import com.briverex.itime.util.GlideHelper

class WidgetsPreviewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWidgetsPreviewBinding

    @SuppressLint("MissingPermission")
    private fun loadWallpaper() {
        // Loads the bundled wallpaper into the preview background with a cross-fade. The decoded
        // size comes from the screen width and height, not from the view's measured size.
        GlideHelper.with(binding.wallpaper)
            .load(R.drawable.widget_wallpaper)
            .override(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(binding.wallpaper)
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    private fun openVideoLink(view: View) {
        // The link goes out as an implicit ACTION_VIEW intent, so whichever installed app handles
        // web URLs shows it; startActivity throws ActivityNotFoundException when no app can handle
        // it.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://video.example/widgets-tutorial/")
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView<ActivityWidgetsPreviewBinding>(
                this,
                R.layout.activity_widgets_preview
            )
        // The wallpaper loads only after binding is assigned, because loadWallpaper reads
        // binding.wallpaper as both the Glide lifecycle target and the image view.
        this.loadWallpaper()
        binding.btnBack.setOnClickListener(this::closeOnClick)
        binding.btnTutorial.setOnClickListener(this::openVideoLink)
    }
}
