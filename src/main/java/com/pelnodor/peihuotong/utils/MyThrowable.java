/*
 * A Throwable that carries a message plus a changeData flag, which starts false and changes only
 * through setChangeData.
 */
package com.pelnodor.peihuotong.utils;

public class MyThrowable extends Throwable {
    private boolean isChangeData;
    public MyThrowable(String detailMessage) {
        super(detailMessage);
    }

    public boolean isChangeData() {
        return isChangeData;
    }

    public void setChangeData(boolean changeData) {
        isChangeData = changeData;
    }
}
