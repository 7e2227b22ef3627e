package app.compare;

/**
 * Display status enumeration
 */
public enum DisplayStatus {

    /**
     * Image status
     */
    Status_Img,
    /**
     * Video status
     */
    Status_ViDeo,
    /**
     * None status
     */
    Status_None,
    /**
     * Hidden image status
     */
    Status_ImgHide,
    /**
     * Visible image status
     */
    Status_ImgVis,
    /**
     * Hidden video status
     */
    Status_VideoHide,
    /**
     * Visible video status
     */
    Status_VideoVis,
    /**
     * Image changes status
     */
    Status_ImgChange,
    /**
     * Video changes status
     */
    Status_VideoChange,

    /**
     * Image and video deletion states; appending new constants after these keeps every existing
     * ordinal value unchanged.
     */
    Status_ImgDel,

    Status_VideoDel


}
