// Stand-in for Notify (io.karn:notify): the notification's parts, only the members the app sets.
package io.karn.notify.entities

import android.app.PendingIntent
import android.graphics.Bitmap

sealed class Payload {
    class Meta {
        var clickIntent: PendingIntent? = null
    }

    class Header {
        var icon: Int = android.R.drawable.ic_dialog_info
        var color: Int = 0
    }

    class Alerts(val channelKey: String) {
        var channelImportance: Int = 0
    }

    sealed class Content {
        class BigText {
            var title: CharSequence? = null
            var text: CharSequence? = null
            var largeIcon: Bitmap? = null
            var collapsedText: CharSequence? = null
            var bigText: CharSequence? = null
        }
    }
}
