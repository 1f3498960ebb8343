package com.ixdevia.iwan2.module.sleep;

public class SleepIconHelper {
	public static int iconForLevel(String level) {
		// The score runs 0 to 100 and is read in tenths. Non-numeric input throws
		// NumberFormatException. Levels outside 0 to 10 get the last icon.
		int qual = Integer.parseInt(level) / 10;
		if (qual >= 0 && qual <= 5)
			return 2131165771;
		else if (qual >= 6 && qual <= 7)
			return 2131165770;
		else if (qual >= 8 && qual <= 10)
			return 2131165769;
		return 2131165442;
	}
}
