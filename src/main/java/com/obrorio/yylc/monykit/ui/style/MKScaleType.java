/*
 * Maps this kit's scale codes to ImageView.ScaleType values.
 */
package com.obrorio.yylc.monykit.ui.style;

import android.widget.ImageView;

public class MKScaleType {
    public static final int FIT_CENTER = 1;    //保持宽高比缩放图片，完整居中显示在视图中
    public static final int FIT_XY = 2;    //拉伸图片填充整个视图
    public static final int CENTER_CROP = 3;    //保持宽高比缩放图片，居中裁剪并填满视图
    public static final int MATRIX = 4;    //按矩阵绘制图片

    /**
     * The result starts as FIT_CENTER, so 0, negative and any unlisted code also give FIT_CENTER,
     * and the FIT_CENTER case only restates that default. The method never returns null, so its
     * result can go straight to setScaleType.
     */
    public static ImageView.ScaleType getScaleType(int scaleType) {
        ImageView.ScaleType tempScaleType = ImageView.ScaleType.FIT_CENTER;
        switch (scaleType) {
            case FIT_CENTER:
                tempScaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            case FIT_XY:
                tempScaleType = ImageView.ScaleType.FIT_XY;
                break;
            case CENTER_CROP:
                tempScaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case MATRIX:
                tempScaleType = ImageView.ScaleType.MATRIX;
                break;
        }
        return tempScaleType;
    }

}
