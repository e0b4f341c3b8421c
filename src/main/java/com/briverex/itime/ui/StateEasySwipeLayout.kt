package com.briverex.itime.ui

import android.content.Context
import android.util.AttributeSet
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.guanaj.easyswipemenulibrary.State

/**
 * An [EasySwipeMenuLayout] that reports each change of its swipe state (opened left or right,
 * closed) to one listener.
 */
class StateEasySwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EasySwipeMenuLayout(context, attrs, defStyleAttr) {

    private var stateChangeListener: ((State) -> Unit)? = null

    fun setOnStateChangeListener(listener: (State) -> Unit) {
        stateChangeListener = listener
    }

    override fun handlerSwipeMenu(result: State) {
        super.handlerSwipeMenu(result)
        stateChangeListener?.invoke(result)
    }

    override fun resetStatus() {
        super.resetStatus()
        stateChangeListener?.invoke(State.CLOSE)
    }
}
