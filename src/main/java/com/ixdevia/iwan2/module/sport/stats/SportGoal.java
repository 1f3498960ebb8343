/*
 * Derives a user's daily step, distance and calorie targets and provides the static
 * step-to-distance and distance-to-calorie formulas that the day stats also use. The constructor
 * reads the stored user and step aim; with no user, every target stays 0. Zero height becomes 100
 * cm and zero weight 25 kg in every path.
 */
package com.ixdevia.iwan2.module.sport.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.UserLoader;

public class SportGoal {

	private int stepAim;
	private int minimumSteps;

	public int getStepAim() {
		return stepAim;
	}

	public int getMinimumSteps() {
		return minimumSteps;
	}

	private float calorieAim;
	private float distanceAim;

	public int getCalorieAim() {
		return (int) calorieAim;
	}

	public int getDistanceAim() {
		return (int) distanceAim;
	}

	public SportGoal(Context context) {
		UserLoader loader = new UserLoader(context);
		User user = loader.loadUser();
		if (user != null) {
			
			minimumSteps = 6000;
			
			OtherStore store = new OtherStore(context);
			Other aim = store.findOther(user, Other.Type.sportAim);
			// A missing aim, or one stored as "0", falls back to 10000 steps.
			if (aim != null && !"0".equals(aim.getValue()))
				stepAim = Integer.valueOf(aim.getValue());
			else
				stepAim = 10000;
			int height = Integer.valueOf(user.getHeight());
			if (height == 0)
				height = 100;
			// With the default aim and a height of 150 cm, the distance target is 5000 m, and at
			// 50 kg the calorie target is about 391.17 kCal, which getCalorieAim truncates to 391.
			distanceAim = distanceForSteps(stepAim, height);
			double weight = Double.valueOf(user.getWeight());
			if (weight == 0)
				weight = 25;
			calorieAim = caloriesForDistance(weight, distanceAim);

		}
	}

	/**
	 * 
	 * @param weight
	 *            单位KG
	 * @param distance
	 *            单位m
	 * @return 单位kCal
	 */
	public static float caloriesForDistance(double weight, float distance) {
		// The constants multiply to about 1.565 kCal per kg per km, so 60 kg over 1000 m gives
		// about 93.9.
		return (float) (2.21 * weight * 0.708 * distance / 1000);
	}
	public static int calorieFor(double weight, int height, int steps) {
		if (weight == 0)
			weight = 25;
		if (height == 0)
			height = 100;
		// For 10000 steps at 170 cm and 60 kg: 5666.7 m, then about 531.99 kCal, rounded to 532.
		return Math.round(caloriesForDistance(weight, distanceForSteps(steps, height)));
	}

	/**
	 * 
	 * @param steps
	 * @param heightInCM
	 *            单位CM
	 * @return distance 单位m
	 */
	public static float distanceForSteps(long steps, int heightInCM) {
		// Stride is a third of the height, so 180 cm gives 0.6 m per step and 1000 steps give 600
		// m.
		return (float) ((heightInCM / 3.00) / 100.00 * (double) steps);
	}

	/**
	 * 
	 * @param steps
	 * @param user
	 * @return distance(m)
	 */
	public static float distanceFor(long steps, User user) {
		// Same default as the constructor: a height of 0 becomes 100 cm.
		int height = Integer.valueOf(user.getHeight());
		if (height == 0)
			height = 100;
		return distanceForSteps(steps, height);
	}

	/**
	 * 
	 * @param distance
	 * @param user
	 * @return calories (kCal)
	 */
	public static float calorieForDistance(float distance, User user) {
		// A weight of 0 becomes 25 kg, as in the other paths.
		double weight = Double.valueOf(user.getWeight());
		if (weight == 0)
			weight = 25;
		return caloriesForDistance(weight, distance);
	}

}
