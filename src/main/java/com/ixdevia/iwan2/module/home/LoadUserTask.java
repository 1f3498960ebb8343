/*
 * Loads the current user's display data in the background and applies it to HomeView.
 * doInBackground reads the user through UserLoader and the stored challenge record through
 * OtherStore, keeping the nickname, portrait URL and parsed LoadChallenge in fields. onPostExecute
 * then sets the name, loads the avatar and forwards the challenge.
 */
package com.ixdevia.iwan2.module.home;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.ixdevia.fitband.android.commons.transform.CircleTransformation;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.entity.response.LoadChallenge;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.UserLoader;

import org.apache.commons.lang3.StringUtils;

class LoadUserTask extends AsyncTask<Void, Void, Void> {

    final HomeView homeView;
    LoadChallenge challenge;
    String nickname;
    String portraitUrl;

    LoadUserTask(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    protected Void doInBackground(Void... params) {
        User user = new UserLoader(homeView.activity).loadUser();
        nickname = user.getNickname();
        // A blank URL is stored as null, so onPostExecute skips Picasso and the current avatar
        // stays.
        portraitUrl = StringUtils.isBlank(user.getPortraitUrl()) ? null : user.getPortraitUrl();
        Other other = new OtherStore(homeView.activity).findOther(user, Other.Type.challenge);
        if (other != null && !StringUtils.isBlank(other.getValue())) {
            // The stored value is JSON for a LoadChallenge. A missing record or a blank value
            // leaves challenge null, and nothing is forwarded.
            challenge = JSON.parseObject(other.getValue(), LoadChallenge.class);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void ignore) {
        homeView.nameView.setText(StringUtils.isBlank(nickname) ? homeView.getResources().getString(R.string.person_name) : nickname);
        if (!StringUtils.isBlank(portraitUrl)) {
            // Picasso loads the image asynchronously, applies CircleTransformation and puts the
            // result into avatarView.
            Picasso.with(homeView.activity).load(portraitUrl).transform(new CircleTransformation()).into(homeView.avatarView);
        }

        if (challenge != null) {
            // The handler is called directly rather than through EventBus, so only this HomeView
            // updates.
            homeView.onUpdateChallenge(challenge);
        }
        super.onPostExecute(ignore);
    }

}
