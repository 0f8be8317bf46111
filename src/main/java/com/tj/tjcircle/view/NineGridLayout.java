/*
 * Abstract ViewGroup that shows picture thumbnails in a grid of equal square cells, at most three
 * per row. It places its children by calling layout() on them directly, so onMeasure only defers
 * to super. setUrlList copies thumbnail and original URLs from the beans, and notifyDataSetChanged
 * posts refresh, which removes every child, picks rows and columns, sets the container height and
 * adds one RatioImageView per cell. The first refresh waits for the first onLayout, because cell
 * size depends on the laid-out width. Subclasses load images and handle clicks, and click
 * listeners are attached only when the isclickimages attribute is true.
 */
package com.tj.tjcircle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjcircle.R;
import com.tj.tjcircle.bean.PicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * ViewGroup
 * 类似QQ空间、微信朋友圈的九格图片展示控件
 */
public abstract class NineGridLayout extends ViewGroup {

    protected Context mContext;

    /**
     * Gap between cells in pixels. The XML attribute is read with getDimension, so it is converted
     * from its declared unit.
     */
    private float mSpacing = 3;

    /**
     * 默认间距
     */
    private static final float DEFUALT_SPACING = 3f;
    /**
     * Unless show-all is set, the ninth cell (index 8) carries a "+N" overlay when there are more
     * images than this.
     */
    private static final int MAX_COUNT = 9;

    private int mColumns;// 列
    private int mRows;// 行

    private int mTotalWidth;// 总宽度
    /**
     * Set in onLayout as (width - 2 * spacing) / 3, e.g. width 300 and spacing 3 give 98.
     */
    private int mSingleWidth; // 每个图片的宽高

    private boolean mIsShowAll = false; // 是否显示全部图片

    /**
     * Before the first layout the width is unknown, so setUrlList skips the refresh and onLayout
     * performs it once.
     */
    private boolean mIsFirst = true;

    private List<String> mUrlList = new ArrayList<>();
    private List<String> mbigList = new ArrayList<>();
    /**
     * Picture beans from setUrlList; in single-image mode the first one's declared width and
     * height size the image view.
     */
    private ArrayList<PicBean> listKG = new ArrayList<>();
    private ArrayList<PicBean> listKGDetails = new ArrayList<>();

    //是否支持点击图片不同大小图
    private boolean isClickImagesFlag = false;

    public NineGridLayout(Context context) {
        super(context);
        init(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        mSpacing = ta.getDimension(R.styleable.NineGridLayout_sapcing, DEFUALT_SPACING);
        isClickImagesFlag = ta.getBoolean(R.styleable.NineGridLayout_isclickimages, false);
        ta.recycle();
        init(context);
    }

    /**
     * The URL list is still empty at construction, so the view starts hidden until setUrlList
     * supplies pictures.
     */
    private void init(Context context) {
        mContext = context;
        if (getListSize(mUrlList) == 0) {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only sizes are recomputed here; child positions were fixed by refresh and are not
        // reapplied on later layout passes.
        mTotalWidth = r - l;
        mSingleWidth = (int) ((mTotalWidth - 2 * mSpacing) / 3);
        if (mIsFirst) {
            notifyDataSetChanged();
            mIsFirst = false;
        }
    }

    public void setSpacing(float spacing) {
        mSpacing = spacing;
    }

    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    /**
     * An empty list hides the view and returns before the stored lists are touched. Otherwise
     * thumbnail and original URLs are kept in two parallel lists indexed alike.
     */
    public void setUrlList(List<PicBean> urlList) {
        if (urlList.size() == 0) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        listKG.clear();
        listKG.addAll(urlList);

        mUrlList.clear();
        for (int i = 0; i < urlList.size(); i++) {
            mUrlList.add(urlList.get(i).getPicUrl());
        }
        mbigList.clear();
        for (int i = 0; i < urlList.size(); i++) {
            mbigList.add(urlList.get(i).getOriginalPicUrl());
        }
        if (!mIsFirst) {
            notifyDataSetChanged();
        }
    }

    /**
     * 通知更改数据
     */
    public void notifyDataSetChanged() {
        // The TimerTask serves only as a Runnable; posting runs refresh on the UI thread after the
        // current pass, outside onLayout.
        post(new TimerTask() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * A multiplier of 1 makes each cell as tall as it is wide.
     */
    private int mWOfH = 1;// 单张图的高宽比

    /**
     * 重新测量ImageView的大小并摆放
     */
    private void refresh() {
        removeAllViews();
        int len = getListSize(mUrlList);
        if (len > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        // Single image: the container height is first set to one cell width and the view is laid
        // out at the bean's declared size. If displayOneImage returns true, the image is placed as
        // grid cell 0; otherwise it is added with whatever bounds it now has.
        if (len == 1) {
            String url = mUrlList.get(0);
            String bigurl = mbigList.get(0);
            RatioImageView iv = createImageView(0, bigurl);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = mSingleWidth;
            setLayoutParams(layoutParams);
            if (listKG != null && listKG.size() > 0) {
                final int hPic = StringUtil.string2int(listKG.get(0).getPicHeight());
                final int wPic = StringUtil.string2int(listKG.get(0).getPicWidth());
                if (hPic > wPic) {
                    iv.layout(0, 0, wPic, hPic);
                } else {
                    iv.layout(0, 0, wPic, hPic);
                }
            }
            if (listKGDetails != null && listKGDetails.size() > 0) {
                final int hPic = StringUtil.string2int(listKGDetails.get(0).getPicHeight());
                final int wPic = StringUtil.string2int(listKGDetails.get(0).getPicWidth());
                if (hPic > wPic) {
                    iv.layout(0, 0, wPic, hPic);
                } else {
                    iv.layout(0, 0, wPic, hPic);
                }
            }
            // findPosition(0) gives row 0, column 0 even though rows and columns are not
            // regenerated for a single image, since the result array defaults to zeros.
            if (displayOneImage(iv, url, mTotalWidth)) {
                layoutImageView(iv, 0, url, false);
            } else {
                addView(iv);
            }
        } else {
            // Example with 11 images and show-all off: a 3x3 grid, indices 0 to 7 placed normally,
            // index 8 gets a "+2" overlay, and the loop stops. With exactly 9 images, index 8 is
            // placed normally.
            generateChildrenLayout(len);
            layoutParams();
            for (int i = 0; i < len; i++) {
                String url = mUrlList.get(i);
                String bigurl = mbigList.get(i);
                if (!mIsShowAll) {
                    if (i < MAX_COUNT - 1) {
                        RatioImageView iv = createImageView(i, bigurl);
                        layoutImageView(iv, i, url, false);
                    } else {
                        if (len > MAX_COUNT) {
                            RatioImageView iv = createImageView(i, bigurl);
                            layoutImageView(iv, i, url, true);
                            break;
                        } else {
                            RatioImageView iv = createImageView(i, bigurl);
                            layoutImageView(iv, i, url, false);
                        }
                    }
                } else {
                    RatioImageView iv = createImageView(i, bigurl);
                    layoutImageView(iv, i, url, false);
                }
            }
        }
    }

    /**
     * 设置容器的参数属性
     */
    private void layoutParams() {
        // Container height is rows * cell + (rows - 1) * spacing, e.g. 2 rows of 98 with spacing 3
        // give 199.
        int w = mSingleWidth * mWOfH;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) (w * mRows + mSpacing * (mRows - 1));
        setLayoutParams(layoutParams);
    }

    /**
     * 创建ImageView
     */
    private RatioImageView createImageView(final int i, final String bigurl) {
        // Each listener captures its own index and original URL, and passes the whole original-URL
        // list along.
        RatioImageView imageView = new RatioImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (isClickImagesFlag) {//判断是否需要点击图片进行不同大小图的切换
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage(i, bigurl, mbigList);
                }
            });
        }
        return imageView;
    }

    /**
     * 设置对应角标imageview的显示和位置
     */
    private void layoutImageView(RatioImageView imageView, int i, String url, boolean isShowNum) {
        // Uses the same formula as onLayout, so the result matches mSingleWidth for the current
        // width.
        int singleWidth = (int) ((mTotalWidth - 2 * mSpacing) / 3);
        int w = singleWidth * mWOfH;
        // position[0] is the row and position[1] the column, e.g. index 4 in three columns gives
        // row 1, column 1, so left and top are 101 for cell 98 and spacing 3.
        int[] position = findPosition(i);
        int left = (int) ((singleWidth + mSpacing) * position[1]);
        int top = (int) ((w + mSpacing) * position[0]);
        int right = left + singleWidth;
        int bottom = top + w;
        imageView.layout(left, top, right, bottom);
        addView(imageView);
        if (isShowNum) {
            // Number of images hidden beyond the ninth cell.
            int length = getListSize(mUrlList) - MAX_COUNT;
            if (length > 0) {
                TextView textView = new TextView(mContext);
                textView.setText("+" + String.valueOf(length));
                textView.setTextColor(Color.WHITE);
                // Top padding of half the cell minus one text line pushes the label down toward
                // the middle of the cell.
                textView.setPadding(0, w / 2 - getFontHeight(30), 0, 0);
                textView.setTextSize(30);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundColor(Color.BLACK);
                // Alpha 120 out of 255 gives a translucent black cover over the thumbnail.
                textView.getBackground().setAlpha(120);
                textView.layout(left, top, right, bottom);
                addView(textView);
            }
        }
        // Image loading is left to the subclass after the view has been placed and added.
        displayImage(imageView, url);
    }

    /**
     * 查找对应下标的位置
     */
    private int[] findPosition(int i) {
        // Linear scan over the grid. An index outside rows * columns leaves the result at row 0,
        // column 0.
        int[] postion = new int[2];
        for (int ii = 0; ii < mRows; ii++) {
            for (int j = 0; j < mColumns; j++) {
                if ((ii * mColumns + j) == i) {
                    postion[0] = ii;
                    postion[1] = j;
                    break;
                }
            }
        }
        return postion;
    }

    /**
     * 根据传进来的长度生成对应的layout
     */
    private void generateChildrenLayout(int length) {
        // 1 to 3 images give one row with that many columns; 4 to 6 give two rows of three, so 4
        // images leave two empty cells. 7 or more give three columns, with ceil(n / 3) rows in
        // show-all mode (10 images give 4 rows) or else 3. Cell width is always a third of the
        // width, so two images do not stretch to fill the row.
        if (length <= 3) {
            mRows = 1;
            mColumns = length;
        } else if (length <= 6) {
            mRows = 2;
            mColumns = 3;
            if (length == 4) {
                mColumns = 3;
            }
        } else {
            mColumns = 3;
            if (mIsShowAll) {
                // 显示所有
                mRows = length / mColumns;
                int remainder = length % mColumns;
                if (remainder > 0) {
                    mRows += 1;
                }
            } else {
                mRows = 3;
            }
        }
    }

    /**
     * 单个图片的layout参数
     */
    protected void setOneImageLayoutParams(RatioImageView iv, int width, int height) {
        // Sizes a single image view to exactly width by height and makes the container that tall.
        iv.setLayoutParams(new LayoutParams(width, height));
        iv.layout(0, 0, width, height);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    private int getListSize(List<String> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    // 获取字符串的高度
    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * 展示图片
     *
     * @param iv  RatioImageView
     * @param url String
     */
    protected abstract void displayImage(RatioImageView iv, String url);

    /**
     * 展示单个图片
     *
     * @param imageView RatioImageView
     * @param url       String
     * @param parentW   int
     * @return boolean
     */
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int parentW);

    /**
     * 图片点击事件
     *
     * @param i       下标
     * @param url     点击的图片链接
     * @param urlList 图片链接数据源
     */
    protected abstract void onClickImage(int i, String url, List<String> urlList);
}
