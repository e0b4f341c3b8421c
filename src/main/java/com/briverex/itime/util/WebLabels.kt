package com.briverex.itime.util

import com.briverex.itime.api.result.WebLabel
import com.briverex.itime.bean.Label
import com.briverex.itime.service.worker.sync.toWebMoment

/**
 * The labels as the server takes them: each label's name with the moments it holds. Local ids
 * are not sent; the server matches labels by name and moments by uuid.
 */
fun toWebLabels(labels: List<Label>): List<WebLabel> = labels.map { label ->
    WebLabel().apply {
        name = label.name
        moments = label.moments.map { it.toWebMoment() }.toSet()
    }
}
