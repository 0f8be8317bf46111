package com.tj.tjbase.config.apptheme.ben;

import androidx.fragment.app.Fragment;

/**
 * One tab of the main bottom bar: its title, page, local icons and, when the theme gives them,
 * remote icon urls for the checked and unchecked states.
 */
public class MainTabBean {

    private int tabId;
    private String name;
    private Fragment fragment;
    private int unSelectIcon;
    private int selectIcon;
    private int unSelectIconBlack;
    private String checkedPicUrl;
    private String uncheckPicUrl;

    public MainTabBean(String name, Fragment fragment, int unSelectIcon, int selectIcon, String checkedPicUrl, String uncheckPicUrl) {
        this.name = name;
        this.fragment = fragment;
        this.unSelectIcon = unSelectIcon;
        this.selectIcon = selectIcon;
        this.checkedPicUrl = checkedPicUrl;
        this.uncheckPicUrl = uncheckPicUrl;
    }

    /**
     * unSelectIconBlack is the unselected icon for a dark bar.
     */
    public MainTabBean(String name, Fragment fragment, int unSelectIcon, int selectIcon, int unSelectIconBlack) {
        this.name = name;
        this.fragment = fragment;
        this.unSelectIcon = unSelectIcon;
        this.selectIcon = selectIcon;
        this.unSelectIconBlack = unSelectIconBlack;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getName() {
        return name;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public int getUnSelectIconBlack() {
        return unSelectIconBlack;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }
}
