/*
 * Binds premium plan rows and highlights the one whose id matches selectedPlan. Assigning
 * selectedPlan redraws every row through notifyDataSetChanged, so convert restyles both the old
 * choice and the new one.
 */
package com.briverex.itime.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.itime.R
import com.briverex.itime.api.result.PremiumPlan
import com.briverex.itime.databinding.ItemPremiumPlanBinding

class PremiumPlanAdapter : BaseQuickAdapter<PremiumPlan, BaseDataBindingHolder<ItemPremiumPlanBinding>>(R.layout.item_premium_plan, null) {

    /**
     * Starts as a default-constructed PremiumPlan until a caller assigns a real plan.
     */
    var selectedPlan: PremiumPlan = PremiumPlan()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseDataBindingHolder<ItemPremiumPlanBinding>, item: PremiumPlan) {
        val dataBinding = holder.dataBinding!!
        dataBinding.item = item
        dataBinding.tvValue.text = item.formattedPrice

        // The match is by id only. The matching row gets the checked background and gold value and
        // unit text; every other row gets the plain background and dark text.
        if (item.id == selectedPlan.id) {
            dataBinding.flContainer.setBackgroundResource(R.drawable.bg_premium_plan_checked)
            val color = ContextCompat.getColor(context, R.color.premium_gold)
            dataBinding.tvValue.setTextColor(color)
            dataBinding.tvUnit.setTextColor(color)
        } else {
            dataBinding.flContainer.setBackgroundResource(R.drawable.bg_premium_plan)
            val color = ContextCompat.getColor(context, R.color.black_space_shuttle)
            dataBinding.tvValue.setTextColor(color)
            dataBinding.tvUnit.setTextColor(color)
        }
    }
}
