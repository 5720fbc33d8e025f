/*
 * Adapts the banner library's ImageLoader so each slide is a round, center-cropped view filled
 * through GlideUtil; the literal string "banner" selects a bundled drawable, and any other string
 * is loaded as a path.
 */
package com.syrovio.garden.android.view.widget;

import android.content.Context;
import android.widget.ImageView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.GlideUtil;
import com.youth.banner.loader.ImageLoader;

//自定义的图片加载器
public class GlideImageLoader extends ImageLoader {
   
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法

    String str= (String)path;
    // A null path throws here, and a path that is not a String already fails the cast above.
    if (str.equals("banner")){
        GlideUtil.displayImg(context, R.drawable.zwbanner,imageView,R.drawable.zwbanner);
    }else {
        GlideUtil.displayImg(context, (String) path,imageView,R.drawable.zwone);
    }

    }

    //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        RoundImageView roundImageView=new RoundImageView(context);
        roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView imageView = roundImageView;
        return imageView;
    }

}
