/*
 * Full-screen image viewer. It wraps each URL from the "img_urls_array" extra in an Image, feeds
 * them to GalleryDetailViewPagerAdapter, and opens at "current_img_position". A page listener
 * keeps the "n/total" label current, and a photo tap closes the activity.
 */
package cn.solmelio.dmggpt.ui.gallery.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Image;
import cn.solmelio.dmggpt.ui.gallery.adapter.GalleryDetailViewPagerAdapter;

import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.tj.tjbase.base.JBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for the image URLs in "img_urls_array", opened at "current_img_position".
 * Swiping turns the page and updates the "n/total" label; a tap on the photo closes the viewer.
 */
public class ImagesActivity extends JBaseActivity {

    private TextView tvPage;
    /**
     * Stored as a field because showPage runs later from the page listener.
     */
    private int total;

    @Override
    protected int getLayout() {
        return R.layout.activity_images;
    }

    @Override
    protected void initEventAndData() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra("img_urls_array");
        int position = getIntent().getIntExtra("current_img_position", 0);
        List<Image> images = new ArrayList<>();
        // Without the URL extra the pager gets an empty list, and total stays 0.
        if (urls != null) {
            for (String url : urls) {
                Image image = new Image();
                image.setImgUrl(url);
                images.add(image);
            }
        }
        total = images.size();
        tvPage = findViewById(R.id.tv_page);
        ViewPager viewPager = findViewById(R.id.view_pager);
        GalleryDetailViewPagerAdapter adapter = new GalleryDetailViewPagerAdapter(this, new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });
        adapter.setContentList(images);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The label is set explicitly after moving to the start page. With a start position of 0,
        // setCurrentItem does not change the page, so onPageSelected would not fire. Example:
        // position 2 of 5 URLs shows "3/5".
        viewPager.setCurrentItem(position);
        showPage(position);
    }

    private void showPage(int position) {
        // Positions are zero-based, hence the +1.
        tvPage.setText((position + 1) + "/" + total);
    }
}
