// Stand-in for the irshulx editor's EditorListener (com.github.irshulx): told of text changes and of images to upload.
package com.github.irshulx;

import android.graphics.Bitmap;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import java.util.Map;

public interface EditorListener {

    void onTextChanged(EditText editText, Editable text);

    /** An image was inserted; upload it and report the URL with onImageUploadComplete(url, uuid). */
    void onUpload(Bitmap image, String uuid);

    /** Builds the view of a &lt;macro&gt; element met by render; null leaves it out. */
    View onRenderMacro(String name, Map<String, Object> props, int index);
}
