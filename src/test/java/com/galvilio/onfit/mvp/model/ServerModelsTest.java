/*
 * Runs the app's LoginModel and UserModel through the repository from ServerTestBase and checks
 * the codes and data the app reads back. Each request body is built with json from a map and run
 * to completion with call. The result is judged by BaseResponse's code: "0" means success, and the
 * other codes here are the server's refusals. Tests that act on an account call signUp first. The
 * last test instead overwrites the stored token to see the refusal.
 */
package com.galvilio.onfit.mvp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;

import java.util.List;
import java.util.Map;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ServerTestBase;


/**
 * The app's models against the server stand-in, through the app's own network layer
 * (GlobalConfiguration's base URL setting, MVPArms' repository manager, RequestSigningHandler).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerModelsTest extends ServerTestBase {
    @Test
    public void loginRefusesAWrongPasswordAndAcceptsTheRightOne() {
        // Registering a new address returns code 0 and the created account. The same address
        // again, even with a different password, is refused with 11004.
        LoginModel model = new LoginModel(repository());
        BaseResponse<RegisterOrLoginResponse> registered = call(model.register(json(Map.of("email", "ann@example.org", "password", "secret"))));
        assertEquals("0", registered.getCode());
        assertEquals("ann@example.org", registered.getData().getAccount().getEmail());
        assertEquals("11004", call(model.register(json(Map.of("email", "ann@example.org", "password", "other")))).getCode());

        // A wrong password at login gets 11022, and the right one gets 0 and a non-empty token.
        assertEquals("11022", call(model.login(json(Map.of("email", "ann@example.org", "password", "wrong")))).getCode());
        BaseResponse<RegisterOrLoginResponse> login = call(model.login(json(Map.of("email", "ann@example.org", "password", "secret"))));
        assertEquals("0", login.getCode());
        assertFalse(login.getData().getToken().isEmpty());
    }

    @Test
    public void aMemberAddedIsListedAtTheNextLogin() {
        // addSub acts on the account that signUp has just created.
        signUp("bob@example.org");
        BaseResponse<LoginInfo> added = call(new UserModel(repository()).addSub(json(Map.of("nickname", "Bob", "sex", 0, "height", 180, "birthday", "1990-05-01"))));
        assertEquals("0", added.getCode());

        BaseResponse<RegisterOrLoginResponse> login = call(new LoginModel(repository()).login(json(Map.of("email", "bob@example.org", "password", "secret"))));
        List<User> users = login.getData().getUsers();
        assertEquals(1, users.size());
        assertEquals("Bob", users.get(0).getNickname());
        // The suid the server gave the member on addSub is the same one listed at login, so both
        // name one record.
        assertEquals(added.getData().getUsers().getSuid(), users.get(0).getSuid());
    }

    @Test
    public void aReadingUploadedIsFetchedAndGoneOnceDeleted() {
        signUp("cy@example.org");
        UserModel model = new UserModel(repository());
        // The reading is uploaded with suid 0, and it is this reading that getUnknownWeightData
        // then returns.
        Map<String, Object> reading = Map.of("data_id", "r-1", "suid", 0, "weight_kg", 71.5, "measured_time", 1700000000L);
        BaseResponse<WeightInfo> uploaded = call(model.uploadWeight(json(Map.of("datas", List.of(reading)))));
        assertEquals("0", uploaded.getCode());

        BaseResponse<MeasurementListsResponse> unassigned = call(model.getUnknownWeightData(json(Map.of())));
        assertEquals(1, unassigned.getData().getWeight_list().size());
        assertEquals(71.5, unassigned.getData().getWeight_list().get(0).getWeight_kg(), 0.001);

        // Deletion names the same suid and data_id the reading was uploaded with. Afterwards the
        // unassigned list is empty.
        assertEquals("0", call(model.deleteWeightData(json(Map.of("suid", 0, "data_id", "r-1")))).getCode());
        BaseResponse<MeasurementListsResponse> after = call(model.getUnknownWeightData(json(Map.of())));
        assertTrue(after.getData().getWeight_list().isEmpty());
    }

    @Test
    public void aCallWithoutAValidTokenIsRefused() {
        // This token was never issued by the server, and the request made with it gets code 10000.
        MKHelper.setToken("not-a-token");
        assertEquals("10000", call(new UserModel(repository()).addSub(json(Map.of("nickname", "Eve")))).getCode());
    }
}
