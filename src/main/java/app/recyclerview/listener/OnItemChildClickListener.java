/*
 * A callback for a click on a child view inside a list item, receiving the adapter, that view and
 * the item position.
 */
package app.recyclerview.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {

    void onItemChildClick(
            @NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
