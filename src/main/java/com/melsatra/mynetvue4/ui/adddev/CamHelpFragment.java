/*
 * Reusable guide page whose layout and image, text and animation resource ids are given through
 * its constructors. onCreateView looks up each optional view by id and fills only those the layout
 * contains. It starts the frame animation and the view flipper as soon as the view is built.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVBaseFragment;

public class CamHelpFragment extends NVBaseFragment{

    View view;
    TextView textView1;
    TextView textView2;
    ImageView image, image2;
    AnimationDrawable animationDrawable;
    ViewFlipper viewFilpper;
    /**
     * Controls the first paragraph: it is visible only when this is true.
     */
    boolean suppourtWired = false;
    /**
     * Layout returned by getLayoutResourceId; the no-argument constructor leaves this and every
     * other id at 0.
     */
    int viewId;
    int imageResId;
    int stringId1;
    int stringId2;
    int animId;

    @SuppressLint("ValidFragment")
    public CamHelpFragment() {
    }

    @SuppressLint("ValidFragment")
    public CamHelpFragment(int viewId) {
        this.viewId = viewId;
    }

    @SuppressLint("ValidFragment")
    public CamHelpFragment(int viewId, int imageResId) {
        this.viewId = viewId;
        this.imageResId = imageResId;
    }

    @SuppressLint("ValidFragment")
    public CamHelpFragment(int viewId, int imageResId, int animId, int stringId1, int stringId2) {
        this.viewId = viewId;
        this.imageResId = imageResId;
        this.stringId1 = stringId1;
        this.stringId2 = stringId2;
        this.animId = animId;
    }

    @SuppressLint("ValidFragment")
    public CamHelpFragment(int viewId, int imageResId, int animId, boolean suppourtWired) {
        this.viewId = viewId;
        this.imageResId = imageResId;
        this.animId = animId;
        this.suppourtWired = suppourtWired;
    }

    @Override
    public int getLayoutResourceId() {
        return viewId;
    }

    @Override
    public View onCreateView(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        image = (ImageView) view.findViewById(R.id.image);
        image2 = (ImageView) view.findViewById(R.id.image_2);
        textView1 = (TextView) view.findViewById(R.id.qrconfig_guide_paragraph1);
        textView2 = (TextView) view.findViewById(R.id.qrconfig_guide_paragraph2);

        // Each view may be absent from a given layout, so every lookup is null-checked before use.
        if (image != null) {
            image.setImageResource(imageResId);
        }

        if (textView1 != null) {
            // A zero id keeps whatever text the layout already has.
            if (stringId1 != 0) {
                textView1.setText(stringId1);
            }
            // The first paragraph is hidden unless suppourtWired is true, even when a text id was
            // set.
            textView1.setVisibility(suppourtWired ? View.VISIBLE : View.GONE);
            if (stringId2 != 0 && textView2 != null) {
                // The second paragraph receives its text but is hidden right away.
                textView2.setText(stringId2);
                textView2.setVisibility(View.GONE);
            }
        }
        if (image2 != null) {
            if (animId != 0) {
                image2.setBackgroundResource(animId);
            }
            // The background may come from animId or from the layout itself, and only an
            // AnimationDrawable is cast and started.
            if (image2.getBackground() instanceof AnimationDrawable) {
                animationDrawable = (AnimationDrawable) image2.getBackground();
            }
            if (animationDrawable != null) {
                // setOneShot(false) makes the frames loop for as long as the page is shown.
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }
        }
        viewFilpper = (ViewFlipper)view.findViewById(R.id.flipper);
        if(viewFilpper != null){
            viewFilpper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_in));
            viewFilpper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_out));
            // Flips to the next child every 5000 ms, using the push-in and push-out animations.
            viewFilpper.setFlipInterval(5000); //设置循环显示的时间间隔
            viewFilpper.startFlipping();
        }

        // Stored so the getView override returns the view built here.
        this.view = view;
        return view;
    }

    @Override
    public View getView(){
        return view;
    }
}
