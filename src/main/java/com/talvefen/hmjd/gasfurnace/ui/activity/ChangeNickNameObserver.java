/*
 * Closes the nickname screen when an Observable reports success: only an argument equal to
 * Boolean.TRUE runs onNameUpdated and then finish, while null, false or any other value is
 * ignored.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import java.util.Observable;
import java.util.Observer;

class ChangeNickNameObserver implements Observer {

    final ChangeNickNameActivity activity;

    ChangeNickNameObserver(ChangeNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (Boolean.TRUE.equals(arg)) {
            activity.onNameUpdated();
            activity.finish();
        }
    }
}
