package com.briverex.itime.ui.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.FragmentMomentFunctionsBinding

/**
 * The row of function buttons under the detail card; its colours come from DetailViewModel.
 */
class MomentFunctionsFragment : BaseDetailFragment() {

    private lateinit var binding: FragmentMomentFunctionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMomentFunctionsBinding.inflateView(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = detailViewModel
        return binding.root
    }

    override fun onChanged(moments: List<Moment>) {
        super.onChanged(moments)
        binding.moment = moment
    }

    companion object {
        const val TAG = "MomentFunctionsFragment"

        fun newInstance(id: Long): MomentFunctionsFragment = MomentFunctionsFragment().apply {
            arguments = Bundle().apply { putLong("id", id) }
        }
    }
}
