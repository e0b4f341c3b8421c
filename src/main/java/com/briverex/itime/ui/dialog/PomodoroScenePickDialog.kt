/*
 * onCreate inflates the layout and seeds the adapter's selection and mode from the constructor. It
 * then loads every stored scene into a vertical list with 8dp gaps. OK hands a copy of the
 * selection to the listener and dismisses; cancel only dismisses. The secondary constructor wraps
 * a one-scene callback in a listener.
 */
package com.briverex.itime.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.itime.R
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.ui.VerticalSpaceItemDecoration
import com.briverex.itime.ui.adapter.PickPomodoroSceneAdapter
import com.briverex.itime.util.ext.dpToPx

/**
 * Lets the user pick pomodoro scenes from all stored ones; the checked scenes are preselected.
 * Confirm hands the selection to the listener and closes the dialog.
 */
class PomodoroScenePickDialog(
    context: Context,
    private val checkedScenes: List<PomodoroScene>,
    private val singleSelect: Boolean,
    private val listener: OnScenesPickedListener
) : Dialog(context, R.style.TransparentDialog) {

    /**
     * Single-select form: the listener gets the one picked scene.
     */
    constructor(
        context: Context,
        checkedScenes: List<PomodoroScene>,
        singleSelect: Boolean,
        onScenePicked: (PomodoroScene) -> Unit
    ) : this(context, checkedScenes, singleSelect, object : OnScenesPickedListener {
        // Only the first selected scene in the adapter's order reaches the callback; an empty
        // selection calls nothing.
        override fun onScenesPicked(scenes: List<PomodoroScene>) {
            scenes.firstOrNull()?.let(onScenePicked)
        }
    })

    interface OnScenesPickedListener {
        fun onScenesPicked(scenes: List<PomodoroScene>)
    }

    /**
     * Lazy, so the adapter is first created in onCreate.
     */
    private val adapter: PickPomodoroSceneAdapter by lazy {
        PickPomodoroSceneAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pick_pomodoro_scene)
        adapter.selectedScenes.addAll(checkedScenes)
        adapter.singleSelect = singleSelect
        // Throws if the layout lacks recycler_view; btn_ok and btn_cancel below behave the same.
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(dpToPx(8)))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        adapter.setList(PomodoroSceneRepository.all())
        // toList copies the selection, so later changes in the adapter do not reach the list the
        // listener got.
        findViewById<View>(R.id.btn_ok)!!.setOnClickListener { _: View ->
            listener.onScenesPicked(adapter.selectedScenes.toList())
            dismiss()
        }
        findViewById<View>(R.id.btn_cancel)!!.setOnClickListener { dismiss() }
    }
}
