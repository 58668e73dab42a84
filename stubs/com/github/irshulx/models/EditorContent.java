// Stand-in for the irshulx editor's EditorContent (com.github.irshulx.models): the editor's nodes in order.
package com.github.irshulx.models;

import java.util.ArrayList;
import java.util.List;

public class EditorContent {

    public List<Node> nodes = new ArrayList<>();
}
