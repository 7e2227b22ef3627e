/*
 * Builds an ActivityScope Dagger component that injects the listed user, measurement, history and
 * video screens from UserModule and the bindings AppComponent exposes. Activities and fragments
 * share the one module, so a built instance supplies the same graph to every target it injects.
 * Building it requires an AppComponent instance.
 */
package com.galvilio.onfit.mvp.di.component;

import com.galvilio.onfit.mvp.di.module.UserModule;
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
import com.galvilio.onfit.mvp.ui.fragment.OnFitMeasureFragment;
import com.galvilio.onfit.mvp.ui.fragment.OnFitMeasureNewFragment;
import com.galvilio.onfit.mvp.ui.fragment.SamsungHealthFragment;
import com.galvilio.onfit.mvp.ui.video.VideoEditActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * ActivityScope bindings in UserModule live as long as one component instance: targets injected by
 * the same instance share them, and separate instances each get their own.
 */
@ActivityScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface UserComponent {
    /**
     * Java picks an overload by the argument's static type, so a subclass passed through one of
     * these gets only the members declared up to that type injected.
     */
    void inject(AddUserFragment fragment);
    void inject(AberrantDataFragment fragment);
    void inject(AddHeightFragment fragment);
    void inject(AddWeightFragment fragment);
    void inject(HeightMeasureActivity addHeightActivity);
    void inject(ChartFragment chartFragment);
    void inject(AddGirthFragment fragment);
    void inject(AddHeightByCmFragment fragment);
    void inject(AddHeightByInchFragment fragment);
    void inject(RulerMeasureFragment fragment);

    void inject(UnitSettingFragment fragment);
    void inject(TargetSettingFragment fragment);

    void inject(BfaChangeFragment fragment);
    void inject(MineFragment fragment);

    void inject(FitBitActivity fitBitActivity);

    void inject(RulerHistoryFragment fragment);

    void inject(HeightDataCalmAct dataCalmAct);
    void inject(HeightHistoryActivity historyActivity);

    void inject(SamsungHealthActivity samsungHealthActivity);
    void inject(SamsungHealthFragment samsungHealthFragment);

    void inject(HeightChartActivity heightChartActivity);
    void inject(QuestionSubmitFragment fragment);


    void inject(HistoryComparisonFragment fragment);

    void inject(MyVideoActivity activity);
    void inject(VideoEditActivity activity);
    void inject(OnFitMeasureFragment fragment);
    void inject(OnFitMeasureNewFragment fragment);

    /**
     * A target type may appear in only one inject method of this interface, because two methods
     * with the same parameter type would not compile.
     */
    void inject(BabyModeFragment babyModeFragment);
}
