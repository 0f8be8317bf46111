/*
 * Compound view that inflates the gallery text panel into itself and keeps references to its six
 * TextViews. Each setter writes straight into one view. Only setTvAuthor also changes visibility;
 * it takes a View visibility constant from the caller.
 */
package cn.solmelio.dmggpt.ui.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;

/**
 * Text panel under a gallery photo: title, page "n" with "/total", the photo's description, and
 * the author and publish time.
 */
public class BottomLayoutGallery extends LinearLayout {

    private TextView tvTitle;
    private TextView tvPage;
    private TextView tvPageSize;
    private TextView tvContent;
    private TextView tvAuthor;
    private TextView tvTime;

    public BottomLayoutGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Orientation is set before inflating so the merged children are laid out vertically.
        setOrientation(VERTICAL);
        // attachToRoot is true so the layout's children become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_gallery, this, true);
        tvTitle = findViewById(R.id.tv_gallery_title);
        tvPage = findViewById(R.id.tv_gallery_page);
        tvPageSize = findViewById(R.id.tv_gallery_page_size);
        tvContent = findViewById(R.id.tv_gallery_content);
        tvAuthor = findViewById(R.id.tv_gallery_author);
        tvTime = findViewById(R.id.tv_gallery_time);
    }

    public void setTtitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The current page and the total go to two separate views; the caller formats each one, for
     * example "3" and "/8".
     */
    public void setPage(String page) {
        tvPage.setText(page);
    }

    public void setPageSize(String pageSize) {
        tvPageSize.setText(pageSize);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setTvAuthor(String author, int visibility) {
        tvAuthor.setText(author);
        // Expects View.VISIBLE, INVISIBLE or GONE, so a photo without an author can hide the line.
        tvAuthor.setVisibility(visibility);
    }

    public void setTvTime(String time) {
        tvTime.setText(time);
    }
}
