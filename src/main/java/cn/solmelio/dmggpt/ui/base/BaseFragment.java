/*
 * Keeps the attaching context for subclasses and forwards visibility, creation, hide,
 * configuration and destroy events to an immersion proxy. By default no status-bar styling
 * happens; a subclass turns it on by overriding immersionBarEnabled to return true.
 */
package cn.solmelio.dmggpt.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

import org.xutils.x;

/**
 * Base of the app's xUtils fragments: the view comes from @ContentView and @ViewInject, injected
 * in onCreateView. The ImmersionBar proxy decides when initImmersionBar runs.
 */
public abstract class BaseFragment extends Fragment implements SimpleImmersionOwner {

    protected Context context;
    /**
     * It is built with this fragment as its owner, so the proxy can call back immersionBarEnabled
     * and initImmersionBar at the right moments.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inject inflates the subclass's annotated layout for this container and binds the fields
        // marked @ViewInject.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public boolean immersionBarEnabled() {
        // Off by default, so initImmersionBar does nothing unless a subclass returns true here.
        return false;
    }

    @Override
    public void initImmersionBar() {
        if (immersionBarEnabled()) {
            // keyboardEnable makes the bar adjust the layout when the soft keyboard opens.
            ImmersionBar.with(this).keyboardEnable(true).init();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The proxy needs every visibility change, such as one from pager paging, so that it can
        // style the bar when this fragment comes into view.
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }
}
