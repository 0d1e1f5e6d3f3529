/*
 * Base view for template-3 home page widgets, carrying a shared HomeModel reference for subclasses
 * to read.
 */
package com.quamerio.shell.home_page.base.lynx3.base;

import android.content.Context;
import android.util.AttributeSet;

import com.quamerio.shell.home_page.base.lynx.view.LynxBaseView;
import com.quamerio.shell.home_page.base.lynx3.model.HomeModel;

/**
 * 模版3页面专用view基类，用来获取homemodel
 * 注意：不能在这个homemodel上修改数据，传入的是地址
 */
public class LynxBaseViewLynx3 extends LynxBaseView {

    /**
     * Null until setmHomeModel runs. The setter stores the given reference without copying, so a
     * change made through it reaches every other holder.
     */
    protected HomeModel homeModel;

    public LynxBaseViewLynx3(Context context) {
        super(context);
    }

    public LynxBaseViewLynx3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeModel getmHomeModel() {
        return homeModel;
    }

    public void setmHomeModel(HomeModel homeModel) {
        this.homeModel = homeModel;
    }
}
