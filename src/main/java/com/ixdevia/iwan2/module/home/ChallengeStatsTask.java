/*
 * Turns a LoadChallenge into the three texts on the home screen: steps in units of ten thousand, a
 * distance, and the challenge target. In the background it loads the user's height and converts
 * the step total to a distance with SportGoal. onPostExecute then writes the texts into tv_step,
 * tv_distance and tv_challenge on HomeView.
 */
package com.ixdevia.iwan2.module.home;

import android.os.AsyncTask;
import android.widget.TextView;

import com.ixdevia.iwan2.module.sport.stats.SportGoal;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.entity.response.LoadChallenge;
import com.ixdevia.iwan2.common.server.UserLoader;

import java.text.DecimalFormat;

class ChallengeStatsTask extends AsyncTask<LoadChallenge, Void, String[]> {

    final HomeView homeView;

    ChallengeStatsTask(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    protected String[] doInBackground(LoadChallenge... event) {
        double height = new UserLoader(homeView.activity).loadUser().getHeight();
        LoadChallenge challenge = event[0];
        // The height is truncated to an int, so 170.6 is passed as 170. The result is divided by
        // 1000 and then rounded to a whole number by the "0" pattern.
        double dist = SportGoal.distanceForSteps(challenge.getTotalstep(), (int) height) / 1000.0;

        DecimalFormat df = new DecimalFormat("0");
        // The step count uses integer division, so 25000 steps shows as "2".
        String[] strings = new String[]{challenge.getTotalstep() / 10000 + "", df.format(dist), challenge.getTotalaim() + ""};
        return strings == null ? new String[]{"0", "0", "0"} : strings;
    }

    @Override
    protected void onPostExecute(String... strings) {
        ((TextView) homeView.findViewById(R.id.tv_step)).setText(strings[0]);
        ((TextView) homeView.findViewById(R.id.tv_distance)).setText(strings[1]);
        ((TextView) homeView.findViewById(R.id.tv_challenge)).setText(strings[2]);
    }

}
