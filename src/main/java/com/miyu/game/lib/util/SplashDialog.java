/*
 * Title-less dialog whose whole content is one ImageView logo, picked by the isVertical flag given
 * at construction.
 */
package com.miyu.game.lib.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import cn.velveto.mlzh.xiamenruiyou.R;

/**
 * 闪屏：竖屏显示 fuse19_img_logo_p，横屏显示 fuse19_img_logo_l
 */
public class SplashDialog extends Dialog {

	private final boolean isVertical;

	public SplashDialog(Context context, boolean isVertical) {
		super(context);
		this.isVertical = isVertical;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView adds content, or the
		// platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageView logo = new ImageView(getContext());
		logo.setImageResource(isVertical ? R.drawable.fuse19_img_logo_p : R.drawable.fuse19_img_logo_l);
		setContentView(logo);
	}

}
