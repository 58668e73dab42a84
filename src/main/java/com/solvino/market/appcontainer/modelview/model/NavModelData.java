/*
 * Template data whose payload is a list of PicData items.
 */
package com.solvino.market.appcontainer.modelview.model;

import java.util.ArrayList;

public class NavModelData extends BaseModelData<ArrayList<PicData>> {
}
