/*
 * Binds SpecialActivity's 42 view fields to views found under a source object, and clears them
 * again. bind runs one find-then-cast step per field, each keyed by a numeric view id and a text
 * naming the field. The field names and types come from the activity, whose @Bind fields are
 * package-private so this class, in the same package, can assign them directly. ButterKnife.bind
 * in SpecialActivity.initView drives bind. unbind nulls the same fields in the same order so the
 * activity stops holding its views.
 */
package com.jx.activity.practice;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * The bound T extends SpecialActivity, so every target.x assignment below resolves against that
 * activity's fields and keeps working for any subclass.
 */
public class SpecialActivity$$ViewBinder<T extends SpecialActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each find result is read only by the cast on
        // the next line, so reusing it carries no value from one field to the next.
        View view;
        // findRequiredView fails with an exception if no view with this id exists under source,
        // and the quoted field text goes into the message. Since each pair runs in turn, the first
        // missing view stops binding, and every later field stays null.
        view = finder.findRequiredView(source, 2131689789, "field 'tvErrorProne'");
        // castView converts the found view to the type of the receiving field, here TextView, and
        // reports the same field text if the view is of another type. A layout change that alters
        // a view's class breaks binding at this step, not later.
        target.tvErrorProne = finder.castView(view, 2131689789, "field 'tvErrorProne'");
        view = finder.findRequiredView(source, 2131689790, "field 'tvTextQuestion'");
        target.tvTextQuestion = finder.castView(view, 2131689790, "field 'tvTextQuestion'");
        view = finder.findRequiredView(source, 2131689791, "field 'tvImageQuestion'");
        target.tvImageQuestion = finder.castView(view, 2131689791, "field 'tvImageQuestion'");
        view = finder.findRequiredView(source, 2131689792, "field 'tvJudgeQuestion'");
        target.tvJudgeQuestion = finder.castView(view, 2131689792, "field 'tvJudgeQuestion'");
        view = finder.findRequiredView(source, 2131689793, "field 'tvRadioQuestion'");
        target.tvRadioQuestion = finder.castView(view, 2131689793, "field 'tvRadioQuestion'");
        // These fourteen lay* fields are FrameLayout in the activity, so the matching layout
        // entries must be FrameLayouts or castView fails; the activity uses them only as click
        // targets.
        view = finder.findRequiredView(source, 2131689797, "field 'layTime'");
        target.layTime = finder.castView(view, 2131689797, "field 'layTime'");
        view = finder.findRequiredView(source, 2131689800, "field 'layXinhaodeng'");
        target.layXinhaodeng = finder.castView(view, 2131689800, "field 'layXinhaodeng'");
        view = finder.findRequiredView(source, 2131689803, "field 'layDistance'");
        target.layDistance = finder.castView(view, 2131689803, "field 'layDistance'");
        view = finder.findRequiredView(source, 2131689806, "field 'layJifen'");
        target.layJifen = finder.castView(view, 2131689806, "field 'layJifen'");
        view = finder.findRequiredView(source, 2131689809, "field 'layFakuan'");
        target.layFakuan = finder.castView(view, 2131689809, "field 'layFakuan'");
        view = finder.findRequiredView(source, 2131689812, "field 'layJiujia'");
        target.layJiujia = finder.castView(view, 2131689812, "field 'layJiujia'");
        view = finder.findRequiredView(source, 2131689815, "field 'laySpeed'");
        target.laySpeed = finder.castView(view, 2131689815, "field 'laySpeed'");
        view = finder.findRequiredView(source, 2131689818, "field 'layDengguang'");
        target.layDengguang = finder.castView(view, 2131689818, "field 'layDengguang'");
        view = finder.findRequiredView(source, 2131689821, "field 'layBiaoxian'");
        target.layBiaoxian = finder.castView(view, 2131689821, "field 'layBiaoxian'");
        view = finder.findRequiredView(source, 2131689824, "field 'layYibiao'");
        target.layYibiao = finder.castView(view, 2131689824, "field 'layYibiao'");
        view = finder.findRequiredView(source, 2131689828, "field 'layBiaozhi'");
        target.layBiaozhi = finder.castView(view, 2131689828, "field 'layBiaozhi'");
        view = finder.findRequiredView(source, 2131689831, "field 'layZhuangzhi'");
        target.layZhuangzhi = finder.castView(view, 2131689831, "field 'layZhuangzhi'");
        view = finder.findRequiredView(source, 2131689835, "field 'layShoushi'");
        target.layShoushi = finder.castView(view, 2131689835, "field 'layShoushi'");
        view = finder.findRequiredView(source, 2131689838, "field 'layLukuang'");
        target.layLukuang = finder.castView(view, 2131689838, "field 'layLukuang'");
        // The *Num text views show the counts the activity writes in initView. Their ids are not
        // bound in ascending order, which has no effect because each lookup is independent; only
        // the point at which a failure stops binding depends on the order.
        view = finder.findRequiredView(source, 2131689799, "field 'tvTimeNum'");
        target.tvTimeNum = finder.castView(view, 2131689799, "field 'tvTimeNum'");
        view = finder.findRequiredView(source, 2131689802, "field 'tvXinhaodengNum'");
        target.tvXinhaodengNum = finder.castView(view, 2131689802, "field 'tvXinhaodengNum'");
        view = finder.findRequiredView(source, 2131689805, "field 'tvDistanceNum'");
        target.tvDistanceNum = finder.castView(view, 2131689805, "field 'tvDistanceNum'");
        view = finder.findRequiredView(source, 2131689808, "field 'tvJifenNum'");
        target.tvJifenNum = finder.castView(view, 2131689808, "field 'tvJifenNum'");
        view = finder.findRequiredView(source, 2131689811, "field 'tvFakuanNum'");
        target.tvFakuanNum = finder.castView(view, 2131689811, "field 'tvFakuanNum'");
        view = finder.findRequiredView(source, 2131689814, "field 'tvJiujiaNum'");
        target.tvJiujiaNum = finder.castView(view, 2131689814, "field 'tvJiujiaNum'");
        view = finder.findRequiredView(source, 2131689817, "field 'tvSpeedNum'");
        target.tvSpeedNum = finder.castView(view, 2131689817, "field 'tvSpeedNum'");
        view = finder.findRequiredView(source, 2131689820, "field 'tvDengguangNum'");
        target.tvDengguangNum = finder.castView(view, 2131689820, "field 'tvDengguangNum'");
        view = finder.findRequiredView(source, 2131689823, "field 'tvBiaoxianNum'");
        target.tvBiaoxianNum = finder.castView(view, 2131689823, "field 'tvBiaoxianNum'");
        view = finder.findRequiredView(source, 2131689826, "field 'tvYibiaoNum'");
        target.tvYibiaoNum = finder.castView(view, 2131689826, "field 'tvYibiaoNum'");
        view = finder.findRequiredView(source, 2131689830, "field 'tvBiaozhiNum'");
        target.tvBiaozhiNum = finder.castView(view, 2131689830, "field 'tvBiaozhiNum'");
        view = finder.findRequiredView(source, 2131689833, "field 'tvZhuangzhiNum'");
        target.tvZhuangzhiNum = finder.castView(view, 2131689833, "field 'tvZhuangzhiNum'");
        view = finder.findRequiredView(source, 2131689837, "field 'tvShoushiNum'");
        target.tvShoushiNum = finder.castView(view, 2131689837, "field 'tvShoushiNum'");
        view = finder.findRequiredView(source, 2131689840, "field 'tvLukuangNum'");
        target.tvLukuangNum = finder.castView(view, 2131689840, "field 'tvLukuangNum'");
        // Two more click targets, wired with the same listener as the others in setOnClick.
        view = finder.findRequiredView(source, 2131689795, "field 'tvMultipleChoice'");
        target.tvMultipleChoice = finder.castView(view, 2131689795, "field 'tvMultipleChoice'");
        view = finder.findRequiredView(source, 2131689796, "field 'tvAnimation'");
        target.tvAnimation = finder.castView(view, 2131689796, "field 'tvAnimation'");
        // The three LinearLayout containers whose visibility initView switches: mLinD shows for
        // any subject other than kemu1, and mLin2 and mLin1 show only for kemu1.
        view = finder.findRequiredView(source, 2131689794, "field 'mLinD'");
        target.mLinD = finder.castView(view, 2131689794, "field 'mLinD'");
        view = finder.findRequiredView(source, 2131689827, "field 'mLin2'");
        target.mLin2 = finder.castView(view, 2131689827, "field 'mLin2'");
        view = finder.findRequiredView(source, 2131689834, "field 'mLin1'");
        target.mLin1 = finder.castView(view, 2131689834, "field 'mLin1'");
        // Four title views that initView renames only when the subject is not kemu1, so these must
        // be bound even though the kemu1 path never touches them.
        view = finder.findRequiredView(source, 2131689798, "field 'tvTimeTitle'");
        target.tvTimeTitle = finder.castView(view, 2131689798, "field 'tvTimeTitle'");
        view = finder.findRequiredView(source, 2131689807, "field 'tvJifenTitle'");
        target.tvJifenTitle = finder.castView(view, 2131689807, "field 'tvJifenTitle'");
        view = finder.findRequiredView(source, 2131689825, "field 'tvYibiaoTitle'");
        target.tvYibiaoTitle = finder.castView(view, 2131689825, "field 'tvYibiaoTitle'");
        view = finder.findRequiredView(source, 2131689810, "field 'tvFakuanTitle'");
        target.tvFakuanTitle = finder.castView(view, 2131689810, "field 'tvFakuanTitle'");
    }

    /**
     * Only drops the references; it does not remove the click listeners that setOnClick set on
     * these views.
     */
    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here in the same order; a field added to bind without
        // a matching line here would keep its view reachable after unbind.
        target.tvErrorProne = null;
        target.tvTextQuestion = null;
        target.tvImageQuestion = null;
        target.tvJudgeQuestion = null;
        target.tvRadioQuestion = null;
        target.layTime = null;
        target.layXinhaodeng = null;
        target.layDistance = null;
        target.layJifen = null;
        target.layFakuan = null;
        target.layJiujia = null;
        target.laySpeed = null;
        target.layDengguang = null;
        target.layBiaoxian = null;
        target.layYibiao = null;
        target.layBiaozhi = null;
        target.layZhuangzhi = null;
        target.layShoushi = null;
        target.layLukuang = null;
        target.tvTimeNum = null;
        target.tvXinhaodengNum = null;
        target.tvDistanceNum = null;
        target.tvJifenNum = null;
        target.tvFakuanNum = null;
        target.tvJiujiaNum = null;
        target.tvSpeedNum = null;
        target.tvDengguangNum = null;
        target.tvBiaoxianNum = null;
        target.tvYibiaoNum = null;
        target.tvBiaozhiNum = null;
        target.tvZhuangzhiNum = null;
        target.tvShoushiNum = null;
        target.tvLukuangNum = null;
        target.tvMultipleChoice = null;
        target.tvAnimation = null;
        target.mLinD = null;
        target.mLin2 = null;
        target.mLin1 = null;
        target.tvTimeTitle = null;
        target.tvJifenTitle = null;
        target.tvYibiaoTitle = null;
        // After this, any code in the activity that touches a bound field, such as setOnClick,
        // would throw a NullPointerException until bind runs again.
        target.tvFakuanTitle = null;
    }
}
