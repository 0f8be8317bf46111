package com.tj.integralshop.adapter;

import android.content.Context;

import com.tj.integralshop.bean.Category;

import java.util.List;

/**
 * First-level category list of the category popup: the same rows and highlight as the
 * second-level list, filled once with the given categories.
 */
public class MyAdapterLeft extends MyAdapterSon {

    public MyAdapterLeft(Context context, List<Category> list) {
        super(context);
        setData(list);
    }
}
