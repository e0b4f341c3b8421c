/*
 * Builds a new list of three Label objects, setting only their names to fixed strings in a fixed
 * order; each call creates fresh instances.
 */
package com.briverex.itime.composable;

import com.briverex.itime.bean.Label;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.annotation.NonNull;

public final class DefaultLabelsKt {

    @NonNull
    public static final List<Label> defaultLabels() {
        Label[] labels = {new Label(), new Label(), new Label()};
        labels[0].setName("生日");
        labels[1].setName("工作");
        labels[2].setName("节假日");
        return CollectionsKt.listOf(labels);
    }
}
