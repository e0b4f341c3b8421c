package com.briverex.itime.ui.focus.history

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.databinding.ActivityFoucusHistoryBinding

/**
 * The focus history of the scene whose id is the "id" extra, newest first; a row's delete button
 * removes it. The binding's close button finishes this activity.
 */
class FocusHistoryActivity : BaseActivity() {

    private val viewModel by viewModels<FocusHistoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFoucusHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeImage.setOnClickListener { finish() }
        viewModel.sceneId = intent.getLongExtra("id", -1L)
        val adapter = PomodoroHistoryAdapter()
        binding.historyList.layoutManager = LinearLayoutManager(this)
        binding.historyList.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            viewModel.deleteHistory(adapter.getItem(position))
            viewModel.loadHistories()
        }
        viewModel.histories.observe(this) { adapter.setList(it) }
        viewModel.loadHistories()
    }
}
