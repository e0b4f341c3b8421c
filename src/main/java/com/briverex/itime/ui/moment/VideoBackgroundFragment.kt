/*
 * Plays a moment's background video muted and looping, and picks a resize mode by comparing the
 * video's aspect ratio with the screen's. It also turns the video surface for some rotation codes.
 * The player is built in onCreateView and attached to the view in onViewCreated. onChanged gives
 * it a new item only when the file path differs, the view is paused and resumed with the fragment,
 * and the player is released in onDestroy.
 */
package com.briverex.itime.ui.moment

import com.blankj.utilcode.util.ScreenUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.FragmentBgVideoBinding
import java.io.File

class VideoBackgroundFragment : BaseDetailFragment(), View.OnClickListener {

    companion object {

        private const val TAG = "VideoBackgroundFragment"

        fun getTag() = TAG

        /**
         * The id goes into the arguments under the key "id", so it survives fragment recreation.
         */
        fun newInstance(
            id: Long
        ): VideoBackgroundFragment =
            VideoBackgroundFragment().apply {
                arguments = Bundle().apply {
                    putLong("id", id)
                }
            }
    }

    /**
     * Computed once on first use, so a later change in the screen size does not update it. The
     * ready-state check compares the video's ratio against this value.
     */
    private val screenRatio by lazy { ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight().toFloat() }

    private lateinit var binding: FragmentBgVideoBinding
    private lateinit var player: ExoPlayer


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlayer()
    }

    override fun onRotationChanged(orientation: Int, rotation: Float) {
        super.onRotationChanged(orientation, rotation)
        // orientation codes come from RotationListener
        val value = when (orientation) {
            // Codes 1 and 2 turn the surface 180 degrees; codes 0 and 3, and any other value,
            // leave it at 0.
            1,
            2,
            -> 180f

            else -> 0f
        }

        binding.playerView.videoSurfaceView?.rotation = value
    }

    private fun setupPlayer() {
        binding.playerView.setUseController(false)
        // AspectRatioFrameLayout fixed width
        binding.playerView.resizeMode = 1
        binding.playerView.player = player
        // repeat all
        player.repeatMode = 2
        player.volume = 0.0f
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                // player ready
                if (state == 3) {
                    // The division is in float, so a zero height gives infinity (mode 2). If the
                    // width is zero too, the result is NaN, which fails the comparison and falls
                    // to mode 1.
                    val videoSize = player.videoSize
                    if (videoSize != null) {
                        val videoRatio = videoSize.width * 1f / videoSize.height
                        // Example: width=1920, height=1080 gives 1.78. With screenRatio 1080/2340 ≈ 0.46
                        // that is wider, so mode 2 is used.
                        if (videoRatio > screenRatio) {
                            // video is relatively wider than the screen: fixed height
                            binding.playerView.resizeMode = 2
                        } else {
                            binding.playerView.resizeMode = 1
                        }
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // onCreateView can run again on the same fragment instance, so any earlier player is
        // released before a new one replaces it.
        if (::player.isInitialized) player.release()
        player = ExoPlayer.Builder(requireContext()).build()
        binding = FragmentBgVideoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun onChanged(t: List<Moment>) {
        super.onChanged(t)
        val moment = moment ?: return
        val path = moment.bgVideoPath
        if (!path.isNullOrEmpty()) {
            val uri = File(path).toUri()
            val mediaItem = MediaItem.fromUri(uri)
            // File(path).toUri() yields a file URI. When it matches the current item, repeated
            // list updates leave playback running instead of restarting it.
            if (player.currentMediaItem?.localConfiguration?.uri != uri) {
                player.stop()
                player.setMediaItem(mediaItem)
                player.prepare()
                player.play()
            }
        } else {
            // Without a path only the view is paused; the player and its current item are left as
            // they are.
            binding.playerView.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the player must not be used until onCreateView builds a new one.
        player.release()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.onResume()
    }
}
