/*
 * Plain data holder for one skin: a title, three drawable ids, a selected flag and an id, each
 * with a getter and setter.
 */
package com.quabelor.zed.models;

/**
 * One skin row. picPreview, picBackg and picLargeBackg hold drawable resource ids.
 */
public class SkinItem {
    private long id;
    private int picPreview;
    private String title;
    private int picBackg;
    /**
     * Read by the adapter to set the row button's activated state.
     */
    private boolean selected;
    /**
     * The wallpaper source used below API 21 in place of picBackg.
     */
    public int picLargeBackg;

    public int getPicLargeBackg() {
        return picLargeBackg;
    }

    public void setPicLargeBackg(int picLargeBackg) {
        this.picLargeBackg = picLargeBackg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPicBackg() {
        return picBackg;
    }

    public void setPicBackg(int picBackg) {
        this.picBackg = picBackg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPicPreview() {
        return picPreview;
    }

    public void setPicPreview(final int picPreview) {
        this.picPreview = picPreview;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
