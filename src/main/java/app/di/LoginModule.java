/*
 * Keeps the ListView given at construction for LoginModuleFactory to hand out, and binds
 * RemoteModel to LoginModel by returning its argument unchanged.
 */
package app.di;

import com.galvilio.onfit.mvp.model.LoginModel;

import mvp.contract.ListView;
import mvp.contract.RemoteModel;

public class LoginModule {
    private ListView login;

    public LoginModule(ListView login) {
        this.login = login;
    }

    RemoteModel provideLogin(LoginModel loginModel) {
        return loginModel;
    }

    ListView getLogin() {
        return login;
    }
}
