/*
 * Declares injection entry points for user, measurement, video and health screens. There are
 * twenty-seven abstract methods, each named after the one fragment or activity type it takes.
 * Seven default inject overloads each forward to the matching named method. An implementation
 * needs to supply only the named methods; the overloads add a shared name for seven of the screen
 * types and no behaviour of their own.
 */
package app.injection;

import com.galvilio.onfit.mvp.ui.activity.AddGirthFragment;
import com.galvilio.onfit.mvp.ui.activity.AddHeightByCmFragment;
import com.galvilio.onfit.mvp.ui.activity.AddHeightByInchFragment;
import com.galvilio.onfit.mvp.ui.activity.AddUserFragment;
import com.galvilio.onfit.mvp.ui.activity.AddWeightFragment;
import com.galvilio.onfit.mvp.ui.activity.BabyModeFragment;
import com.galvilio.onfit.mvp.ui.activity.BfaChangeFragment;
import com.galvilio.onfit.mvp.ui.activity.FitBitActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightChartActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightDataCalmAct;
import com.galvilio.onfit.mvp.ui.activity.HeightHistoryActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightMeasureActivity;
import com.galvilio.onfit.mvp.ui.activity.HistoryComparisonFragment;
import com.galvilio.onfit.mvp.ui.activity.MyVideoActivity;
import com.galvilio.onfit.mvp.ui.activity.QuestionSubmitFragment;
import com.galvilio.onfit.mvp.ui.activity.RulerHistoryFragment;
import com.galvilio.onfit.mvp.ui.activity.RulerMeasureFragment;
import com.galvilio.onfit.mvp.ui.activity.SamsungHealthActivity;
import com.galvilio.onfit.mvp.ui.activity.TargetSettingFragment;
import com.galvilio.onfit.mvp.ui.activity.UnitSettingFragment;
import com.galvilio.onfit.mvp.ui.fragment.AberrantDataFragment;
import com.galvilio.onfit.mvp.ui.fragment.AddHeightFragment;
import com.galvilio.onfit.mvp.ui.fragment.ChartFragment;
import com.galvilio.onfit.mvp.ui.fragment.MineFragment;
import com.galvilio.onfit.mvp.ui.fragment.OnFitMeasureNewFragment;
import com.galvilio.onfit.mvp.ui.fragment.SamsungHealthFragment;
import com.galvilio.onfit.mvp.ui.video.VideoEditActivity;

/**
 * This interface is implemented by UserComponent. Each method takes one user, measurement or
 * history screen and hands it the shared user presenter. The inject overloads are the names some
 * screens call; each goes to the matching named method.
 */
public interface UserInjector {
    /**
     * Each abstract method takes exactly one screen and returns nothing, so adding a screen means
     * adding a method here and in the implementation.
     */
    void injectAberrantData(AberrantDataFragment fragment);

    void injectAddGirth(AddGirthFragment fragment);

    /**
     * AddHeightFragment, AddHeightByCmFragment and AddHeightByInchFragment are three separate
     * types, each with its own method.
     */
    void injectAddHeight(AddHeightFragment fragment);

    void injectAddHeightByCm(AddHeightByCmFragment fragment);

    void injectAddHeightByInch(AddHeightByInchFragment fragment);

    void injectAddUser(AddUserFragment fragment);

    void injectAddWeight(AddWeightFragment fragment);

    void injectBabyMode(BabyModeFragment fragment);

    void injectBfaChange(BfaChangeFragment fragment);

    void injectChart(ChartFragment fragment);

    void injectFitBit(FitBitActivity activity);

    void injectHeightChart(HeightChartActivity activity);

    void injectHeightDataCalm(HeightDataCalmAct act);

    void injectHeightHistory(HeightHistoryActivity activity);

    void injectHeightMeasure(HeightMeasureActivity activity);

    void injectHistoryComparison(HistoryComparisonFragment fragment);

    void injectMine(MineFragment fragment);

    void injectMyVideo(MyVideoActivity activity);

    void injectOnFitMeasureNew(OnFitMeasureNewFragment fragment);

    void injectQuestionSubmit(QuestionSubmitFragment fragment);

    void injectRulerHistory(RulerHistoryFragment fragment);

    void injectRulerMeasure(RulerMeasureFragment fragment);

    /**
     * Both injectSamsungHealth methods share a name; the compiler picks one by the argument's
     * declared type, activity or fragment.
     */
    void injectSamsungHealth(SamsungHealthActivity activity);

    void injectSamsungHealth(SamsungHealthFragment fragment);

    void injectTargetSetting(TargetSettingFragment fragment);

    void injectUnitSetting(UnitSettingFragment fragment);

    void injectVideoEdit(VideoEditActivity activity);

    /**
     * Each default below only calls its named counterpart. Overriding one of them in an
     * implementation would make inject and the named method behave differently for that screen.
     */
    default void inject(AddHeightFragment fragment) {
        injectAddHeight(fragment);
    }

    default void inject(AddUserFragment fragment) {
        injectAddUser(fragment);
    }

    default void inject(AddWeightFragment fragment) {
        injectAddWeight(fragment);
    }

    default void inject(BabyModeFragment fragment) {
        injectBabyMode(fragment);
    }

    default void inject(BfaChangeFragment fragment) {
        injectBfaChange(fragment);
    }

    /**
     * HeightHistoryActivity is the only activity among the inject overloads; the other activities
     * here are reached only through their named methods.
     */
    default void inject(HeightHistoryActivity activity) {
        injectHeightHistory(activity);
    }

    /**
     * With seven inject overloads taking unrelated types, a call such as inject(null) without a
     * cast does not compile, because no single overload is most specific.
     */
    default void inject(OnFitMeasureNewFragment fragment) {
        injectOnFitMeasureNew(fragment);
    }
}
