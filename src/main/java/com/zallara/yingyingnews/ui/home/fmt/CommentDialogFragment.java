/*
 * Shows a full-width comment input dialog anchored to the bottom of the screen, with its text kept
 * in the host activity through DialogFragmentDataCallback. When the dialog is built, the saved
 * text is filled in and the keyboard is raised. The send button is enabled only while there is
 * text, and a click sends the current text through sendComment, with at most one click per second.
 * When the dialog is dismissed or cancelled, the current text is written back with setCommentText,
 * so the next dialog opens with the same draft. setHint only takes effect if it is called before
 * the dialog is created.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.util.DialogFragmentDataCallback;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CommentDialogFragment extends DialogFragment implements
		View.OnClickListener {
	/**
	 * Looked up inside the global layout listener each time it fires, not when the fragment is
	 * created.
	 */
	private InputMethodManager inputMethodManager;
	// TextWatcher 中使用
	private EditText commentEditText;
	private TextView sendButton;
	/**
	 * Read only in onCreateDialog, so a later setHint call does not change a dialog that is
	 * already shown.
	 */
	private String hintStr = "";
	// 获取输入的文本，供外界调用
	private DialogFragmentDataCallback dataCallback;

	// 编辑区的文本变化监听
	private TextWatcher mTextWatcher = new TextWatcher() {
		// 变化前的字符串
		private CharSequence temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {// 这里的s表示编辑框内容改变前的字符串
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable edt) {// 这里的edt表示编辑框变化后的内容
			// Tracks the text after every edit, for example deleting the last character leaves
			// length 0 and disables the button.
			if (edt.length() > 0) {
				sendButton.setEnabled(true);
				sendButton.setClickable(true);
			} else {
				sendButton.setEnabled(false);
			}
		}
	};

	// 所在的 activity 必须实现 DialogFragmentDataCallback
	public void onAttach(Context context) {
		// The check runs before super.onAttach, so a host that does not implement the callback
		// fails before the fragment is attached.
		if (!(getActivity() instanceof DialogFragmentDataCallback)) {
			throw new IllegalStateException(
					"DialogFragment 所在的 activity 必须实现 DialogFragmentDataCallback 接口");
		}
		super.onAttach(context);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Builds a new Dialog on each call and keeps it in mDialog, so any later reference sees
		// the newest one.
		mDialog = new Dialog(getActivity(), R.style.BottomDialog);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.pop_comment);
		mDialog.setCanceledOnTouchOutside(true); // 外部点击取消

		// 设置宽度为屏宽
		Window window = mDialog.getWindow(); // 得到dialog的窗体
		if (window != null) {
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.gravity = Gravity.BOTTOM; // 设置重力
			wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(wlp);
		}
		commentEditText = (EditText) mDialog.findViewById(R.id.edit_comment);
		sendButton = (TextView) mDialog.findViewById(R.id.tv_send);
		commentEditText.setHint(hintStr);
		// Must run before the click subscription and before onDismiss or onCancel, because it is
		// where dataCallback is assigned, and those handlers dereference it.
		fillEditText(); // 填入内容
		setSoftKeyboard(); // 设置软键盘
		// Added after the prefill, so setting the saved text does not run the watcher, and
		// fillEditText sets the button's first state itself.
		commentEditText.addTextChangedListener(mTextWatcher);
		// Sends only non-empty text and leaves the dialog open; the host decides what happens
		// next.
		click(sendButton).subscribe(o -> {
			if (!TextUtils.isEmpty(commentEditText.getText().toString())) {
				dataCallback.sendComment(commentEditText.getText().toString());

			}
		});
		return mDialog;
	}

	/**
	 * throttleFirst lets through the first click in each 1000 ms window and drops the rest, for
	 * example clicks at 0, 300 and 1200 ms deliver 0 and 1200.
	 */
	protected <T> Observable<Object> click(View view) {
		return RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS);
	}

	// 设置Hint
	public void setHint(String hint) {
		hintStr = hint;
	}

	private void fillEditText() {
		dataCallback = (DialogFragmentDataCallback) getActivity();
		commentEditText.setText(dataCallback.getCommentText());
		// Puts the cursor after the restored draft, so typing continues at its end.
		commentEditText.setSelection(dataCallback.getCommentText().length());
		if (dataCallback.getCommentText().length() == 0) {
			sendButton.setEnabled(false);
		}
	}

	private void setSoftKeyboard() {
		// 设置可获得焦点
		commentEditText.setFocusable(true);
		commentEditText.setFocusableInTouchMode(true);
		// 请求获得焦点
		commentEditText.requestFocus();
		// 调用系统输入法
		commentEditText.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						inputMethodManager = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						if (inputMethodManager != null && inputMethodManager.showSoftInput(
								commentEditText, 0)) {
							commentEditText.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * Package-visible and shared by onCreateDialog and getmDialog.
	 */
	Dialog mDialog;

	private Dialog getmDialog() {
		return mDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Saves the draft back to the host, so it survives closing and reopening the dialog.
		dataCallback.setCommentText(commentEditText.getText().toString());
		super.onDismiss(dialog);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dataCallback.setCommentText(commentEditText.getText().toString());
		super.onCancel(dialog);
	}

}
