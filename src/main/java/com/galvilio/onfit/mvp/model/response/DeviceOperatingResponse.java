/*
 * Carries the data for one device record: DeviceInfo and BindInfo objects, the record's id,
 * device_id and uid, timestamps as strings, product details, several string-keyed maps, a
 * TranslationFileResp and a list of SoundsLanguageInfo. Each getter returns the stored reference
 * and each setter stores what it is given, with no copying or checks. A caller that edits a
 * returned HashMap therefore changes this object's own map. toString renders a subset of the
 * fields for logging.
 */
package com.galvilio.onfit.mvp.model.response;

import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.CustomerPics;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.ProductInfo;
import com.galvilio.onfit.mvp.model.entity.SoundsLanguageInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DeviceOperatingResponse implements Serializable {


    /**
     * devices and device_info are both DeviceInfo fields with separate setters; setting one leaves
     * the other untouched, so code reading one will not see a value stored in the other.
     */
    private DeviceInfo devices;
    private BindInfo bind_device;
    /**
     * id and uid are primitive ints, so when never set they read as 0 rather than null, and an
     * absent value cannot be told apart from a real zero.
     */
    private int id;
    private String device_id;
    private int uid;
    private String remark_name;
    /**
     * created_at and updated_at stay as raw strings; no parsing or format check happens here, so
     * callers own any conversion.
     */
    private String created_at;
    private String updated_at;
    private DeviceInfo device_info;
    private ProductInfo product_info;
    private String code;

    /**
     * name_maps and the customer_* maps are HashMap fields that stay null until their setters run,
     * so callers must null-check them before lookups.
     */
    private HashMap<String, String> name_maps;


    private HashMap<String,String> customer_code_maps;

    public DeviceInfo getDevices() {
        return devices;
    }

    public void setDevices(DeviceInfo devices) {
        this.devices = devices;
    }

    public BindInfo getBind_device() {
        return bind_device;
    }

    public void setBind_device(BindInfo bind_device) {
        this.bind_device = bind_device;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public DeviceInfo getDevice_info() {
        return device_info;
    }

    public void setDevice_info(DeviceInfo device_info) {
        this.device_info = device_info;
    }

    public ProductInfo getProduct_info() {
        return product_info;
    }

    public void setProduct_info(ProductInfo product_info) {
        this.product_info = product_info;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public HashMap<String, String> getName_maps() {
        return name_maps;
    }

    public void setName_maps(HashMap<String, String> name_maps) {
        this.name_maps = name_maps;
    }

    public HashMap<String, String> getCustomer_code_maps() {
        return customer_code_maps;
    }

    public void setCustomer_code_maps(HashMap<String, String> customer_code_maps) {
        this.customer_code_maps = customer_code_maps;
    }

    public HashMap<String, String> getCustomer_color_maps() {
        return customer_color_maps;
    }

    public void setCustomer_color_maps(HashMap<String, String> customer_color_maps) {
        this.customer_color_maps = customer_color_maps;
    }

    public HashMap<String, String> getCustomer_icon_maps() {
        return customer_icon_maps;
    }

    public void setCustomer_icon_maps(HashMap<String, String> customer_icon_maps) {
        this.customer_icon_maps = customer_icon_maps;
    }

    public HashMap<String, CustomerPics> getCustomer_image_maps() {
        return customer_image_maps;
    }

    public void setCustomer_image_maps(HashMap<String, CustomerPics> customer_image_maps) {
        this.customer_image_maps = customer_image_maps;
    }

    public TranslationFileResp getLang() {
        return lang;
    }

    public void setLang(TranslationFileResp lang) {
        this.lang = lang;
    }

    /**
     * Declared below the accessors that use it; field position in a Java class has no effect on
     * access, so these late declarations behave like the ones at the top.
     */
    private HashMap<String,String> customer_color_maps;

    public List<SoundsLanguageInfo> getMap_language_code() {
        return map_language_code;
    }

    public void setMap_language_code(List<SoundsLanguageInfo> map_language_code) {
        this.map_language_code = map_language_code;
    }

    private List<SoundsLanguageInfo> map_language_code;

    private HashMap<String,String> customer_icon_maps;

    private HashMap<String,CustomerPics> customer_image_maps;

    private TranslationFileResp lang;

    /**
     * Only the fields listed here are printed, so the customer maps and map_language_code are left
     * out. A null string prints as 'null' inside the quotes, for example device_id='null' when no
     * device_id was set, and nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "DeviceOperatingResponse{" +
                "devices=" + devices +
                ", bind_device=" + bind_device +
                ", id=" + id +
                ", device_id='" + device_id + '\'' +
                ", uid=" + uid +
                ", remark_name='" + remark_name + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", device_info=" + device_info +
                ", product_info=" + product_info +
                ", code='" + code + '\'' +
                ", name_maps=" + name_maps +
                ", lang=" + lang +
                '}';
    }
}
