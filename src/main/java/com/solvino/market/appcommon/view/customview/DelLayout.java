/*
 * Horizontal container that decorates its first child, when that child is an `EditText`, after
 * inflation. The text field is stretched with weight 1, and a clear button is inserted at index 1.
 * The button is shown by text-change and focus listeners only while there is text, and tapping it
 * empties the field. When the `isPassword` attribute is true, an eye button is added at index 2
 * that toggles between masked and plain text.
 */
package com.solvino.market.appcommon.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvino.market.appcommon.R;

/**
 * Wraps an EditText child with a clear button and, optionally, a password visibility toggle.
 */
public class DelLayout extends LinearLayout {
    private boolean isPasswordType;

    public DelLayout(Context context){
        this(context, null);
    }

    public DelLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public DelLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DelLayout);
        // Read in the constructor so it is already set when `onFinishInflate` runs after the XML
        // children are added; there is no setter.
        isPasswordType = a.getBoolean(R.styleable.DelLayout_isPassword, false);
        a.recycle();
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.ls_white));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Nothing is decorated unless the first child is an `EditText`. Index 1 for the clear
        // button and index 2 for the eye rely on that child being at index 0.
        if(getChildCount() > 0 && getChildAt(0) != null && getChildAt(0) instanceof EditText){
            final EditText editText = (EditText) getChildAt(0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText.getLayoutParams();
            // Zero width with weight 1 lets the field take all horizontal space left over by the
            // buttons.
            params.width = 0;
            params.weight = 1;
            final ImageView clearView = new ImageView(getContext());
            clearView.setImageResource(R.drawable.ls_clear_imput);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int padding = getResources().getDimensionPixelOffset(R.dimen.ls_padding_common);
            clearView.setPadding(padding, 0, padding, 0);
            clearView.setVisibility(View.GONE);
            addView(clearView, 1, params);
            clearView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText("");
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only edits starting at position 0 change visibility. Typing into an empty
                    // field (start 0, before 0, count 1) shows the button, and deleting everything
                    // (before > 0, new length 0) hides it. A second character (start 1) leaves it
                    // unchanged.
                    if(start == 0){
                        if(before > 0 && s.length() == 0){
                            clearView.setVisibility(View.GONE);
                        }else if(before == 0 && count >0){
                            clearView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // With empty text the focus change leaves visibility alone, so the button
                    // stays hidden until text is typed.
                    if(editText.length() > 0) {
                        if (hasFocus) {
                            clearView.setVisibility(View.VISIBLE);
                        } else {
                            clearView.setVisibility(View.GONE);
                        }
                    }

                }
            });

            if(isPasswordType){
                addCheckPassword(editText);
            }
        }
    }

    private void addCheckPassword(final EditText editText){
        final ImageView eyeView = new ImageView(getContext());
        eyeView.setImageResource(R.drawable.ls_hide_password);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int padding = getResources().getDimensionPixelOffset(R.dimen.ls_padding_common);
        eyeView.setPadding(padding, 0, padding, 0);
        addView(eyeView, 2, params);
        eyeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing on an empty field. Otherwise the icon and transformation are
                // swapped, and the cursor is moved back to the end of the text.
                if(editText.length() > 0){
                    if(isShowPassword){
                        eyeView.setImageResource(R.drawable.ls_hide_password);
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }else{
                        eyeView.setImageResource(R.drawable.ls_show_password);
                        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    editText.setSelection(editText.length());
                    isShowPassword = !isShowPassword;
                }

            }
        });
    }

    /**
     * Starts false, matching the initial hide icon; it flips only on taps made when the field has
     * text.
     */
    private boolean isShowPassword;
}
