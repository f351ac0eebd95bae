// Stand-in for ImagePicker (com.lzy.widget:imagepicker, class com.lzy.imagepicker.bean.ImageItem),
// a library no registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image: its file and what is known about it. */
public class ImageItem implements Serializable {

    /** File name. */
    public String name;
    /** Absolute file path. */
    public String path;
    /** File size in bytes. */
    public long size;
    /** Width in pixels. */
    public int width;
    /** Height in pixels. */
    public int height;
    /** Type, e.g. "image/jpeg". */
    public String mimeType;
    /** When the image was added, in milliseconds. */
    public long addTime;
}
