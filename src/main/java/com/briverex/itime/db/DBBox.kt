/*
 * Holds the app's single ObjectBox store and one typed box per entity, and repositories reach
 * storage through these shared fields. open must run before any field is read, because reading a
 * lateinit field earlier throws UninitializedPropertyAccessException. open builds the store from
 * the Android context and then asks it for each entity's box. close shuts the store but leaves
 * every box field pointing at boxes of that closed store.
 */
package com.briverex.itime.db

import android.app.Application
import com.briverex.itime.bean.Alarm
import com.briverex.itime.bean.CalendarEvent
import com.briverex.itime.bean.DetailSettings
import com.briverex.itime.bean.Huangli
import com.briverex.itime.bean.ImageSwatch
import com.briverex.itime.bean.KeyValue
import com.briverex.itime.bean.Label
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.MyObjectBox
import com.briverex.itime.bean.PomodoroHistory
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.bean.ProgressWidget
import com.briverex.itime.bean.TimeSpan
import com.briverex.itime.bean.Widget
import io.objectbox.Box
import io.objectbox.BoxStore

object DBBox {
    lateinit var boxStore: BoxStore

    lateinit var momentBox: Box<Moment>
    lateinit var widgetBox: Box<Widget>
    lateinit var labelBox: Box<Label>
    lateinit var calendarEventBox: Box<CalendarEvent>
    lateinit var alarmBox: Box<Alarm>
    lateinit var detailSettingsBox: Box<DetailSettings>
    lateinit var imageSwatchBox: Box<ImageSwatch>
    lateinit var progressBox: Box<ProgressWidget>
    lateinit var timeSpanBox: Box<TimeSpan>
    lateinit var huangLiBox: Box<Huangli>
    lateinit var keyValueBox: Box<KeyValue>
    lateinit var pomodoroSceneBox: Box<PomodoroScene>
    lateinit var pomodoroHistoryBox: Box<PomodoroHistory>

    /**
     * This generic helper returns a box typed to the entity class it is given, and it reads
     * boxStore, so it only works after boxStore is assigned.
     */
    private fun <T> getBox(c:Class<T>) : Box<T> {
        return boxStore.boxFor(c)
    }

    fun close(){
            boxStore.close()
    }

    /**
     * The store is assigned before any getBox call because each of those calls reads it. Calling
     * open again builds a new store and reassigns every box field from that new store.
     */
    fun open(application: Application) {
        boxStore = MyObjectBox.builder()
            .androidContext(application)
            .build()
        momentBox = getBox(Moment::class.java)
        widgetBox = getBox(Widget::class.java)
        labelBox = getBox(Label::class.java)
        calendarEventBox = getBox(CalendarEvent::class.java)
        alarmBox = getBox(Alarm::class.java)
        detailSettingsBox = getBox(DetailSettings::class.java)
        imageSwatchBox = getBox(ImageSwatch::class.java)
        progressBox = getBox(ProgressWidget::class.java)
        timeSpanBox = getBox(TimeSpan::class.java)
        huangLiBox = getBox(Huangli::class.java)
        keyValueBox = getBox(KeyValue::class.java)
        pomodoroSceneBox = getBox(PomodoroScene::class.java)
        pomodoroHistoryBox = getBox(PomodoroHistory::class.java)
    }

}
