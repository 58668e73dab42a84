// Stand-in for the irshulx editor's Node (com.github.irshulx.models): one paragraph or image of the content.
package com.github.irshulx.models;

import java.util.ArrayList;
import java.util.List;

/**
 * An INPUT node holds the paragraph as HTML (empty when the paragraph is empty); an img node holds
 * the uploaded image's URL, or nothing while the upload is pending.
 */
public class Node {

    public EditorType type;
    public List<String> content = new ArrayList<>();

    public Node(EditorType type) {
        this.type = type;
    }
}
