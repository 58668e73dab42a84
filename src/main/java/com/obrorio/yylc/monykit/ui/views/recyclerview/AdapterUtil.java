/*
 * Maps string item identifiers to int view types and back, for a RecyclerView adapter that needs
 * int types.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import com.obrorio.yylc.monykit.utils.ViewIdGenerator;

import java.util.HashMap;

public class AdapterUtil {

    private HashMap<String,Integer> typeMap= new HashMap<String, Integer>();

    public int getIntType(String type){
        int itemType;
        // The first call for an identifier takes an id from ViewIdGenerator and stores it, and
        // later calls reuse that id.
        if(typeMap.containsKey(type)){
            itemType = typeMap.get(type);
        } else{
            itemType  = ViewIdGenerator.generateViewId();
            typeMap.put(type,itemType);
        }
        return itemType;
    }

    public String getStringType(int itemType){
        // The reverse lookup scans every entry in turn.
        for(String key: typeMap.keySet()){
            if(typeMap.get(key) == itemType){
              return key;
            }
        }
        return "";
    }

}
