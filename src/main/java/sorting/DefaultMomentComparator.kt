package sorting

import com.briverex.itime.bean.Moment
import com.briverex.itime.util.ext.getTargetDateTime
import org.joda.time.LocalDate

/**
 * The home list's default order: moments from today on first, nearest first; then the passed
 * ones, most recent first.
 */
class DefaultMomentComparator : Comparator<Moment> {
    override fun compare(o1: Moment, o2: Moment): Int {
        val today = LocalDate.now().toDateTimeAtStartOfDay()
        val t1 = o1.getTargetDateTime()
        val t2 = o2.getTargetDateTime()
        val passed1 = t1.isBefore(today)
        val passed2 = t2.isBefore(today)
        return when {
            passed1 != passed2 -> if (passed1) 1 else -1
            passed1 -> t2.compareTo(t1)
            else -> t1.compareTo(t2)
        }
    }
}
