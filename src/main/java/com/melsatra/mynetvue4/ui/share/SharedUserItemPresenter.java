/*
 * Presenter for a single shared-user item. It adds nothing of its own and only passes the context,
 * model and binding on to BasePresenter.
 */
package com.melsatra.mynetvue4.ui.share;

import android.content.Context;

import com.melsatra.mynetvue4.SharedUserItemBinding;
import com.melsatra.mynetvue4.base.BasePresenter;

public class SharedUserItemPresenter extends BasePresenter<Context, SharedUserItemModel, SharedUserItemBinding> {
    public SharedUserItemPresenter(final Context activity, final SharedUserItemModel model, final SharedUserItemBinding binding) {
        super(activity, model, binding);
    }
}
