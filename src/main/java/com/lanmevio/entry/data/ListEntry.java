/*
 * Entry that wraps one EntryList and forwards adds, removals and clearing to it; getEntries
 * returns that same instance, so changes made through it show here.
 */
package com.lanmevio.entry.data;

/**
 * 包含列表数据的自定义实体
 */
public class ListEntry extends Entry {

    private static final long serialVersionUID = 8369729682149235659L;

    private EntryList mEntries = new EntryList();

    public void add(Entry entry){
        mEntries.add(entry);
    }

    public void add(Entry entry, int index){
        mEntries.add(index, entry);
    }

    /**
     * Inserts at index and shifts later elements, the same as add(entry, index); nothing is
     * replaced.
     */
    public void inSet(int index, Entry entry){mEntries.add(index, entry);}

    public void remove(Entry entry){
        mEntries.remove(entry);
    }

    public void clear(){
        mEntries.clear();
    }

    public EntryList getEntries(){
        return mEntries;
    }

}
