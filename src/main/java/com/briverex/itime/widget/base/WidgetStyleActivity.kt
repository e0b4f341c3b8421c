/*
 * Lets the user pick a layout style for a widget of one size and returns the choice to the caller
 * as an activity result. The caller passes a WidgetType name, and onCreate maps it to a lazily
 * built list of style configs from the matching config activity's holders. Those configs are shown
 * in a RecyclerView as a grid or a list. A tap on a premium style opens PremiumActivity while
 * premium is inactive; any other tap returns the config as JSON with its position and finishes.
 */
package com.briverex.itime.widget.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.briverex.itime.activity.PremiumActivity
import com.briverex.itime.api.utils.GsonUtil
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.databinding.ActivityWidgetStyleBinding
import com.briverex.itime.widget.banner.BannerWidgetConfigActivity
import com.briverex.itime.widget.medium.MediumWidgetConfigActivity
import com.briverex.itime.widget.mini.MiniWidgetConfigActivity
import com.briverex.itime.widget.small.SmallWidgetConfigActivity
import com.briverex.itime.widget.widget1x2.Widget1x2ConfigActivity
import com.briverex.itime.widget.widget2x1.Widget2x1ConfigActivity
import app.user.UserInfoProvider

class WidgetStyleActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWidgetStyleBinding

    /**
     * The caller sends EXTRA_TYPE, and a successful result carries EXTRA_CONFIG and
     * EXTRA_CONFIG_INDEX.
     */
    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_CONFIG = "config"
        const val EXTRA_CONFIG_INDEX = "index"
    }

    /**
     * Each style list is built on first access, so only the list for the requested type is
     * computed, after the activity exists to be passed to getHolders.
     */
    private val mSmallStyles: List<WidgetLayoutStyleConfig> by lazy {
        SmallWidgetConfigActivity.getHolders(this).map { it.getConfig() }
    }

    private val mMiniStyles: List<WidgetLayoutStyleConfig> by lazy {
        MiniWidgetConfigActivity.getHolders(this).map { it.getConfig() }
    }

    private val mMediumStyles: List<WidgetLayoutStyleConfig> by lazy {
        MediumWidgetConfigActivity.getHolders(this).map { it.getConfig() }
    }

    private val mBannerStyles: List<WidgetLayoutStyleConfig> by lazy {
        BannerWidgetConfigActivity.getHolders(this).map { it.getConfig() }
    }

    private val mStyles1x2: List<WidgetLayoutStyleConfig> by lazy {
        Widget1x2ConfigActivity.getHolders(this).map { it.getConfig() }
    }
    private val mStyles2x1: List<WidgetLayoutStyleConfig> by lazy {
        Widget2x1ConfigActivity.getHolders(this).map { it.getConfig() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetStyleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to T2x2, while an extra that is not a WidgetType name makes
        // valueOf throw IllegalArgumentException.
        val type = WidgetType.valueOf(intent.getStringExtra(EXTRA_TYPE) ?: WidgetType.T2x2.name)
        val recyclerView = binding.recyclerView
        // The 2x2 and 1x1 previews use a two-column grid, and the other sizes use a single-column
        // list.
        val adapter = when (type) {
            WidgetType.T2x2 -> {
                recyclerView.layoutManager = GridLayoutManager(this, 2)
                StylePreviewAdapter(mSmallStyles)
            }
            WidgetType.T1x1 -> {
                recyclerView.layoutManager = GridLayoutManager(this, 2)
                StylePreviewAdapter(mMiniStyles)
            }
            WidgetType.T4x2 -> {
                recyclerView.layoutManager = LinearLayoutManager(this)
                StylePreviewAdapter(mMediumStyles)
            }
            WidgetType.T4x1 -> {
                recyclerView.layoutManager = LinearLayoutManager(this)
                StylePreviewAdapter(mBannerStyles)
            }
            WidgetType.T1x2 -> {
                recyclerView.layoutManager = LinearLayoutManager(this)
                StylePreviewAdapter(mStyles1x2)
            }
            WidgetType.T2x1 -> {
                recyclerView.layoutManager = LinearLayoutManager(this)
                StylePreviewAdapter(mStyles2x1)
            }
            else -> {
                recyclerView.layoutManager = GridLayoutManager(this, 2)
                StylePreviewAdapter(mSmallStyles)
            }
        }
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { a, _, position ->
            val config = a.data[position] as WidgetLayoutStyleConfig
            // A locked style opens PremiumActivity without setting a result or finishing, so the
            // user returns to this screen afterwards.
            if (config.premiumRequired && !UserInfoProvider.getInstance().isPremiumActive()) {
                startActivity(Intent(this@WidgetStyleActivity, PremiumActivity::class.java))
            } else {
                val data = Intent()
                // The config is serialized with the shared Gson instance so the caller can rebuild
                // a WidgetLayoutStyleConfig from it.
                data.putExtra(EXTRA_CONFIG, GsonUtil.getGson().toJson(config))
                data.putExtra(EXTRA_CONFIG_INDEX, position)
                setResult(RESULT_OK, data)
                finish()
            }
        }

        // The image view closes the screen, returning RESULT_CANCELED with no data.
        binding.imageView.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}
