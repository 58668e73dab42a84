// Stand-in for SimpleText's OnTextClickListener (com.jaychang.st): told when a clickable piece of text is tapped.
package com.jaychang.st;

public interface OnTextClickListener {

    void onClicked(CharSequence text, Range range, Object tag);
}
