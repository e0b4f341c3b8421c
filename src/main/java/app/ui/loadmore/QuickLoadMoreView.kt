/*
 * Supplies the load-more footer for the adapter library's base view by inflating the library's
 * stock layout. It also maps each load state (loading, complete, end, fail) to the child view with
 * the matching id. The base class is expected to call getRootView for the footer first and then
 * look up the state views through the holder.
 */
package app.ui.loadmore

import android.view.View
import android.view.ViewGroup
import app.view.ViewInflater
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class QuickLoadMoreView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
        // Inflated with the parent's layout params but not attached, since the recycler attaches
        // the footer itself.
        return ViewInflater.inflateItemView(parent, R.layout.brvah_quick_view_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
}
