// Stand-in for ImagePicker (com.lzy.widget:imagepicker, class com.lzy.imagepicker.ImagePicker),
// a library no registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.lzy.imagepicker;

/**
 * The picker's shared settings and the keys of its result. The picker screen is
 * {@link com.lzy.imagepicker.ui.ImageGridActivity}; it answers {@link #RESULT_CODE_ITEMS} with an
 * {@code ArrayList<ImageItem>} under {@link #EXTRA_RESULT_ITEMS}.
 */
public class ImagePicker {

    /** Result extra: the picked images, an ArrayList of ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** Result code the picker screen answers with when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;

    private static ImagePicker instance;

    /**
     * These settings are only stored: no crop and no single-image limit follow from them, unlike
     * in the library.
     */
    private boolean multiMode = true;
    private boolean crop = true;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /** true: several images may be picked; false: one. */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** Whether a single picked image is cropped. */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** Crop box width in pixels. */
    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    /** Crop box height in pixels. */
    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    /** Width in pixels of the saved, cropped image. */
    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    /** Height in pixels of the saved, cropped image. */
    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
