/*
 * Binds a list of Content items to a looping image banner with a title and icon row, for the top
 * slot of a RecyclerView. setup is the entry point: it configures the ConvenientBanner and passes
 * it cbViewHolderCreator, so each page is a TopItemHolder showing one item's big image. It also
 * attaches a TopPageChangeListener that keeps the title and icon in step with the visible page.
 * The first item fills the title and icon before any page change fires, and views are wired by
 * xUtils injection in the constructor.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.listener.SimplePageChangeListener;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TopViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.recommend_icon)
    public TextView icon;
    @ViewInject(R.id.recommend_title)
    public TextView title;
    @ViewInject(R.id.item_View)
    public View item_View;
    private Context context;

    /**
     * Injection must run before setup, because every annotated field stays null until
     * x.view().inject fills it from itemView.
     */
    public TopViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;
    }

    /**
     * A null or empty list hides both the whole row and the banner container; otherwise the banner
     * is rebuilt from data on every call.
     */
    public void setup(List<Content> data) {
        if(data != null && data.size() > 0) {
            // Any running auto-turn is stopped first, so the banner is not paging while it gets
            // new pages.
            if (convenientBanner.isTurning()) {
                convenientBanner.stopTurning();
            }
            item_View.setVisibility(View.VISIBLE);
            // Sizes the banner container to 16:9, the same ratio TopItemHolder gives each image.
            ViewUtils.setViewRate(item_View,16,9);
            // With one item the indicators are transparent colors and looping is off, so a single
            // page shows no dots and does not loop; two or more items get the normal dot and a
            // theme-dependent focused dot.
            if(data.size() > 1){
                int imgResId = ViewUtils.getThemeImgResId(context,"ic_page_indicator_focused");
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, imgResId});
                convenientBanner.setCanLoop(true);
            }else{
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, data);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // A new listener is built on each call so it holds the current list, replacing the
            // previous one.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon,title,data));

            itemView.setVisibility(View.VISIBLE);
            // The first item is shown here because onPageSelected only fires on a later page
            // change.
            Content content = data.get(0);
            String title = content.getTitle();
            this.title.setText(title);
            content.setIconTypeWhite(icon);
        }else{
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }
    /**
     * Factory the banner calls to create one TopItemHolder per page.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };
    /**
     * Holds the list passed to setup and uses the page position directly as an index, so position
     * must be within contents.
     */
    public class TopPageChangeListener extends SimplePageChangeListener {

        private TextView icon;
        private TextView title;
        private List<Content> contents;


        public TopPageChangeListener(TextView icon,TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            if(contents != null) {
                Content content = contents.get(position);
                title.setText(content.getTitle());
                content.setIconTypeWhite(icon);
            }
        }
    }


    /**
     * One banner page: a 16:9 center-cropped image that opens its Content when tapped.
     */
    class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<Content>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(final Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context,content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            // Tagging before the image load keeps the click target matched to the page shown at
            // this position.
            image.setTag(R.id.indexTag,data);
            GlideUtils.loaderImage(context, data.getImgUrlBig(), image);
        }
    }

}
