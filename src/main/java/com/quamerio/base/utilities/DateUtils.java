package com.quamerio.base.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the app server writes them ("yyyy-MM-dd HH:mm") and as the lists show them. */
public final class DateUtils {

	private DateUtils() {
	}

	/** Reads a server date; throws when the text is not one. */
	public static Date getDateFromString(String text) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text);
	}

	/** Year, month, day and time, as "2024-05-01 09:30". */
	public static String getStringFromDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
	}

	/** Month, day and time, as "05-01 09:30". */
	public static String getMonthStringFromDate(Date date) {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(date);
	}
}
