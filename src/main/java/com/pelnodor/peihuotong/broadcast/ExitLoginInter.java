/*
 * Callback run by ExitLoginBroadCast when an exit broadcast arrives.
 */
package com.pelnodor.peihuotong.broadcast;

public interface ExitLoginInter {
    void exitLogin();
}
