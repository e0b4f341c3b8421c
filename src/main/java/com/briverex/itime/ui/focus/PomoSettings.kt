/*
 * Holds the pomodoro timing and behaviour options as one object, stored through SharedPrefDelegate
 * and shared across the process. getInstance loads the stored object once, or a default
 * PomoSettings if none is stored, and caches it. save writes the current object back under the
 * same key. Only pomoTime and shortBreakTime notify data binding when they change.
 */
package com.briverex.itime.ui.focus

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.briverex.itime.BR
import com.briverex.itime.SharedPrefDelegate
import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.Duration

@StabilityInferred(parameters = 0)
class PomoSettings : BaseObservable(),
    Serializable {
    /**
     * Minutes. newPomo reads this at call time, so a change affects only sessions started
     * afterwards.
     */
    var pomoTime = 30
        @Bindable get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.pomoTime)
        }
    var shortBreakTime = 5
        @Bindable get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.shortBreakTime)
        }
    /**
     * Not bindable: assigning this, longBreakSpan, vibrate or isAutoNext raises no change
     * notification.
     */
    var longBeakTime = 15
    var longBreakSpan = 4
    var vibrate = true
    var isAutoNext = false


    /**
     * Spans from now to now plus pomoTime minutes. With pomoTime 30, that is 1,800,000 ms.
     */
    fun newPomo(): Duration {
        val start = DateTime.now()
        return Duration(start, start.plusMinutes(pomoTime))
    }

    fun newShortBreak(): Duration {
        val start = DateTime.now()
        return Duration(start, start.plusMinutes(shortBreakTime))
    }

    /**
     * Assigning to the delegated local hands this object to SharedPrefDelegate's setter, using the
     * same key and default as getInstance.
     */
    fun save() {
        var pomoSettings by SharedPrefDelegate<PomoSettings>(
            "eHaew9EoPhee4",
            PomoSettings::class.java,
            PomoSettings()
        )
        pomoSettings = this
    }

    companion object {
        /**
         * Filled on the first getInstance call and never reset here, so save does not reload it.
         */
        private var settings: PomoSettings? = null

        /**
         * Synchronized on the companion, so concurrent first calls perform only one load.
         */
        @Synchronized
        fun getInstance(): PomoSettings {
            if (settings == null) {
                val pomoSettings by SharedPrefDelegate<PomoSettings>(
                    "eHaew9EoPhee4",
                    PomoSettings::class.java,
                    PomoSettings()
                )
                // Reading the delegated value yields the stored object, or the default
                // PomoSettings().
                settings = pomoSettings
            }
            return settings!!
        }
    }
}
