package com.briverex.itime.generated.callback;

import android.view.View;

/**
 * Click listener that the bindings create for their layout's onClick expressions; it hands the
 * click and its source id to the binding, which runs the expression.
 */
public final class ClickCallback implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    /** The name the bindings implement. */
    public interface ClickHandler extends Listener {
    }
}
