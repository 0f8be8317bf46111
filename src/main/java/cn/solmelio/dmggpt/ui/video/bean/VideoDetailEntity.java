/*
 * Holds one row of a multi-type list. The item type fixed at construction picks the row's kind,
 * and the row carries whatever data that kind needs: a title, a Content, or the parsed
 * GetVideoContentById.
 */
package cn.solmelio.dmggpt.ui.video.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import cn.solmelio.dmggpt.bean.Content;

/**
 * One row of the video detail list; its item type is one of VideoItemType.
 */
public class VideoDetailEntity implements MultiItemEntity {
    /**
     * Final, so a row never changes kind after the adapter has bound it by type.
     */
    private final int itemType;
    private String title;
    private Content mContent;
    private GetVideoContentById mGetVideoContentById;

    public VideoDetailEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Every row spans the whole (single-column) grid.
     */
    public int getSpanSize() {
        return 1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Content getmContent() {
        return mContent;
    }

    public void setmContent(Content mContent) {
        this.mContent = mContent;
    }

    public GetVideoContentById getmGetVideoContentById() {
        return mGetVideoContentById;
    }

    public void setmGetVideoContentById(GetVideoContentById mGetVideoContentById) {
        this.mGetVideoContentById = mGetVideoContentById;
    }
}
