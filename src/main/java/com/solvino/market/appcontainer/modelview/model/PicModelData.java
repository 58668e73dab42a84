/*
 * Template data holding a list of pictures, decoded by the grid, nav and line views.
 */
package com.solvino.market.appcontainer.modelview.model;

import java.util.ArrayList;

public class PicModelData extends BaseModelData<ArrayList<PicData>> {

}
