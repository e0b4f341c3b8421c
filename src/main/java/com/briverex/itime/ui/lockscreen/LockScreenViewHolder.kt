package com.briverex.itime.ui.lockscreen

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briverex.itime.R
import com.briverex.itime.ui.text.CountdownView

class LockScreenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up once per holder; the item layout must contain every id.
     */
    val countdownView = itemView.findViewById<CountdownView>(R.id.countdown_view)!!
    val nameView = itemView.findViewById<TextView>(R.id.tv_name)!!
    val dateView = itemView.findViewById<TextView>(R.id.tv_date)!!
    val albumView = itemView.findViewById<ImageView>(R.id.iv_album)!!
}
