/*
 * Callback passing a tab position and a count; FragmentShopsEvaluate shows the count for positions
 * 0 to 2.
 */
package com.pelnodor.peihuotong.inter;

/**
 * 更新tab中的数字显示
 */
public interface UpdateTabInter {
    void updateTab(int position, int num);
}
