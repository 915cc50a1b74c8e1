package com.example.dwkidsandroid.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateTimeUtils {
    private const val BILLING_DATE_PATTERN = "MMMM d, yyyy"
    private const val LEGACY_DATE_PATTERN = "yyyy-MM-dd"

    fun toSeconds(ms: Long): Int = TimeUnit.MILLISECONDS.toSeconds(ms).toInt()

    fun Int.toMillis(): Long = TimeUnit.SECONDS.toMillis(toLong())

    /**
     * Adds [amount] of the java.util.Calendar [field] (e.g. Calendar.MONTH) to [start], in ms.
     */
    fun addTime(start: Long, amount: Int, field: Int): Long =
        Calendar.getInstance().apply {
            timeInMillis = start
            add(field, amount)
        }.timeInMillis

    fun formatDateTimeBilling(time: Long): String = formatDateTimeBilling(Date(time))

    fun formatDateTimeBilling(date: Date): String =
        SimpleDateFormat(BILLING_DATE_PATTERN, Locale.getDefault()).format(date)

    /**
     * Reads a server date such as "2024-05-01" (any time part after it is ignored); null when
     * the text is no date.
     */
    fun parseDateTimeLegacy(text: String): Date? = try {
        SimpleDateFormat(LEGACY_DATE_PATTERN, Locale.US).parse(text)
    } catch (e: ParseException) {
        null
    }
}
