package jobs

import android.content.Context
import reminder.ReminderTask

/** Runs a reminder task now, with the app's context. */
fun runReminder(task: ReminderTask, context: Context) = task.run(context)
