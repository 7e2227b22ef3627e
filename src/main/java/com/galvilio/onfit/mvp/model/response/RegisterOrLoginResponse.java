/*
 * Bundles what a register or login call hands back in one object: token and refresh token, an
 * AccountInfo, bound devices, several measurement lists, products, devices, a verify token, a name
 * map, user settings and users. Its height, balance, impedance, gravity and weight lists use the
 * same element types as those in MeasurementListsResponse. It also adds a rulers_list of BustInfo.
 * Accessors store and return references unchanged, and unset lists or maps stay null.
 */
package com.galvilio.onfit.mvp.model.response;

import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.GravityIno;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.ProductInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity2;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RegisterOrLoginResponse implements Serializable {


    /**
     * token and refresh_token are kept as plain strings, and nothing here checks their form or
     * expiry; TokenResponse carries the same two properties on their own.
     */
    private String token;
    private String refresh_token;
    private AccountInfo account;
    /**
     * bind_device is a list here, whereas DeviceOperatingResponse holds a single BindInfo under
     * the same property name, so code moving data between them must handle one item versus many.
     */
    private List<BindInfo> bind_device;
    private List<BustInfo> rulers_list;
    private List<HeightInfo> height_list;
    private List<Balance> balance_list;
    private List<ElectrodeInfo> impedance_list;
    private List<GravityIno> gravity_list;
    private List<WeightInfo> weight_list;
    private List<ProductInfo> products;
    private List<DeviceInfo> devices;
    /**
     * verify_token is a plain string here, while VerifyTokenResponse holds an AuthInfo under the
     * same name.
     */
    private String verify_token;
    /**
     * name_maps is a HashMap of string to string that stays null until set, so lookups on it need
     * a null check first.
     */
    private HashMap<String, String> name_maps;

    /**
     * 用户的设置信息
     */
    private List<UserSettingEntity2> users_setting;

    /**
     * users is a list of User, unlike LoginInfo, where users holds a single User.
     */
    private List<User> users;


    public String getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }

    public HashMap<String, String> getName_maps() {
        return name_maps;
    }

    public void setName_maps(HashMap<String, String> name_maps) {
        this.name_maps = name_maps;
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public AccountInfo getAccount() {
        return account;
    }

    public void setAccount(AccountInfo account) {
        this.account = account;
    }

    public List<BindInfo> getBind_device() {
        return bind_device;
    }

    public void setBind_device(List<BindInfo> bind_device) {
        this.bind_device = bind_device;
    }

    public List<BustInfo> getRulers_list() {
        return rulers_list;
    }

    public void setRulers_list(List<BustInfo> rulers_list) {
        this.rulers_list = rulers_list;
    }

    public List<HeightInfo> getHeight_list() {
        return height_list;
    }

    public void setHeight_list(List<HeightInfo> height_list) {
        this.height_list = height_list;
    }

    public List<Balance> getBalance_list() {
        return balance_list;
    }

    public void setBalance_list(List<Balance> balance_list) {
        this.balance_list = balance_list;
    }

    public List<ElectrodeInfo> getImpedance_list() {
        return impedance_list;
    }

    public void setImpedance_list(List<ElectrodeInfo> impedance_list) {
        this.impedance_list = impedance_list;
    }

    public List<GravityIno> getGravity_list() {
        return gravity_list;
    }

    public void setGravity_list(List<GravityIno> gravity_list) {
        this.gravity_list = gravity_list;
    }

    public List<WeightInfo> getWeight_list() {
        return weight_list;
    }

    public void setWeight_list(List<WeightInfo> weight_list) {
        this.weight_list = weight_list;
    }

    public List<ProductInfo> getProducts() {
        return products;
    }

    public void setProducts(List<ProductInfo> products) {
        this.products = products;
    }

    public List<UserSettingEntity2> getUsers_setting() {
        return users_setting;
    }

    public void setUsers_setting(List<UserSettingEntity2> users_setting) {
        this.users_setting = users_setting;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    /**
     * Prints only token, refresh_token and account, so log output leaves out the lists and maps; a
     * null token prints as token='null'. Because the token strings appear in full, any log line
     * built from this output contains them.
     */
    @Override
    public String toString() {
        return "RegisterOrLoginResponse{" +
                "token='" + token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", account=" + account +
                '}';
    }
}
