// Stand-in for the irshulx editor's EditorType (com.github.irshulx.models): the kind of a content node.
package com.github.irshulx.models;

public enum EditorType {
    INPUT,
    img
}
