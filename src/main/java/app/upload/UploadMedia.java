/*
 * Serializable list entry. It is either an add-button placeholder (isAdd true, no local path) or a
 * medium holding its local path, its remote path once uploaded, and an in-progress flag.
 */
package app.upload;

import java.io.Serializable;

public  class UploadMedia implements Serializable {

    /**
     * 是否是添加按钮
     */
    private boolean isAdd;
    /**
     * 本地路径  添加按钮这个为空
     */
    private String strPathLocal;
    /**
     * 远程路径
     */
    private String strPathRemote;
    /**
     * 是否正在上传
     */
    private boolean isUploading;





    public String getStrPathLocal() {
        return strPathLocal;
    }

    public String getStrPathRemote() {
        return strPathRemote;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setStrPathLocal(String strPathLocal) {
        this.strPathLocal = strPathLocal;
    }

    public void setStrPathRemote(String strPathRemote) {
        this.strPathRemote = strPathRemote;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }



    /**
     * Used by UploadList to build the add-button placeholder for display.
     */
    public UploadMedia(boolean isAdd) {
        this. isAdd = isAdd;
    }
    /**
     * Builds a lookup probe that carries only a local path, which UploadList uses to find stored
     * items.
     */
    public UploadMedia(String path) {
       this. strPathLocal = path;
    }
    public UploadMedia() {
    }
}
