/*
 * Shows the user's orders in five tabs, each backed by its own fragment in the fl_my_order
 * container. initTabLayout builds the tabs from tabTitles, opens the tab given by the launching
 * intent, and sends later tab selections to showTabFragment. The five fragment fields are the
 * shared state: null means that tab's fragment has not been added yet. showTabFragment adds a
 * fragment the first time its tab opens, under a tag equal to its index, and shows it on later
 * visits. onActivityResult reloads one fragment by calling its getData(1) after returning from the
 * AdapterMyOrders.PING_JIA request.
 */
package com.pelnodor.peihuotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterMyOrders;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.fragment.FragmentOrderAll;
import com.pelnodor.peihuotong.fragment.FragmentOrderComplete;
import com.pelnodor.peihuotong.fragment.FragmentOrderDaiFaHuo;
import com.pelnodor.peihuotong.fragment.FragmentOrderSongHuo;
import com.pelnodor.peihuotong.fragment.FragmentOrderTuiHuo;
import com.pelnodor.peihuotong.utils.TabEntity;
import com.vondear.rxtools.view.RxTitle;

import java.util.ArrayList;

public class ActivityMyOrders extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.fl_my_order)
    FrameLayout fl_my_order;


    /**
     * Array order fixes the tab positions 0..4 that showTabFragment and the "select_index" extra
     * use; reordering titles changes which fragment each index opens.
     */
    private String[] tabTitles = {"全部", "待发货","送货中", "已完成", "退换货"};
    /**
     * Filled once by initTabLayout, with one entry per title in tabTitles order, and handed to the
     * tab layout.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Each field stays null until showTabFragment adds that fragment or onCreate finds it by tag.
     * Fields 0 to 4 match tabs 0 to 4 in declaration order.
     */
    FragmentOrderAll fragmentOrderAll;
    FragmentOrderDaiFaHuo fragmentOrderDaiFaHuo;
    FragmentOrderSongHuo fragmentOrderSongHuo;
    FragmentOrderComplete fragmentOrderComplete;
    FragmentOrderTuiHuo fragmentOrderTuiHuo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a rotation or a process restore the manager has put back the fragments added
        // before; taking them by tag keeps showTabFragment from adding a second copy.
        fragmentOrderAll = (FragmentOrderAll) getSupportFragmentManager().findFragmentByTag("0");
        fragmentOrderDaiFaHuo = (FragmentOrderDaiFaHuo) getSupportFragmentManager().findFragmentByTag("1");
        fragmentOrderSongHuo = (FragmentOrderSongHuo) getSupportFragmentManager().findFragmentByTag("2");
        fragmentOrderComplete = (FragmentOrderComplete) getSupportFragmentManager().findFragmentByTag("3");
        fragmentOrderTuiHuo = (FragmentOrderTuiHuo) getSupportFragmentManager().findFragmentByTag("4");
        initTabLayout();

    }

    /**
     * Each case either adds the chosen fragment or shows the existing one, then calls hideFragment
     * on the other four so only one tab's content stays visible. Any position outside 0..4 matches
     * no case and changes nothing.
     */
    private void showTabFragment(int position) {
        switch (position) {
            case 0:

                // A null field means the fragment has never been added, so it is created and added
                // with tag "0"; onCreate later uses that tag to find it again.
                // commitAllowingStateLoss lets the add go through even after the state has been
                // saved, but such a change can be lost if the activity is restored.
                if (fragmentOrderAll == null) {
                    //第一次使用switch标记位，后面不会再调用了
                    fragmentOrderAll = new FragmentOrderAll();
                    //第一次使用要用add，后面用show、hide交替
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_my_order, fragmentOrderAll, "0").commitAllowingStateLoss();
                } else {
                    showFragment(fragmentOrderAll);
                }
                // These hides run in both branches, so a freshly added fragment also ends up as
                // the only visible one.
                hideFragment(fragmentOrderDaiFaHuo);
                hideFragment(fragmentOrderSongHuo);
                hideFragment(fragmentOrderComplete);
                hideFragment(fragmentOrderTuiHuo);

                break;

            case 1:
                if (fragmentOrderDaiFaHuo == null) {
                    //第一次使用switch标记位，后面不会再调用了
                    fragmentOrderDaiFaHuo = new FragmentOrderDaiFaHuo();
                    //第一次使用要用add，后面用show、hide交替
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_my_order, fragmentOrderDaiFaHuo, "1").commitAllowingStateLoss();

                } else {
                    showFragment(fragmentOrderDaiFaHuo);
                }
                hideFragment(fragmentOrderAll);
                hideFragment(fragmentOrderSongHuo);
                hideFragment(fragmentOrderComplete);
                hideFragment(fragmentOrderTuiHuo);
                break;
            case 2:
                if (fragmentOrderSongHuo == null) {
                    //第一次使用switch标记位，后面不会再调用了
                    fragmentOrderSongHuo = new FragmentOrderSongHuo();
                    //第一次使用要用add，后面用show、hide交替
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_my_order, fragmentOrderSongHuo, "2").commitAllowingStateLoss();

                } else {
                    showFragment(fragmentOrderSongHuo);
                }
                hideFragment(fragmentOrderAll);
                hideFragment(fragmentOrderDaiFaHuo);
                hideFragment(fragmentOrderComplete);
                hideFragment(fragmentOrderTuiHuo);
                break;
            case 3:
                if (fragmentOrderComplete == null) {
                    //第一次使用switch标记位，后面不会再调用了
                    fragmentOrderComplete = new FragmentOrderComplete();
                    //第一次使用要用add，后面用show、hide交替
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_my_order, fragmentOrderComplete, "3").commitAllowingStateLoss();

                } else {
                    showFragment(fragmentOrderComplete);

                }
                hideFragment(fragmentOrderAll);
                hideFragment(fragmentOrderDaiFaHuo);
                hideFragment(fragmentOrderSongHuo);
                hideFragment(fragmentOrderTuiHuo);
                break;

            case 4:
                if (fragmentOrderTuiHuo == null) {
                    //第一次使用switch标记位，后面不会再调用了
                    fragmentOrderTuiHuo = new FragmentOrderTuiHuo();
                    //第一次使用要用add，后面用show、hide交替
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_my_order, fragmentOrderTuiHuo, "4").commitAllowingStateLoss();

                } else {
                    showFragment(fragmentOrderTuiHuo);

                }
                hideFragment(fragmentOrderAll);
                hideFragment(fragmentOrderDaiFaHuo);
                hideFragment(fragmentOrderSongHuo);
                hideFragment(fragmentOrderComplete);
                break;

        }
    }

    /**
     * Has to run after ButterKnife.bind and after onCreate has restored the fragment fields by
     * tag. Otherwise showTabFragment would see null fields and add duplicate fragments.
     */
    private void initTabLayout() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }

        tablayout.setTabData(tabEntities);

        // Callers pick the starting tab with "select_index" (default 0). The listener is attached
        // after this, so the first fragment is added only by this direct showTabFragment call.
        int select_index = getIntent().getIntExtra("select_index", 0);
        tablayout.setCurrentTab(select_index);
        showTabFragment(select_index);
        // From here on, every tab change, including taps, goes through showTabFragment with that
        // tab's 0-based position.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTabFragment(position);

            }

            // Reselecting the tab that is already open does nothing, so the fragment is not
            // reloaded.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Reacts only to the PING_JIA request code. The result code, not the tab that is open, chooses
     * which fragment reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AdapterMyOrders.PING_JIA) {

            // Result codes start at 1 while tabs start at 0. For example, result 3 calls
            // fragmentOrderSongHuo.getData(1), which is tab 2, "送货中". Any code outside 1..5 is
            // ignored.
            switch (resultCode) {
                case 1:
                    fragmentOrderAll.getData(1);
                    break;
                case 2:
                    fragmentOrderDaiFaHuo.getData(1);
                    break;
                case 3:
                    fragmentOrderSongHuo.getData(1);

                    break;
                case 4:
                    fragmentOrderComplete.getData(1);
                    break;
                case 5:
                    fragmentOrderTuiHuo.getData(1);
                    break;

            }

        }

    }
}
