/*
 * Holds the account data returned for a logged-in user: several user ids, tokens, account
 * metadata, unit preferences, a list of SyncDataRecord entries under app_set and a User under
 * users. Every accessor stores or returns its field directly, with no checks, copies or derived
 * values. The boxed Long ids can be null, while the int, long and boolean fields fall back to 0 or
 * false. Callers must therefore treat the two groups differently when a value is missing.
 */
package com.galvilio.onfit.mvp.model.response;

import com.galvilio.onfit.mvp.model.entity.SyncDataRecord;
import com.galvilio.onfit.mvp.model.entity.User;

import java.io.Serializable;
import java.util.List;

public class LoginInfo implements Serializable {


    /**
     * uid, suid, msuid and active_suid are boxed Long values, so they are null when absent;
     * assigning a getter result such as getUid() to a primitive long then throws a
     * NullPointerException.
     */
    private Long uid;
    private Long suid;//用户ID
    private String updated_at;
    private String created_at;
    private String email;
    private String scope;
    private String client_id;
    private String path;
    private String localPath;
    /**
     * source is an int code whose meanings are not defined in this class; an unset value reads as
     * 0.
     */
    private int source;
    private String last_login_device;
    private boolean active;
    /**
     * exp is a primitive long, so an unset value reads as 0, with no way to tell it from a real
     * zero.
     */
    private long exp;
    private int kitchen_unit;  //计重单位
    /**
     * kitchen_unit, ruler_unit and weight_unit are int codes that default to 0 when never set, and
     * this class does no range checking on them.
     */
    private int ruler_unit;

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    /**
     * refresh_token is declared after its accessors; in Java the position has no effect, and like
     * token it starts as null until set.
     */
    private String refresh_token;
    private int weight_unit;//体重单位
    private Long msuid;
    private String token;
    private Long active_suid;

    /**
     * app_set holds a list here, unlike AppSetResponse, where the same property name carries a
     * single UserSettingEntity2.
     */
    private List<SyncDataRecord> app_set;

    private User users;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getLast_login_device() {
        return last_login_device;
    }

    public void setLast_login_device(String last_login_device) {
        this.last_login_device = last_login_device;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public int getKitchen_unit() {
        return kitchen_unit;
    }

    public void setKitchen_unit(int kitchen_unit) {
        this.kitchen_unit = kitchen_unit;
    }

    public int getRuler_unit() {
        return ruler_unit;
    }

    public void setRuler_unit(int ruler_unit) {
        this.ruler_unit = ruler_unit;
    }

    public int getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(int weight_unit) {
        this.weight_unit = weight_unit;
    }

    public Long getMsuid() {
        return msuid;
    }

    public void setMsuid(Long msuid) {
        this.msuid = msuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getActive_suid() {
        return active_suid;
    }

    public void setActive_suid(Long active_suid) {
        this.active_suid = active_suid;
    }

    public User getUsers() {
        return users;
    }

    public void setUsers(User users) {
        this.users = users;
    }

    public List<SyncDataRecord> getApp_set() {
        return app_set;
    }

    public void setApp_set(List<SyncDataRecord> app_set) {
        this.app_set = app_set;
    }
}
