package xm

import java.time.LocalDate
import java.time.Period

/** Whole years from a yyyy-MM-dd date of birth to today. */
fun String.toAge(): Int = Period.between(LocalDate.parse(take(10)), LocalDate.now()).years
