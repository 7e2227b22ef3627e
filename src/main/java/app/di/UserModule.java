/*
 * Keeps the HomeView given at construction for UserModuleFactory to hand out, and binds
 * UploadModel to UserModel by returning its argument unchanged.
 */
package app.di;

import com.galvilio.onfit.mvp.model.UserModel;

import mvp.contract.HomeView;
import mvp.contract.UploadModel;

public class UserModule {
    private HomeView user;

    public UserModule(HomeView user) {
        this.user = user;
    }

    UploadModel provideUser(UserModel userModel) {
        return userModel;
    }

    HomeView getUser() {
        return user;
    }
}
