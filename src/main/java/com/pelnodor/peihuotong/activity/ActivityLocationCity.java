/*
 * Lists every city from the server, sorted by the pinyin of its title and tagged with an uppercase
 * first letter, or `#`, for grouping. `onCreate` wires the side bar, creates the list and its
 * layout manager, and then requests the cities. The reply is sorted with `comparator`, turned into
 * `SortModel` items by `filledData`, and replaces `allCitys`. Touching a side-bar letter asks the
 * adapter where that letter's section starts and scrolls there.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterAllCity;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.bean.SortModel;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.home.ApiRequest;
import com.pelnodor.peihuotong.network.home.response.CityObj;
import com.pelnodor.peihuotong.utils.CharacterParser;
import com.pelnodor.peihuotong.view.SideBar;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActivityLocationCity extends BaseActivity {

    @BindView(R.id.rcv_all_city)
    RecyclerView rcvAllCity;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.sidebar)
    SideBar sidebar;

    /**
     * Backing list of the adapter; fully replaced on each successful load.
     */
    private List<SortModel> allCitys = new ArrayList<>();
    private AdapterAllCity adapterAllCity;
    /**
     * One parser is shared by the sort comparator and by `filledData`, so the sort order and the
     * letters come from the same pinyin.
     */
    private CharacterParser characterParser = new CharacterParser();
    /**
     * Kept so the side bar can call `scrollToPositionWithOffset`.
     */
    private LinearLayoutManager llManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_city);
        ButterKnife.bind(this);

        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                // The offset is the letter's distance from `A`: for "C", 67 - 65 = 2, passed as
                // the pixel offset from the list's top edge.
                char[] start = "A".toCharArray();
                int sta = start[0];

                char[] end = s.toCharArray();
                int en = end[0];
                int dis = en - sta;


                // A position of -1 is skipped, so a letter with no section does not scroll.
                int position = adapterAllCity.getPositionForSection(s.charAt(0));

                if (position != -1) {
                    llManager.scrollToPositionWithOffset(position, dis);
                }
            }
        });

        // The adapter and layout manager exist before the request whose reply notifies
        // `adapterAllCity`.
        initRcv();

        getAllCityData();
    }

    /**
     * Orders cities by comparing their full pinyin strings with `String.compareTo`, which is
     * case-sensitive.
     */
    private Comparator<CityObj.ResponseBean> comparator = new Comparator<CityObj.ResponseBean>() {
        @Override
        public int compare(CityObj.ResponseBean city0, CityObj.ResponseBean city1) {
            String pinyin0 = characterParser.getSelling(city0.getTitle());
            String pinyin1 = characterParser.getSelling(city1.getTitle());
            return pinyin0.compareTo(pinyin1);
        }
    };

    private void getAllCityData() {
        ApiRequest.getAllCityData(new MyCallBack<CityObj>(mContext) {
            @Override
            public void onSuccessful(CityObj response) {
                if (response.getErrCode() == 0) {
                    List<CityObj.ResponseBean> allCityObj = response.getResponse();
                    // The server list is sorted in place before conversion; `filledData` keeps
                    // that order.
                    Collections.sort(allCityObj, comparator);
                    allCitys.clear();
                    allCitys.addAll(filledData(allCityObj));
                    adapterAllCity.notifyDataSetChanged();
                } else {
                    RxToast.error(response.getErrMsg());
                }
            }
        });
    }

    private void initRcv() {
        rcvAllCity.setLayoutManager(llManager = new LinearLayoutManager(mContext));
        rcvAllCity.setAdapter(adapterAllCity = new AdapterAllCity(mContext, allCitys));
        rcvAllCity.setNestedScrollingEnabled(false);
    }

    /**
     * Makes one `SortModel` per city, with the title as its name and the uppercased first pinyin
     * character as its letter. Anything outside A–Z becomes `#`: pinyin "beijing" gives "B", while
     * pinyin starting with a digit gives "#".
     */
    private List<SortModel> filledData(List<CityObj.ResponseBean> cities) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < cities.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(cities.get(i).getTitle());
            //汉字转换成拼音
            String sortString = characterParser.getSelling(cities.get(i).getTitle()).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }
}
