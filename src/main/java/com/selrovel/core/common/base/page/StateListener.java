/*
 * Callback that receives an int state, with four int constants 0 to 3 declared beside it.
 */
package com.selrovel.core.common.base.page;

public interface StateListener {

    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;



    void onStateChanged(int state);
}
