package sorting

import com.briverex.itime.bean.Moment

/**
 * The second home list order: newest created first.
 */
class SecondaryMomentComparator : Comparator<Moment> {
    override fun compare(o1: Moment, o2: Moment): Int = compareValues(o2.createAt, o1.createAt)
}
