/*
 * Drag callbacks come in three stages: start with one holder and its position, moving with the
 * source and target holders and their from and to positions, then end.
 */
package app.recyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {

    /**
     * 拖拽开始
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 拖拽中
     */
    void onItemDragMoving(
            RecyclerView.ViewHolder source,
            int from,
            RecyclerView.ViewHolder target,
            int to
    );

    /**
     * 拖拽结束
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
