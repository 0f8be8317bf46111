/*
 * Holds one lazily created instance that has ARouter inject the vote provider registered at
 * "/tjvote/vote" and passes vote-list launches through to it, with injection run once by the
 * private constructor on first getInstance.
 */
package com.tj.tjbase.route.tjvote.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

public class TJVoteProviderImplWrap {

    @Autowired(name = "/tjvote/vote")
    TJVoteProvider tjVoteProvider;

    private TJVoteProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJVoteProviderImplWrap getInstance() {
        return TJVoteProviderImplWrapHolder.instance;
    }

    private static final class TJVoteProviderImplWrapHolder {
        private static final TJVoteProviderImplWrap instance = new TJVoteProviderImplWrap();
    }

    public void launchVoteList(Context context) {
        try {
            // If nothing was injected this throws NullPointerException, which is printed and
            // dropped so the call does nothing.
            tjVoteProvider.launchVoteList(context);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
