/*
 * A long-click callback for a whole item; it takes the adapter as a raw type and returns a
 * boolean.
 */
package app.recyclerview.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {

    boolean onItemLongClick(
            @NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
