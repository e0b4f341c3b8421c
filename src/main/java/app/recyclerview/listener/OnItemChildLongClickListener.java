/*
 * A long-click callback for a child view inside an item; it takes the adapter as a raw type and
 * returns a boolean.
 */
package app.recyclerview.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildLongClickListener {

    boolean onItemChildLongClick(
            @NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
