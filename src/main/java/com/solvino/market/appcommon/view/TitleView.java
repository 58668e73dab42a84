/*
 * Builds a title bar as three horizontal LinearLayouts placed left, centre and right inside a
 * RelativeLayout, and fills them according to a TitleType read from XML attributes or set later.
 * The constructor reads dimensions, colours and styled attributes into fields. Then initLayout
 * creates the containers, and initView adds the back icon, the title text and an optional right
 * icon or text button. Each child that takes clicks gets an Integer tag and this view as listener,
 * so onClick either finishes the Activity given to setDefBackClick or passes the view and tag to
 * an OnTitleClickListener. onMeasure supplies a default height, and onDraw can paint a thin bottom
 * line.
 */
package com.solvino.market.appcommon.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.DeviceUtils;

public class TitleView extends RelativeLayout implements View.OnClickListener {
    private LinearLayout mLeftLayout, mCenterLayout, mRightLayout;
    /**
     * Sizes in pixels, read from dimensions in the constructor; mIconMargin stays 0 there, so
     * icons are square and the side containers get no left padding.
     */
    private int mIconWidth = 0, mIconMargin = 0, mTextMargin = 0;
    private String mRightTextString = "", mTitleTextString = "";
    private int mTitleTextSize, mTitleTextColor;
    private int mRightTextColor, mRightTextSize, mRightIconRes, mLeftIconRes;
    private boolean isShowBottomLine = true;
    /**
     * Field initializers run after the RelativeLayout constructor, so getResources is usable here;
     * the constructor later replaces this with the bottomLineColor attribute.
     */
    private int mBottomLineColor = getResources().getColor(R.color.ls_color_line_default);
    /**
     * Holds only until the constructor reads the titleType attribute, which itself defaults to
     * index 1, BACK_TITLE.
     */
    private TitleType mType = TitleType.BACK_TITLE;

    /**
     * Given to the left icon; onClick treats tag 0 on any view other than the title as a back
     * press.
     */
    private static final int TAG_BACK = 0;
    private Paint mPaint;
    private TextView mTitleTv;
    private TextView mRightTv;
    private ImageView mLeftIv;
    private ImageView mRightIv;
    private OnTitleClickListener mListener;
    private OnClickListener mBackClickListener;
    /**
     * Set by setDefBackClick; while it is null, tag-0 clicks go to mListener instead of finishing
     * anything.
     */
    private Activity mActivity;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        mListener = listener;
    }

    /**
     * Discards every child and rebuilds from the stored fields, so values given to setters survive
     * a type change, but views added from outside through addRightTextButton or addRightImageView
     * are dropped.
     */
    private void relayout() {
        removeAllViewsInLayout();
        initLayout();
        initView();

    }

    public TitleType getTitleType() {
        return mType;
    }

    public void setTitleType(TitleType type) {
        mType = type;
        relayout();
    }

    /**
     * Returns null for a null or empty title, which is how an absent rightTextString attribute
     * leaves mRightTv null in BACK_TITLE_TEXT mode.
     */
    public TextView addRightTextButton(String title) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        TextView rightTV = createTextView(title);
        rightTV.setText(title);
        rightTV.setTextColor(mRightTextColor);
        rightTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        rightTV.setOnClickListener(this);

        if (mRightLayout != null) {
            mRightLayout.addView(rightTV);
            // Counts centre and right children after the add: with one title and this as the first
            // right view, 1 + 1 gives tag 2, continuing after the title's tag.
            rightTV.setTag(mCenterLayout.getChildCount() + mRightLayout.getChildCount());
        }
        return rightTV;
    }

    /**
     * Replaces whatever is in the left container and registers this view as listener, so a
     * listener set earlier through setBackClickListener on the old icon no longer applies.
     */
    public ImageView setLeftImageView(int resId) {
        ImageView backIV = createImageView(resId);
        backIV.setOnClickListener(this);
        mLeftIv = backIV;
        if (mLeftLayout != null) {
            mLeftLayout.removeAllViewsInLayout();
            mLeftLayout.addView(backIV);
            // Tag 0 sends clicks on this icon to the back handling in onClick.
            backIV.setTag(0);
        }
        return backIV;
    }

    /**
     * INVISIBLE rather than GONE keeps the container measured, so the title padding computed in
     * onMeasure stays balanced.
     */
    public void hideLeftLayout() {
        if (mLeftLayout != null) {
            mLeftLayout.setVisibility(INVISIBLE);
        }
    }

    public void hideRightLayout() {
        if (mRightLayout != null) {
            mRightLayout.setVisibility(INVISIBLE);
        }
    }

    public void showRightLayout() {
        if (mRightLayout != null) {
            mRightLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike setLeftImageView this appends, so repeated calls add icons in a row; resource id 0,
     * the rightDrawable default, still adds a view with no image.
     */
    public ImageView addRightImageView(int resId) {
        ImageView imageView = createImageView(resId);
        imageView.setOnClickListener(this);
        if (mRightLayout != null) {
            mRightLayout.addView(imageView);
            imageView.setTag(mCenterLayout.getChildCount() + mRightLayout.getChildCount());
        }
        return imageView;
    }

    public int getRightTextSize() {
        return mRightTextSize;
    }

    /**
     * Sizes are raw pixels, applied with COMPLEX_UNIT_PX; the change reaches only the right text
     * view made by initView, not buttons added later.
     */
    public void setRightTextSize(int rightTextSize) {
        mRightTextSize = rightTextSize;
        if (mRightTv != null) {
            mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
    }

    public int getRightTextColor() {
        return mRightTextColor;
    }

    public void setRightTextColor(int rightTextColor) {
        mRightTextColor = rightTextColor;
        if (mRightTv != null) {
            mRightTv.setTextColor(rightTextColor);
        }
    }

    public String getRightTextString() {
        return mRightTextString;
    }

    public void setRightTextString(String rightTextString) {
        mRightTextString = rightTextString;
        if (mRightTv != null) {
            mRightTv.setText(rightTextString);
        }
    }

    public int getRightIconRes() {
        return mRightIconRes;
    }

    public void setRightIconRes(int rightIconRes) {
        mRightIconRes = rightIconRes;
        if (mRightIv != null) {
            mRightIv.setImageResource(rightIconRes);
        }
    }

    public int getTitleTextSize() {
        return mTitleTextSize;
    }

    public void setTitleTextSize(int titleTextSize) {
        mTitleTextSize = titleTextSize;
        if (mTitleTv != null) {
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
    }

    public int getTitleTextColor() {
        return mTitleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        if (mTitleTv != null) {
            mTitleTv.setTextColor(titleTextColor);
        }
    }

    public String getTitleTextString() {
        return mTitleTextString;
    }

    public void setTitleTextString(String titleTextString) {
        mTitleTextString = titleTextString;
        if (mTitleTv != null) {
            mTitleTv.setText(titleTextString);
        }
    }

    public boolean isShowBottomLine() {
        return isShowBottomLine;
    }

    /**
     * Enabling clears the will-not-draw flag so onDraw runs, and creates the paint if the
     * constructor skipped it; disabling only makes onDraw skip the line.
     */
    public void setShowBottomLine(boolean isShowBottomLine) {
        this.isShowBottomLine = isShowBottomLine;
        if (isShowBottomLine) {
            setWillNotDraw(false);
            if (mPaint == null) {
                mPaint = new Paint();
            }
        }
        postInvalidate();
    }


    /**
     * Puts b on the left icon in place of this view, so a click there no longer reaches the
     * activity finish or mListener.
     */
    public void setBackClickListener(OnClickListener b) {
        mBackClickListener = b;
        if (mLeftIv != null) {
            mLeftIv.setOnClickListener(mBackClickListener);
        }
    }

    /**
     * Only stored; onClick finishes this activity when the back icon is tapped, unless it is
     * already finishing.
     */
    public void setDefBackClick(Activity activity) {
        mActivity = activity;
    }

    /**
     * The centre container is centred in the parent and can overlap the sides, which the title
     * padding set in onMeasure makes up for.
     */
    private void initLayout() {
        mLeftLayout = createLinearLayout(RelativeLayout.ALIGN_PARENT_LEFT);
        mLeftLayout.setId(R.id.ls_title_left_layout);
        addView(mLeftLayout);
        mCenterLayout = createLinearLayout(RelativeLayout.CENTER_IN_PARENT);
        mCenterLayout.setPadding(0, 0, 0, 0);
        mCenterLayout.setId(R.id.ls_title_title_layout);
        addView(mCenterLayout);
        mRightLayout = createLinearLayout(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRightLayout.setId(R.id.ls_title_right_layout);
        addView(mRightLayout);
    }

    /**
     * Assigns mRightIv or mRightTv only in the types that show them, so the right-side setters
     * take effect only there.
     */
    private void initView() {
        switch (mType) {
            // ICON_TITLE_ICON and BACK_TITLE_ICON build the same views: left icon, title, right
            // icon.
            case ICON_TITLE_ICON:
                setLeftImageView(mLeftIconRes);
                // title
                addTitle();
                mRightIv = addRightImageView(mRightIconRes);
                break;
            case BACK_TITLE_ICON:
                setLeftImageView(mLeftIconRes);
                // title
                addTitle();
                mRightIv = addRightImageView(mRightIconRes);
                break;
            case BACK_TITLE_TEXT:
                setLeftImageView(mLeftIconRes);
                // title
                addTitle();
                mRightTv = addRightTextButton(mRightTextString);
                break;
            case BACK_TITLE:
                setLeftImageView(mLeftIconRes);
                // title
                addTitle();
                break;
            // With the left container empty, the title's tag works out to 0, the same as the back
            // tag.
            case TITLE:
                addTitle();
                break;
        }

    }

    private void addBackIv() {
        mLeftIv = createImageView(mLeftIconRes);
        mLeftIv.setTag(TAG_BACK);
        mLeftIv.setOnClickListener(this);
        mLeftLayout.addView(mLeftIv);
    }

    private void addTitle() {
        mTitleTv = createTextView(mTitleTextString);
        mTitleTv.setTextColor(mTitleTextColor);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        // Computed before the add: with the left icon present, 1 + 0 gives 1; with no left icon,
        // 0.
        mTitleTv.setTag(mLeftLayout.getChildCount() + mCenterLayout.getChildCount());
        mTitleTv.setOnClickListener(this);
        mCenterLayout.addView(mTitleTv);
    }

    private ImageView createImageView(int resId) {
        ImageView imageView = new ImageView(getContext());
        // Width is icon size plus margin and the margin becomes right padding, so the image area
        // stays square.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(mIconWidth + mIconMargin, mIconWidth));
        imageView.setPadding(0, 0, mIconMargin, 0);
        imageView.setImageResource(resId);
        return imageView;
    }

    private TextView createTextView(String content) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams
                .WRAP_CONTENT));
        tv.setSingleLine();
        // Long text is cut at its start, keeping the end visible.
        tv.setEllipsize(TextUtils.TruncateAt.START);
        tv.setPadding(0, 0, mTextMargin, 0);
        tv.setText(content);
        return tv;
    }

    /**
     * Takes a RelativeLayout rule verb such as ALIGN_PARENT_LEFT; each container has the fixed
     * title height and lines its children up in a row, centred vertically.
     */
    private LinearLayout createLinearLayout(int relativeLayout) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen
                .ls_title_height));
        rlParams.addRule(relativeLayout);
        linearLayout.setLayoutParams(rlParams);
        linearLayout.setPadding(mIconMargin, 0, 0, 0);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        return linearLayout;
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mIconWidth = (int) getResources().getDimension(R.dimen.ls_title_icon_height);
        mIconMargin = 0;
        mTextMargin = (int) getResources().getDimension(R.dimen.ls_padding_common);

        mTitleTextSize = (int) getResources().getDimension(R.dimen.ls_font_page_title);
        mTitleTextColor = getResources().getColor(R.color.ls_color_dark);

        mRightTextColor = getResources().getColor(R.color.ls_color_dark);
        mRightTextSize = (int) getResources().getDimension(R.dimen.ls_font_big);
        mRightIconRes = R.drawable.ls_right_arrow;

        // Attributes override the defaults just read; getString returns null for an absent
        // attribute, so the title and right text can be null here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable
                .TitleView);
        if (null != a) {
            mTitleTextSize = (int) a.getDimension(R.styleable.TitleView_titleSize, mTitleTextSize);
            mTitleTextColor = a.getColor(R.styleable.TitleView_titleColor, mTitleTextColor);
            mTitleTextString = a.getString(R.styleable.TitleView_titleString);

            mRightTextString = a.getString(R.styleable.TitleView_rightTextString);
            mRightTextColor = a.getColor(R.styleable.TitleView_rightTextColor, mRightTextColor);
            mRightTextSize = (int) a.getDimension(R.styleable.TitleView_titleTextSize, mRightTextSize);

            // The left icon defaults to a black back arrow; the right default of 0 replaces
            // ls_right_arrow set above.
            mLeftIconRes = a.getResourceId(R.styleable.TitleView_leftDrawable, R.drawable.ls_icon_back_black);
            mRightIconRes = a.getResourceId(R.styleable.TitleView_rightDrawable, 0);

            // titleType is an ordinal of TitleType, so it must be 0 to 4 or this throws
            // ArrayIndexOutOfBoundsException.
            mType = TitleType.values()[a.getInt(R.styleable.TitleView_titleType, 1)];
            isShowBottomLine = a.getBoolean(R.styleable.TitleView_showBottomLine, false);
            mBottomLineColor = a.getColor(R.styleable.TitleView_bottomLineColor, getResources().getColor
                    (R.color.ls_color_line_default));
            a.recycle();
        }

        // A ViewGroup skips onDraw by default, so drawing has to be enabled for the bottom line.
        if (isShowBottomLine) {
            setWillNotDraw(false);
            mPaint = new Paint();
        }
        initLayout();
        initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mPaint is non-null whenever this flag is true, since the constructor and
        // setShowBottomLine both create it when enabling the line.
        if (isShowBottomLine) {
            mPaint.setColor(mBottomLineColor);
            // A strip half a dp tall, in pixels, filled along the bottom edge inside the view's
            // bounds.
            int lineHeight = DeviceUtils.dp2px(0.5f);
            canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int MeasuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int MeasuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        //如果heightMode不是MeasureSpec.EXACTLY则设置默认的高度
        setMeasuredDimension(MeasuredWidth, heightMode != MeasureSpec.EXACTLY ? (int) getResources()
                .getDimension(R.dimen.ls_title_height) + getPaddingTop() + getPaddingBottom() : MeasuredHeight);

        // Equal padding of the wider side container keeps the title centred while clearing both
        // sides: with 48 px on the left and 96 px on the right, both paddings become 96.
        // super.onMeasure has already measured the containers, so their widths are readable here.
        if (mTitleTv != null) {
            int width = Math.max(mLeftLayout.getMeasuredWidth(), mRightLayout.getMeasuredWidth());
            mTitleTv.setPadding(width, 0, width, 0);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Every view using this listener has an Integer tag, so the unboxing holds. Tag 0 on a view
        // other than the title, with an activity set, finishes the activity and skips mListener.
        if ((int) v.getTag() == TAG_BACK && v != mTitleTv && mActivity != null) {
            // The isFinishing check avoids a second finish when the icon is tapped twice quickly.
            if (!mActivity.isFinishing())
                mActivity.finish();
            return;
        }
        // Tags number views by position: in BACK_TITLE_ICON, 0 is the left icon, 1 the title, 2
        // the right icon.
        if (null != mListener) {
            mListener.onClick(v, (int) v.getTag());
        }
    }

    /**
     * Order matters because the titleType attribute is read as an ordinal.
     */
    public enum TitleType {
        TITLE, BACK_TITLE, BACK_TITLE_TEXT, ICON_TITLE_ICON, BACK_TITLE_ICON
    }

    /**
     * 点击监听器.
     */
    public interface OnTitleClickListener {
        void onClick(View v, int tag);
    }
}
