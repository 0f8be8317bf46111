package com.tj.tjbase.route;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Base of the module services reached through ARouter; ARouter calls init(Context) once when it
 * first creates a provider.
 */
public interface IBaseProvider extends IProvider {
}
