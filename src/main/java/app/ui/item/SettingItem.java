/*
 * Serializable row model for a multi-type list adapter. getItemType returns viewType, so the
 * adapter tells rows apart by that value, and the other fields carry an id, resource ids, a text
 * value, three flags, and an optional name, URL and payload.
 */
package app.ui.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SettingItem implements MultiItemEntity, Serializable {


	private int id;

	private int iconResource;

	private int nameResource;

	private int rightImgResource;

	/**
	 * Starts as an empty string, so getValue returns non-null until setValue(null) is called;
	 * strName and url start null.
	 */
	private String value = "";

	private boolean hasSwBtn;

	private boolean hasDot;

	private boolean enableNext;

	private int viewType;

	private String strName;

	private String url;

	/**
	 * Held inside a Serializable item, so serializing an item whose obj is not Serializable throws
	 * NotSerializableException.
	 */
	private Object obj;

	/**
	 * Leaves id and every resource id at 0 and all three flags false.
	 */
	public SettingItem(int viewType) {

		this.viewType = viewType;
	}

	public SettingItem(int id, int viewType) {
		this.id = id;
		this.viewType = viewType;
	}

	public int getIconResource() {
		return iconResource;
	}

	public int getId() {
		return id;
	}

	@Override
	public int getItemType() {
		return viewType;
	}

	public int getNameResource() {
		return nameResource;
	}

	public Object getObj() {
		return obj;
	}

	public int getRightImgResource() {
		return rightImgResource;
	}

	public String getStrName() {
		return strName;
	}

	public String getUrl() {
		return url;
	}

	public String getValue() {
		return value;
	}

	public int getViewType() {
		return viewType;
	}

	public boolean isEnableNext() {
		return enableNext;
	}

	public boolean isHasDot() {
		return hasDot;
	}

	public boolean isHasSwBtn() {
		return hasSwBtn;
	}

	public void setEnableNext(boolean enableNext) {
		this.enableNext = enableNext;
	}

	public void setHasDot(boolean hasDot) {
		this.hasDot = hasDot;
	}

	public void setHasSwBtn(boolean hasSwBtn) {
		this.hasSwBtn = hasSwBtn;
	}

	public void setIconResource(int iconResource) {
		this.iconResource = iconResource;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNameResource(int nameResource) {
		this.nameResource = nameResource;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public void setRightImgResource(int rightImgResource) {
		this.rightImgResource = rightImgResource;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Also changes what getItemType returns, so the row's item type changes with it.
	 */
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
}
