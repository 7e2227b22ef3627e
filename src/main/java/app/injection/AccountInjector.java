/*
 * Declares the account-screen injection contract: one abstract method per login, registration,
 * password, email, account-deletion and settings screen, plus four default inject overloads. An
 * implementer supplies only the named methods, and the overloads come with no extra work. The
 * compiler picks an overload from the argument's static type, so a screen with no overload here,
 * such as ModifyPswFragment, has to call its named method.
 */
package app.injection;

import com.galvilio.onfit.mvp.ui.activity.AccountBindEmailActivity;
import com.galvilio.onfit.mvp.ui.activity.AccountModifyEmailStep1Activity;
import com.galvilio.onfit.mvp.ui.activity.AccountModifyEmailStep2Activity;
import com.galvilio.onfit.mvp.ui.activity.ResetPswFragment;
import com.galvilio.onfit.mvp.ui.activity.SystemSettingFragment;
import com.galvilio.onfit.mvp.ui.fragment.AccountDelFragment;
import com.galvilio.onfit.mvp.ui.fragment.LoginFragment;
import com.galvilio.onfit.mvp.ui.fragment.LoginOrRegisterFragment;
import com.galvilio.onfit.mvp.ui.fragment.ModifyPswFragment;
import com.galvilio.onfit.mvp.ui.fragment.RegisterFragment;

/**
 * This interface is implemented by LoginComponent. Each method takes one account screen and
 * returns nothing. The inject overloads are the names some screens call; each goes to the
 * matching named method.
 */
public interface AccountInjector {
    void injectModifyPsw(ModifyPswFragment modifyPswFragment);

    void injectLoginOrRegister(LoginOrRegisterFragment loginOrRegisterFragment);

    void injectLogin(LoginFragment loginFragment);

    void injectRegister(RegisterFragment registerFragment);

    void injectResetPsw(ResetPswFragment resetPswFragment);

    void injectAccountModifyEmailStep1(AccountModifyEmailStep1Activity accountModifyEmailStep1Activity);

    void injectAccountModifyEmailStep2(AccountModifyEmailStep2Activity accountModifyEmailStep2Activity);

    void injectAccountDel(AccountDelFragment accountDelFragment);

    void injectSystemSetting(SystemSettingFragment systemSettingFragment);

    void injectAccountBindEmail(AccountBindEmailActivity accountBindEmailActivity);

    /**
     * Overloads exist for just these four screen types. An argument typed as a broader class
     * matches none of them and will not compile, so such a caller must use a named method.
     */
    default void inject(AccountDelFragment fragment) {
        injectAccountDel(fragment);
    }

    default void inject(LoginFragment fragment) {
        injectLogin(fragment);
    }

    default void inject(RegisterFragment fragment) {
        injectRegister(fragment);
    }

    default void inject(SystemSettingFragment fragment) {
        injectSystemSetting(fragment);
    }
}
