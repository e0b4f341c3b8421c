/*
 * Wraps the ObjectBox box of Widget records in DBBox for counts, existence checks, filtered
 * lookups, puts and removals. Every method is @Synchronized on this singleton, so calls made
 * through it from different threads run one at a time. Because the lock is reentrant, hasAny can
 * call count. Type filters compare WidgetType ids or raw int arrays, and most list queries return
 * the highest id first.
 */
package app.moment

import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.Widget_
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.db.DBBox
import io.objectbox.kotlin.equal

object WidgetRepository {

    @Synchronized
    fun count(): Long {
        return DBBox.widgetBox.count()
    }

    @Synchronized
    fun countByTypes(types: IntArray): Long {
        return DBBox.widgetBox
            .query()
            .`in`(Widget_.type, types)
            .build()
            .count()
    }

    @Synchronized
    fun existsByTypeAndLayout(type: WidgetType, layoutStyle: Int): Boolean {
        // layoutStyle is widened to Long for the equal overload; the result is true when at least
        // one widget has both that type id and that layout.
        return DBBox.widgetBox.query()
            .equal(Widget_.type, type.id)
            .equal(Widget_.layoutStyle, layoutStyle.toLong())
            .build()
            .count() > 0
    }

    @Synchronized
    fun hasAny(): Boolean {
        return count() > 0
    }

    @Synchronized
    fun existsById(id: Long): Boolean {
        return DBBox.widgetBox.query()
            .equal(Widget_.id, id)
            .build()
            .count() > 0
    }

    @Synchronized
    fun findByTypes(types: IntArray): List<Widget> {
        // The in condition keeps widgets whose type equals any value in the array, with the newest
        // ids first.
        return DBBox.widgetBox
            .query()
            .`in`(Widget_.type, types)
            .orderDesc(Widget_.id)
            .build()
            .find()
    }

    @Synchronized
    fun findByTypeAndLayout(type: WidgetType, layoutStyle: Int): List<Widget> {
        return DBBox.widgetBox.query()
            .equal(Widget_.type, type.id)
            .equal(Widget_.layoutStyle, layoutStyle.toLong())
            .orderDesc(Widget_.id)
            .build()
            .find()
    }

    @Synchronized
    fun findByTypeAndLayouts(type: WidgetType, layoutStyles: IntArray): List<Widget> {
        return DBBox.widgetBox.query()
            .equal(Widget_.type, type.id)
            .`in`(Widget_.layoutStyle, layoutStyles)
            .orderDesc(Widget_.id)
            .build()
            .find()
    }

    @Synchronized
    fun findDefaultWidgets(): List<Widget> {
        // Defaults are T4x2 widgets with layoutStyle 0, returned without the descending-id order
        // the other lookups use.
        return DBBox.widgetBox
            .query()
            .equal(Widget_.type, WidgetType.T4x2.id)
            .equal(Widget_.layoutStyle, 0)
            .build()
            .find()
    }

    @Synchronized
    fun findUnconfiguredByTypes(types: IntArray): List<Widget> {
        // and() only makes the default combination explicit, so this returns unconfigured widgets
        // of the listed types, highest id first.
        return DBBox.widgetBox
            .query()
            .`in`(Widget_.type, types)
            .and()
            .equal(Widget_.configured, false)
            .orderDesc(Widget_.id)
            .build()
            .find()
    }

    @Synchronized
    fun getById(id: Int): Widget? {
        // Widens the Int id to Long and returns null when no row has that id.
        return DBBox.widgetBox.get(id.toLong())
    }

    @Synchronized
    fun getWidgetById(id: Long): Widget? {
        return DBBox.widgetBox.get(id)
    }


    @Synchronized
    fun getAllWidgets(): List<Widget> {
        return DBBox.widgetBox.all
    }

    @Synchronized
    fun save(widget: Widget): Long {
        // Returns the id the row is stored under, which is newly assigned when the widget's id was
        // 0.
        return DBBox.widgetBox.put(widget)
    }

    @Synchronized
    fun deleteById(id: Long) {
        // Removing an id that is not stored makes the box return false, and that result is dropped
        // here.
        DBBox.widgetBox.remove(id)
    }

    @Synchronized
    fun delete(widget: Widget) {
        DBBox.widgetBox.remove(widget)
    }
}
