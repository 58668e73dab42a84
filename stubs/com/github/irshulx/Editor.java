// Stand-in for the irshulx rich-text Editor (com.github.irshulx): a vertical list of styled paragraphs and images, read back as nodes or HTML.
package com.github.irshulx;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.github.irshulx.models.EditorContent;
import com.github.irshulx.models.EditorTextStyle;
import com.github.irshulx.models.EditorType;
import com.github.irshulx.models.Node;
import com.google.gson.Gson;
import com.zalbemex.network.api.ServiceManager;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each paragraph is an EditText whose style (heading level, bold, colour) applies to the whole
 * paragraph; each image is a view from the image layout. Style and colour changes act on the
 * paragraph that had focus last. In HTML a paragraph is &lt;p&gt; or &lt;h1&gt;-&lt;h3&gt;, with
 * &lt;b&gt; and &lt;span style="color:…"&gt; inside; an image is &lt;div&gt;&lt;img src&gt;&lt;/div&gt;.
 */
public class Editor extends LinearLayout {

    /** The request code openImagePicker starts the picker with. */
    private static final int PICK_IMAGE_REQUEST = 1;
    /**
     * Only whole paragraphs carry styles in this stub, so tags with no effect on appearance pass
     * through unchanged.
     */
    private static final Pattern COLOR_STYLE = Pattern.compile("color\\s*:\\s*([^;]+)");

    private final InputExtensions inputExtensions = new InputExtensions();
    private final Map<String, Typeface> typefaces = new HashMap<>();
    private EditorListener editorListener;
    private Map<Integer, String> headingTypeface;
    private Map<Integer, String> contentTypeface;
    private int dividerLayout;
    private int editorImageLayout;
    private int listItemLayout;
    private EditText activeText;

    private static class Paragraph {
        EditorTextStyle heading;
        boolean bold;
        String color;
    }

    private static class ImageBlock {
        final String uuid;
        String url;

        ImageBlock(String uuid, String url) {
            this.uuid = uuid;
            this.url = url;
        }
    }

    public Editor(Context context) {
        this(context, null);
    }

    public Editor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public class InputExtensions {

        /** Adds a paragraph at the index, with the hint and text given. */
        public EditText insertEditText(int index, String hint, CharSequence text) {
            EditText editText = createEditText(hint, text, new Paragraph());
            addView(editText, Math.max(0, Math.min(index, getChildCount())));
            return editText;
        }
    }

    public InputExtensions getInputExtensions() {
        return inputExtensions;
    }

    // ---- settings ----

    public void setEditorListener(EditorListener listener) {
        editorListener = listener;
    }

    /** Font files in assets, keyed by Typeface style, for headings. */
    public void setHeadingTypeface(Map<Integer, String> map) {
        headingTypeface = map;
        restyleAll();
    }

    /** Font files in assets, keyed by Typeface style, for plain paragraphs. */
    public void setContentTypeface(Map<Integer, String> map) {
        contentTypeface = map;
        restyleAll();
    }

    /** Kept for divider nodes, which this editor's callers never insert. */
    public void setDividerLayout(int layout) {
        dividerLayout = layout;
    }

    /** The layout of an image node; its first ImageView shows the picture. */
    public void setEditorImageLayout(int layout) {
        editorImageLayout = layout;
    }

    /** Kept for list nodes, which this editor's callers never insert. */
    public void setListItemLayout(int layout) {
        listItemLayout = layout;
    }

    // ---- editing ----

    private EditText createEditText(String hint, CharSequence text, Paragraph paragraph) {
        EditText editText = new EditText(getContext());
        editText.setTag(paragraph);
        editText.setBackground(null);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (hint != null) {
            editText.setHint(hint);
        }
        if (text != null) {
            editText.setText(text);
        }
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                activeText = (EditText) v;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editorListener != null) {
                    editorListener.onTextChanged(editText, s);
                }
            }
        });
        applyStyle(editText);
        return editText;
    }

    /** The paragraph that had focus last, else the last paragraph. */
    private EditText targetText() {
        if (activeText != null && activeText.getParent() == this) {
            return activeText;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }

    /** H1-H3 switch the heading on, or off when it is already that heading; BOLD switches bold. */
    public void updateTextStyle(EditorTextStyle style) {
        EditText editText = targetText();
        if (editText == null) {
            return;
        }
        Paragraph paragraph = (Paragraph) editText.getTag();
        if (style == EditorTextStyle.BOLD) {
            paragraph.bold = !paragraph.bold;
        } else {
            paragraph.heading = paragraph.heading == style ? null : style;
        }
        applyStyle(editText);
    }

    /** Colours the paragraph, e.g. "#ff0000". */
    public void updateTextColor(String color) {
        EditText editText = targetText();
        if (editText == null) {
            return;
        }
        ((Paragraph) editText.getTag()).color = color;
        applyStyle(editText);
    }

    private void restyleAll() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                applyStyle((EditText) getChildAt(i));
            }
        }
    }

    private void applyStyle(EditText editText) {
        Paragraph paragraph = (Paragraph) editText.getTag();
        float size = 16;
        if (paragraph.heading == EditorTextStyle.H1) {
            size = 28;
        } else if (paragraph.heading == EditorTextStyle.H2) {
            size = 24;
        } else if (paragraph.heading == EditorTextStyle.H3) {
            size = 20;
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        int style = paragraph.bold ? Typeface.BOLD : Typeface.NORMAL;
        Typeface typeface = loadTypeface(paragraph.heading != null ? headingTypeface : contentTypeface, style);
        editText.setTypeface(typeface != null ? typeface : Typeface.DEFAULT, style);
        if (paragraph.color != null) {
            try {
                editText.setTextColor(Color.parseColor(paragraph.color));
            } catch (IllegalArgumentException ignored) {
                // Not a colour Android reads; the paragraph keeps its colour.
            }
        }
    }

    /** The font for the style from the map, or null when there is none or it cannot be read. */
    private Typeface loadTypeface(Map<Integer, String> map, int style) {
        if (map == null || map.get(style) == null) {
            return null;
        }
        String path = map.get(style);
        if (!typefaces.containsKey(path)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), path);
            } catch (RuntimeException ignored) {
                // Missing font file: the default font is used.
            }
            typefaces.put(path, typeface);
        }
        return typefaces.get(path);
    }

    // ---- images ----

    /** Starts the system image picker; the result comes back to the activity with request code 1. */
    public void openImagePicker() {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "Select an image"), PICK_IMAGE_REQUEST);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Adds the picture after the focused paragraph (with an empty paragraph after it when it ends
     * the content) and hands it to the listener's onUpload with a new uuid.
     */
    public void insertImage(Bitmap bitmap) {
        String uuid = UUID.randomUUID().toString();
        View view = createImageView(new ImageBlock(uuid, null));
        ImageView imageView = findImageView(view);
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        EditText editText = targetText();
        int index = editText != null ? indexOfChild(editText) + 1 : getChildCount();
        addView(view, index);
        if (index == getChildCount() - 1) {
            addView(createEditText(null, null, new Paragraph()));
        }
        if (editorListener != null) {
            editorListener.onUpload(bitmap, uuid);
        }
    }

    /** Gives the image inserted with this uuid its uploaded URL. */
    public void onImageUploadComplete(String url, String uuid) {
        for (int i = 0; i < getChildCount(); i++) {
            Object tag = getChildAt(i).getTag();
            if (tag instanceof ImageBlock && ((ImageBlock) tag).uuid.equals(uuid)) {
                ((ImageBlock) tag).url = url;
            }
        }
    }

    /** Takes out the image inserted with this uuid, as its upload failed. */
    public void onImageUploadFailed(String uuid) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            Object tag = getChildAt(i).getTag();
            if (tag instanceof ImageBlock && ((ImageBlock) tag).uuid.equals(uuid)) {
                removeViewAt(i);
            }
        }
    }

    private View createImageView(ImageBlock block) {
        View view;
        if (editorImageLayout != 0) {
            view = LayoutInflater.from(getContext()).inflate(editorImageLayout, this, false);
        } else {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = imageView;
        }
        view.setTag(block);
        return view;
    }

    private static ImageView findImageView(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImageView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- whole content ----

    /** Removes everything and leaves one empty paragraph. */
    public void clearAllContents() {
        clearAllContents(null);
    }

    /** Removes everything and leaves one empty paragraph with the hint. */
    public void clearAllContents(String hint) {
        removeAllViews();
        activeText = null;
        addView(createEditText(hint, null, new Paragraph()));
    }

    public EditorContent getContent() {
        EditorContent content = new EditorContent();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                Node node = new Node(EditorType.INPUT);
                node.content.add(paragraphHtml((EditText) child));
                content.nodes.add(node);
            } else if (child.getTag() instanceof ImageBlock) {
                Node node = new Node(EditorType.img);
                String url = ((ImageBlock) child.getTag()).url;
                if (url != null) {
                    node.content.add(url);
                }
                content.nodes.add(node);
            }
        }
        return content;
    }

    public String getContentAsSerialized() {
        return new Gson().toJson(getContent());
    }

    public String getContentAsHTML() {
        StringBuilder html = new StringBuilder();
        for (Node node : getContent().nodes) {
            if (node.type == EditorType.INPUT) {
                html.append(node.content.get(0));
            } else if (!node.content.isEmpty()) {
                html.append("<div><img src=\"").append(TextUtils.htmlEncode(node.content.get(0))).append("\"/></div>");
            }
        }
        return html.toString();
    }

    /** The paragraph as HTML; an empty paragraph gives "". */
    private static String paragraphHtml(EditText editText) {
        String text = editText.getText().toString();
        if (text.isEmpty()) {
            return "";
        }
        Paragraph paragraph = (Paragraph) editText.getTag();
        String inner = TextUtils.htmlEncode(text).replace("\n", "<br>");
        if (paragraph.bold) {
            inner = "<b>" + inner + "</b>";
        }
        if (paragraph.color != null) {
            inner = "<span style=\"color:" + TextUtils.htmlEncode(paragraph.color) + "\">" + inner + "</span>";
        }
        String tag = paragraph.heading == null ? "p" : paragraph.heading.name().toLowerCase(Locale.ROOT);
        return "<" + tag + ">" + inner + "</" + tag + ">";
    }

    /** Replaces the content with the paragraphs and images of the HTML. */
    public void render(String html) {
        removeAllViews();
        activeText = null;
        Element body = Jsoup.parseBodyFragment(html == null ? "" : html).body();
        int index = 0;
        for (org.jsoup.nodes.Node child : body.childNodes()) {
            if (child instanceof TextNode) {
                String text = ((TextNode) child).text().trim();
                if (!text.isEmpty()) {
                    addView(createEditText(null, text, new Paragraph()));
                }
            } else if (child instanceof Element) {
                renderElement((Element) child, index);
            }
            index++;
        }
        if (getChildCount() == 0 || !(getChildAt(getChildCount() - 1) instanceof EditText)) {
            addView(createEditText(null, null, new Paragraph()));
        }
    }

    /**
     * An hr element adds no view here, and a ul or ol list becomes a single plain paragraph of its
     * text. The irshulx editor instead renders these as a divider and as list items. The stored
     * divider and list-item layouts are never read.
     */
    private void renderElement(Element element, int index) {
        String tag = element.tagName().toLowerCase(Locale.ROOT);
        if ("macro".equals(tag)) {
            if (editorListener != null) {
                Map<String, Object> props = new HashMap<>();
                for (Attribute attribute : element.attributes()) {
                    props.put(attribute.getKey(), attribute.getValue());
                }
                View view = editorListener.onRenderMacro(element.attr("name"), props, index);
                if (view != null) {
                    addView(view);
                }
            }
            return;
        }
        Element textPart = element.clone();
        textPart.select("img").remove();
        String text = textPart.text().trim().isEmpty() ? ""
                : Html.fromHtml(textPart.html(), Html.FROM_HTML_MODE_LEGACY).toString().trim();
        if (!text.isEmpty()) {
            Paragraph paragraph = new Paragraph();
            if ("h1".equals(tag)) {
                paragraph.heading = EditorTextStyle.H1;
            } else if ("h2".equals(tag)) {
                paragraph.heading = EditorTextStyle.H2;
            } else if ("h3".equals(tag)) {
                paragraph.heading = EditorTextStyle.H3;
            }
            paragraph.bold = "b".equals(tag) || "strong".equals(tag) || !element.select("b, strong").isEmpty();
            Element colored = element.select("[style*=color]").first();
            if (colored != null) {
                Matcher matcher = COLOR_STYLE.matcher(colored.attr("style"));
                if (matcher.find()) {
                    paragraph.color = matcher.group(1).trim();
                }
            }
            addView(createEditText(null, text, paragraph));
        }
        for (Element img : element.select("img")) {
            String url = img.attr("src");
            View view = createImageView(new ImageBlock(UUID.randomUUID().toString(), url));
            ImageView imageView = findImageView(view);
            if (imageView != null) {
                String source = url.startsWith("http://") || url.startsWith("https://") ? ServiceManager.toServer(url) : url;
                Glide.with(getContext()).load(source).into(imageView);
            }
            addView(view);
        }
    }
}
