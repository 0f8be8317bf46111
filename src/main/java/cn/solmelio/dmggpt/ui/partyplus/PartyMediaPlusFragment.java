/*
 * Builds a screen with a top bar and a container. The bar holds a Lottie "hot" animation that
 * opens the rank screen, a search button that opens search, and a red logo. The container embeds a
 * PartyMediaDetailFragment loading "fusionPlus.html" under the configured H5 host. All view
 * lookups and wiring happen in initEventAndData, which relies on the layout returned by getLayout,
 * since every id it looks up lives there.
 */
package cn.solmelio.dmggpt.ui.partyplus;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

public class PartyMediaPlusFragment extends JBaseFragment {
    private ConstraintLayout partyMediaRoot;
    private LottieAnimationView partyMediaHot;
    private JImageView partyMediaSearch;
    private JImageView partyMediaLogo;
    private FrameLayout partyMediaContainer;

    public static PartyMediaPlusFragment obtain() {
        return new PartyMediaPlusFragment();
    }

    @Override
    protected void initEventAndData() {
        partyMediaRoot = (ConstraintLayout) findViewById(R.id.party_media_root);
        partyMediaHot = (LottieAnimationView) findViewById(R.id.iv_hot);
        partyMediaSearch = (JImageView) findViewById(R.id.iv_search);
        partyMediaLogo = (JImageView) findViewById(R.id.top_logo);
        partyMediaContainer = (FrameLayout) findViewById(R.id.party_media_container);

        // Lottie resolves the image assets referenced by data.json from this folder, so the folder
        // and the animation file have to stay paired.
        partyMediaHot.setImageAssetsFolder("anim_hot_red/images");
        partyMediaHot.setAnimation("anim_hot_red/data.json");
        partyMediaLogo.setImageResource(R.drawable.base_ic_logo_red);
        ViewUtils.setThemeImageBackGroundColorResource(partyMediaSearch, ContextCompat.getColor(requireContext(), R.color.color_222222));
        // Only the top padding is replaced, with the status bar height, so the bar sits below the
        // status bar. The left, right and bottom paddings are carried over unchanged.
        partyMediaRoot.setPadding(partyMediaRoot.getPaddingLeft(), getStatusBarHeight(), partyMediaRoot.getPaddingRight(), partyMediaRoot.getPaddingBottom());
        // The search screen is launched with the value 1 exactly as given.
        partyMediaSearch.setOnClickListener(view -> TJAppProviderImplWrap.getInstance().launchSearchActivity(getContext(), 1));
        partyMediaHot.setOnClickListener(view -> TJWebProviderImplWrap.getInstance().launchRankActivity(getContext()));
        // The page URL is the H5 host string with "fusionPlus.html" appended directly. A new
        // detail fragment is added each time this method runs.
        addFragment(R.id.party_media_container, PartyMediaDetailFragment.newInstance(TJBase.getInstance().getH5Host() + "fusionPlus.html"));
    }

    @Override
    protected int getLayout() {
        return R.layout.party_media_plus_fragment;
    }
}
