/*
 * Lists bundled number typefaces and applies the tapped one when allowed, otherwise showing an
 * upgrade dialog. onViewCreated loads the typefaces through FontManager and fills FontAdapter with
 * FontWrapper entries. On an allowed click it sets FontManager's currentTypeface, then
 * applyTypeface saves the name and redraws the list. Preferences hold the current name under KEY
 * plus a true flag under each applied name, which selectTypeface reads to skip its prompts.
 */
package com.briverex.itime.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import app.user.UserInfoProvider
import com.umeng.analytics.MobclickAgent
import com.briverex.itime.R
import com.briverex.itime.databinding.FragmentFontsBinding
import com.briverex.itime.ui.adapter.FontAdapter
import com.briverex.itime.ui.dialog.PremiumHintDialog
import com.briverex.itime.ui.dialog.PremiumHintDialog2
import com.briverex.itime.util.FontManager
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.ad.UtilsTransActivity

class FontFragment : BaseFragment() {

    companion object {
        private const val TIPS_KEY = "Tiev5eem6doo"
        private const val KEY = "Ab0kiphi"
    }

    /**
     * Runs action at once when the name was flagged true by applyTypeface. Otherwise it shows a
     * hint dialog while TIPS_KEY is still true. Once that flag is cleared it starts
     * UtilsTransActivity and runs action only when the callback reports the ad dismissed.
     */
    private fun selectTypeface(typefaceName: String, action: () -> Unit) {
        val contains = preferences.getBoolean(typefaceName, false)
        if (contains) {
            action.invoke()
        } else {
            val isPopDialog = preferences.getBoolean(TIPS_KEY, true)
            if (isPopDialog) {
                val dialog = PremiumHintDialog(requireContext())
                dialog.setPositiveAction(getString(R.string.ignore_and_continue)) {
                    dialog.dismiss()
                    // Clearing TIPS_KEY before recursing sends the second pass straight to the ad
                    // branch instead of reopening the dialog.
                    preferences.edit().putBoolean(TIPS_KEY, false).apply()
                    selectTypeface(typefaceName, action)
                }.show()
            } else {
                UtilsTransActivity.start(requireActivity(), null, object : UtilsTransActivity.Callback() {
                    override fun onAdDismissed() {
                        super.onAdDismissed()
                        action.invoke()
                    }
                })
            }
        }
    }

    /**
     * putBoolean(name, true) marks the typeface so later selectTypeface calls run their action
     * directly.
     */
    private fun applyTypeface(name: String) {
        preferences.edit {
            putString(KEY, name)
            putBoolean(name, true)
        }
        // Logs the choice as an analytics event whose only parameter is the typeface name.
        MobclickAgent.onEvent(requireContext(), "CHANGE_NUMERALS_TYPEFACE",
            hashMapOf("typeface" to name))
        // Rebinds every row after the preference change, not only the tapped one.
        adapter.notifyDataSetChanged()
    }

    private lateinit var mBinding: FragmentFontsBinding
    private var lastClickTime = 0L
    private val adapter = FontAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentFontsBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FontManager.getInstance().loadAllTypefaces()

        // The first entry is named "-1" with id 0. The next six are free everywhere, and the rest
        // are free only when ShareUtils.isHarmonyOs() returns true.
        val list = mutableListOf(
            FontAdapter.FontWrapper(name = "-1", id = 0, free = true),
            FontAdapter.FontWrapper("fonts/futura_book.ttf", 1, free = true),
            FontAdapter.FontWrapper("fonts/zcool_kuaile.ttf", 2, free = true),
            FontAdapter.FontWrapper("fonts/shadows_into_light.ttf", 3, free = true),
            FontAdapter.FontWrapper("fonts/shadows_into_light_two.ttf", 4, free = true),
            FontAdapter.FontWrapper("fonts/nixie_one.ttf", 5, free = true),
            FontAdapter.FontWrapper("fonts/orbitron.ttf", 6, free = true),
            FontAdapter.FontWrapper("fonts/digital_7_mono.ttf", 7, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/fried_churros.ttf", 8, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/major_mono_display.ttf", 8, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/faster_one.ttf", 9, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/permanent_marker.ttf", 10, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/zilla_slab_highlight.ttf", 11, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/vibes.ttf", 12, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/balsamiq_sans.ttf", 13, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/ribeye_marrow.ttf", 14, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/vast_shadow.ttf", 15, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/monoton.ttf", 17, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/monofett.ttf", 18, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/oldenburg.ttf", 19, free = ShareUtils.isHarmonyOs()),
            FontAdapter.FontWrapper("fonts/timeburner_bold.ttf", 20, free = ShareUtils.isHarmonyOs())
        )
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is a field that outlives the view, so clearing it first keeps a recreated
        // view from appending a second copy of the list.
        adapter.data.clear()
        mBinding.recyclerView.adapter = adapter
        adapter.addData(list)
        // Reads the item from the local list, which lines up with adapter positions because it is
        // the only data added.
        adapter.setOnItemClickListener { _, _, position ->
            val item = list[position]
            // Applies the font when item.isPremium() is true or the user's premium is active. Any
            // other tap only opens PremiumHintDialog2 with the upgrade_font text and leaves
            // preferences unchanged.
            if (item.isPremium() || UserInfoProvider.getInstance().isPremiumActive()) {
                FontManager.getInstance().currentTypeface = item.typeface
                applyTypeface(item.name)
            } else {
                PremiumHintDialog2(requireContext(), R.string.upgrade_font).show()
            }
        }
    }

    /**
     * Hands outside code the same adapter instance this fragment fills and refreshes.
     */
    fun getAdapter(): FontAdapter {
        return adapter
    }
}
