/*
 * Drives a chat input bar through a chain of bind calls started by with(activity). Each bind
 * stores a view, and the button binds also install the click or touch handler that switches
 * between the keyboard, the emoji panel, the "more" panel and voice mode. The handlers share the
 * bound views, so every view a handler touches must be bound before the user can trigger it.
 * Whenever the bottom panel and the keyboard trade places, lockContentHeight freezes the message
 * area and unlockContentHeightDelayed releases it 200 ms later, and the panel takes the keyboard's
 * last measured height.
 */
package com.zallara.yingyingnews.util.im;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mimc.adapter.EmojiAdapter;
import com.zallara.yingyingnews.ui.mimc.bean.EmojiBean;
import com.zallara.yingyingnews.util.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's input bar: text box, send button, voice button, and the bottom panel that
 * holds either the emoji pages or the "more" actions. Opening a panel closes the keyboard and the
 * other way round; while they swap, the message list keeps its height so it does not jump.
 */
public class ChatUiHelper {
    private static final int EMOJI_COLUMNS = 7;
    /**
     * 20 emoji per page plus the delete key fill exactly three rows of seven (3 × 7 = 21 cells).
     */
    private static final int EMOJI_PER_PAGE = EMOJI_COLUMNS * 3 - 1;

    private final Activity mActivity;
    private final InputMethodManager mInputManager;
    private LinearLayout mContentLayout;
    private ImageView mSendButton;
    private EditText mEditText;
    private RelativeLayout mBottomLayout;
    private LinearLayout mEmojiLayout;
    private LinearLayout mAddLayout;
    private ImageView mAddButton;
    private ImageView mEmojiButton;
    private RecordButton mAudioButton;
    /**
     * Keyboard height measured the last time a panel replaced an open keyboard. The panel is given
     * this height so the input bar stays where it was.
     */
    private int mKeyboardHeight;

    /**
     * Caches the input method service that showSoftInput and hideSoftInput use.
     */
    private ChatUiHelper(Activity activity) {
        mActivity = activity;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Each call makes a new helper tied to one activity; the bind methods return it so they can be
     * chained.
     */
    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    /**
     * The message area must have LinearLayout layout params, or the height lock and unlock return
     * without effect.
     */
    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    /**
     * The send button shows while the text box holds text; the add button shows otherwise.
     */
    public ChatUiHelper bindttToSendButton(ImageView sendButton) {
        mSendButton = sendButton;
        return this;
    }

    /**
     * Must run after bindttToSendButton and bindBottomLayout, and before the user types or taps.
     * The text watcher reads the send button without a null check, and the touch handler reads the
     * bottom panel. The emoji button must also be bound before a tap lands while a panel is open.
     */
    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        // When the finger lifts while a panel is open, the panel gives way to the keyboard with
        // the message area frozen for the swap. Returning false lets the text box still place the
        // cursor and take focus.
        mEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_UP && mBottomLayout.isShown()) {
                lockContentHeight();
                hideBottomLayout(true);
                mEmojiButton.setImageResource(R.mipmap.ic_emoji);
                unlockContentHeightDelayed();
            }
            return false;
        });
        mEditText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming keeps whitespace-only input from showing the send button, so "  "
                // counts as empty.
                boolean hasText = s.toString().trim().length() > 0;
                mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                // The add button is bound separately and may not be set yet, hence the check.
                if (mAddButton != null) {
                    mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    /**
     * Opens the "more" panel, or goes back to the keyboard when it is already open.
     */
    public ChatUiHelper bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        // Every branch first clears focus and leaves voice mode.
        addButton.setOnClickListener(v -> {
            mEditText.clearFocus();
            hideAudioButton();
            // If "more" is already open, it goes back to the keyboard. If the emoji content is
            // open, the panel's content switches in place with no height change. If the panel is
            // closed, it is filled with the "more" actions first and then opened over the
            // keyboard.
            if (mBottomLayout.isShown()) {
                if (mAddLayout.isShown()) {
                    lockContentHeight();
                    hideBottomLayout(true);
                    unlockContentHeightDelayed();
                } else {
                    showAddLayout();
                }
            } else {
                showAddLayout();
                showBottomLayout();
            }
        });
        return this;
    }

    /**
     * Opens the emoji panel, or goes back to the keyboard when it is already open.
     */
    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        mEmojiButton = emojiButton;
        // Same three cases as the add button. Going back to the keyboard also resets the emoji
        // button's icon.
        emojiButton.setOnClickListener(v -> {
            mEditText.clearFocus();
            hideAudioButton();
            if (mBottomLayout.isShown()) {
                if (mEmojiLayout.isShown()) {
                    lockContentHeight();
                    hideBottomLayout(true);
                    unlockContentHeightDelayed();
                    mEmojiButton.setImageResource(R.mipmap.ic_emoji);
                } else {
                    showEmotionLayout();
                }
            } else {
                showEmotionLayout();
                showBottomLayout();
            }
        });
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        mAudioButton = audioButton;
        return this;
    }

    /**
     * Switches between typing and holding the record button.
     */
    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        // Toggles on whether the record button is visible. Leaving voice mode brings back the text
        // box with focus and keyboard. Entering it replaces the text box with the record button
        // and hides both panel contents.
        audioIv.setOnClickListener(v -> {
            if (mAudioButton.isShown()) {
                hideAudioButton();
                mEditText.requestFocus();
                showSoftInput();
            } else {
                mEditText.clearFocus();
                showAudioButton();
                hideEmotionLayout();
                hideMoreLayout();
            }
        });
        return this;
    }

    /**
     * Leaves the panels and the voice mode and goes back to typing.
     */
    public ChatUiHelper bindToAddMsgButton(Button addMsgButton) {
        // hideBottomLayout(true) opens the keyboard only when the panel was showing.
        addMsgButton.setOnClickListener(v -> {
            hideAudioButton();
            hideBottomLayout(true);
        });
        return this;
    }

    /**
     * Fills the emoji panel's pager with pages of emoji, each page ending with the delete key;
     * tapping an emoji inserts it at the cursor.
     */
    public ChatUiHelper bindEmojiData() {
        // Needs bindEmojiLayout first; if the layout holds no pager, nothing is built.
        ViewPager pager = mEmojiLayout.findViewById(R.id.vp_emoji);
        IndicatorView indicator = mEmojiLayout.findViewById(R.id.ind_emoji);
        if (pager == null) {
            return this;
        }
        List<EmojiBean> emojis = emojiList();
        List<View> pages = new ArrayList<>();
        // With the 80 emoji from emojiList and 20 per page, this makes four pages, at from = 0,
        // 20, 40 and 60. A partial last page would still get its delete key.
        for (int from = 0; from < emojis.size(); from += EMOJI_PER_PAGE) {
            // Copied into a new list because subList is a view of emojis, and adding the delete
            // key to that view would insert it into the full list.
            List<EmojiBean> page = new ArrayList<>(emojis.subList(from, Math.min(from + EMOJI_PER_PAGE, emojis.size())));
            page.add(deleteKey());
            pages.add(emojiPage(page));
        }
        // All pages are built up front. The adapter only attaches and detaches those same views,
        // and each item's key object is the view itself.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // One dot per page, with the first one selected. The margins are raw pixels.
        if (indicator != null) {
            indicator.removeAllViews();
            for (int i = 0; i < pages.size(); i++) {
                ImageView dot = new ImageView(mActivity);
                dot.setImageResource(i == 0 ? R.mipmap.res_ic_indicator_select : R.mipmap.res_ic_indicator_unselect);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 4;
                params.rightMargin = 4;
                indicator.addView(dot, params);
            }
            // Lights the dot at the newly selected page's index and dims the others.
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < indicator.getChildCount(); i++) {
                        ((ImageView) indicator.getChildAt(i)).setImageResource(
                                i == position ? R.mipmap.res_ic_indicator_select : R.mipmap.res_ic_indicator_unselect);
                    }
                }
            });
        }
        return this;
    }

    /**
     * A page is a seven-column grid of its emoji. Each cell is a seventh of the screen width, so
     * 1080 px gives 154 px.
     */
    private View emojiPage(List<EmojiBean> page) {
        RecyclerView recyclerView = new RecyclerView(mActivity);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, EMOJI_COLUMNS));
        int width = mActivity.getResources().getDisplayMetrics().widthPixels / EMOJI_COLUMNS;
        EmojiAdapter adapter = new EmojiAdapter(page, width, 0);
        adapter.setOnItemClickListener((a, view, position) -> {
            EmojiBean bean = page.get(position);
            // Id 0 marks the delete key from deleteKey, so a tap sends a backspace key press to
            // the text box.
            if (bean.getId() == 0) {
                mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                // The selection start is -1 when the text has no cursor, so it is clamped to 0 to
                // insert at the front.
                int start = Math.max(mEditText.getSelectionStart(), 0);
                mEditText.getText().insert(start, bean.getUnicodeInt());
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * The smileys block of Unicode (U+1F600 to U+1F64F), ids from 1. The note editor offers the
     * same emoji.
     */
    public static List<EmojiBean> emojiList() {
        // Code points 0x1F600 to 0x1F64F give 80 entries with ids 1 to 80, leaving 0 for the
        // delete key. Each code point lies above 0xFFFF, so Character.toChars yields a two-char
        // surrogate pair. The entries are built as JSON and turned into EmojiBean objects by Gson.
        JsonArray array = new JsonArray();
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", codePoint - 0x1F600 + 1);
            item.addProperty("unicodeInt", new String(Character.toChars(codePoint)));
            array.add(item);
        }
        return new Gson().fromJson(array, new TypeToken<List<EmojiBean>>() {
        }.getType());
    }

    /**
     * Only the id is set, to 0, which emojiPage treats as delete.
     */
    private static EmojiBean deleteKey() {
        JsonObject item = new JsonObject();
        item.addProperty("id", 0);
        return new Gson().fromJson(item, EmojiBean.class);
    }

    /**
     * A positive measured height means the keyboard is up. The message area is frozen, the
     * keyboard closed, and the panel given that height before it appears in the keyboard's place;
     * the area is released afterwards. Otherwise the panel simply appears at the height it already
     * has.
     */
    private void showBottomLayout() {
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight > 0) {
            mKeyboardHeight = softInputHeight;
            lockContentHeight();
            hideSoftInput();
            ViewGroup.LayoutParams params = mBottomLayout.getLayoutParams();
            params.height = mKeyboardHeight;
            mBottomLayout.setLayoutParams(params);
            mBottomLayout.setVisibility(View.VISIBLE);
            unlockContentHeightDelayed();
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the bottom panel; with showSoftInput the keyboard opens in its place.
     */
    public void hideBottomLayout(boolean showSoftInput) {
        // isShown also requires every ancestor to be visible. When the panel is not on screen
        // nothing happens, so no keyboard is opened.
        if (mBottomLayout.isShown()) {
            mBottomLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * The emoji and "more" contents share the panel, so showing one hides the other.
     */
    private void showEmotionLayout() {
        mAddLayout.setVisibility(View.GONE);
        mEmojiLayout.setVisibility(View.VISIBLE);
        mEmojiButton.setImageResource(R.mipmap.ic_emoji);
    }

    private void hideEmotionLayout() {
        if (mEmojiLayout.isShown()) {
            mEmojiLayout.setVisibility(View.GONE);
        }
    }

    private void showAddLayout() {
        mEmojiLayout.setVisibility(View.GONE);
        mAddLayout.setVisibility(View.VISIBLE);
    }

    private void hideMoreLayout() {
        mAddLayout.setVisibility(View.GONE);
    }

    /**
     * Voice mode hides the text box. An open panel is closed without bringing up the keyboard;
     * otherwise the keyboard itself is closed.
     */
    private void showAudioButton() {
        mAudioButton.setVisibility(View.VISIBLE);
        mEditText.setVisibility(View.GONE);
        if (mBottomLayout.isShown()) {
            hideBottomLayout(false);
        } else {
            hideSoftInput();
        }
    }

    private void hideAudioButton() {
        mAudioButton.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
    }

    /**
     * The show request is posted so it runs after the focus and visibility changes already queued.
     */
    private void showSoftInput() {
        mEditText.requestFocus();
        mEditText.post(() -> mInputManager.showSoftInput(mEditText, 0));
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * The keyboard height: the part of the window below the visible frame.
     */
    private int getSupportSoftInputHeight() {
        // For example, a 2400 px root whose visible frame ends at 1500 px gives 900 px.
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        return screenHeight - r.bottom;
    }

    /**
     * Fixes the message area (a weighted child of a vertical LinearLayout) at its current height.
     */
    private void lockContentHeight() {
        // Fixing the height and dropping the weight keeps the LinearLayout from resizing the
        // message area while the keyboard and panel swap.
        if (!(mContentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        params.height = mContentLayout.getHeight();
        params.weight = 0.0f;
        mContentLayout.setLayoutParams(params);
    }

    private void unlockContentHeightDelayed() {
        // The 200 ms delay lets the keyboard and panel change places before weight 1 lets the area
        // take the remaining space again. The height set by the lock stays in the params.
        mEditText.postDelayed(() -> {
            if (!(mContentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                return;
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
            params.weight = 1.0f;
            mContentLayout.setLayoutParams(params);
        }, 200L);
    }
}
