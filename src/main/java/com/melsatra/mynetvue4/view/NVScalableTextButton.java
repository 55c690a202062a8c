/*
 * Compound button made of an image and a text label, inflated into this LinearLayout from a fixed
 * layout. The two constructors that receive XML attributes inflate first and then apply those
 * attributes to the child views: image drawable, label text, image size scale and a click handler
 * named in XML. The handler name is resolved by reflection on the hosting Context's class at the
 * first click and then cached.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NVScalableTextButton extends LinearLayout {

    private View mView;
    private ImageView mImage;
    private TextView mText;

    public NVScalableTextButton(Context context) {
        super(context);
        init();
    }
    public NVScalableTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setAttrs(context,attrs);
    }
    public NVScalableTextButton(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        init();
        setAttrs(context,attrs);
    }

    private void init() {
        // With this as root the children are attached here and the call returns this layout, so
        // the lookups below search this view.
        mView = inflate(getContext(), R.layout.nv_scalable_text_button, this);
        mImage = (ImageView) mView.findViewById(R.id.scalable_btn_image);
        mText = (TextView) mView.findViewById(R.id.scalable_btn_text);
    }

    private void setAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.NVScalableTextButton,
                0, 0);
        // Only attributes present in the XML or theme are visited, so an absent one leaves the
        // inflated layout's value untouched.
        int count = a.getIndexCount();
        for(int i = 0; i < count; ++i) {

            int attr = a.getIndex(i);

            // Only attributes present in XML are visited.
            switch (attr) {
                case R.styleable.NVScalableTextButton_scalableSrc: // image source
                    setImageSrc(attr, a, mImage);
                    break;

                case R.styleable.NVScalableTextButton_scalableText: // text
                    String name = a.getString(attr);
                    mText.setText(name);
                    break;

                case R.styleable.NVScalableTextButton_scalableOnClick: // click action
                    // The handler is attached to the image only, so clicks on the label do not run
                    // it.
                    setOnClickListener(context, attr, a, mImage);
                    break;

                case R.styleable.NVScalableTextButton_scalableImageScale: // image size scale
                    float scale = a.getFloat(attr,1f);
                    ViewGroup.LayoutParams params = mImage.getLayoutParams();
                    // The image becomes a square scaled from the base size; a base dimension of
                    // 100 px with scale 1.5 gives 150 x 150 px.
                    params.width = (int)(getResources().getDimension(R.dimen.scalable_button_size)*scale);
                    params.height = params.width;
                    mImage.setLayoutParams(params);
                    break;
            }

        }

        a.recycle();
    }

    private void setImageSrc(int attr, TypedArray a, ImageView imageView) {
        Drawable d = a.getDrawable(attr);
        if(d != null) {
            imageView.setImageDrawable(d);
        }
    }

    private void setOnClickListener(Context context, int attr, TypedArray a, View imageView) {
        // An XML handler is refused for a restricted Context, failing while attributes are applied
        // rather than on click.
        if (context.isRestricted()) {
            throw new IllegalStateException();
        }

        final String handlerName = a.getString(attr);
        if (handlerName != null) {
            imageView.setOnClickListener(new OnClickListener() {
                private Method mHandler;

                public void onClick(View v) {
                    // getMethod finds only public methods, inherited ones included, taking a
                    // single View; the lookup runs once and the Method is reused.
                    if (mHandler == null) {
                        try {
                            mHandler = getContext().getClass().getMethod(handlerName, View.class);
                        } catch (NoSuchMethodException e) {
                            throw new IllegalStateException("NoSuchMethodException");
                        }
                    }
                    try {
                        // Called on the current Context with the image view as argument; any
                        // reflection failure surfaces from the click as IllegalStateException.
                        mHandler.invoke(getContext(), imageView);
                    } catch (IllegalAccessException| InvocationTargetException e) {
                        throw new IllegalStateException();
                    }
                }
            });
        }
    }

}
