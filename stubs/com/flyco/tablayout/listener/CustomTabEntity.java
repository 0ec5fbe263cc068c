// Stand-in for the FlycoTabLayout library's CustomTabEntity: one tab's title and icons.
package com.flyco.tablayout.listener;

/**
 * Data of one tab of a CommonTabLayout. An icon of 0 means none.
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
