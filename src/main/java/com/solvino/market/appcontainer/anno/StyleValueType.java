package com.solvino.market.appcontainer.anno;

/**
 * 自定义view属性标注类型
 */

public class StyleValueType {



    //默认没有定义的属性色值
     public static final int DEFAULT_NOT_SET_COLOR = -34953;

    //默认没有定义的属性int值
    public static final int DEFAULT_NOT_SET_INT =-34952 ;

    //默认没有定义的属性float值
    public static final int DEFAULT_NOT_SET_FLOAT =0 ;

    //默认没有定义的属性gravity值
    public static final int DEFAULT_NOT_SET_GRAVITY =-1 ;

    //属性类型int颜色
    public static final String TYPE_COLOR ="color";

    //属性类型int
    public static final String TYPE_INT ="int";

    //属性类型布尔
    public static final String TYPE_BOOLEAN ="boolean";

    //属性类型高度，宽度
    public static final String TYPE_DIMENSION ="dimension";

    //view的宽度，高度
    public static final String TYPE_VIEW_SIZE ="viewSize";

    //view的文本对齐方式
    public static final String TYPE_TEXT_ALIGN ="textAlign";

    //view的gravity
    public static final String TYPE_GRAVITY ="gravity";

    //属性类型string
    public static final String TYPE_STRING ="string";

    //属性类型float
    public static final String TYPE_FLOAT ="float";

    //属性类型url
    public static final String TYPE_URL ="url";

    //属性关联外部json配置文件
    public static final String TYPE_REFERENCE_JSON ="referenceView";

    //属性类型event
    public static final String TYPE_EVENT ="event";

    //属性关联样式
    public static final String TYPE_REFERENCE_STYLE ="referenceStyle";




}
