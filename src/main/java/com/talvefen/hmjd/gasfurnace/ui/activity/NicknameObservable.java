/*
 * Observable whose notifyNameUpdated pushes Boolean.TRUE to every registered observer.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import java.util.Observable;

/**
 * Tells its observers (ChangeNickNameObserver) that the account's nickname was changed.
 */
class NicknameObservable extends Observable {

    void notifyNameUpdated() {
        // notifyObservers does nothing unless the changed flag is set first.
        setChanged();
        notifyObservers(Boolean.TRUE);
    }
}
