/*
 * Maps a directory level to a new panel instance. Level 1 gives DirectoryOneSelectorDisplay, level
 * 2 gives DirectoryTwoSelectorDisplay, and any other level gives null, which SelectorGroupView
 * avoids by checking the level first.
 */
package com.solvino.market.appcommon.view.selector.display;

import android.content.Context;

import com.solvino.market.appcommon.view.selector.SelectorGroupView;

public class SelectorDisplayFactory {
    public static BaseSelectorDisplay createSelectorDisplay(Context context, int directoryLevel){
        if(directoryLevel == SelectorGroupView.DIRECTORY_ONE){
            return new DirectoryOneSelectorDisplay(context);
        }
        if(directoryLevel == SelectorGroupView.DIRECTORY_TWO){
            return new DirectoryTwoSelectorDisplay(context);
        }
        return null;
    }
}
