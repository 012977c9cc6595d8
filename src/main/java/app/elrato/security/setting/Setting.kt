/*
 * Holds one device's alarm and delay settings with defaults, plus the option lists that
 * SettingViewModel positions index into; each range helper rebuilds its list per call.
 */
package app.elrato.security.setting

import androidx.annotation.Keep

@Keep
data class Setting(
    val id: Long,
    var isSpeakerEnable: Boolean = false,
    var isDingDongEnable: Boolean = false,
    var isDelayEnable: Boolean = false,
    var alarmTime: Int = 150,
    var delayTime: Int = 60

) {
    companion object {
        /**
         * Yields 0, 15, ..., 300, which is 21 values, so the default alarmTime 150 sits at index
         * 10.
         */
        fun getAlarmRange(): ArrayList<Int> {
            var start = 0
            val end = 300
            val step = 15
            val result = arrayListOf<Int>()


            while (start <= end) {
                result.add(start)
                start += step
            }
            return result

        }

        fun indexOfAlarmTime(time: Int): Int {
            getAlarmRange().forEachIndexed { index, item ->
                if (item == time) return index
            }
            // A time off the grid, such as 100, returns 0, the same as a real 0.
            return 0
        }

        /**
         * Yields 0, 10, ..., 120, which is 13 values; the default delayTime 60 is at index 6.
         */
        fun getDelayRange(): ArrayList<Int> {
            var start = 0
            val end = 120
            val step = 10
            val result = arrayListOf<Int>()

            while (start <= end) {
                result.add(start)
                start += step
            }
            return result
        }

        fun indexOfDelayTime(time: Int): Int {
            getDelayRange().forEachIndexed { index, item ->
                if (item == time) return index
            }
            return 0
        }
    }


}
