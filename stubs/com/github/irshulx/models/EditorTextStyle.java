// Stand-in for the irshulx editor's EditorTextStyle (com.github.irshulx.models): the paragraph styles the toolbar toggles.
package com.github.irshulx.models;

public enum EditorTextStyle {
    H1,
    H2,
    H3,
    BOLD
}
