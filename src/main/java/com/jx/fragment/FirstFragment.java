/*
 * Hosts five pages in a ViewPager: a HomeFragment, then QuersionFragment, LearnFragment,
 * LearnFragment and QuersionFragment, which get "key" "1" to "4". The pager and the RadioGroup of
 * titles follow each other: a page swipe checks its button, and a checked button moves the pager.
 * On view creation the page index stored under key_question_fragment_pager_index is restored, and
 * notifyView lets the host re-run initData on the pages whose views exist.
 */
package com.jx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.jx.R;
import com.jx.utils.ContextTools;
import com.jx.utils.SharedPreferencesUtil;

/**
 * 首页tab：首页、科一、科二、科三、科四 五个分页
 * 分页放在 FragmentPagerAdapter 中，由它设置 BaseFragment 等待的 setUserVisibleHint
 */
public class FirstFragment extends Fragment {

    private View parentView;
    ViewPager mViewPager;
    RadioGroup mRgTitle;
    /**
     * Created once in onCreate, so the same page instances outlive recreated views; mTitleIds[i]
     * is the button for mFragments[i].
     */
    Fragment[] mFragments;
    /**
     * 分页对应的标题按钮
     */
    private final int[] mTitleIds = {R.id.rb_first_home, R.id.rb_first_kemu1, R.id.rb_first_kemu2,
            R.id.rb_first_kemu3, R.id.rb_first_kemu4};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Position 0 gets no arguments; positions 1 to 4 get "key" values "1" to "4", matching
        // their index.
        mFragments = new Fragment[]{new HomeFragment(), newPage(new QuersionFragment(), "1"),
                newPage(new LearnFragment(), "2"), newPage(new LearnFragment(), "3"),
                newPage(new QuersionFragment(), "4")};
    }

    /**
     * Sets the page's arguments, so it must run before the fragment is attached.
     */
    private Fragment newPage(Fragment fragment, String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fm_first, container, false);
        mViewPager = (ViewPager) parentView.findViewById(R.id.vp_first);
        mRgTitle = (RadioGroup) parentView.findViewById(R.id.rg_first);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The new index is passed to ContextTools on every page change.
                ContextTools.setFirstFragmentPagerIndex(position);
                mRgTitle.check(mTitleIds[position]);
            }
        });
        mRgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < mTitleIds.length; i++) {
                    // Moves the pager only when it is not already on that page, so a check set by
                    // onPageSelected does not call setCurrentItem again.
                    if (mTitleIds[i] == checkedId && mViewPager.getCurrentItem() != i) {
                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        });
        // 回到上次进入的分页
        int index = SharedPreferencesUtil.getInstance().getInt("key_question_fragment_pager_index", 0);
        // An out-of-range stored index falls back to page 0; for example, a stored 7 with five
        // pages gives 0.
        if (index < 0 || index >= mFragments.length) {
            index = 0;
        }
        mViewPager.setCurrentItem(index, false);
        // Checked after the jump so the title matches the page even when onPageSelected does not
        // fire, as when the index is already 0.
        mRgTitle.check(mTitleIds[index]);
        return parentView;
    }

    /**
     * 切换分页
     */
    public void setCheckPager(int index) {
        // Ignored before onCreateView has run or when the index is not 0 to 4.
        if (mViewPager != null && index >= 0 && index < mFragments.length) {
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * 城市或登录状态变化后刷新已创建的分页
     */
    public void notifyView() {
        for (int i = 0; i < mFragments.length; i++) {
            notifyView(i);
        }
    }

    /**
     * 刷新指定分页（分页的界面已创建时）
     */
    public void notifyView(int index) {
        if (mFragments == null || index < 0 || index >= mFragments.length) {
            return;
        }
        Fragment fragment = mFragments[index];
        // A page whose view is not created yet is skipped, so initData only runs on pages that can
        // show the result.
        if (fragment.getView() == null) {
            return;
        }
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).initData();
        } else if (fragment instanceof QuersionFragment) {
            ((QuersionFragment) fragment).initData();
        } else if (fragment instanceof LearnFragment) {
            ((LearnFragment) fragment).initData();
        }
    }
}
