/*
 * Shows a moment's countdown as two swipeable share-image styles in a ViewPager2 and sends share
 * and save requests to the page on screen. onViewCreated loads the moment from the "id" argument,
 * builds both pages, attaches an adapter over them and then moves the pager between pages on
 * timers. shareImage, saveImage and showInFirst rely on the binding, so they only act while the
 * view exists.
 */
package com.briverex.itime.ui.fragment.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.umeng.socialize.bean.SHARE_MEDIA
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.FragmentMultiShareStyleBinding
import app.moment.MomentRepository
import com.briverex.itime.ui.fragment.BaseFragment
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.momentImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class MultiShareStyleFragment : BaseFragment() {

    companion object {
        /**
         * The id is read back in onViewCreated with a default of 1L.
         */
        fun newInstance(id: Long): MultiShareStyleFragment {
            val bundle = Bundle()
            bundle.putLong("id", id)
            val fragment = MultiShareStyleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    val fragments: MutableList<BaseImageShareFragment> by lazy {
        ArrayList()
    }
    /**
     * Read and written through SerializedPrefDelegate with default true, and set to false only at
     * the end of showInFirst.
     */
    var isFirst by SerializedPrefDelegate("multi_share_first_show", true)

    lateinit var moment: Moment
    private var binding: FragmentMultiShareStyleBinding? = null
    lateinit var mAdapter: FragmentStateAdapter
    lateinit var countdownBuilder: CountdownBuilder


    fun shareImage(media: SHARE_MEDIA, file: File) {
        binding?.let {
            // currentItem selects the page the pager attached, so sharing and saving always act
            // on the visible page.
            pageAt(it.viewPager.currentItem).shareImage(media, file)
        }
    }

    fun saveImage(action: (file: File) -> Unit) {
        binding?.let {
            pageAt(it.viewPager.currentItem).saveImage { file -> action(file) }
        }
    }

    /**
     * FragmentStateAdapter tags each attached page "f" plus its item id, which by default equals
     * the position. After recreation the pager may hold restored instances rather than the list
     * entries, so the tagged fragment is tried first.
     */
    private fun pageAt(position: Int): BaseImageShareFragment =
        childFragmentManager.findFragmentByTag("f$position") as? BaseImageShareFragment
            ?: fragments[position]


    // On the first show, briefly flips to the second page and back to hint that the pager can be swiped.
    fun showInFirst() {
        if (!isFirst) return
        lifecycleScope.launch {
            delay(500)
            binding!!.viewPager.currentItem = 1
        }
        lifecycleScope.launch {
            delay(1500)
            binding!!.viewPager.currentItem = 0
            // If the scope is cancelled before 1500 ms, the flag stays true and the hint runs
            // again on the next show.
            isFirst = false
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMultiShareStyleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws when no moment has this id.
        moment = MomentRepository.findById(requireArguments().getLong("id", 1L))!!

        countdownBuilder =
            CountdownBuilder(requireContext())
                .setMoment(moment)
                .setNormalize(true)
                .setShowName(true)

        // Clearing keeps a recreated view from appending a second pair, so indexes 0 and 1 stay
        // valid.
        fragments.clear()
        fragments.add(
            ShareImageFragment.createInstance(
                moment.momentImage(requireActivity()),
                countdownBuilder.getDayCount(),
                moment.name,
                moment.note
            )
        )
        fragments.add(
            ImageShareStyleV1Fragment.newInstance(
                moment.id
            )
        )


        mAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                // This must match the two entries added above, or createFragment indexes out of
                // range.
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        binding!!.viewPager.adapter = mAdapter
        // On a first show the timers combine as follows: page 1 now, page 1 again at 500 ms, page
        // 0 at 800 ms, and page 0 again at 1500 ms.
        binding!!.viewPager.currentItem = 1
        lifecycleScope.launch {
            delay(800)
            binding!!.viewPager.currentItem = 0
        }
        showInFirst()
    }


}
