/*
 * Shows a grid of audio items for the light-and-speech simulation screen and picks one of two
 * fixed sets from the boolean key argument. Each LightSpeechBean pairs a raw audio resource with a
 * label and a drawable resource. initData wraps the chosen list in a LightSpeechAdapter and makes
 * the hosting LightSpeechSimulationActivity the adapter's button click listener, so item clicks
 * are handled by the activity.
 */
package com.jx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jx.R;
import com.jx.activity.LightSpeechSimulationActivity;
import com.jx.adapter.LightSpeechAdapter;
import com.jx.bean.LightSpeechBean;

import java.util.ArrayList;
import java.util.List;

public class LightSpeechFragment extends Fragment {
    private View parentView;
    /**
     * Read from the key argument on first view creation only; true selects the eight light clips
     * and false the nineteen driving-step clips.
     */
    private boolean isLeft;
    private GridView refreshGrid;
    private LightSpeechAdapter lightSpeechAdapter;
    private LightSpeechSimulationActivity mActivity;

    /**
     * Builds a new list on each call, so each initData hands the adapter fresh beans; the order
     * here is the order shown in the grid.
     */
    private List<LightSpeechBean> getList() {
        List<LightSpeechBean> list = new ArrayList<>();
        if (isLeft) {
            list.add(new LightSpeechBean(R.raw.light01, "灯光一", R.drawable.renshenzouruchuzhubg));
            list.add(new LightSpeechBean(R.raw.light02, "灯光二", R.drawable.chuzhurushenzoubg));
            list.add(new LightSpeechBean(R.raw.light03, "灯光三", R.drawable.baozhonggv1bg));
            list.add(new LightSpeechBean(R.raw.light04, "灯光四", R.drawable.baozhonggv2bg));
            list.add(new LightSpeechBean(R.raw.light05, "灯光五", R.drawable.baozhonggv3bg));
            list.add(new LightSpeechBean(R.raw.light06, "灯光六", R.drawable.danfangxxwbg));
            list.add(new LightSpeechBean(R.raw.light07, "灯光七", R.drawable.guolukvaxve));
            list.add(new LightSpeechBean(R.raw.light08, "灯光八", R.drawable.xuanzhuanzuoyoumian));
        } else {
            list.add(new LightSpeechBean(R.raw.simulation_0_kaoshizhunbei, "考试准备", R.drawable.ic_kaoshi));
            list.add(new LightSpeechBean(R.raw.simulation_1_qibu, "起步", R.drawable.ic_qibu));
            list.add(new LightSpeechBean(R.raw.simulation_2_lukouzhixing, "路口直行", R.drawable.ic_zhixing));
            list.add(new LightSpeechBean(R.raw.simulation_3_biangengcedao, "变更车道", R.drawable.ic_bianjiao));
            list.add(new LightSpeechBean(R.raw.simulation_4_gongongqicheng, "公共汽车站", R.drawable.ic_gonggongqicheshi));
            list.add(new LightSpeechBean(R.raw.simulation_5_xuexiao, "学校", R.drawable.ic_xuexiao));
            list.add(new LightSpeechBean(R.raw.simulation_6_zhixingxingshi, "直线行驶", R.drawable.ic_zhixingxingshi));
            list.add(new LightSpeechBean(R.raw.simulation_7_zuozhuan, "左转", R.drawable.ic_zuozhuan));
            list.add(new LightSpeechBean(R.raw.simulation_8_youzhuan, "右转", R.drawable.ic_youzhuan));
            list.add(new LightSpeechBean(R.raw.simulation_9_jiajian, "加减档", R.drawable.ic_jiajianchepliang));
            list.add(new LightSpeechBean(R.raw.simulation_10_huiche, "会车", R.drawable.ic_huiche));
            list.add(new LightSpeechBean(R.raw.simulation_11_chaoche, "超车", R.drawable.ic_chaoche));
            list.add(new LightSpeechBean(R.raw.simulation_12_jiansu, "减速", R.drawable.ic_jianchesu));
            list.add(new LightSpeechBean(R.raw.simulation_13_xiansu, "限速", R.drawable.ic_xiansu));
            list.add(new LightSpeechBean(R.raw.simulation_14_renhenghengdao, "人行横道", R.drawable.ic_renhenghengdao));
            list.add(new LightSpeechBean(R.raw.simulation_15_renhenghengdao, "人行横道-有行人", R.drawable.ic_renhenghengdao_x));
            list.add(new LightSpeechBean(R.raw.simulation_16_suidao, "隧道", R.drawable.ic_suidao_x));
            list.add(new LightSpeechBean(R.raw.simulation_17_diaotou, "掉头", R.drawable.ic_diaotou));
            list.add(new LightSpeechBean(R.raw.simulation_18_kaopangbentingche, "靠边停车", R.drawable.ic_kaobiantingche));


        }
        return list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (parentView == null) {
            // getArguments() returns null when no arguments were set, so a Bundle must be supplied
            // before the view is created; a missing key defaults to false.
            isLeft = getArguments().getBoolean("key", false);
            // The host must be a LightSpeechSimulationActivity, or the cast throws
            // ClassCastException.
            mActivity = (LightSpeechSimulationActivity) getActivity();
            parentView = inflater.inflate(R.layout.fm_lightspeech, container, false);
            refreshGrid = (GridView) parentView.findViewById(R.id.grid_view);
        }
        // The cached view may still be attached to its old container; a View can have only one
        // parent, so it is detached first.
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }
        // Runs on every creation, including reuse of the cached view, so the grid always gets a
        // new adapter built from a new list.
        initData();
        return parentView;
    }

    private void initData() {
        lightSpeechAdapter = new LightSpeechAdapter(getList(), mActivity);
        refreshGrid.setAdapter(lightSpeechAdapter);
        // Passing the activity here requires it to implement the adapter's listener type; button
        // clicks in the grid are handled there.
        lightSpeechAdapter.setButtonClickListener(mActivity);

    }

}
