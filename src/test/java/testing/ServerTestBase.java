package testing;

import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.LoginModel;
import com.galvilio.onfit.mvp.model.UserModel;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;

import java.util.Map;

import mvp.contract.ListView;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * Base of the tests that reach the vendor's server: the stand-in runs in the same JVM and the app's
 * server setting points at it, before Robolectric creates the Application.
 */
public abstract class ServerTestBase {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(0);
        System.setProperty("onfit.server", "http://127.0.0.1:" + server.start() + "/");
    }

    /** Points the libraries that keep static state at this test's Application (see Screens). */
    @Before
    public void useThisApp() {
        Screens.useThisApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static IRepositoryManager repository() {
        return ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager();
    }

    protected static RequestBody json(Object body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(body));
    }

    @SuppressWarnings("unchecked")
    protected static <T> BaseResponse<T> call(Observable observable) {
        return (BaseResponse<T>) observable.blockingFirst();
    }

    /** Registers a new account, signs in and keeps its token as the app does after a login. */
    protected static RegisterOrLoginResponse signUp(String email) {
        LoginModel account = new LoginModel(repository());
        call(account.register(json(Map.of("email", email, "password", "secret"))));
        BaseResponse<RegisterOrLoginResponse> login = call(account.login(json(Map.of("email", email, "password", "secret"))));
        MKHelper.setToken(login.getData().getToken());
        return login.getData();
    }

    /**
     * Registers an account, adds the given members (nickname, sex, birthday, height, ...; the
     * first becomes the main and active member), logs in and saves the result as the app's login
     * does (LoginPresenter.saveLoginResult), so HomeActivity opens logged in.
     */
    @SafeVarargs
    protected static RegisterOrLoginResponse logIn(String email, Map<String, Object>... members) {
        signUp(email);
        for (Map<String, Object> member : members) {
            call(new UserModel(repository()).addSub(json(member)));
        }
        LoginModel model = new LoginModel(repository());
        BaseResponse<RegisterOrLoginResponse> login = call(model.login(json(Map.of("email", email, "password", "secret"))));
        new LoginPresenter(model, new ListView() {
            @Override
            public void showListResult(VerifyTokenResponse result, int code) {
            }

            @Override
            public void showDetailResult(RegisterOrLoginResponse response, int code) {
            }

            @Override
            public void showMessage(String message) {
            }
        }).saveLoginResult(login.getData());
        return login.getData();
    }
}
