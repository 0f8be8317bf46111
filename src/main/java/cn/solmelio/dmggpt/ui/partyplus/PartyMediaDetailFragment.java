/*
 * Hosts a web page (the URL given to newInstance) inside StreamFragment and adds app-specific
 * JavaScript bridge handlers to it. newInstance stores the URL both in the h5Url field and in the
 * arguments bundle under H5_DETAILS_URL. registerJSHandle keeps the base handlers and then adds
 * seven named ones. onActivityCreated only adjusts the pull-to-refresh background, choosing a dark
 * color in the TV module and white otherwise.
 */
package cn.solmelio.dmggpt.ui.partyplus;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.base.App;
import cn.solmelio.dmggpt.listener.jshandle.LoginCallBackHandler;
import cn.solmelio.dmggpt.listener.jshandle.LogoutCallBackHandler;
import cn.solmelio.dmggpt.listener.jshandle.MediaPageHandler;
import cn.solmelio.dmggpt.listener.jshandle.NewsPageDetailHandler;
import cn.solmelio.dmggpt.listener.jshandle.NewsPageDetailInfoHandler;
import cn.solmelio.dmggpt.listener.jshandle.OpenNewsDetailPageHandler;
import cn.solmelio.dmggpt.listener.jshandle.OpenPageExternalHandler;

import com.dm.mdstream.ui.StreamFragment;

public class PartyMediaDetailFragment extends StreamFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // swipeRefreshLayout is not guaranteed to exist once the base setup has run, so the tint
        // is applied only when it was created.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), App.getInstance().isTvModule() ? R.color.color_1d1d1e : R.color.white));
        }
    }

    /**
     * fragment传值的另一种方法
     */
    public static PartyMediaDetailFragment newInstance(String url) {
        // The URL goes into the field and into the arguments, which a re-created fragment reads.
        PartyMediaDetailFragment fragment = new PartyMediaDetailFragment();
        fragment.h5Url = url;
        Bundle args = new Bundle();
        args.putString(H5_DETAILS_URL, fragment.h5Url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void registerJSHandle() {
        // The base registration runs first so its handlers stay in place. Each added handler is
        // bound to the exact name the page's script calls, so renaming one breaks that call on the
        // page side.
        super.registerJSHandle();
        webView.registerHandler(new MediaPageHandler("openMediaPage", webView));
        webView.registerHandler(new NewsPageDetailHandler("setBroadcast", webView));
        webView.registerHandler(new NewsPageDetailInfoHandler("tellDetailInfo", webView));
        webView.registerHandler(new OpenPageExternalHandler("openPageExternal", webView));
        webView.registerHandler(new OpenNewsDetailPageHandler("openNewsDetailPage", webView));
        webView.registerHandler(new LoginCallBackHandler("loginCallBack", webView));
        webView.registerHandler(new LogoutCallBackHandler("logoutCallBack", webView));

    }

}
