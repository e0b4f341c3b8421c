/*
 * Shows a bottom sheet with a three-column grid of images to pick from. It starts with the
 * template images from the server config, then replaces them with a fetched picture list once the
 * request succeeds. Tapping a grid item reports its URL through PickImageListener and leaves the
 * sheet open. The confirm button reports a moment-image pick and dismisses. The fetch runs in a
 * main-thread coroutine scope started at construction; it is cancelled on detach and restarted on
 * reattach if it was cancelled.
 */
package com.briverex.itime.ui.dialog

import com.blankj.utilcode.util.LogUtils
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.umeng.analytics.MobclickAgent
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MediaRatio
import com.briverex.itime.api.result.enums.MediaType
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.api.service.MediaApi
import com.briverex.itime.databinding.DialogPickImageBinding
import com.briverex.itime.ui.GridSpacingItemDecoration
import com.briverex.itime.ui.adapter.ImageAdapter
import com.briverex.itime.util.ext.networkRequest
import com.briverex.itime.util.toPx
import app.config.ServerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.moment.MomentRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.user.UserInfoProvider

class PickPictureDialog(context: Activity, var listener: PickImageListener? = null) :
    BottomSheetDialog(context, R.style.BottomSheetDialog), KoinComponent {

    val activity: Activity = context
    val binding: DialogPickImageBinding = DialogPickImageBinding.inflate(LayoutInflater.from(context))
    /**
     * onItemClick reads this list by adapter position, so the adapter's items must stay in the
     * same order as this list.
     */
    val pictures: MutableList<String> = ServerConfig.getDefaultConfig().templateImages.toMutableList()
    val mediaApi: MediaApi by inject()

    // Remote images already used by moments, birthdays excluded
    private var selectedUrls: Set<String> = MomentRepository.findNonTimeUsageActive()
        .filter {
            // Only non-empty values starting with "http" count, so local image paths are left out;
            // birthday moments are skipped whatever their image.
            !it.image.isNullOrEmpty() && it.image.startsWith("http") && it.type != MomentType.BIRTHDAY
        }.map { it.image }.toSet()

    private val scope = MainScope()

    /**
     * Kept so detach can cancel the fetch and reattach can tell whether it needs restarting.
     */
    private var fetchJob: Job? = null

    val adapter: ImageAdapter = ImageAdapter()

    init {
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        adapter.addData(pictures)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                toPx(8),
                false
            )
        )
        setContentView(binding.root)
        binding.btnMomentImage.setOnClickListener { onConfirmClick(it) }
        adapter.setOnItemClickListener { a, v, position -> onItemClick(a, v, position) }
        // The fetch begins during construction, before the dialog is shown.
        fetchJob = scope.launch {
            fetchPictures()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a cancelled job is relaunched; a fetch still running or finished normally is left
        // alone, so the first attach does not start a second request.
        if (fetchJob?.isCancelled == true) {
            fetchJob = scope.launch { fetchPictures() }
        }
    }

    private fun onConfirmClick(view: View) {
        MobclickAgent.onEvent(activity, "PICK_MOMENT_IMAGE")
        listener?.onMomentImagePick()
        dismiss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val url = pictures[position]
        val extra = HashMap<String, String>()
        extra["url"] = url
        extra["index"] = position.toString()
        // Sends the literal text "null" when no user is available.
        extra["user"] = "${UserInfoProvider.getUser()?.id ?: "null"}"
        MobclickAgent.onEvent(activity, "PICK_TEMPLATE_IMAGE", extra)
        LogUtils.i(position)
        listener?.onTemplateImagePick(url)
    }

    /**
     * On success, rebuilds the list with already-used moment URLs first, then each fetched URL not
     * yet present; config templates are dropped. Example: used {a}, fetched [b, a, c] gives [a, b,
     * c].
     */
    private suspend fun fetchPictures() = withContext(Dispatchers.IO) {
        networkRequest({ mediaApi.getMedia(MediaType.PICTURE, MediaRatio.RATIO_8_5) }, { mediaResult ->
            val urls = mediaResult.data.map {
                it.url
            }
            pictures.clear()
            pictures.addAll(selectedUrls)
            urls.forEach { url ->
                if (!pictures.contains(url)) {
                    pictures.add(url)
                }
            }
            adapter.setList(pictures)
        })
    }


    override fun onDetachedFromWindow() {
        // Cancelled before the superclass call so no fetch result arrives after the window is
        // gone.
        fetchJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Callbacks for the two ways a picture can be chosen: the confirm button or a grid item's URL.
     */
    interface PickImageListener {
        fun onMomentImagePick()
        fun onTemplateImagePick(url: String)
    }
}
