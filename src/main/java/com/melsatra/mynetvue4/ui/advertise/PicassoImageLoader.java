/*
 * Loads a banner image into an ImageView with Picasso, picking the Picasso load overload from the
 * runtime type of path and scaling the result to fit the view's bounds.
 */
package com.melsatra.mynetvue4.ui.advertise;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

import java.io.File;

public class PicassoImageLoader extends ImageLoader {
    /**
     * 加载图片
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // Any null argument makes the call a silent no-op, so no request is started.
        if (path == null || context == null || imageView == null) {
            return;
        }

        if (path instanceof String) {
            Picasso.with(context).load((String) path).fit().into(imageView);
        }
        else if (path instanceof Uri) {
            Picasso.with(context).load((Uri) path).fit().into(imageView);
        }
        else if (path instanceof File) {
            Picasso.with(context).load((File) path).fit().into(imageView);
        }
        else if (path instanceof Integer) {
            // An Integer goes to the resource-id overload; a path of any other type falls through
            // every branch and loads nothing.
            Picasso.with(context).load((Integer) path).fit().into(imageView);
        }
    }

}
